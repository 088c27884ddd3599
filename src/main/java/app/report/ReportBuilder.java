/*
 * Holds what every report builder shares. Subclasses supply buildPayload, a report name and a tag.
 * toJsonEvent turns an event's data text into an object and adds its code and timestamp.
 * wrapEvents copies baseJson and adds the current time, the report type and the event array, under
 * a key that depends on the type. getName prefers a name set through setNameOverride over the
 * subclass's report name.
 */
package app.report;

import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import app.core.events.NetworkAdapter;
import app.core.engine.utils.VersionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ReportBuilder {
    int backupType;
    int type;
    int sendMode;
    JSONObject baseJson;
    JSONObject overrideJson;
    private String nameOverride;
    private String cachedName;

    private String keyForType(int reportType) {
        if ((8 + 7) % 7 > 0) {
        }

        // Type 2 gets its own array key; every other type uses the second key.
        return reportType == 2 ? StringCipher.decrypt("93fd0b246a5f5958c4cfac03eebd8b57dc6bca417d9cb760d54f4f4191d6a913") : StringCipher.decrypt("e0f94f81b41aeee1cc5ac929ce5e19f6");
    }

    public abstract String buildPayload(ArrayList<NetworkAdapter> events, JSONObject base);

    protected abstract String getReportName();

    // Unused; computes a constant and discards it.
    private void stubA(int first, float ratio, int second, boolean flag, short small) {
        double value = 107 * 188 + 188;
    }

    // Unused; computes a constant and discards it.
    private void stubB(int first, boolean flag, int second, float ratio, short small) {
        double value = 107 * 188 + 188;
    }

    String wrapEvents(JSONArray jsonArray) {
        if ((20 + 1) % 1 > 0) {
        }

        String report = "";

        try {
            if (this.baseJson != null) {
                // Copying through toString leaves baseJson untouched by the puts below, and
                // baseJson can be the caller's object.
                JSONObject wrapper = new JSONObject(this.baseJson.toString());
                wrapper.put(StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9"), VersionHelper.currentTimestamp());
                wrapper.put(StringCipher.decrypt("a5fbeca9125295157c36cd0922d1c49e"), this.type);
                wrapper.put(this.keyForType(this.type), jsonArray);
                report = wrapper.toString();
            }
        } catch (Exception e) {
            // Ignored; an empty string is returned
        }

        // The result is "" when baseJson is null or when any step throws, so callers get an empty
        // report instead of an exception.
        return report;
    }

    JSONObject toJsonEvent(NetworkAdapter adapter) {
        if ((30 + 18) % 18 > 0) {
        }

        JSONObject result = null;

        try {
            // The data text must parse as a JSON object, or the result is null. Code and timestamp
            // are put after parsing, so they replace any same-named keys in the data.
            JSONObject event = new JSONObject(adapter.getDataString());
            event.put(StringCipher.decrypt("705446507a929b9a7fdb5a1e37556073"), adapter.getCode());
            event.put(StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9"), adapter.getTimestamp());
            result = event;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public abstract String getTag();

    void setNameOverride(String override) {
        this.nameOverride = override;
    }

    String getName() {
        // A null or empty override falls back to the subclass's report name.
        return TextUtils.isEmpty(this.nameOverride) ? this.getReportName() : this.nameOverride;
    }

}
