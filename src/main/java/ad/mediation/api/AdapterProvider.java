/*
 * Adds the demand-only interstitial init and load calls to sdk.ads.core.NetworkAdapter; each call
 * gets the instance that takes the adapter's answer.
 */
package ad.mediation.api;

import ad.mediation.DemandOnlyInterstitialAd;

import org.json.JSONObject;

/**
 * An adapter's demand-only interstitial calls. It answers by calling the instance back: init
 * with onInterstitialInitSuccess, load with onShow or onShowFailed.
 */
public interface AdapterProvider extends sdk.ads.core.NetworkAdapter {
    void initInterstitial(String appKey, String userId, JSONObject placement, DemandOnlyInterstitialAd instance);

    void loadInterstitial(JSONObject placement, DemandOnlyInterstitialAd instance);
}
