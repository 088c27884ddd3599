/*
 * A lazily created singleton whose methods all lock on the instance, so values written on one
 * thread are seen by readers on another. init stores the activity's application context along with
 * the key and user id, and the setters can change the key or the id alone. The settings stay null
 * until prepare or updateSettings creates them.
 */
package app.sdk.core.data;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide SDK data: application context, app key, user id and the settings (such as consent)
 * the controller reads.
 */
public class SdkHelper {
    private static SdkHelper instance;
    private Context context;
    private String appKey;
    private String userId;
    private JSONObject settings;

    /**
     * Locks on the class, so two first callers cannot create two instances.
     */
    public static synchronized SdkHelper getInstance() {
        if (instance == null) {
            instance = new SdkHelper();
        }
        return instance;
    }

    /** Makes sure there is a settings object before the first init. */
    public synchronized void prepare() {
        if (settings == null) {
            settings = new JSONObject();
        }
    }

    public synchronized void init(Activity activity, String appKey, String userId) {
        // Keeps the application context, so the activity itself is not held by the singleton.
        context = activity.getApplicationContext();
        this.appKey = appKey;
        this.userId = userId;
    }

    public synchronized void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /** Copies every entry of the given object into the settings; later values win. */
    public synchronized void updateSettings(JSONObject update) {
        // Creating the settings here lets an update work even if prepare was never called.
        prepare();
        for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // Each key is copied on its own. A key that throws is printed and skipped, and the
                // rest still go in.
                settings.put(key, update.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized String getAppKey() {
        return appKey;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
