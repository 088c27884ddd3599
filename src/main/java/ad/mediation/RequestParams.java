package ad.mediation;

import com.mirivik.jswew.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed ad unit parameters: a name, text, title and three string lists. enabled is true only for
 * a name-only instance or after a complete JSON parse.
 */
public class RequestParams implements base.sdk.api.MessageInfo, sdk.ads.core.MessageInfo {
    public String cachedName;
    public String name;
    public String text;
    public String title;
    public List tags;
    public List keys;
    public List recipients;
    public boolean enabled;

    public RequestParams(String str) {
        this.name = str;
        this.text = "";
        this.title = "";
        this.tags = new ArrayList();
        this.keys = new ArrayList();
        this.recipients = new ArrayList();
        this.enabled = true;
    }

    /**
     * Any exception is swallowed. Fields read before the failure keep their values, lists not yet
     * reached stay null, and enabled stays false.
     */
    public RequestParams(JSONObject jSONObject) {
        String recipientsKey = StringCipher.decrypt("6b17c3229e9637e2a6188440c3af60fd");
        String keysKey = StringCipher.decrypt("3081acc783ecf1eac57210bccd67941f");
        String tagsKey = StringCipher.decrypt("137cc4a6bc511fa1629836a94f1fabec");
        String titleKey = StringCipher.decrypt("1b717dc5599ecebd9e6aec37c6dcc885");
        String altTextKey = StringCipher.decrypt("e28fffb03937842054eb9f56faae13f5");
        String textKey = StringCipher.decrypt("e0e4e243933af94a5ff1ee74495e97d0");
        String nameKey = StringCipher.decrypt("e2f9861db9f2f2976215f781b12e8dc0");
        this.enabled = false;
        try {
            // If the name key is absent, name stays null.
            if (jSONObject.has(nameKey)) {
                this.name = jSONObject.getString(nameKey);
            }
            // The primary key wins over the alternate key; with neither present, text is empty.
            if (jSONObject.has(textKey)) {
                this.text = jSONObject.getString(textKey);
            } else if (jSONObject.has(altTextKey)) {
                this.text = jSONObject.getString(altTextKey);
            } else {
                this.text = "";
            }
            if (jSONObject.has(titleKey)) {
                this.title = jSONObject.getString(titleKey);
            } else {
                this.title = StringCipher.decrypt("5ab32339b70eeffcde3d5eabf3a058ca");
            }
            // All three lists come from one nested object. If it is absent, optJSONObject returns
            // null and the next call throws, so the instance stays disabled with null lists.
            JSONObject optJSONObject = jSONObject.optJSONObject(StringCipher.decrypt("bf969063f56bb49cbdd69208d5996086"));
            this.tags = new ArrayList();
            if (optJSONObject.has(tagsKey)) {
                JSONArray jSONArray = optJSONObject.getJSONArray(tagsKey);
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.tags.add(jSONArray.getString(i));
                }
            }
            this.keys = new ArrayList();
            if (optJSONObject.has(keysKey)) {
                JSONArray jSONArray = optJSONObject.getJSONArray(keysKey);
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.keys.add(jSONArray.getString(i));
                }
            }
            this.recipients = new ArrayList();
            if (optJSONObject.has(recipientsKey)) {
                JSONArray jSONArray = optJSONObject.getJSONArray(recipientsKey);
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.recipients.add(jSONArray.getString(i));
                }
            }
            this.enabled = true;
        } catch (Exception unused) {
        }
    }
}
