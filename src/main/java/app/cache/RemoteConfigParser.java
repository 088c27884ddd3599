/*
 * Turns a remote JSON configuration string into ad settings, a registry of page entries and
 * ordered page lists, and pushes tracking values into the analytics and telemetry trackers. The
 * constructor runs three passes in a fixed order: page entries are registered first, then the
 * per-format and global settings are built, then the order arrays are read. The order pass needs
 * the settings from the second pass, and it stamps order indices onto entries registered in the
 * first pass. The parsed root is kept for copying, validation and serialization. Every JSON key is
 * stored encoded and decoded through StringCipher at the point of use.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import volume.sdk.core.AdFormats;
import volume.sdk.core.bridge.ResultHandler;
import volume.sdk.core.config.AdSettings;
import volume.sdk.core.config.BannerSettings;
import volume.sdk.core.config.ExtraSettings;
import volume.sdk.core.config.Gate;
import volume.sdk.core.config.InterstitialItem;
import volume.sdk.core.config.InterstitialSettings;
import volume.sdk.core.config.NativeItem;
import volume.sdk.core.config.NativeSettings;
import volume.sdk.core.config.NetworkConfig;
import volume.sdk.core.config.PageInfo;
import volume.sdk.core.config.PageOrder;
import volume.sdk.core.config.PageRegistry;
import volume.sdk.core.config.ProviderInfo;
import volume.sdk.core.config.RewardItem;
import volume.sdk.core.config.RewardedSettings;
import volume.sdk.core.config.SimpleItem;
import volume.sdk.core.config.TargetingInfo;
import volume.sdk.core.config.TimeoutSettings;
import volume.sdk.core.log.LogSink;
import volume.sdk.core.log.Logger;
import volume.sdk.core.util.Analytics;
import volume.sdk.core.util.Telemetry;
import volume.sdk.core.util.Tracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a ResultHandler, so a copy can be made from any handler that is in fact a
 * RemoteConfigParser.
 */
public class RemoteConfigParser implements ResultHandler {


    /**
     * Empty strings rather than null whenever the given values are empty or parsing failed, so
     * toString always has something to write.
     */
    private String appid, appkey;
    /**
     * Root of the parsed configuration, kept after parsing; applyRemoteSettings removes one nested
     * object from it, so later reads see the trimmed tree.
     */
    private JSONObject configs;
    /**
     * Ordered page lists and primary/secondary picks, rebuilt from scratch by applyPageOrder on
     * each parse.
     */
    private PageOrder cache;
    /**
     * Always the PageRegistry singleton, so every parser instance shares and mutates the same
     * registry.
     */
    private PageRegistry manager;
    /**
     * Set before parsing begins and not touched by resetToDefaults, so it survives a failed parse.
     */
    private Context context;
    /**
     * Stays null if applyRemoteSettings throws before it reaches its final assignment;
     * applyPageOrder and getFormats both check for that.
     */
    private AdSettings settings;

    // ═══════════════════════════════════════════════════════════════
    //  CONSTRUCTORS
    // ═══════════════════════════════════════════════════════════════

    /**
     * Primary constructor — parses the given raw JSON configuration.
     */
    public RemoteConfigParser(Context ctx, String appId, String appKey, String rawJson) {
        // Context is stored before the try so that applyRemoteSettings and the item parsers can
        // use it, and so a malformed string still leaves it set.
        this.context = ctx;
        // Each apply method catches its own exceptions, so this catch fires only when the raw
        // string itself is not valid JSON.
        try {
            // A null or empty string becomes an empty object, so every later lookup simply misses
            // and every default applies instead of throwing.
            if (TextUtils.isEmpty(rawJson)) {
                configs = new JSONObject();
            } else {
                configs = new JSONObject(rawJson);
            }

            // Parse pages, ad settings, then page order
            applyPageConfigs();
            // Must follow applyPageConfigs only loosely, but must run before applyPageOrder, which
            // reads the rewarded and interstitial primary and secondary keys from the settings
            // built here.
            applyRemoteSettings();
            // Runs last because it stamps order indices onto PageInfo entries that
            // applyPageConfigs registered.
            applyPageOrder();

            // Set app credentials
            this.appid = TextUtils.isEmpty(appId) ? "" : appId;
            // Credentials are assigned only after parsing; on the JSONException path
            // resetToDefaults blanks them, so the given appId and appKey are dropped when the raw
            // string is malformed.
            this.appkey = TextUtils.isEmpty(appKey) ? "" : appKey;

        } catch (JSONException e) {
            // After the stack trace, the parser falls back to empty defaults rather than leaving
            // partially built state.
            e.printStackTrace();
            resetToDefaults();
        }
    }

