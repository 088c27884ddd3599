/*
 * Holds an event's code, creation time and data object, with accessors the engine uses to enrich,
 * renumber and serialize it.
 */
package app.core.events;

import app.core.engine.utils.VersionHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: a code, the time it was made (ms) and its data. The record that the events
 * engine enriches, queues, stores and sends (core.tracking.model.TrackedRecord is the same record
 * under the names app.bridge uses).
 */
public class NetworkAdapter {
    public int id;
    public long timestamp;
    public JSONObject data;

    public NetworkAdapter(int code, JSONObject data) {
        this.id = code;
        // Null data becomes an empty object, so getData, putData and getDataString never see null.
        this.data = data != null ? data : new JSONObject();
        // Stamped in milliseconds at creation; loaders overwrite it with a stored time.
        this.timestamp = VersionHelper.currentTimestamp();
    }

    public int getCode() {
        return this.id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public JSONObject getData() {
        return this.data;
    }

    /**
     * A value that JSON refuses (e.g. a null key) is left out; the event keeps its other data.
     */
    public void putData(String key, Object value) {
        try {
            // A value put under an existing key replaces the old one.
            this.data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the event code: the engine's renumbering step hands in the new code.
     */
    public void setCode(int code) {
        // Only id changes; timestamp and data stay as they were.
        this.id = code;
    }

    public String getDataString() {
        return this.data.toString();
    }
}
