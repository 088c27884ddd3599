/*
 * Logs demand-only load and show failures at level 1 in the CALLBACK category, each prefixed by
 * the instance key.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import sdk.ads.core.errors.AdError;

/**
 * The app's demand-only load and show failures by instance key (the host replaces instance with a
 * subclass that passes them on); this one logs them.
 */
public class AdErrorReporter {
    /**
     * Public and non-final so a host subclass can replace it; AdLoader reads it at each report, so
     * a replacement applies to later failures.
     */
    public static AdErrorReporter instance = new AdErrorReporter();

    public void reportLoadError(String key, AdError error) {
        Logger.getInstance().log(LogCategory.CALLBACK, key + " load failed: " + error, 1);
    }

    public void reportShowError(String key, AdError error) {
        Logger.getInstance().log(LogCategory.CALLBACK, key + " show failed: " + error, 1);
    }
}