    /**
     * Secondary constructor — copies the state of another parser.
     */
    public RemoteConfigParser(ResultHandler src) {
        // The casts throw ClassCastException for any handler that is not a RemoteConfigParser; the
        // catch below then resets to defaults, leaving context null.
        try {
            this.context = ((RemoteConfigParser) src).getContext();
            // Deep copy by a serialize-and-reparse round trip, so later removals from the source's
            // tree do not reach this copy.
            this.configs = new JSONObject(((RemoteConfigParser) src).configs.toString());
            this.appid = ((RemoteConfigParser) src).appid;
            this.appkey = ((RemoteConfigParser) src).appkey;
            // The page order, registry and settings are taken as the very same objects the source
            // holds, so changes through either parser show in both.
            this.cache = ((RemoteConfigParser) src).getPageCache();
            this.manager = ((RemoteConfigParser) src).getPageManager();
            this.settings = ((RemoteConfigParser) src).getSettings();
        } catch (Exception e) {
            // Also reached when the source's configs is null, since toString on it throws.
            resetToDefaults();
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  PARSE GLOBAL + AD SETTINGS
    // ═══════════════════════════════════════════════════════════════

    /**
     * Parses the ad unit settings and the global settings,
     * and passes the tracking parameters to the trackers.
     */
    private void applyRemoteSettings() {

        // Each format stays null when its section is missing, and AdSettings receives that null;
        // getFormats relies on it to leave the format out.
        RewardedSettings rewarded = null;
        InterstitialSettings interstitial = null;
        BannerSettings banner = null;
        NativeSettings nativeAd = null;

        // Decoded once because the same key name is looked up at several levels: the global keys,
        // each format's own keys, and the nested analytics object inside the common block.
        String keysKey = StringCipher.decode("e0f94f81b41aeee1cc5ac929ce5e19f6");

        // One try covers the whole method, so a failure in any section skips all later sections
        // and the final AdSettings assignment.
        try {

            // optChildObject returns null for a missing parent, so a missing root cascades into
            // null for every section below without extra checks.
            JSONObject root = optChildObject(configs, StringCipher.decode("eb889353bb782dba9e766d9c19700eb6"));
            JSONObject settingsJson = optChildObject(root, StringCipher.decode("35e4dc74d3761def97d6dbb257ad3840"));
            JSONObject globalJson = optChildObject(root, StringCipher.decode("7bb62135f876dc356cc8664ffdf063f5"));


            JSONObject rewardedJson = optChildObject(settingsJson, StringCipher.decode("009bc450b429e19e0dc6e1a9e053aead"));
            JSONObject interstitialJson = optChildObject(settingsJson, StringCipher.decode("47bee1142f4fc5f648060724aa06812c"));
            JSONObject bannerJson = optChildObject(settingsJson, StringCipher.decode("264aaf9bfcfeb417d631a84fb22829cb"));
            JSONObject nativeJson = optChildObject(settingsJson, StringCipher.decode("5c8ac93b15b911556f7d2fc8cb83aa6d"));
            JSONObject keysJson = optChildObject(globalJson, keysKey);
            JSONObject timeoutsJson = optChildObject(globalJson, StringCipher.decode("03efa9e69a961c15f6ddf6d2ab4fbf11"));
            JSONObject dashboardJson = optChildObject(globalJson, StringCipher.decode("f3f5ddf6ae320ec6bcf74b3ee1cfa1f5"));
            JSONObject tokensJson = optChildObject(globalJson, StringCipher.decode("2065c71452db7bfbdcce31680dd5dd5e"));

            // ── Save simple boolean settings ──
            if (globalJson != null) {
                // Defaults to true when the key is absent, and the value is persisted through
                // AppSettings under the same key it was read from.
                boolean adsEnabled = globalJson.optBoolean(StringCipher.decode("b4637d8958fb1599bfd681d43fdc5b43"), true);
                AppSettings.putBooleanValue(context, StringCipher.decode("b4637d8958fb1599bfd681d43fdc5b43"), adsEnabled);
            }

            // ── Tracking id ──
            if (keysJson != null) {
                String trackingId = keysJson.optString(StringCipher.decode("795886675f121176f7a7f1a2134fc472"));
                // Both trackers get the same id, and only when it is non-empty; an absent id
                // leaves whatever id they already hold.
                if (!TextUtils.isEmpty(trackingId)) {
                    ((Tracker) Analytics.getInstance()).setTrackingId(trackingId);
                    ((Tracker) Telemetry.getInstance()).setTrackingId(trackingId);
                }
            }

            // ── Ad Unit Keys ──
            String sKey = StringCipher.decode("9ab5b0b3df21afdf02ed7f27ff0c84424d7bf0029898d893a9988a9aaffbd698");
            String pKey = StringCipher.decode("5a1e5224721430defaa0a10f2ab49499");
            String tKey = StringCipher.decode("42ca9d17f1328212eb4c3e507e3d21a71425034f5dff7989dccbaea324f066aa");
            String nKey = StringCipher.decode("bf215b001ceffda0ddc8f327fd0884eb");
            String dKey = StringCipher.decode("2b76adf29b79eaac87a408c7fff32ff41425034f5dff7989dccbaea324f066aa");
            String itemsKey = StringCipher.decode("fbef2005810258ad99b03c22934d3b54");

            // ── REWARDED ──
            if (rewardedJson != null) {
                // Read before the keys merge but only used after the RewardedSettings object
                // exists, since items are added to it.
                JSONArray itemsArray = rewardedJson.optJSONArray(itemsKey);

                // Ad-unit specific keys, merged with the global keys below
                JSONObject rKeys = optChildObject(rewardedJson, keysKey);

                // Read primary/fallback/refresh values with fallback chain
                int fallback;
                boolean fallbackFlag;

                // readIntOrDefault looks in this section first, then in the global block, then
                // falls back to 2; a stored 0 also becomes 2.
                int rawPrimary = readIntOrDefault(rewardedJson, globalJson,
                        StringCipher.decode("0eac8dd2f0307cfd4cf7f856f07f935c0aecb14020bc48a2fb94517ddb1bbf89"), 2);
                // Default 0 means the fallback is treated as unset unless a positive value is
                // configured here or globally.
                int rawFallback = readIntOrDefault(rewardedJson, globalJson,
                        StringCipher.decode("5a7f87ae5c6651845b5719db420212ce"), 0);
                // Worked example: no primary key anywhere gives 2; a fallback of 5 gives fallback
                // 5 with the flag set, while a fallback of 0 or a negative value gives fallback 2
                // with the flag clear.
                if (rawFallback > 0) {
                    fallback = rawFallback;
                    fallbackFlag = true;
                } else {
                    fallback = rawPrimary;
                    fallbackFlag = false;
                }
                // Defaults to 60 when absent or zero in both the section and the global block.
                int refresh = readIntOrDefault(rewardedJson, globalJson,
                        StringCipher.decode("a78ed046e0fce15c315b5dd09710067bd85eaaabe8d5c4cae4c82565f3f98b32"), 60);

                // Defaults to 300 under the same local, global, default chain.
                int impressions = readIntOrDefault(rewardedJson, globalJson,
                        StringCipher.decode("a0014e676239236d2b0c7bee0baae973"), 300);

                // Merge with the global keys
                JSONObject mergedKeys = AppSettings.mergeJson(rKeys, keysJson);

                // Only the rewarded section reads this flag from the merged keys; the
                // interstitial, native and banner sections pass false in the same position.
                boolean enabled = mergedKeys.optBoolean(StringCipher.decode("5c7f952d9cad70cfb50bcde8a0717935"), false);
                boolean grouped = mergedKeys.optBoolean(dKey, false);
                String name = mergedKeys.optString(nKey, "");
                String groupName = mergedKeys.optString(tKey, "");
                // Both numeric keys default to -1 when absent from the merged keys.
                int primaryKey = mergedKeys.optInt(pKey, -1);
                int secondaryKey = mergedKeys.optInt(sKey, -1);
                // Defaults to 5000 when absent from the merged keys.
                int timeout = mergedKeys.optInt(StringCipher.decode("959b5896e34a7127eb166aa64bed00fe25f3032d65ea4ce22a57307711b45eb5"), 5000);
                JSONArray a = mergedKeys.optJSONArray(StringCipher.decode("8e086dcba60d5243c43fd29f8ddc786a"));
                // Each of the four int arrays stays null when its key is missing, which
                // NetworkConfig receives as-is rather than as an empty array.
                int[] p = null;
                if (a != null) {
                    p = new int[a.length()];
                    // optInt yields 0 for any entry that is not a number, so a mixed array keeps
                    // its length but holds zeros in those slots.
                    for (int i = 0; i < a.length(); i++) p[i] = a.optInt(i);
                }
                JSONArray b = mergedKeys.optJSONArray(StringCipher.decode("77496196e7c85a7f9cde4812cb21f549"));
                int[] s = null;
                if (b != null) {
                    s = new int[b.length()];
                    for (int i = 0; i < b.length(); i++) s[i] = b.optInt(i);
                }
                JSONArray c = mergedKeys.optJSONArray(StringCipher.decode("c84f031156725d7a2cbf83f01a52ef50"));
                int[] t = null;
                if (c != null) {
                    t = new int[c.length()];
                    for (int i = 0; i < c.length(); i++) t[i] = c.optInt(i);
                }
                JSONArray d = mergedKeys.optJSONArray(StringCipher.decode("b06e1a15054d442738e289e7b879c1d0a0ad184967ffc0fd6b41f3c2db0d370f"));
                int[] f = null;
                if (d != null) {
                    f = new int[d.length()];
                    for (int i = 0; i < d.length(); i++) f[i] = d.optInt(i);
                }
                NetworkConfig keys = new NetworkConfig(enabled, grouped, name, groupName, primaryKey, secondaryKey, timeout, p, s, t, f);

                ConfigInfo info;
                // Without a tokens block, ConfigInfo is built with its no-argument constructor
                // instead of these defaults.
                if (tokensJson != null) {
                    JSONObject rTokens = optChildObject(tokensJson, StringCipher.decode("009bc450b429e19e0dc6e1a9e053aead"));
                    // A missing rewarded child becomes an empty object so the per-format reads
                    // below fall back to their defaults instead of throwing.
                    if (rTokens == null) rTokens = new JSONObject();
                    // Header, footer, limit, impression and delay come from the shared tokens
                    // object; the remaining values come from the rewarded child.
                    String header = tokensJson.optString(StringCipher.decode("18a33d43f4ced9fe4d05d914e083db32"), "");
                    String footer = tokensJson.optString(StringCipher.decode("29707b4b07d44d55cded021b9df26121"), "");
                    int limit = tokensJson.optInt(StringCipher.decode("73d8af5b149aaf4f1f7edceb3b2d2997"), 2);
                    int impression = tokensJson.optInt(StringCipher.decode("aa70772f6a60b1152c81dbcd60bef615b432084320a7c30f2862ca3b04a193a5"), 15);
                    long delay = tokensJson.optLong(StringCipher.decode("8a7c501a50cc96df75fd2fea8d18d671"), 10000L);
                    boolean edge = rTokens.optBoolean(StringCipher.decode("7978694efc81c55df8dec1c1630ef2ae"), false);
                    int wait = rTokens.optInt(StringCipher.decode("fe51fc2d26b027c1429f44b7986a5c2eb0c8eeaac539c2e8d9e1820229886e9f"), 2000);
                    int maxWait = rTokens.optInt(StringCipher.decode("559648bc2745978eefac6d874814693ffcc6a457f05fb82c154587d01022d763"), 30000);
                    int batch = rTokens.optInt(StringCipher.decode("3208c148736e6ac0090625aa8cdab967ef00de1cb01ad576a9360888b9ef3790"), 5000);
                    int jitter = rTokens.optInt(StringCipher.decode("3208c148736e6ac0090625aa8cdab96765d46018384d52c906d40dffee4a56fb"), 50);
                    boolean track = rTokens.optBoolean(StringCipher.decode("1b33ac49ff703dc98ec25adbff287d0e61acd6c4d0e84384a275b0aed181faf0"), false);
                    boolean perf = rTokens.optBoolean(StringCipher.decode("3a576722b2fff0764ba6079ee18bd07e"), false);
                    info = new ConfigInfo(header, footer, limit, impression, delay, edge, wait, maxWait, batch, jitter, track, perf);
                } else {
                    info = new ConfigInfo();
                }
                // Items can only be added after this object exists, so the item loop must stay
                // below the constructor call.
                rewarded = new RewardedSettings(fallback, fallbackFlag, refresh, impressions, keys, info);
                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        // Rewarded entries go through parseTypedItem; entries that are not
                        // objects, or fail its checks, come back null and are skipped.
                        NativeItem item = parseTypedItem(itemsArray.optJSONObject(i));
                        if (item != null) rewarded.addItem(item);
                    }
                }
                // optString without a default gives an empty string when the key is missing, so
                // the setter is skipped and whatever RewardedSettings holds by default stays.
                String header = rewardedJson.optString(StringCipher.decode("db8fa41d94bbb75890e22fc7b6f034b6"));
                if (!TextUtils.isEmpty(header)) rewarded.setHeader(header);
                String footer = rewardedJson.optString(StringCipher.decode("4001e3526db5d98df68c9ad75a188e23"));
                if (!TextUtils.isEmpty(footer)) rewarded.setFooter(footer);
            }

            // ── INTERSTITIAL ──
            if (interstitialJson != null) {
                // Interstitial parsing follows the rewarded path, except that it adds a placement
                // limit and fixes the first NetworkConfig flag to false.
                JSONArray itemsArray = interstitialJson.optJSONArray(itemsKey);

                JSONObject iKeys = optChildObject(interstitialJson, keysKey);

                // Same local, global, default chain as rewarded, with 2 as the default.
                int primary = readIntOrDefault(interstitialJson, globalJson,
                        StringCipher.decode("0eac8dd2f0307cfd4cf7f856f07f935c0aecb14020bc48a2fb94517ddb1bbf89"), 2);
                int fallback;
                // Starts false and is only set when a positive fallback is found, matching the
                // rewarded logic.
                boolean fallbackFlag = false;
                int fbVal = readIntOrDefault(interstitialJson, globalJson,
                        StringCipher.decode("5a7f87ae5c6651845b5719db420212ce"), 0);
                if (fbVal > 0) {
                    fallback = fbVal;
                    fallbackFlag = true;
                } else {
                    fallback = primary;
                }

                int refresh = readIntOrDefault(interstitialJson, globalJson,
                        StringCipher.decode("a78ed046e0fce15c315b5dd09710067bd85eaaabe8d5c4cae4c82565f3f98b32"), 60);
                // Defaults to 3 when absent or zero in both places.
                int limit = readIntOrDefault(interstitialJson, globalJson,
                        StringCipher.decode("e35c0d06609e5add1458cfe5e6e42eec1425034f5dff7989dccbaea324f066aa"), 3);

                JSONObject mergedKeys = AppSettings.mergeJson(iKeys, keysJson);

                boolean grouped = mergedKeys.optBoolean(dKey, false);
                String name = mergedKeys.optString(nKey, "");
                String groupName = mergedKeys.optString(tKey, "");
                int primaryKey = mergedKeys.optInt(pKey, -1);
                int secondaryKey = mergedKeys.optInt(sKey, -1);
                int timeout = mergedKeys.optInt(StringCipher.decode("959b5896e34a7127eb166aa64bed00fe25f3032d65ea4ce22a57307711b45eb5"), 5000);
                JSONArray a = mergedKeys.optJSONArray(StringCipher.decode("8e086dcba60d5243c43fd29f8ddc786a"));
                int[] p = null;
                if (a != null) {
                    p = new int[a.length()];
                    for (int i = 0; i < a.length(); i++) p[i] = a.optInt(i);
                }
                JSONArray b = mergedKeys.optJSONArray(StringCipher.decode("77496196e7c85a7f9cde4812cb21f549"));
                int[] s = null;
                if (b != null) {
                    s = new int[b.length()];
                    for (int i = 0; i < b.length(); i++) s[i] = b.optInt(i);
                }
                JSONArray c = mergedKeys.optJSONArray(StringCipher.decode("c84f031156725d7a2cbf83f01a52ef50"));
                int[] t = null;
                if (c != null) {
                    t = new int[c.length()];
                    for (int i = 0; i < c.length(); i++) t[i] = c.optInt(i);
                }
                JSONArray d = mergedKeys.optJSONArray(StringCipher.decode("b06e1a15054d442738e289e7b879c1d0a0ad184967ffc0fd6b41f3c2db0d370f"));
                int[] f = null;
                if (d != null) {
                    f = new int[d.length()];
                    for (int i = 0; i < d.length(); i++) f[i] = d.optInt(i);
                }
                // The first argument is fixed to false here rather than read from the merged keys.
                NetworkConfig keys = new NetworkConfig(false, grouped, name, groupName, primaryKey, secondaryKey, timeout, p, s, t, f);

                ConfigInfo info;
                if (tokensJson != null) {
                    // A missing interstitial child becomes an empty object on the next line, so
                    // the flag and wait fall back to false and 2000.
                    JSONObject iTokens = optChildObject(tokensJson, StringCipher.decode("47bee1142f4fc5f648060724aa06812c"));
                    if (iTokens == null) iTokens = new JSONObject();
                    String header = tokensJson.optString(StringCipher.decode("18a33d43f4ced9fe4d05d914e083db32"), "");
                    String footer = tokensJson.optString(StringCipher.decode("29707b4b07d44d55cded021b9df26121"), "");
                    int showLimit = tokensJson.optInt(StringCipher.decode("aa70772f6a60b1152c81dbcd60bef615b432084320a7c30f2862ca3b04a193a5"), 15);
                    int attemptLimit = tokensJson.optInt(StringCipher.decode("73d8af5b149aaf4f1f7edceb3b2d2997"), 2);
                    long requestDelay = tokensJson.optLong(StringCipher.decode("8a7c501a50cc96df75fd2fea8d18d671"), 10000L);
                    boolean tokenedFlag = iTokens.optBoolean(StringCipher.decode("7978694efc81c55df8dec1c1630ef2ae"), false);
                    int wait = iTokens.optInt(StringCipher.decode("fe51fc2d26b027c1429f44b7986a5c2eb0c8eeaac539c2e8d9e1820229886e9f"), 2000);
                    // The last five values are fixed rather than read from the interstitial
                    // tokens, and attemptLimit and showLimit come from the shared tokens object.
                    info = new ConfigInfo(header, footer, attemptLimit, showLimit, requestDelay, tokenedFlag, wait, 0L, 0L, 0L, true, true);
                } else {
                    info = new ConfigInfo();
                }

                // The limit read above is passed last, after the tokens info.
                interstitial = new InterstitialSettings(fallback, fallbackFlag, refresh, keys, info, limit);
                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        // Interstitial entries go through parseIdItem; invalid or non-object
                        // entries come back null and are skipped.
                        RewardItem item = parseIdItem(itemsArray.optJSONObject(i));
                        if (item != null) interstitial.addItem(item);
                    }
                }
                // Set only when non-empty, as in the rewarded section.
                String header = interstitialJson.optString(StringCipher.decode("db8fa41d94bbb75890e22fc7b6f034b6"));
                if (!TextUtils.isEmpty(header)) interstitial.setHeader(header);
                String footer = interstitialJson.optString(StringCipher.decode("4001e3526db5d98df68c9ad75a188e23"));
                if (!TextUtils.isEmpty(footer)) interstitial.setFooter(footer);
            }

