/*
 * Logs the message and the exception's stack trace at error level, under whatever LogBridge.tag
 * holds.
 */
package lib.common.diag.log;

import android.util.Log;

import app.core.bridge.LogBridge;

/**
 * Error log of the device JSON helpers, under the tag the log bridge set up.
 */
public class ArgChecks {
    public static void logError(String message, Exception e) {
        Log.e(LogBridge.tag, message, e);
    }
}
