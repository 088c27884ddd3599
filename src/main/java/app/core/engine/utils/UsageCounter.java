/*
 * Holds the session counts in one shared instance, which getCount reads under the instance lock.
 */
package app.core.engine.utils;

/**
 * Per ad unit session counts that events carry as their session depth: 0 offerwall, 1 rewarded
 * video, 2 interstitial, 3 banner.
 */
public class UsageCounter {
    // One counter with ad.mediation's SessionTracker, which counts the closes.
    private static final UsageCounter instance = new ad.mediation.session.SessionTracker();
    /**
     * The index is the ad unit number, 0 to 3; any other unit throws
     * ArrayIndexOutOfBoundsException.
     */
    protected final int[] counts = new int[4];

    public static UsageCounter getInstance() {
        return instance;
    }

    public synchronized int getCount(int unit) {
        return this.counts[unit];
    }
}
