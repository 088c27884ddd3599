/*
 * Static helpers: a boolean written to the app's private preferences, a merge that lets one JSON
 * object fill gaps in another, a JSON-to-text map and the mediation's base event object.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the config part: stored boolean settings, JSON merge and flattening, event data.
 */
public class AppSettings {
    private static final String PREFS = "app_cache_settings";

    public static void putBooleanValue(Context context, String key, boolean value) {
        // apply writes in the background, so the value is readable at once but may not yet be on
        // disk.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Copies into main (a new object when null) each entry of secondary that main lacks, so main's
     * values win; returns main.
     */
    public static JSONObject mergeJson(JSONObject main, JSONObject secondary) {
        // main is changed in place and returned; with main {a:1} and secondary {a:2, b:3} the
        // result is {a:1, b:3}.
        JSONObject result = main != null ? main : new JSONObject();
        if (secondary != null) {
            for (Iterator<String> keys = secondary.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!result.has(key)) {
                    try {
                        result.put(key, secondary.opt(key));
                    } catch (JSONException e) {
                        // A key that fails to copy is skipped, and the rest still merge.
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /** Each entry as text. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Numbers and nested objects are stored as their text form.
            map.put(key, json.optString(key));
        }
        return map;
    }

    /** A new event's data object, for the caller to fill (the mediation's base payload). */
    public static JSONObject buildBaseJson(boolean demandOnly) {
        return ad.mediation.utils.JsonUtils.baseJson(demandOnly);
    }
}
