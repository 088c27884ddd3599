/*
 * Tag's constants are the LogCategory values themselves, so a Tag constant and the LogCategory of
 * the same name are one object and compare equal with ==.
 */
package ad.mediation.logger;

import ad.mediation.logging.LogTags.LogCategory;

/** Another name of the mediation log categories (see ad.mediation.logging.LogTags). */
public class LogTags {
    public interface Tag {
        LogCategory INTERNAL = LogCategory.INTERNAL;
        LogCategory CALLBACK = LogCategory.CALLBACK;
        LogCategory ADAPTER_API = LogCategory.ADAPTER_API;
        LogCategory INTERNAL_ERROR = LogCategory.INTERNAL_ERROR;
    }
}
