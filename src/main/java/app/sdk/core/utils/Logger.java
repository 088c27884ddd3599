/*
 * Filters log lines by one static threshold: info and debug both pass through print, which writes
 * a line only when its priority is at or above the level that configure set.
 */
package app.sdk.core.utils;

import android.util.Log;

/**
 * The ad facade's log: lines below the configured android.util.Log priority are dropped.
 */
public class Logger {
    private static int level = Log.INFO;

    public static void configure(int minPriority) {
        // With the default INFO, debug lines stay dropped until configure(Log.DEBUG) or a lower
        // priority is called.
        level = minPriority;
    }

    public static void info(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void debug(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    private static void print(int priority, String tag, String message) {
        if (priority >= level) {
            // String.valueOf prints a null tag or message as "null".
            Log.println(priority, String.valueOf(tag), String.valueOf(message));
        }
    }
}
