/*
 * Adds five interstitial callbacks keyed by placement id. Failures carry a message and a reward
 * carries an integer credit.
 */
package app.sdk.core.listener.internal;

/**
 * Controller callbacks of the interstitial product.
 */
public interface AdEventListener extends AdListenerWrapper {
    void onInterstitialLoaded(String placementId);

    void onInterstitialLoadFailed(String placementId, String message);

    void onInterstitialShown(String placementId);

    void onInterstitialShowFailedCb(String placementId, String message);

    void onInterstitialAdRewarded(String placementId, int credit);
}
