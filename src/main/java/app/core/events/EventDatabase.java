/*
 * Stores events per table under "table:" keys in private preferences as one JSON array. Saves
 * read, append and write back under the object's lock, loads rebuild TrackedRecords without
 * removing anything, and clear removes the key.
 */
package app.core.events;

import android.content.Context;
import android.content.SharedPreferences;

import core.tracking.model.TrackedRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events engine's storage: the events of each table kept as one JSON array in the app's own
 * preferences, so events not yet sent outlive the process.
 */
public class EventDatabase {
    private final SharedPreferences prefs;

    public EventDatabase(Context context) {
        // One preference file serves all tables, which are told apart by key.
        this.prefs = context.getSharedPreferences("events_store", Context.MODE_PRIVATE);
    }

    /**
     * Appends the events to the ones already stored under the table.
     */
    public synchronized void saveEvents(ArrayList<? extends NetworkAdapter> events, String table) {
        // Read, append and write happen under one lock, so concurrent saves can't drop each
        // other's events.
        JSONArray stored = this.read(table);
        for (NetworkAdapter event : events) {
            try {
                // Each event is stored as code, timestamp and data; an event that fails to
                // serialize is skipped.
                stored.put(new JSONObject().put("code", event.getCode()).put("timestamp", event.getTimestamp()).put("data", event.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // commit writes synchronously, so the events are on disk when saveEvents returns.
        this.prefs.edit().putString(this.keyFor(table), stored.toString()).commit();
    }

    public ArrayList<NetworkAdapter> loadEvents(String table) {
        // TrackedRecord is a NetworkAdapter, so the loaded records are copied into a list of the
        // wider type.
        return new ArrayList<NetworkAdapter>(this.load(table));
    }

    public void save(ArrayList<? extends NetworkAdapter> records, String table) {
        this.saveEvents(records, table);
    }

    /**
     * The stored events stay stored; clear drops them.
     */
    public synchronized ArrayList<TrackedRecord> load(String table) {
        ArrayList<TrackedRecord> events = new ArrayList<TrackedRecord>();
        JSONArray stored = this.read(table);
        for (int i = 0; i < stored.length(); i++) {
            JSONObject item = stored.optJSONObject(i);
            // Entries that aren't objects are skipped; a missing code or timestamp reads as 0.
            if (item != null) {
                TrackedRecord event = new TrackedRecord(item.optInt("code"), item.optJSONObject("data"));
                // The stored time is written onto the record after it is built.
                event.timestamp = item.optLong("timestamp");
                events.add(event);
            }
        }
        return events;
    }

    public synchronized void clear(String table) {
        this.prefs.edit().remove(this.keyFor(table)).commit();
    }

    private JSONArray read(String table) {
        try {
            // Missing data reads as "[]"; unparsable text reads as empty, and the next save then
            // replaces it.
            return new JSONArray(this.prefs.getString(this.keyFor(table), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private String keyFor(String table) {
        return "table:" + table;
    }
}
