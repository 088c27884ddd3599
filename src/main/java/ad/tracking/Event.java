/*
 * An analytics event made of an integer code and JSON data, both passed unchanged to the
 * superclass.
 */
package ad.tracking;

/** The analytics event record (app.core.events.NetworkAdapter) under the interstitial manager's name. */
public class Event extends app.core.events.NetworkAdapter {
    public Event(int code, org.json.JSONObject data) {
        super(code, data);
    }
}
