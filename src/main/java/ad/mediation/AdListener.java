/*
 * Delivers interstitial load errors through one final synchronized entry that marks the listener
 * busy while the callback runs.
 */
package ad.mediation;

import ad.mediation.logger.AdError;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

/**
 * Where the interstitial manager reports a load that fails. The host subclasses it to pass the
 * error on to the app; this one logs it. While an error is being delivered the listener is busy,
 * so a load asked for from inside that callback is refused.
 */
public class AdListener {
    private boolean busy;

    public static AdListener create() {
        return new AdListener();
    }

    public final synchronized void onError(AdError error) {
        busy = true;
        try {
            onLoadFailed(error);
        } finally {
            // Cleared in finally, so a callback that throws cannot leave the listener busy.
            busy = false;
        }
    }

    protected void onLoadFailed(AdError error) {
        Logger.getInstance().log(LogCategory.CALLBACK, "interstitial load failed: " + error, 1);
    }

    public synchronized boolean isBusy() {
        // onError holds the same lock, so another thread waits here until delivery ends and then
        // sees false. Only a call made inside the callback, on that same thread, sees true.
        return busy;
    }
}
