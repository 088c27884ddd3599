/*
 * One shared instance; now divides elapsedRealtime milliseconds by 1000, so 12345 ms reads as
 * 12.345 seconds, deep sleep included.
 */
package measure.tracking.library.shared.core.registry;

import android.os.SystemClock;

/**
 * Time source of the sessions: seconds since boot, as a float.
 */
public class Clock {
    private static final Clock clock = new Clock();

    public static Clock getInstance() {
        return clock;
    }

    public float now() {
        return SystemClock.elapsedRealtime() / 1000f;
    }
}
