package ad.mediation;

import org.json.JSONObject;

/**
 * A registered adapter (SdkManager.getAdapter). Its banner calls answer by calling the slot back:
 * onBannerLoaded with the network's view, or onBannerLoadFailed.
 */
public interface MediationAdapter extends app.mediation.sdk.NetworkAdapter {
    void loadBanner(BannerView banner, JSONObject config, BannerSlot slot);

    void reloadBanner(BannerView banner, JSONObject config, app.mediation.sdk.AdResponse slot);
}