            // ── NATIVE ──
            if (nativeJson != null) {
                // Native has no tokens block and no header or footer; it uses a long timeout and
                // its own refresh key.
                JSONArray itemsArray = nativeJson.optJSONArray(itemsKey);

                JSONObject nKeys = optChildObject(nativeJson, keysKey);

                // Reads the same key the other formats use for their primary value, but defaults
                // to 1 instead of 2.
                int concurrency = readIntOrDefault(nativeJson, globalJson,
                        StringCipher.decode("0eac8dd2f0307cfd4cf7f856f07f935c0aecb14020bc48a2fb94517ddb1bbf89"), 1);
                // Uses the long variant of the fallback chain, defaulting to 10000 when absent or
                // zero.
                long timeout = readLongOrDefault(nativeJson, globalJson,
                        StringCipher.decode("74baf2a65c0030fb73a82cd3f765b725"), 10000L);
                int limit = readIntOrDefault(nativeJson, globalJson,
                        StringCipher.decode("e35c0d06609e5add1458cfe5e6e42eec1425034f5dff7989dccbaea324f066aa"), 3);
                int refresh = readIntOrDefault(nativeJson, globalJson,
                        StringCipher.decode("417dc22a37562208cd4343ae9d4473d4"), 60);

                JSONObject mergedKeys = AppSettings.mergeJson(nKeys, keysJson);

                boolean grouped = mergedKeys.optBoolean(dKey, false);
                String name = mergedKeys.optString(nKey, "");
                String groupName = mergedKeys.optString(tKey, "");
                int primaryKey = mergedKeys.optInt(pKey, -1);
                int secondaryKey = mergedKeys.optInt(sKey, -1);
                // Named apart from the section timeout above because both are in scope; this one
                // comes from the merged keys and defaults to 5000.
                int adTimeout = mergedKeys.optInt(StringCipher.decode("959b5896e34a7127eb166aa64bed00fe25f3032d65ea4ce22a57307711b45eb5"), 5000);
                JSONArray a = mergedKeys.optJSONArray(StringCipher.decode("8e086dcba60d5243c43fd29f8ddc786a"));
                int[] p = null;
                if (a != null) {
                    p = new int[a.length()];
                    for (int i = 0; i < a.length(); i++) p[i] = a.optInt(i);
                }
                JSONArray b = mergedKeys.optJSONArray(StringCipher.decode("77496196e7c85a7f9cde4812cb21f549"));
                int[] s = null;
                if (b != null) {
                    s = new int[b.length()];
                    for (int i = 0; i < b.length(); i++) s[i] = b.optInt(i);
                }
                JSONArray c = mergedKeys.optJSONArray(StringCipher.decode("c84f031156725d7a2cbf83f01a52ef50"));
                int[] t = null;
                if (c != null) {
                    t = new int[c.length()];
                    for (int i = 0; i < c.length(); i++) t[i] = c.optInt(i);
                }
                JSONArray d = mergedKeys.optJSONArray(StringCipher.decode("b06e1a15054d442738e289e7b879c1d0a0ad184967ffc0fd6b41f3c2db0d370f"));
                int[] f = null;
                if (d != null) {
                    f = new int[d.length()];
                    for (int i = 0; i < d.length(); i++) f[i] = d.optInt(i);
                }
                NetworkConfig keys = new NetworkConfig(false, grouped, name, groupName, primaryKey, secondaryKey, adTimeout, p, s, t, f);


                // Argument order differs from the local read order: refresh comes before limit
                // here.
                nativeAd = new NativeSettings(concurrency, timeout, keys, refresh, limit);


                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        // Native entries go through parseItem; null results from invalid entries
                        // are skipped.
                        InterstitialItem item = parseItem(itemsArray.optJSONObject(i));
                        if (item != null) nativeAd.addItem(item);
                    }
                }
            }

            // ── BANNER ──
            if (bannerJson != null) {
                // Banner only needs network keys and items, so none of the local, global, default
                // reads are made for it.
                JSONObject bKeys = optChildObject(bannerJson, keysKey);

                JSONObject mergedKeys = AppSettings.mergeJson(bKeys, keysJson);

                boolean grouped = mergedKeys.optBoolean(dKey, false);
                String name = mergedKeys.optString(nKey, "");
                String groupName = mergedKeys.optString(tKey, "");
                int primaryKey = mergedKeys.optInt(pKey, -1);
                int secondaryKey = mergedKeys.optInt(sKey, -1);
                int timeout = mergedKeys.optInt(StringCipher.decode("959b5896e34a7127eb166aa64bed00fe25f3032d65ea4ce22a57307711b45eb5"), 5000);
                JSONArray a = mergedKeys.optJSONArray(StringCipher.decode("8e086dcba60d5243c43fd29f8ddc786a"));
                int[] p = null;
                if (a != null) {
                    p = new int[a.length()];
                    for (int i = 0; i < a.length(); i++) p[i] = a.optInt(i);
                }
                JSONArray b = mergedKeys.optJSONArray(StringCipher.decode("77496196e7c85a7f9cde4812cb21f549"));
                int[] s = null;
                if (b != null) {
                    s = new int[b.length()];
                    for (int i = 0; i < b.length(); i++) s[i] = b.optInt(i);
                }
                JSONArray c = mergedKeys.optJSONArray(StringCipher.decode("c84f031156725d7a2cbf83f01a52ef50"));
                int[] t = null;
                if (c != null) {
                    t = new int[c.length()];
                    for (int i = 0; i < c.length(); i++) t[i] = c.optInt(i);
                }
                JSONArray d = mergedKeys.optJSONArray(StringCipher.decode("b06e1a15054d442738e289e7b879c1d0a0ad184967ffc0fd6b41f3c2db0d370f"));
                int[] f = null;
                if (d != null) {
                    f = new int[d.length()];
                    for (int i = 0; i < d.length(); i++) f[i] = d.optInt(i);
                }
                NetworkConfig keys = new NetworkConfig(false, grouped, name, groupName, primaryKey, secondaryKey, timeout, p, s, t, f);

                // The items array is read after construction here, unlike the other formats, since
                // nothing before this point uses it.
                banner = new BannerSettings(keys);
                JSONArray itemsArray = bannerJson.optJSONArray(itemsKey);
                if (itemsArray != null) {
                    for (int i = 0; i < itemsArray.length(); i++) {
                        // Banner entries carry no targeting, so parseSimpleItem needs only the id,
                        // name and enabled flag.
                        SimpleItem item = parseSimpleItem(itemsArray.optJSONObject(i));
                        if (item != null) banner.addItem(item);
                    }
                }
            }


            // Each of the three values defaults to 3 when its key (or the section) is missing.
            if (timeoutsJson == null) timeoutsJson = new JSONObject();
            // optInt also returns the default when the value cannot be read as a number, so a
            // string value falls back to 3 as well.
            int primeVal = timeoutsJson.optInt(StringCipher.decode("86eef849ef76260dd604252108f00e39"), 3);
            int secondVal = timeoutsJson.optInt(StringCipher.decode("4172a3edaf6f0d116787a4e3b9ca8d06"), 3);
            int thirdVal = timeoutsJson.optInt(StringCipher.decode("aa7386e624ac7e495b25044cda82ffb4"), 3);
            TimeoutSettings timeouts = new TimeoutSettings(primeVal, secondVal, thirdVal);


            // Stays null when the dashboard block is missing, and ExtraSettings receives that
            // null.
            ProviderInfo dash = null;
            if (dashboardJson != null) {
                String text = dashboardJson.optString(StringCipher.decode("df8afda022af940adc7c829a53ee6c37"), "");
                // The second decoded string is the fallback used when the key is absent.
                String url = dashboardJson.optString(StringCipher.decode("05bc134864224a756c1707d7288c9947"),
                        StringCipher.decode("ddfd14a7371eee55f7334778a13d882c"));
                // optJSONObject gives null when the key is missing or not an object, so
                // ProviderInfo may receive null data.
                JSONObject data = dashboardJson.optJSONObject(StringCipher.decode("58b4410ee35cd4d5e041d4f91b7c11b6"));
                dash = new ProviderInfo(text, url, data);
            }

            // Short-circuits to false when there is no global block, so logging stays off by
            // default.
            boolean enableLogs = globalJson != null && globalJson.optBoolean(StringCipher.decode("56ab27266c26b5a50373b597065e44e9"), false);
            ExtraSettings others = new ExtraSettings(timeouts, dash, enableLogs);

            // Only reached when no section above threw; on any exception settings keeps its
            // previous value, which is null in the primary constructor.
            settings = new AdSettings(rewarded, interstitial,
                                      banner, nativeAd, others);

            // The common block sits inside the global keys object, so it is null whenever that
            // object is missing.
            JSONObject common = optChildObject(
                    keysJson, StringCipher.decode("154c6a021fb19b020dd82dcfbe1360c8"));

            if (common != null) {
                // The nested analytics object shares its key name with the keys objects decoded at
                // the top.
                JSONObject analyticsJson = optChildObject(common, keysKey);
                if (analyticsJson != null) {
                    // Removed before the map is built below, so the analytics entries are sent
                    // only as base params and do not also appear among the common params; because
                    // common is part of configs, the removal also shows in toString and in later
                    // copies.
                    common.remove(keysKey);
                    // Both trackers get the same map instance as base params.
                    Map<String, String> analyticMap = AppSettings.jsonToMap(analyticsJson);
                    ((Tracker) Telemetry.getInstance()).setBaseParams(analyticMap);
                    ((Tracker) Analytics.getInstance()).setBaseParams(analyticMap);
                }
            }
            // Runs even when there was no nested analytics object, so common params are set
            // whenever the common block exists.
            if (common != null) {
                Map<String, String> dimensionMap = AppSettings.jsonToMap(common);
                ((Tracker) Telemetry.getInstance()).setCommonParams(dimensionMap);
                ((Tracker) Analytics.getInstance()).setCommonParams(dimensionMap);
            }

        } catch (Exception e) {
            // Any failure is printed and swallowed; the constructor carries on to applyPageOrder
            // with whatever settings exist.
            e.printStackTrace();
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  PARSE ITEMS
    // ═══════════════════════════════════════════════════════════════

    /**
     * Parses a single ad item JSON object.
     */
    private InterstitialItem parseItem(JSONObject item) {
        // A null entry, from a non-object slot in the items array, gives null so the caller skips
        // it.
        if (item != null) {

            // Defaults to -1 so a missing id fails the id < 0 check below.
            int id = item.optInt(StringCipher.decode("bfe9bdded4f0b1576a31d5e1ab39c904"), -1);
            String name = item.optString(StringCipher.decode("297138c20d2f0e8d58c89591587382eb"), "");
            boolean enabled = item.optBoolean(StringCipher.decode("77f83d662266577a8ed9a20167ffc4fe"), false);
            // Targeting is parsed before validation, so an invalid entry still pays for the parse
            // but is then dropped.
            TargetingInfo targeting = parseTargeting(item);

            // Worked example: an entry with id 0 and name "x" passes; one with id 3 and no name,
            // or with no id at all, is rejected.
            if (id < 0 || TextUtils.isEmpty(name)) {
                return null;
            }

            InterstitialItem rItem = new InterstitialItem(id, name, enabled, targeting);
            if (targeting != null) {
                // Called only for entries that passed validation, after the item object is built.
                NetworkAdapter.attachTargeting(context, rItem);
            }
            return rItem;

        }
        return null;
    }

    /**
     * Same validation as parseItem: id must be zero or more and the name non-empty.
     */
    private RewardItem parseIdItem(JSONObject item) {
        if (item != null) {

            // Same keys and defaults as parseItem; only the result type differs.
            int id = item.optInt(StringCipher.decode("bfe9bdded4f0b1576a31d5e1ab39c904"), -1);
            String name = item.optString(StringCipher.decode("297138c20d2f0e8d58c89591587382eb"), "");
            boolean enabled = item.optBoolean(StringCipher.decode("77f83d662266577a8ed9a20167ffc4fe"), false);
            TargetingInfo targeting = parseTargeting(item);

            if (id < 0 || TextUtils.isEmpty(name)) {
                return null;
            }

            // The targeting is handed to NetworkAdapter only when parseTargeting produced one, as
            // in parseItem.
            RewardItem rItem = new RewardItem(id, name, enabled, targeting);
            if (targeting != null) {
                NetworkAdapter.attachTargeting(context, rItem);
            }
            return rItem;

        }
        return null;
    }

    /**
     * Banner variant: no targeting is parsed or attached.
     */
    private SimpleItem parseSimpleItem(JSONObject item) {
        if (item != null) {

            int id = item.optInt(StringCipher.decode("bfe9bdded4f0b1576a31d5e1ab39c904"), -1);
            String name = item.optString(StringCipher.decode("297138c20d2f0e8d58c89591587382eb"), "");
            boolean enabled = item.optBoolean(StringCipher.decode("77f83d662266577a8ed9a20167ffc4fe"), false);

            // Rejects a missing or negative id and an empty name, like the other item parsers.
            if (id < 0 || TextUtils.isEmpty(name)) {
                return null;
            }

            return new SimpleItem(id, name, enabled);

        }
        return null;
    }

    /**
     * Stricter than the other item parsers: type and a positive per-item concurrency are also
     * required.
     */
    private NativeItem parseTypedItem(JSONObject item) {
        if (item != null) {

            int id = item.optInt(StringCipher.decode("bfe9bdded4f0b1576a31d5e1ab39c904"), -1);
            String name = item.optString(StringCipher.decode("297138c20d2f0e8d58c89591587382eb"), "");
            boolean enabled = item.optBoolean(StringCipher.decode("77f83d662266577a8ed9a20167ffc4fe"), false);
            String type = item.optString(StringCipher.decode("a6528129446a8cbbe838fe4cb0ca79ed"), "");
            // Defaults to -1, so an entry without this key fails the concurrency <= 0 check.
            int concurrency = item.optInt(StringCipher.decode("4af61a0bc906670d9df90c8a4355448a1425034f5dff7989dccbaea324f066aa"), -1);
            TargetingInfo targeting = parseTargeting(item);

            // Worked example: id 2, name "a", type "t" and concurrency 0 is rejected; the same
            // with concurrency 1 is accepted.
            if (id < 0 || TextUtils.isEmpty(name) || TextUtils.isEmpty(type) || concurrency <= 0) {
                return null;
            }

            NativeItem rItem = new NativeItem(id, name, enabled, type, concurrency, targeting);
            if (targeting != null) {
                // Targeting is attached only for entries that passed all four checks.
                NetworkAdapter.attachTargeting(context, rItem);
            }
            return rItem;

        }
        return null;
    }

    // ═══════════════════════════════════════════════════════════════
    //  PARSE PAGES
    // ═══════════════════════════════════════════════════════════════

    /**
     * Registers the page configurations with the page registry.
     */
    private void applyPageConfigs() {
        // Any exception skips the rest of the loop and the finish call, leaving the registry with
        // only the pages registered so far.
        try {

            // The singleton is shared with every other parser, so pages registered here persist
            // across instances.
            manager = PageRegistry.getInstance();

            JSONObject pages = optChildObject(configs,
                    StringCipher.decode("9bdfc3ca09ab5ecd36da364c8c18b01e1425034f5dff7989dccbaea324f066aa"));
            // A missing pages block becomes empty, so the loop does nothing but finish is still
            // called.
            if (pages == null) pages = new JSONObject();

            Iterator<String> keys = pages.keys();
            while (keys.hasNext()) {
                String pid = keys.next();
                // Values that are not objects are skipped silently.
                JSONObject current = pages.optJSONObject(pid);
                if (current != null) {

                    // Defaults: inactive, a decoded fallback title, null description, and the
                    // page's own key as its name.
                    boolean active = current.optBoolean(StringCipher.decode("4f0c60e5fa5c9a171a851068c2df3540"), false);
                    String title = current.optString(StringCipher.decode("5e694d40cd2465af1936f1096ac54cf0"),
                            StringCipher.decode("5ab32339b70eeffcde3d5eabf3a058ca"));
                    String description = current.optString(StringCipher.decode("be58fe87a6a52f7918fe15781ce34934"), null);
                    // Because the name falls back to the page key, it is never null, which
                    // isSpecialPage relies on for toLowerCase.
                    String name = current.optString(StringCipher.decode("59e47f23bd786ea307c55ecf4eb75f631425034f5dff7989dccbaea324f066aa"), pid);
                    JSONObject settings = optChildObject(current, StringCipher.decode("35e4dc74d3761def97d6dbb257ad3840"));
                    // The second block is both passed as the page's targeting and merged into each
                    // of the three per-format configs below.
                    JSONObject targeting = optChildObject(current, StringCipher.decode("7bb62135f876dc356cc8664ffdf063f5"));

                    JSONObject rewardedKeys = optChildObject(settings, StringCipher.decode("009bc450b429e19e0dc6e1a9e053aead"));
                    JSONObject interKeys = optChildObject(settings, StringCipher.decode("47bee1142f4fc5f648060724aa06812c"));
                    JSONObject nativeKeys = optChildObject(settings, StringCipher.decode("5c8ac93b15b911556f7d2fc8cb83aa6d"));
                    // The merged result is built once per format and reused by whichever branch
                    // below applies.
                    JSONObject rCommon = AppSettings.mergeJson(rewardedKeys, targeting);
                    JSONObject iCommon = AppSettings.mergeJson(interKeys, targeting);
                    JSONObject nCommon = AppSettings.mergeJson(nativeKeys, targeting);
                    // A page key already in the registry is updated in place: its stored configs
                    // are merged with the new ones and its flags replaced, without registering
                    // again.
                    if (manager.contains(pid)) {
                        PageInfo page = manager.get(pid);
                        JSONObject rewardedConfig = page.getFirstConfig();
                        JSONObject interstitialConfig = page.getSecondConfig();
                        JSONObject nativeConfig = page.getThirdConfig();
                        JSONObject pageRewarded = AppSettings.mergeJson(rewardedConfig, rCommon);
                        JSONObject pageInterstitial = AppSettings.mergeJson(interstitialConfig, iCommon);
                        JSONObject pageNative = AppSettings.mergeJson(nativeConfig, nCommon);
                        page.setFirstConfig(pageRewarded);
                        page.setSecondConfig(pageInterstitial);
                        page.setThirdConfig(pageNative);
                        page.setActive(active);
                        page.setTitle(title);
                        page.setDescription(description);
                    } else if (isSpecialPage(name)) {
                        // The base page is guaranteed to exist here, because isSpecialPage returns
                        // true only when the registry contains it.
                        PageInfo page = manager.get(StringCipher.decode("2f1df137625df8b97b034da726de98e6"));
                        JSONObject baseRewarded = page.getFirstConfig();
                        JSONObject baseInterstitial = page.getSecondConfig();
                        JSONObject baseNative = page.getThirdConfig();
                        // Copies by round trip through a string so the merges below do not change
                        // the base page's own config objects.
                        JSONObject pageRewarded = new JSONObject(baseRewarded.toString());
                        JSONObject pageInterstitial = new JSONObject(baseInterstitial.toString());
                        JSONObject pageNative = new JSONObject(baseNative.toString());
                        pageRewarded = AppSettings.mergeJson(pageRewarded, rCommon);
                        pageInterstitial = AppSettings.mergeJson(pageInterstitial, iCommon);
                        pageNative = AppSettings.mergeJson(pageNative, nCommon);
                        // The local variable is reassigned to a fresh PageInfo, so the base page
                        // itself is left unchanged apart from being read.
                        page = new PageInfo(pid, name, targeting, pageRewarded, pageInterstitial, pageNative);
                        page.setActive(active);
                        page.setTitle(title);
                        page.setDescription(description);
                        manager.register(page);
                    } else{
                        // Pages that are neither known nor special are built straight from the
                        // merged per-format configs.
                        PageInfo page = new PageInfo(pid, name, targeting, rCommon, iCommon, nCommon);
                        page.setActive(active);
                        page.setTitle(title);
                        page.setDescription(description);
                        manager.register(page);
                    }

                }
            }
            // Called once after every entry is processed and only when no exception occurred.
            manager.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  PARSE PAGE ORDER
    // ═══════════════════════════════════════════════════════════════

    /**
     * Builds the ordered page lists of the page cache from the configured order arrays.
     */
    private void applyPageOrder() {
        // Any exception stops order building partway; entries read before it stay in the cache.
        try {

            // A missing order block becomes empty, so all three arrays are null and the cache
            // stays empty.
            JSONObject root = optChildObject(configs, StringCipher.decode("fd5781dc155b356397262f3298f567f2"));
            if (root == null) root = new JSONObject();
            JSONArray rewardedOrder = root.optJSONArray(StringCipher.decode("009bc450b429e19e0dc6e1a9e053aead"));
            JSONArray interstitialOrder = root.optJSONArray(StringCipher.decode("47bee1142f4fc5f648060724aa06812c"));
            JSONArray nativeOrder = root.optJSONArray(StringCipher.decode("5c8ac93b15b911556f7d2fc8cb83aa6d"));

            // A new PageOrder is made on each parse, so earlier order lists are never carried
            // over.
            cache = new PageOrder();


            // Rewarded order is only applied when settings were built and include a rewarded
            // section; otherwise the array is ignored.
            if (rewardedOrder != null && getSettings() != null && getSettings().getRewarded() != null) {
                String primaryKey = getSettings().getRewarded().getPrimaryKey();
                String secondaryKey = getSettings().getRewarded().getSecondaryKey();
                for (int i = 0; i < rewardedOrder.length(); i++) {
                    // optString gives an empty string for a missing slot, so equals never meets a
                    // null receiver.
                    String pageId = rewardedOrder.optString(i);
                    // The primary page is recorded as the pick but not added to the list and gets
                    // no order index.
                    if (pageId.equals(primaryKey)) {
                        cache.setPrimaryFirst(primaryKey);
                    } else {
                        // The secondary page is recorded and still added to the list with its
                        // index.
                        if (pageId.equals(secondaryKey)) {
                            cache.setPrimarySecond(secondaryKey);
                        }
                        cache.addFirst(pageId);
                        PageInfo entry = PageRegistry.getInstance().get(pageId);
                        // The index is the position in the full array, primary included, so
                        // indices can skip. Worked example: order [a, b, c] with primary a gives
                        // list [b, c] with indices 1 and 2.
                        if (entry != null) entry.setFirstOrder(i);
                    }
                }
            }


            // Same handling as rewarded, writing into the second list and the secondary picks.
            if (interstitialOrder != null && getSettings() != null && getSettings().getInterstitial() != null) {
                String primaryKey = getSettings().getInterstitial().getPrimaryKey();
                String secondaryKey = getSettings().getInterstitial().getSecondaryKey();
                for (int i = 0; i < interstitialOrder.length(); i++) {
                    String pageId = interstitialOrder.optString(i);
                    if (pageId.equals(primaryKey)) {
                        cache.setSecondaryFirst(primaryKey);
                    } else {
                        if (pageId.equals(secondaryKey)) {
                            cache.setSecondarySecond(secondaryKey);
                        }
                        cache.addSecond(pageId);
                        PageInfo entry = PageRegistry.getInstance().get(pageId);
                        if (entry != null) entry.setSecondOrder(i);
                    }
                }
            }


            // The third list has no primary or secondary handling and does not depend on settings
            // being present.
            if (nativeOrder != null) {
                for (int i = 0; i < nativeOrder.length(); i++) {
                    String pageId = nativeOrder.optString(i);
                    cache.addThird(pageId);
                    PageInfo entry = PageRegistry.getInstance().get(pageId);
                    // Ids not found in the registry are still added to the list but get no order
                    // index.
                    if (entry != null) entry.setThirdOrder(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets all parsed data to empty defaults.
     */
    private void resetToDefaults() {
        // Leaves context alone and does not clear the shared registry, which may still hold pages
        // from earlier parses.
        configs = new JSONObject();
        appid = "";
        appkey = "";
        cache = new PageOrder();
        manager = PageRegistry.getInstance();
        // A fresh AdSettings so isValid's settings check passes after a reset.
        settings = new AdSettings();
    }

    // True for the page names that are built from the base page's settings.
    private boolean isSpecialPage(String name) {
        // Case-insensitive match: each of the three decoded names is lowercased too, so any mix of
        // case matches.
        String lower = name.toLowerCase();
        // The base page must already be registered; without it no name counts as special and the
        // page is built from its own configs.
        return manager.contains(StringCipher.decode("2f1df137625df8b97b034da726de98e6"))
                && (StringCipher.decode("f7ee9e7b34716fe5272709eb2c15739b").toLowerCase().equals(lower)
                || StringCipher.decode("a5a77bc7f787173e86f456d43bf8efcc").toLowerCase().equals(lower)
                || StringCipher.decode("c9ee30d379478a0d26fe9962ca45ca38").toLowerCase().equals(lower));
    }


    /**
     * Returns null only for a null object; otherwise a builder result with its defaults is
     * returned even when no targeting keys are present.
     */
    private TargetingInfo parseTargeting(JSONObject obj) {
        if (obj != null) {
            TargetingInfo.Builder builder = new TargetingInfo.Builder();
            // Defaults to true when the key is absent.
            builder.setActive(obj.optBoolean(StringCipher.decode("99bae36979fd3845512c114de76593d7"), true));
            JSONObject gateJson = obj.optJSONObject(StringCipher.decode("1589014e18c588fbcbdcf987d8015a81"));
            String flagKey = StringCipher.decode("bce19ae1a2b4d6a5b904e79a551771fc");
            Gate condition = null;
            String gateText = "";
            int gateCount = 0;
            if (gateJson != null) {
                // Only the exact string forms of OPEN and CLOSED are recognised; any other text
                // leaves the condition null.
                gateText = gateJson.optString(StringCipher.decode("7f0893a550ba1a314d6d18d8116df2fe"));
                if (!TextUtils.isEmpty(gateText)) {
                    if (Gate.OPEN.toString().equals(gateText)) {
                        condition = Gate.OPEN;
                    } else if (Gate.CLOSED.toString().equals(gateText)) {
                        condition = Gate.CLOSED;
                    }
                }
                // The gate is switched on only when its flag is true and the count is positive.
                // Worked example: flag true with count 0 gives an inactive gate with count 0.
                gateCount = gateJson.optInt(StringCipher.decode("7f5af6fca489dc94a5d81e6b4c176d81"), 0);
                boolean gateActive = gateJson.optBoolean(flagKey, false);
                builder.setGate(gateActive && gateCount > 0, condition, gateCount);
            }
            // The same flag key is reused for the limit block.
            JSONObject limitJson = obj.optJSONObject(StringCipher.decode("7780bc9ab205d39941aa296b6b76e0cc"));
            if (limitJson != null) {
                int total = limitJson.optInt(StringCipher.decode("f6ee820b754b43e5bf938ada744a148d"), 0);
                boolean active = limitJson.optBoolean(flagKey, false);
                // Like the gate, the limit is active only with a true flag and a positive total.
                boolean isLimit = active && total > 0;
                builder.setLimit(isLimit, total);
            }
            // The builder is returned without a gate or limit when those blocks are missing,
            // leaving the builder's own defaults.
            return builder.build();
        }
        return null;
    }


    private JSONObject optChildObject(JSONObject parent, String key) {
        // Lets callers chain lookups without null checks; also returns null when the value exists
        // but is not an object.
        if (parent == null) return null;
        return parent.optJSONObject(key);
    }


    /**
     * Reads int with fallback chain: local JSON → global JSON → default value.
     */
    private int readIntOrDefault(JSONObject local, JSONObject global, String key, int defaultVal) {
        // local must be non-null: has is called on it directly, and callers only pass sections
        // they have already checked.
        int val = 0;
        // When the key exists locally, the global block is not consulted even if the local value
        // is 0.
        if (local.has(key)) val = local.optInt(key, 0);
        else if (global != null && global.has(key)) val = global.optInt(key, 0);

        // Zero means unset. Worked example: a local value of 0 with a global value of 7 yields the
        // default, not 7, because the local key exists.
        if (val == 0) val = defaultVal;
        return val;
    }

    /**
     * Reads long with fallback chain: local JSON → global JSON → default value.
     */
    private long readLongOrDefault(JSONObject local, JSONObject global, String key, long defaultVal) {
        // Mirrors readIntOrDefault with longs; local must be non-null for the same reason.
        long val = 0;
        if (local.has(key)) val = local.optLong(key, 0);
        else if (global != null && global.has(key)) val = global.optLong(key, 0);

        // A stored 0 is replaced by the default, so 0 can never be configured.
        if (val == 0) val = defaultVal;
        return val;
    }

    private Context getContext() {
        // Private, used only by the copy constructor to read the source's context.
        return context;
    }

    // ═══════════════════════════════════════════════════════════════
    //  PUBLIC API
    // ═══════════════════════════════════════════════════════════════

    /**
     * Returns the parsed ad settings.
     */
    public AdSettings getSettings() {
        // May be null if the settings pass failed before its final assignment.
        return settings;
    }

    public List<AdFormats.AdFormat> getFormats() {
        // Null signals that nothing was parsed, unlike an empty list, which means no format
        // qualified.
        if (configs == null || settings == null) {
            return null;
        }
        List<AdFormats.AdFormat> formats = new ArrayList<>();

        // Rewarded and interstitial formats also need at least one ordered page; a section with an
        // empty or missing order array is left out.
        if (settings.getRewarded() != null && cache != null && cache.getFirstList().size() > 0) {
            formats.add(AdFormats.AdFormat.FIRST);
        }
        if (settings.getInterstitial() != null && cache != null && cache.getSecondList().size() > 0) {
            formats.add(AdFormats.AdFormat.SECOND);
        }
        // Banner and native only need their settings section to exist.
        if (settings.getBanner() != null) {
            formats.add(AdFormats.AdFormat.THIRD);
        }
        if (settings.getNative() != null) {
            formats.add(AdFormats.AdFormat.FOURTH);
        }
        // Entries appear in the fixed order FIRST, SECOND, THIRD, FOURTH, and only those that
        // qualified.
        return formats;
    }

    /**
     * Returns the page cache with ordered page lists.
     */
    public PageOrder getPageCache() {
        return cache;
    }

    /**
     * Returns the page registry.
     */
    public PageRegistry getPageManager() {
        return manager;
    }


    /**
     * Returns the first page key, or null on failure.
     */
    public String getFirstKey() {
        // A null cache or any error from it is logged and turned into a null result.
        try {
            // This value is only set when the rewarded order array named the rewarded primary key.
            return cache.getPrimary();
        } catch (Exception e) {
            Logger.getInstance().log(LogSink.LogLevel.ERROR,
                    StringCipher.decode("91c19d8b97c39bad16426bf3d35164f86be86a4537779216dcdca05256034655"), e);
        }
        return null;
    }

    /**
     * Returns the second page key, or null on failure.
     */
    public String getSecondKey() {
        // Same pattern as getFirstKey, for the interstitial pick.
        try {
            return cache.getSecondary();
        } catch (Exception e) {
            Logger.getInstance().log(LogSink.LogLevel.ERROR,
                    StringCipher.decode("bc80b5c3cdadcbf532d1ef079d727c4db3546aa9e74dbc3d4d5bec2eeb4ac03d"), e);
        }
        return null;
    }

    /**
     * Returns true if parsing succeeded and configs exist.
     */
    public boolean isValid() {
        // A configuration containing this decoded key is treated as invalid even if everything
        // else parsed.
        boolean hasConfigs = configs != null && !configs.has(StringCipher.decode("ecf6410c332ac19956eb448a8c97b0ec"));
        // Both the order cache and the registry must exist; resetToDefaults sets both, so a reset
        // parser passes this check.
        boolean hasManager = cache != null && manager != null;

        // After a reset this can still be true, as long as the empty configs lacks the checked
        // key.
        return hasConfigs && hasManager && settings != null;
    }

    // ═══════════════════════════════════════════════════════════════
    //  toString
    // ═══════════════════════════════════════════════════════════════

    @Override
    public String toString() {
        // Writes appid, appkey and the parsed configs as one JSON object; configs is embedded as a
        // nested object, reflecting any removals made during parsing.
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode("37f2e48c076be8233db272d3fa90fd27"), appid);
            json.put(StringCipher.decode("95c069cb4b821349b1badb4568ee81d1"), appkey);
            json.put(StringCipher.decode("fb5e3eaf3d0992be41873e7c6ae7bef2"), configs);
        } catch (JSONException e) {
            // A failed put is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
