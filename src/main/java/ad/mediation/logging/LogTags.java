/*
 * Declares LogCategory, whose constant name Logger puts after Mediation. in each logcat tag, for
 * example Mediation.INTERNAL.
 */
package ad.mediation.logging;

/**
 * Log categories of the mediation core. The other category name (logger.LogTags.Tag) holds
 * constants of this one enum.
 */
public class LogTags {
    public enum LogCategory {
        API, CALLBACK, INTERNAL, ERROR, DEBUG, INFO, WARNING, WARN, EVENT, TRACE, LOAD, ADAPTER_API, INTERNAL_ERROR
    }
}
