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
    /** A fresh payload; a demand-only event is marked as such. */
    public static JSONObject baseJson(boolean demandOnly) {
        JSONObject json = new JSONObject();
        try {
            if (demandOnly) {
                json.put("demandOnly", 1);
            }
        } catch (JSONException e) {
            Log.w("Mediation", e);
        }
        return json;
    }

    /** The payload of an event about one instance: its network and name. */
    public static JSONObject toJson(AdInstance instance) {
        JSONObject json = baseJson(false);
        try {
            json.put("provider", instance.getNetworkName());
            json.put("instanceName", instance.name);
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
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A line for the publisher's own log. */
    public static void log(String message) {
        Log.i("Mediation.Publisher", String.valueOf(message));
    }
}
