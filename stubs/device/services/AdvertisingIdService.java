package device.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device's advertising-id service (a device service that can't be had here): it
 * hands out one random id per app install, kept in the app's preferences.
 */
public class AdvertisingIdService {

    public static synchronized String getId(Context context) {
        // The platform's advertising id is one per device, shared by all apps and resettable by
        // the user; this one is per app install.
        SharedPreferences prefs = context.getSharedPreferences("device_advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }
}
