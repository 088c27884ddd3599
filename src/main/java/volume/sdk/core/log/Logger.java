/*
 * Maps each level to an Android log priority and writes every line under one fixed tag, through a
 * lazily created shared instance.
 */
package volume.sdk.core.log;

import android.util.Log;

/**
 * Process-wide logger of the config part, writing to the Android log.
 */
public class Logger implements LogSink {
    private static final String TAG = "volume.sdk";
    private static Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    @Override
    public void log(LogLevel level, String message, Throwable error) {
        // DEBUG is the fallback, so any level not matched earlier logs at debug priority.
        int priority = level == LogLevel.ERROR ? Log.ERROR : level == LogLevel.WARNING ? Log.WARN
                : level == LogLevel.INFO ? Log.INFO : Log.DEBUG;
        // When an error is given, its stack trace follows on a new line; without one, only the
        // message is written.
        Log.println(priority, TAG, message + (error == null ? "" : "\n" + Log.getStackTraceString(error)));
    }
}
