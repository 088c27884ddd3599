package ad.mediation;

/** The adapter AdSelector picks for an interstitial instance. */
public interface AdProvider extends ad.mediation.adapters.InterstitialNetwork, sdk.core.ads.AdResult {
}
