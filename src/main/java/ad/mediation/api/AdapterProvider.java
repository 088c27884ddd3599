package ad.mediation.api;

import ad.mediation.InterstitialAd2;

import org.json.JSONObject;

/**
 * An adapter's demand-only interstitial calls. It answers by calling the instance back: init
 * with onInterstitialInitSuccess, load with onShow or onShowFailed.
 */
public interface AdapterProvider extends sdk.ads.core.NetworkAdapter {
    void initInterstitial(String appKey, String userId, JSONObject placement, InterstitialAd2 instance);

    void loadInterstitial(JSONObject placement, InterstitialAd2 instance);
}
