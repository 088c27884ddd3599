/*
 * Writes every message straight to logcat through android.util.Log, with no level filter in this
 * class. The level picks the priority: 1 gives INFO, -1 gives DEBUG and 7 gives ERROR. The
 * Throwable variants append the stack trace text and log at level 3, and logException only
 * forwards to them.
 */
package ad.mediation.logging;

import android.util.Log;

import ad.mediation.logging.LogTags.LogCategory;

/**
 * The one logger of the mediation core, shared by every part (BaseAdNetwork.logger and the
 * instances hold it). Level 0 is debug, 1 info, 2 warning, 3 and above error; each line goes to
 * logcat under a tag naming its category.
 */
public class Logger implements ad.mediation.logger.Logger,
        app.mediation.sdk.logging.EventLogger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(LogCategory category, String message, int level) {
        String tag = "Mediation." + category;
        int priority = level <= 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR;
        // String.valueOf turns a null message into the text null instead of passing null on.
        Log.println(priority, tag, String.valueOf(message));
    }

    @Override
    public void log(LogCategory category, String message, Throwable error) {
        log(category, message + "\n" + Log.getStackTraceString(error), 3);
    }

    @Override
    public void logException(LogCategory category, String message, Throwable error) {
        log(category, message, error);
    }
}
