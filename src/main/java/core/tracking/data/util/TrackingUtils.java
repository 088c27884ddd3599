/*
 * Forwards to VersionHelper: currentTime returns its timestamp, and appVersion returns the version
 * it reads through the given Context.
 */
package core.tracking.data.util;

import android.content.Context;

import app.core.engine.utils.VersionHelper;

/**
 * app.bridge's names for the events engine's helpers in app.core.engine.utils.VersionHelper.
 */
public class TrackingUtils {

    public static long currentTime() {
        return VersionHelper.currentTimestamp();
    }

    public static String appVersion(Context context) {
        return VersionHelper.getVersion(context);
    }
}
