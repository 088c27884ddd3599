/*
 * Builds a plain report. Each event goes through toJsonEvent, and the resulting array goes to
 * wrapEvents. The result is a copy of the base object with a timestamp, the report type and the
 * event array added.
 */
package app.report;

import com.mirivik.jswew.StringCipher;

import app.core.events.NetworkAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class PlainReportBuilder extends ReportBuilder {
    PlainReportBuilder(int type) {
        this.type = type;
    }

    @Override
    public String getReportName() {
        return StringCipher.decrypt("814c119c9b45d5dba9d48f2cfc593ef54a14df5f8894b75279e09ca8725c0b68c234b0fa8b0180edeb51729714348646ebef8b735a4947af3f5d22d79cbfc50a");
    }

    @Override
    public String buildPayload(ArrayList<NetworkAdapter> events, JSONObject base) {
        // A null base becomes an empty object, so wrapEvents' null check never empties the report
        // here. Only an exception inside wrapEvents does.
        if (base != null) {
            this.baseJson = base;
        } else {
            this.baseJson = new JSONObject();
        }

        JSONArray array = new JSONArray();
        if (events != null && !events.isEmpty()) {
            Iterator<NetworkAdapter> iterator = events.iterator();

            while (iterator.hasNext()) {
                JSONObject eventJson = this.toJsonEvent(iterator.next());
                // Events whose data text does not parse come back null and are dropped, so the
                // array can be shorter than the list. A null or empty list gives an empty array.
                if (eventJson != null) {
                    array.put(eventJson);
                }
            }
        }

        return this.wrapEvents(array);
    }

    @Override
    public String getTag() {
        return StringCipher.decrypt("b2aa179c0e6f19c9ee143ca16b2e0d0d");
    }
}
