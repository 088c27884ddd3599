/*
 * Keeps process-wide state in one eagerly created singleton: attach replaces the current activity,
 * and add and remove edit the holder list, all under the INSTANCE monitor.
 */
package app.sdk.core.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.sdk.core.model.InterstitialHolder;

/**
 * Keeps the current activity (weakly) and the live interstitial holders.
 */
public class ObjectManager {
    private static final ObjectManager INSTANCE = new ObjectManager();
    /**
     * Weak, so holding the activity here does not keep it alive; it starts empty.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private final List<InterstitialHolder> holders = new ArrayList<>();

    public static ObjectManager getInstance() {
        return INSTANCE;
    }

    public static void attach(Activity activity) {
        // attach is static, so it locks INSTANCE explicitly, the same monitor the synchronized
        // instance methods use.
        synchronized (INSTANCE) {
            INSTANCE.activity = new WeakReference<>(activity);
        }
    }

    public synchronized void add(InterstitialHolder holder) {
        holders.add(holder);
    }

    public synchronized void remove(InterstitialHolder holder) {
        // Removes only the first equal entry; an absent holder leaves the list unchanged.
        holders.remove(holder);
    }
}
