/*
 * Supplies the app version name and the current wall-clock time for events.
 */
package app.core.engine.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Values the events engine adds to its events.
 */
public class VersionHelper {

    /**
     * The app's version name, "" without a context.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found also gives "", so callers never handle the exception.
            return "";
        }
    }

    public static long currentTimestamp() {
        // Milliseconds since the epoch, the unit that event timestamps use.
        return System.currentTimeMillis();
    }
}
