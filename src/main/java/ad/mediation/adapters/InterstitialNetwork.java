/*
 * Adds the interstitial init, load, show and readiness calls to NetworkAdapter. Every call except
 * isInterstitialReady gets the instance to answer through, so results come back as those
 * callbacks, not as return values.
 */
package ad.mediation.adapters;

import ad.mediation.InterstitialAd;
import ad.mediation.NetworkAdapter;

import org.json.JSONObject;

/**
 * An adapter's interstitial calls. It answers by calling the instance back: init with
 * onInterstitialInitSuccess or onAdError, load with onAdShown or onShowFailed, show with
 * onAdClosed, onAdDismissed, onAdImpression and onAdClicked, or onLoadFailed.
 */
public interface InterstitialNetwork extends NetworkAdapter {
    void initInterstitial(String appKey, String userId, JSONObject config, InterstitialAd instance);

    void loadInterstitial(JSONObject config, InterstitialAd instance);

    void showInterstitial(JSONObject config, InterstitialAd instance);

    boolean isInterstitialReady(JSONObject config);
}
