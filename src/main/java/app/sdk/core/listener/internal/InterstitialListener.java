/*
 * Adds three rewarded callbacks keyed by placement id: a credit amount, a show failure with its
 * message, and no offers.
 */
package app.sdk.core.listener.internal;

/**
 * Controller callbacks of the rewarded product.
 */
public interface InterstitialListener extends AdListenerWrapper {
    void onRewardCredited(String placementId, int credit);

    void onRewardedShowFailed(String placementId, String message);

    void onRewardedNoOffers(String placementId);
}
