/*
 * Wraps the shared analytics event record and adds addParam, which stores one string data field
 * through putData.
 */
package app.sdk.events;

/** The analytics event record (app.core.events.NetworkAdapter); addParam adds a data field. */
public class DispatchEvent extends app.core.events.NetworkAdapter {
    public DispatchEvent(int code, org.json.JSONObject data) {
        super(code, data);
    }

    public void addParam(String key, String value) {
        putData(key, value);
    }
}
