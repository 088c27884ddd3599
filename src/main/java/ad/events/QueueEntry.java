/*
 * Hands the event code and JSON data to the base event unchanged; setHeader stores its pair as an
 * ordinary data field through putData.
 */
package ad.events;

/** The analytics event record (app.core.events.NetworkAdapter); setHeader adds a data field. */
public class QueueEntry extends app.core.events.NetworkAdapter {
    public QueueEntry(int code, org.json.JSONObject data) {
        super(code, data);
    }

    public void setHeader(String key, String value) {
        putData(key, value);
    }
}
