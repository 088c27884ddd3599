/*
 * Opens the app-private preference file named by NAME, either held by an instance that hands out
 * editors or directly through the static method.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's preference store (progress, volumes, the rated flag).
 */
public class DialogHolder {

    public static final String NAME = "game";

    private final SharedPreferences store;

    public DialogHolder(Context context) {
        store = from(context);
    }

    public static SharedPreferences from(Context context) {
        // Every caller that passes the same name shares one preference file, so instances and the
        // static form see the same values.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        // Each call returns a new editor, and its changes take effect only after the caller
        // commits or applies it.
        return store.edit();
    }
}
