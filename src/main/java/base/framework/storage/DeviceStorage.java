/*
 * Static helpers that pass straight through to the given Context's own methods for checking and
 * creating a device-protected storage context.
 */
package base.framework.storage;

import android.content.Context;

/**
 * Device-protected storage (API 24+): readable before the user unlocks the device.
 */
public class DeviceStorage {
    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }

    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
