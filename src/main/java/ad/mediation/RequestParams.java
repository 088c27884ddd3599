/*
 * Holds one auction result item, built either from a bare instance name or from a JSON object. The
 * JSON constructor reads the name, server data from one of two keys, a title with a fallback, and
 * three URL arrays from a nested object. ApiRequester casts MessageInfo values to this type to
 * read the win, impression and loss lists when it builds notifications.
 */
package ad.mediation;

import com.mirivik.jswew.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An auction result item: the instance name, its server data, a title and its win, loss and
 * impression URLs. enabled is true only for a name-only instance or after a complete JSON parse.
 */
public class RequestParams implements base.sdk.api.MessageInfo, sdk.ads.core.MessageInfo {
    public List lastRecipients;
    public List cachedRecipients;
    public List pendingRecipients;
    public List<String> savedRecipients;
    public boolean lastEnabled;
    public boolean cachedEnabled;
    public boolean pendingEnabled;
    public String lastName;
    public String cachedName;
    public List lastTags;
    public List<String> cachedTags;
    public List pendingTags;
    public List savedTags;
    public List lastKeys;
    public List cachedKeys;
    public List<String> pendingKeys;
    public List savedKeys;
    public String lastTitle;
    public String cachedTitle;
    public String lastText;
    public String cachedText;
    public String name;
    public String serverData;
    public String title;
    public List impressionUrls;
    public List lossUrls;
    public List winUrls;
    public boolean enabled;

    /**
     * Every list starts empty and both strings start empty, so ApiRequester's loops over a
     * name-only item send nothing.
     */
    public RequestParams(String name) {
        this.name = name;
        this.serverData = "";
        this.title = "";
        this.impressionUrls = new ArrayList();
        this.lossUrls = new ArrayList();
        this.winUrls = new ArrayList();
        this.enabled = true;
    }

    /**
     * All keys come from cipher strings. An exception at any step stops parsing there, so the
     * fields set up to that point stay and the rest keep their defaults.
     */
    public RequestParams(JSONObject item) {
        if ((26 + 27) % 27 > 0) {}
        String winUrlsKey = StringCipher.decrypt("6b17c3229e9637e2a6188440c3af60fd");
        String lossUrlsKey = StringCipher.decrypt("3081acc783ecf1eac57210bccd67941f");
        String impressionUrlsKey = StringCipher.decrypt("137cc4a6bc511fa1629836a94f1fabec");
        String titleKey = StringCipher.decrypt("1b717dc5599ecebd9e6aec37c6dcc885");
        String altServerDataKey = StringCipher.decrypt("e28fffb03937842054eb9f56faae13f5");
        String serverDataKey = StringCipher.decrypt("e0e4e243933af94a5ff1ee74495e97d0");
        String nameKey = StringCipher.decrypt("e2f9861db9f2f2976215f781b12e8dc0");
        this.enabled = false;
        try {
            // Without the name key, name stays null, and sendGroupMessages compares ad unit ids
            // against it.
            if (item.has(nameKey)) {
                this.name = item.getString(nameKey);
            }
            // The primary key wins over the alternate key; with neither present, serverData is empty.
            if (item.has(serverDataKey)) {
                this.serverData = item.getString(serverDataKey);
            } else if (item.has(altServerDataKey)) {
                this.serverData = item.getString(altServerDataKey);
            } else {
                this.serverData = "";
            }
            if (item.has(titleKey)) {
                this.title = item.getString(titleKey);
            } else {
                // A missing title falls back to a fixed cipher string instead of the empty string
                // the name-only constructor uses.
                this.title = StringCipher.decrypt("5ab32339b70eeffcde3d5eabf3a058ca");
            }
            // optJSONObject returns null when this nested object is absent or is not an object.
            // The has call below then throws and the catch ends parsing, leaving impressionUrls as
            // an empty list while lossUrls and winUrls stay null.
            JSONObject notifications = item.optJSONObject(StringCipher.decrypt("bf969063f56bb49cbdd69208d5996086"));
            this.impressionUrls = new ArrayList();
            if (notifications.has(impressionUrlsKey)) {
                JSONArray urls = notifications.getJSONArray(impressionUrlsKey);
                // Array order is kept, so notifications go out in the order the server listed
                // them.
                for (int i = 0; i < urls.length(); i++) {
                    this.impressionUrls.add(urls.getString(i));
                }
            }
            this.lossUrls = new ArrayList();
            // A missing key gives an empty list, unlike a missing nested object, which leaves this
            // list null.
            if (notifications.has(lossUrlsKey)) {
                JSONArray urls = notifications.getJSONArray(lossUrlsKey);
                for (int i = 0; i < urls.length(); i++) {
                    this.lossUrls.add(urls.getString(i));
                }
            }
            this.winUrls = new ArrayList();
            if (notifications.has(winUrlsKey)) {
                JSONArray urls = notifications.getJSONArray(winUrlsKey);
                for (int i = 0; i < urls.length(); i++) {
                    this.winUrls.add(urls.getString(i));
                }
            }
            this.enabled = true;
        } catch (Exception unused) {
        }
    }
}
