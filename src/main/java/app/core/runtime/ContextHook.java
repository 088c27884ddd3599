/*
 * Single shared holder of the activation context, which stays null until attach is called.
 */
package app.core.runtime;

import android.content.Context;

/**
 * The context the SDK was activated with.
 */
public class ContextHook {
    public static final ContextHook instance = new ContextHook();

    public Context context;

    public void attach(Context context) {
        this.context = context;
    }
}
