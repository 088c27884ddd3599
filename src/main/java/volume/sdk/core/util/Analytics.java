/*
 * Returns the shared alert reporter typed as Object, so callers must cast it.
 */
package volume.sdk.core.util;

import app.report.AlertReporter;

/**
 * The interstitial/banner events reporter under the config part's name.
 */
public class Analytics {
    public static Object getInstance() {
        return AlertReporter.getInstance();
    }
}
