/*
 * Stateless singleton: getAdvertisingId passes the activity to AdvertisingIdService.getId and
 * returns that id unchanged.
 */
package app.task.core;

import android.app.Activity;

import device.services.AdvertisingIdService;

/**
 * The device's advertising id, read from the device service. The read may block: callers run it
 * off the main thread.
 */
public class ChannelHelper {
    private static final ChannelHelper instance = new ChannelHelper();

    public static ChannelHelper getInstance() {
        return instance;
    }

    public String getAdvertisingId(Activity activity) {
        return AdvertisingIdService.getId(activity);
    }
}
