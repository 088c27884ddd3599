/*
 * Adds nothing to the superclass: the constructor passes its code and JSON data straight through.
 */
package app.task.event;

import org.json.JSONObject;

/**
 * The analytics event record (app.core.events.NetworkAdapter) under the name app.cache uses.
 */
public class NetworkAdapter extends app.core.events.NetworkAdapter {
    public NetworkAdapter(int code, JSONObject data) {
        super(code, data);
    }
}
