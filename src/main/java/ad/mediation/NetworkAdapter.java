/*
 * Defines the calls the mediation core makes on every network's adapter, whatever its ad format:
 * identity and version queries, plugin data, attaching instances as listeners, and the demand-only
 * rewarded init and load, plain and with bidding server data. Instances are passed in so that the
 * adapter can call them back.
 */
package ad.mediation;

/**
 * An ad network's adapter as the mediation core drives it. The other adapter names (AdProvider,
 * MediationAdapter, BiddingAdapter, adapters.InterstitialNetwork, api.AdapterProvider,
 * sdk.ads.core.NetworkAdapter, app.mediation.sdk.NetworkAdapter) extend this one; a network's
 * adapter implements those of its ad formats. getProviderName is the name it is registered under
 * (SdkManager.register) and that instances' network names select.
 */
public interface NetworkAdapter {
    /**
     * SdkManager.register keys its registry by this name lower-cased with Locale.ROOT. Adapters
     * whose names differ only in case therefore share one slot, and the last one registered wins.
     */
    String getProviderName();

    String getVersion();

    String getCoreSDKVersion();

    void setPluginData(String pluginName, String pluginVersion);

    void addInterstitialListener(InterstitialAd instance);

    // Rewarded calls (RewardedVideoAdapter, DemandOnlyRewardedVideoAdapter, the progressive rewarded side).
    java.util.Map<String, Object> getRewardedVideoBiddingData(org.json.JSONObject config);

    void addRewardedVideoListener(RewardedVideoAdapter instance);

    void initRewardedVideoForDemandOnly(String appKey, String userId, org.json.JSONObject config, DemandOnlyRewardedVideoAdapter instance);

    void loadRewardedVideoForDemandOnly(org.json.JSONObject config, DemandOnlyRewardedVideoAdapter instance);

    void loadRewardedVideoForDemandOnlyForBidding(org.json.JSONObject config, DemandOnlyRewardedVideoAdapter instance, String serverData);

    LoadSupport getLoadWhileShowSupportState();
}
