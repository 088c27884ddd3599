/*
 * Holds a global log tag that starts as "sdk" and becomes the package name once install runs.
 */
package app.core.bridge;

import android.content.Context;

/**
 * The log tag of the SDK's messages: the package name of the activated app.
 */
public class LogBridge {
    public static String tag = "sdk";

    public static void install(Context context) {
        tag = context.getPackageName();
    }
}
