/*
 * Three logging calls, each tagged with a category: one takes a numeric level and two take a
 * throwable.
 */
package ads.core.logging;

import ad.mediation.logging.LogTags.LogCategory;

/** The mediation logger's calls; ad.mediation.logging.Logger is the one implementation. */
public interface EventLogger {
    void log(LogCategory category, String message, int level);

    void log(LogCategory category, String message, Throwable error);

    void logException(LogCategory category, String message, Throwable error);
}
