/*
 * Reports a fixed engine version and whether the caller runs on the main thread, either statically
 * or through one shared instance.
 */
package sdk.viewability.library.core.api;

import android.os.Looper;

/**
 * Facts about the running engine: its version, and whether the caller is on the main thread.
 */
public class Environment {
    public static final String VERSION = "1.0.0";

    /**
     * A single shared instance through which callers reach the non-static main-thread check.
     */
    public static final Environment instance = new Environment();

    public static String getVersion() {
        return VERSION;
    }

    public boolean isMainThread() {
        // True only when the calling thread's looper is the main looper; a thread with no looper
        // gets null from myLooper and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
