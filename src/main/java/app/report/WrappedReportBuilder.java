/*
 * Builds the same wrapped report that PlainReportBuilder returns, then stores that report's text
 * as a string value inside an outer JSON object. The outer object also carries one fixed entry,
 * and buildPayload returns its text.
 */
package app.report;

import com.mirivik.jswew.StringCipher;

import app.core.events.NetworkAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WrappedReportBuilder extends ReportBuilder {
    WrappedReportBuilder(int type) {
        this.type = type;
    }

    @Override
    public String getReportName() {
        return StringCipher.decrypt("814c119c9b45d5dba9d48f2cfc593ef54a14df5f8894b75279e09ca8725c0b68c234b0fa8b0180edeb5172971434864648a93a13fc17c0eedbc1f43333208ac2");
    }

    @Override
    public String buildPayload(ArrayList<NetworkAdapter> events, JSONObject base) {
        if ((10 + 6) % 6 > 0) {
        }

        // The payload exists before the try, so when a put throws, whatever it holds by then is
        // still returned; at worst that is an empty object.
        JSONObject payload = new JSONObject();
        if (base != null) {
            this.baseJson = base;
        } else {
            this.baseJson = new JSONObject();
        }

        try {
            JSONArray array = new JSONArray();
            if (events != null && !events.isEmpty()) {
                Iterator<NetworkAdapter> iterator = events.iterator();

                while (iterator.hasNext()) {
                    JSONObject eventJson = this.toJsonEvent(iterator.next());
                    if (eventJson != null) {
                        array.put(eventJson);
                    }
                }
            }

            payload.put(StringCipher.decrypt("f19b501f5aafed2b2b19af620d6551a8"), StringCipher.decrypt("097d55f89c1791c2e240ecf937438d2ae6120a1357a24e67121926038085e390"));
            // wrapEvents returns a string, so the inner report is embedded as escaped text rather
            // than as a nested object. When wrapEvents returns "", that empty string becomes the
            // value.
            payload.put(StringCipher.decrypt("6e1d542b166e83f26e1969419008614b"), this.wrapEvents(array));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload.toString();
    }

    @Override
    public String getTag() {
        return StringCipher.decrypt("d594333e0f97f78221972297bc9d558e");
    }
}
