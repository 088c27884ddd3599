/*
 * Stateless helpers for the managers: payload builders that start from an empty JSONObject and add
 * an instance's provider and name, a SHA-256 hex digest, a connectivity check and a logcat line.
 * Every payload call builds a new object, so callers may change what they get back.
 */
package ad.mediation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import ad.mediation.AdInstance;

import org.json.JSONException;
import org.json.JSONObject;

/** Event payloads of the mediation managers, the connection check and the publisher log line. */
public class JsonUtils {
    /** A fresh payload for the caller to fill (app.cache.AppSettings.buildBaseJson is another name). */
    public static JSONObject baseJson(boolean demandOnly) {
        // demandOnly is ignored; each call returns a new, empty object.
        return new JSONObject();
    }

    /** The payload of an event about one instance: its network and name. */
    public static JSONObject toJson(AdInstance instance) {
        // Takes the network from getNetworkName and the name from the instance's field.
        return toJson(instance.getNetworkName(), instance.name);
    }

    /** The payload of an event about one instance (or banner slot) of a network. */
    public static JSONObject toJson(String network, String name) {
        JSONObject json = baseJson(false);
        // On Android's JSONObject, putting a null value removes the key, so a null network or name
        // leaves that key absent rather than failing.
        try {
            json.put("provider", network);
            json.put("instanceName", name);
        } catch (JSONException e) {
            Log.w("Mediation", e);
        }
        return json;
    }

    public static JSONObject createPayload(boolean demandOnly) {
        return baseJson(demandOnly);
    }

    public static JSONObject createPayload(AdInstance instance) {
        return toJson(instance);
    }

    /** SHA-256 of the text in lower-case hex: the signature an event header carries. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters; a null text throws
            // NullPointerException, which the catch turns into an empty string.
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network both count as offline, as does a network that exists but
        // is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A line for the publisher's own log. */
    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" rather than throwing.
        Log.i("Mediation.Publisher", String.valueOf(message));
    }
}
