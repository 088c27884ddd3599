/*
 * No added behaviour; code and data go unchanged to the parent record's constructor.
 */
package sdk.core.events;

/** The analytics event record (app.core.events.NetworkAdapter) under the rewarded manager's name. */
public class EventMessage extends app.core.events.NetworkAdapter {
    public EventMessage(int code, org.json.JSONObject data) {
        super(code, data);
    }
}
