/*
 * Thin subclass: put stores through putData and serialize returns getDataString's text, so both
 * keep the parent record's behaviour unchanged.
 */
package core.tracking.model;

import app.core.events.NetworkAdapter;

import org.json.JSONObject;

/**
 * The event record under the names app.bridge uses (id is the event code).
 */
public class TrackedRecord extends NetworkAdapter {

    public TrackedRecord(int id, JSONObject data) {
        super(id, data);
    }

    public void put(String key, Object value) {
        this.putData(key, value);
    }

    public String serialize() {
        return this.getDataString();
    }
}
