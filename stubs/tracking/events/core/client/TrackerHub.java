// Stand-in for the tracking SDK's client hub (not available here): puts values into event JSON
// and hands finished events to its reporter, which writes them to the log.
package tracking.events.core.client;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackerHub {
    private static final TrackerHub INSTANCE = new TrackerHub();
    private final Reporter reporter = new Reporter();

    public static TrackerHub getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static void putValue(JSONObject event, String key, String value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            Log.w("TrackerHub", "putValue " + key, e);
        }
    }

    public static final class Reporter {
        public void report(JSONObject event) {
            Log.i("TrackerHub", String.valueOf(event));
        }
    }
}
