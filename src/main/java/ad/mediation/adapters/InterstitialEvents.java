package ad.mediation.adapters;

/** Marks an instance that takes an adapter's interstitial callbacks (see InterstitialNetwork). */
public interface InterstitialEvents {
}
