/*
 * Thin renamings of the base payload helpers, plus a session id generated once per process.
 */
package ad.mediation.util;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

/** The event payloads under the rewarded manager's names (see ad.mediation.utils.JsonUtils). */
public class JsonUtils extends ad.mediation.utils.JsonUtils {
    /**
     * Assigned when the class loads, so every call to getSessionInfo in one process returns the
     * same UUID.
     */
    static final String SESSION = UUID.randomUUID().toString();

    public static JSONObject buildPayload(boolean demandOnly) {
        return baseJson(demandOnly);
    }

    public static JSONObject toJson(sdk.core.ads.AdItem instance) {
        // Casts the item to AdInstance, so any other AdItem throws ClassCastException.
        return toJson((ad.mediation.AdInstance) instance);
    }

    /** This process's session id. */
    public static String getSessionInfo() {
        return SESSION;
    }

    public static boolean isOnline(Context context) {
        // Delegates to isValid, so a null context counts as offline.
        return isValid(context);
    }
}
