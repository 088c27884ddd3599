package ad.mediation.diagnostics;

/** Another name of the mediation log categories (see ad.mediation.logging.LogTags). */
public class LogTags {
    public interface LogCategory {
        ad.mediation.logging.LogTags.LogCategory EVENT = ad.mediation.logging.LogTags.LogCategory.EVENT;
        ad.mediation.logging.LogTags.LogCategory LOAD = ad.mediation.logging.LogTags.LogCategory.LOAD;
    }
}
