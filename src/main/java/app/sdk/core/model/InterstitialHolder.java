/*
 * Each new holder registers itself with the ObjectManager singleton in its constructor, so
 * creating one is enough to keep it reachable. release() only clears the context under the lock
 * and does not touch the registration.
 */
package app.sdk.core.model;

import android.content.Context;

import app.sdk.core.utils.ObjectManager;

/**
 * Binds interstitial display to an activity context while it is in the foreground: made at start
 * (INITIAL) and on each resume (RESUMED), kept by ObjectManager until release.
 */
public class InterstitialHolder {
    public enum Kind {INITIAL, RESUMED}

    private final Kind kind;
    private Context context;

    public InterstitialHolder(Context context, Kind kind) {
        this.context = context;
        this.kind = kind;
        // Registration happens after both fields are set, so the registered object already has its
        // context and kind.
        ObjectManager.getInstance().add(this);
    }

    public synchronized void release() {
        context = null;
    }
}
