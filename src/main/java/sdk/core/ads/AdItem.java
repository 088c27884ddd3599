/*
 * One enum serves both managers, and each uses its own subset of the constants.
 */
package sdk.core.ads;

/** A mediation instance; declares the state enum all instances share (ad.mediation.AdInstance). */
public interface AdItem {
    /**
     * Stages of an instance. Interstitial (AdManager): IDLE, INITIALIZING, QUEUED (initialised),
     * LOADING, READY (loaded), FAILED, SHOWING (load failed), DISMISSED, EXPIRED, PENDING (capped).
     * Rewarded (QueueManager): NOT_LOADED, LOAD_PENDING, AVAILABLE, NOT_AVAILABLE, LOAD_FAILED,
     * CAPPED, RETRY, QUEUED, STARTED, PLAYING.
     */
    enum AdState {
        /**
         * QUEUED is declared once and appears in both managers' lists, so declaration order
         * follows neither manager's stage order.
         */
        IDLE, INITIALIZING, QUEUED, LOADING, READY, FAILED, SHOWING, DISMISSED, EXPIRED, PENDING,
        NOT_LOADED, LOAD_PENDING, AVAILABLE, NOT_AVAILABLE, LOAD_FAILED, CAPPED, RETRY, STARTED, PLAYING
    }
}
