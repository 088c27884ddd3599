/*
 * Broadcast receiver that, after start, forwards each connectivity change to its listener as an
 * online flag.
 */
package sdk.core.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Connection watch of the rewarded side: once started, it tells its listener (QueueManager)
 * whether the device is on line each time the connectivity changes.
 */
public class Loader extends BroadcastReceiver {
    public interface Listener {
        void onConnectionChanged(boolean online);
    }

    public final Listener listener;

    public Loader(Listener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        // Registration on the application context outlives the caller's lifetime;
        // RECEIVER_NOT_EXPORTED limits delivery to system and same-app broadcasts.
        context.getApplicationContext().registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The online state is read again on each broadcast, so the listener may hear the same
        // value several times in a row.
        listener.onConnectionChanged(ad.mediation.util.JsonUtils.isOnline(context));
    }
}
