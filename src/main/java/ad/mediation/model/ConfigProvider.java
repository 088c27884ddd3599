/*
 * Both accessor methods return the same defaultPlacement object, one typed as PlacementInfo and
 * the other as AdData.
 */
package ad.mediation.model;

/**
 * Rewarded settings: the default placement, the auction request settings and the demand-only
 * load timeout in seconds.
 */
public class ConfigProvider implements sdk.ads.core.model.ConfigSpec {
    public AdData defaultPlacement;
    public sdk.ads.core.config.RequestConfig requestConfig;
    /**
     * Counted in seconds, unlike the millisecond timeouts in the other request records.
     */
    public int loadTimeoutSeconds;

    public sdk.core.ads.model.PlacementInfo fetchRewardedVideoConfig() {
        return defaultPlacement;
    }

    public AdData load() {
        return defaultPlacement;
    }
}
