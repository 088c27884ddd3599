/*
 * Network adapter contract for banners, user targeting and bidding. loadBanner and reloadBanner
 * take the network's JSON config. The setters pass host data down. getInterstitialBiddingData
 * returns the token map that buildRequest places under the bidders key.
 */
package ad.mediation;

import org.json.JSONObject;

/**
 * A registered adapter (SdkManager.getAdapter). Its banner calls answer by calling the slot back:
 * onBannerLoaded with the network's view, or onBannerLoadFailed.
 */
public interface MediationAdapter extends app.mediation.sdk.NetworkAdapter {
    void loadBanner(BannerView banner, JSONObject config, BannerSlot slot);

    // The user data and consent the host set (SdkManager), and where the adapter logs.
    void setAge(Integer age);

    void setGender(String gender);

    void setMediationSegment(String segment);

    void setConsent(Boolean consent);

    void setLogListener(app.mediation.sdk.logging.EventLogger logger);

    /** The interstitial bidding token of this network for an auction. */
    java.util.Map<String, Object> getInterstitialBiddingData(JSONObject config);

    /**
     * Reload hands back an AdResponse in place of the BannerSlot that loadBanner takes.
     */
    void reloadBanner(BannerView banner, JSONObject config, app.mediation.sdk.AdResponse slot);
}
