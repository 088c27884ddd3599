/*
 * Registers network items that carry targeting in one static list, with a single shared context
 * for their counters.
 */
package app.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import volume.sdk.core.config.InterstitialItem;

/**
 * Keeps the parsed network items that carry targeting (gate, limit), with the context their
 * counters are kept in.
 */
public class NetworkAdapter {
    private static final List<InterstitialItem> TARGETED = new ArrayList<>();
    private static Context context;

    public static synchronized void attachTargeting(Context ctx, InterstitialItem item) {
        // Each call replaces the shared context with the application context, or with null when
        // none is given.
        context = ctx == null ? null : ctx.getApplicationContext();
        // The lock on the class guards the list; duplicate items are kept.
        TARGETED.add(item);
    }
}
