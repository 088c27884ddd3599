/*
 * Extends the engine's usage counter with close counting per format index.
 */
package ad.mediation.utils;

/**
 * Session depth per ad format (0 offerwall, 1 rewarded, 2 interstitial, 3 banner): the number of
 * ads of that format closed so far. It is the events engine's UsageCounter (the one instance is an
 * ad.mediation.session.SessionTracker), which adds the value to the events it tracks.
 * getCounter, getCount, nextValue read; countClose, resetCounter, resetCount, recordClose count a close.
 */
public class SessionTracker extends app.core.engine.utils.UsageCounter {
    public static SessionTracker getInstance() {
        // The cast throws ClassCastException if the engine's single instance is of another class.
        return (SessionTracker) app.core.engine.utils.UsageCounter.getInstance();
    }

    public synchronized void countClose(int format) {
        // Synchronized on the tracker; a format outside the counts array throws
        // ArrayIndexOutOfBoundsException.
        counts[format]++;
    }

    public int getCounter(int format) {
        return getCount(format);
    }

    public void resetCounter(int format) {
        countClose(format);
    }

    public void recordClose(int format) {
        countClose(format);
    }
}
