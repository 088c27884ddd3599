/*
 * Renamed accessors over the format counter. nextValue only reads the count, and resetCount adds
 * one close rather than setting the count to zero.
 */
package ad.mediation.util;

/** The session depth counter under the rewarded side's names (see utils.SessionTracker). */
public class SessionTracker extends ad.mediation.utils.SessionTracker {
    public static Object instance() {
        return getInstance();
    }

    public int nextValue(int format) {
        return getCount(format);
    }

    public void resetCount(int format) {
        countClose(format);
    }
}
