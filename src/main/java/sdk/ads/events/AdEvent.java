/*
 * Adds no behaviour; code and data go straight to the parent constructor.
 */
package sdk.ads.events;

/** The analytics event record (app.core.events.NetworkAdapter) under the demand-only name. */
public class AdEvent extends app.core.events.NetworkAdapter {
    public AdEvent(int code, org.json.JSONObject data) {
        super(code, data);
    }
}
