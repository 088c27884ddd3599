/*
 * Joins the app's rewarded listener with sdk.core.ads.listener.AdListener and adds the two calls
 * only the manager makes: availability changes as a boolean, and failed shows with their error.
 */
package ad.mediation.listener;

import ad.mediation.interfaces.AdapterListener;
import ad.mediation.logger.AdError;

/**
 * The app's rewarded listener as the host hands it to the rewarded manager (QueueManager.uiCallback):
 * availability changes and failed shows from the manager, the rest from the instances. userId is
 * the placement of the show asked for (null between shows).
 */
public abstract class ListenerWrapper implements AdapterListener, sdk.core.ads.listener.AdListener {
    public String userId;

    public abstract void onConnectionChanged(boolean available);

    public abstract void onAdShowFailed(AdError error);
}
