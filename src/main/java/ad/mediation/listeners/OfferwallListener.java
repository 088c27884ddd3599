/*
 * One interface serves both directions, so the same methods receive the network's reports and the
 * controller's calls to the app; onCreditsReceived returns a boolean to its caller.
 */
package ad.mediation.listeners;

import app.mediation.sdk.logging.AdError;

/** An offerwall's callbacks: from the network to the controller, and from the controller to the app. */
public interface OfferwallListener {
    void onAvailabilityChanged(boolean available, AdError error);

    boolean onCreditsReceived(int credits, int totalCredits, boolean totalFlag);

    void onLoadStatus(boolean success);

    void onErrorNotified(AdError error);

    void onFailed(AdError error);

    void onClosed();

    void onInitialized();
}
