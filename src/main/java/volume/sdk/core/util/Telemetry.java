/*
 * Returns the shared notification reporter as a plain Object and leaves the cast to the caller.
 */
package volume.sdk.core.util;

import app.report.NotificationReporter;

/**
 * The rewarded/offerwall events reporter under the config part's name.
 */
public class Telemetry {
    public static Object getInstance() {
        return NotificationReporter.getInstance();
    }
}
