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
import ad.mediation.DemandOnlyInterstitialAd;
import ad.mediation.LoadSupport;
import ad.mediation.MediationAdapter;
import ad.mediation.RewardedVideoAdapter;
import ad.mediation.DemandOnlyRewardedVideoAdapter;
import ad.mediation.interfaces.AdNetworkAdapter;
import ad.mediation.logging.AdError;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for an ad network SDK and its mediation adapter (no ad service is reachable here).
 * It answers every call by calling the instance back on the main thread, as a network does:
 * init and load succeed unless initError / loadError is set, a show plays the ad through (opened,
 * shown, impression, closed) unless showError is set. A loaded ad is ready until it is shown.
 * A banner is a plain coloured view. A rewarded show plays through (opened, started, visible,
 * clicked, ended, rewarded, no longer available, closed); a demand-only rewarded load ends in
 * onRewardEarned (its "loaded") or onLoadFailed. Bidding data is a fresh token per call.
 */
public class LocalAdNetwork implements AdProvider, MediationAdapter, BiddingAdapter, AdNetworkAdapter {
    public final String name;
    public String initError;
    public String loadError;
    public String showError;
    public String pluginName;
    public String pluginVersion;
    public LoadSupport loadWhileShow = LoadSupport.NONE;
    public Integer age;
    public String gender;
    public String segment;
    public Boolean consent;
    public app.mediation.sdk.logging.EventLogger logger;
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
    public void initInterstitial(String appKey, String userId, JSONObject placement, DemandOnlyInterstitialAd instance) {
        main.post(instance::onInterstitialInitSuccess);
    }

    @Override
    public void loadInterstitial(JSONObject placement, DemandOnlyInterstitialAd instance) {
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
    public void loadInterstitialForBidding(JSONObject placement, DemandOnlyInterstitialAd instance, String serverData) {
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

    @Override
    public Map<String, Object> getRewardedVideoBiddingData(JSONObject config) {
        Map<String, Object> data = new HashMap<>();
        data.put("network", name);
        data.put("token", UUID.randomUUID().toString());
        return data;
    }

    @Override
    public void setAge(Integer age) {
        this.age = age;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void setMediationSegment(String segment) {
        this.segment = segment;
    }

    @Override
    public void setConsent(Boolean consent) {
        this.consent = consent;
    }

    @Override
    public void setLogListener(app.mediation.sdk.logging.EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public Map<String, Object> getInterstitialBiddingData(JSONObject config) {
        return getRewardedVideoBiddingData(config);
    }

    @Override
    public LoadSupport getLoadWhileShowSupportState() {
        return loadWhileShow;
    }

    @Override
    public void addRewardedVideoListener(RewardedVideoAdapter instance) {
    }

    @Override
    public void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoAdapter instance) {
        fetchRewardedVideoForAutomaticLoad(config, instance);
    }

    @Override
    public void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoAdapter instance) {
        main.post(() -> {
            if (loadError == null) {
                loaded.add(config);
            }
            instance.finishShow(loadError == null);
        });
    }

    @Override
    public boolean isRewardedVideoAvailable(JSONObject config) {
        return loaded.contains(config);
    }

    @Override
    public void showRewardedVideo(JSONObject config, RewardedVideoAdapter instance) {
        main.post(() -> {
            if (showError != null || !loaded.remove(config)) {
                instance.onAdShowFailed(error(showError != null ? showError : "no ad loaded"));
                return;
            }
            instance.onRewardedVideoAdOpened();
            instance.onAdReady();
            instance.requestPlayback();
            instance.fetchAdConfig();
            instance.onAdCollapsed();
            instance.reportAdRequest();
            instance.finishShow(false);
            instance.onRewardedVideoAdClosed();
        });
    }

    @Override
    public void initRewardedVideoForDemandOnly(String appKey, String userId, JSONObject config, DemandOnlyRewardedVideoAdapter instance) {
    }

    @Override
    public void loadRewardedVideoForDemandOnly(JSONObject config, DemandOnlyRewardedVideoAdapter instance) {
        main.post(() -> {
            if (loadError == null) {
                instance.onRewardEarned();
            } else {
                instance.onLoadFailed(error(loadError));
            }
        });
    }

    @Override
    public void loadRewardedVideoForDemandOnlyForBidding(JSONObject config, DemandOnlyRewardedVideoAdapter instance, String serverData) {
        loadRewardedVideoForDemandOnly(config, instance);
    }
}
