/*
 * Adds no state or behaviour; the code and the JSON data go straight to the parent constructor.
 */
package app.mediation.events;

/** The analytics event record (app.core.events.NetworkAdapter) under the offerwall's name. */
public class EventMessage extends app.core.events.NetworkAdapter {
    public EventMessage(int code, org.json.JSONObject data) {
        super(code, data);
    }
}
