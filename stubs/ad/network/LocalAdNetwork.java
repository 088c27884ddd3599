package ad.network;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ad.mediation.AdProvider;
import ad.mediation.BannerSlot;
import ad.mediation.BannerView;
import ad.mediation.BiddingAdapter;
import ad.mediation.InterstitialAd;
import ad.mediation.InterstitialAd2;
import ad.mediation.MediationAdapter;
import ad.mediation.logging.AdError;

import org.json.JSONObject;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * STAND-IN for an ad network SDK and its mediation adapter (no ad service is reachable here).
 * It answers every call by calling the instance back on the main thread, as a network does:
 * init and load succeed unless initError / loadError is set, a show plays the ad through (opened,
 * shown, impression, closed) unless showError is set. A loaded ad is ready until it is shown.
 * A banner is a plain coloured view.
 */
public class LocalAdNetwork implements AdProvider, MediationAdapter, BiddingAdapter {
    public final String name;
    public String initError;
    public String loadError;
    public String showError;
    public String pluginName;
    public String pluginVersion;
    final Set<JSONObject> loaded = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    final Handler main = new Handler(Looper.getMainLooper());

    public LocalAdNetwork(String name) {
        this.name = name;
    }

    AdError error(String message) {
        return new AdError(1, message);
    }

    @Override
    public String getProviderName() {
        return name;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public String getCoreSDKVersion() {
        return "stand-in";
    }

    @Override
    public void setPluginData(String pluginName, String pluginVersion) {
        this.pluginName = pluginName;
        this.pluginVersion = pluginVersion;
    }

    @Override
    public void addInterstitialListener(InterstitialAd instance) {
    }

    @Override
    public void initInterstitial(String appKey, String userId, JSONObject config, InterstitialAd instance) {
        main.post(() -> {
            if (initError == null) {
                instance.onInterstitialInitSuccess();
            } else {
                instance.onAdError(error(initError));
            }
        });
    }

    @Override
    public void loadInterstitial(JSONObject config, InterstitialAd instance) {
        main.post(() -> {
            if (loadError == null) {
                loaded.add(config);
                instance.onAdShown();
            } else {
                instance.onShowFailed(error(loadError));
            }
        });
    }

    @Override
    public void showInterstitial(JSONObject config, InterstitialAd instance) {
        main.post(() -> {
            if (showError != null || !loaded.remove(config)) {
                instance.onLoadFailed(error(showError != null ? showError : "no ad loaded"));
                return;
            }
            instance.onAdClosed();
            instance.onAdDismissed();
            instance.onAdImpression();
            instance.onAdClicked();
        });
    }

    @Override
    public boolean isInterstitialReady(JSONObject config) {
        return loaded.contains(config);
    }

    @Override
    public void initInterstitial(String appKey, String userId, JSONObject placement, InterstitialAd2 instance) {
        main.post(instance::onInterstitialInitSuccess);
    }

    @Override
    public void loadInterstitial(JSONObject placement, InterstitialAd2 instance) {
        main.post(() -> {
            if (loadError == null) {
                loaded.add(placement);
                instance.onShow();
            } else {
                instance.onShowFailed(error(loadError));
            }
        });
    }

    @Override
    public void loadInterstitialForBidding(JSONObject placement, InterstitialAd2 instance, String serverData) {
        loadInterstitial(placement, instance);
    }

    @Override
    public void loadBanner(BannerView banner, JSONObject config, BannerSlot slot) {
        main.post(() -> {
            if (loadError == null) {
                View ad = new View(banner.getContext());
                ad.setBackgroundColor(Color.rgb(255, 160, 0));
                slot.onBannerLoaded(ad);
            } else {
                slot.onBannerLoadFailed(error(loadError));
            }
        });
    }

    @Override
    public void reloadBanner(BannerView banner, JSONObject config, app.mediation.sdk.AdResponse slot) {
        loadBanner(banner, config, (BannerSlot) slot);
    }
}
