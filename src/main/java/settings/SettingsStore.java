/*
 * Reads the app's own manifest meta-data on each get call and turns the crash-collection key into
 * a fixed setting that cannot change afterwards.
 */
package settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's crash-reporting setting: enabled unless the manifest's application meta-data
 * firebase_crashlytics_collection_enabled is false.
 */
public final class SettingsStore {
    static final String COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    public final boolean enabled;

    private SettingsStore(boolean enabled) {
        this.enabled = enabled;
    }

    public static SettingsStore get(Context context) {
        // Stays null if the package lookup fails or the manifest has no meta-data; both cases
        // leave collection enabled.
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // No package info: the default applies.
        }
        // The key defaults to true when absent, so only an explicit false disables collection:
        // meta-data without the key gives true, and the key set to false gives false.
        return new SettingsStore(metaData == null || metaData.getBoolean(COLLECTION_ENABLED, true));
    }
}
