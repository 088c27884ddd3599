package ad.mediation.logger;

import ad.mediation.logging.LogTags;

/** Another name of the mediation log categories (see ad.mediation.logging.LogTags). */
public class LogConfig {
    public interface LogCategory {
        LogTags.LogCategory WARN = LogTags.LogCategory.WARN;
        LogTags.LogCategory INFO = LogTags.LogCategory.INFO;
        LogTags.LogCategory TRACE = LogTags.LogCategory.TRACE;
        LogTags.LogCategory ERROR = LogTags.LogCategory.ERROR;
        LogTags.LogCategory DEBUG = LogTags.LogCategory.DEBUG;
    }
}
