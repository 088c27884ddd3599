/*
 * Prints each message to the Android log under the tag "Events-" plus the level name.
 */
package core.tracking.data.log;

import android.util.Log;

/**
 * The events engine's logger: one log line per record handled (RECORD) or storage step (STORAGE).
 */
public class Logger {

    public enum Level {
        STORAGE, RECORD
    }

    /**
     * priority 0 logs at debug level, each step above it one level higher.
     */
    public void log(Level level, String message, int priority) {
        // Clamped at ASSERT: DEBUG is 3, so priority 2 logs at WARN (5) and 4 or more at ASSERT
        // (7).
        Log.println(Math.min(Log.DEBUG + priority, Log.ASSERT), "Events-" + level, String.valueOf(message));
    }
}
