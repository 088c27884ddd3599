package app.core.engine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values the events engine adds to its events.
 */
public class VersionHelper {

    /**
     * The device's connection type as events carry it: "wifi", "mobile" or "other" for the active
     * network, "none" without a connection, "" without a context.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }
}
