/*
 * Lets the adapter tell its demand-only interstitial that init succeeded.
 */
package ad.mediation.api;

/** A demand-only interstitial's init callback. */
public interface InterstitialListener {
    void onInterstitialInitSuccess();
}
