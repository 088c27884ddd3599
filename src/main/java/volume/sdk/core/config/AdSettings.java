/*
 * Holds the five parsed sections of an ad config. The full constructor sets all five together; the
 * empty constructor leaves every section null.
 */
package volume.sdk.core.config;

/**
 * The parsed ad-unit settings; a format absent from the config is null.
 */
public class AdSettings {
    private RewardedSettings rewarded;
    private InterstitialSettings interstitial;
    private BannerSettings banner;
    private NativeSettings nativeSettings;
    private ExtraSettings extra;

    /**
     * Leaves every section null, which matches a config that offers no formats.
     */
    public AdSettings() {
    }

    public AdSettings(RewardedSettings rewarded, InterstitialSettings interstitial, BannerSettings banner, NativeSettings nativeSettings, ExtraSettings extra) {
        this.rewarded = rewarded;
        this.interstitial = interstitial;
        this.banner = banner;
        // Stored in nativeSettings because native is a reserved word in Java.
        this.nativeSettings = nativeSettings;
        this.extra = extra;
    }

    public RewardedSettings getRewarded() {
        return rewarded;
    }

    public InterstitialSettings getInterstitial() {
        return interstitial;
    }

    public BannerSettings getBanner() {
        return banner;
    }

    /**
     * Returns null when the config had no native section.
     */
    public NativeSettings getNative() {
        return nativeSettings;
    }
}
