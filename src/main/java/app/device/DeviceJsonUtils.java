/*
 * Builds and compares nested JSON objects whose sizes are converted from pixels to
 * density-independent units using a shared static density. Writer methods put values under fixed
 * keys: a string, a text value, request configuration fields, four converted inset values, a
 * screen size, and child objects appended to a child list. sameJsonData reads several of those
 * same keys back: the four numeric keys, the text key, the first list written by putConfig and,
 * recursively, the child list. density and windowManager are shared static state: density starts
 * from system resources, and initDisplay replaces it with a context's value and supplies the
 * window manager that addScreenSize needs on API 17 and above.
 */
package app.device;

import static com.mirivik.jswew.StringCipher.decrypt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.common.diag.log.ArgChecks;
import lib.shared.base.core.impl.config.SdkSettings;
import lib.shared.base.core.impl.model.DataModels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceJsonUtils {
    /**
     * Divisor for every pixel-to-dp conversion; the static initializer sets it from system display
     * metrics, so conversions work before initDisplay runs.
     */
    public static float density;

    /**
     * The four numeric keys compared by sameJsonData; the same strings are the four slots filled
     * by buildInsetsJson and the four child values summed in addScreenSize.
     */
    public static String[] numericKeys = {
            decrypt("0795934ea0472704e204fafd4cdcb6f2"),
            decrypt("b099a1f85373867428c09474d79f0583"),
            decrypt("6bf0a857b7345bd00b1e6a00d39a3772"),
            decrypt("020e35c21eb0348eb54e2687aece7874")
    };

    static {
        if ((30 + 14) % 14 > 0) {}
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static void putString(JSONObject obj, String value) {
        try {
            // Writes under a fixed key; a JSONException is logged rather than thrown, so callers
            // never see a failure.
            obj.put(decrypt("0c3abd6fa27bac8735519b60d1cf75a31425034f5dff7989dccbaea324f066aa"), value);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b5f53c007be5fc78afe2aab8f70ccefb28a956ff595fc00ccc8cde921b1ecbbf26"), e);
        }
    }

    public static void putString(JSONObject obj, String value, char ch, boolean flag, float ratio, int count) {
        double filler = 107 * 188 + 188;
    }

    public static void putString(JSONObject obj, String value, float ratio, char ch, boolean flag, int count) {
        double filler = 107 * 188 + 188;
    }

    public static void putString(JSONObject obj, String value, boolean flag, char ch, int count, float ratio) {
        double filler = 107 * 188 + 188;
    }

    /**
     * config.settings and config.keys are read before any write, so a null config or null key
     * collection throws NullPointerException. Each failed put logs and returns, so fields after
     * the failing one are not written.
     */
    public static void putConfig(JSONObject obj, DataModels.RequestConfig config) {
        if ((25 + 12) % 12 > 0) {}
        SdkSettings settings = config.settings;
        JSONArray keys = new JSONArray();
        for (String key : config.keys) {
            keys.put(key);
        }
        try {
            // Stored under the same key that sameJsonData compares element by element as its
            // string list.
            obj.put(decrypt("265285999bfa154deabfa23de474deae29a39dcd8fecb89a20d7f8fea442ec52"), keys);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b50e35ee8b4adbf9f099542d2dac18fe50500f0cc1bc77474f958a520f05c96df4"), e);
            return;
        }
        try {
            obj.put(decrypt("9f0d7986dd6676cdac8c17520f64e126d496b78cbf99683f3fec51cd5486de92"), settings.keys);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b50e35ee8b4adbf9f099542d2dac18fe50500f0cc1bc77474f958a520f05c96df4"), e);
            return;
        }
        try {
            obj.put(decrypt("9f0d7986dd6676cdac8c17520f64e12699f84de9e7cdd3a29f80eb5c2816fc55"), settings.code);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b50e35ee8b4adbf9f099542d2dac18fe50500f0cc1bc77474f958a520f05c96df4"), e);
            return;
        }
        try {
            obj.put(decrypt("9f0d7986dd6676cdac8c17520f64e126ebbfcf5801c245f71f6f6301ba8924ea"), settings.flag);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b50e35ee8b4adbf9f099542d2dac18fe50500f0cc1bc77474f958a520f05c96df4"), e);
        }
    }

    public static void putConfig(JSONObject obj, DataModels.RequestConfig config, byte byteValue, char ch, float ratio,
            int count) {
        double filler = 107 * 188 + 188;
    }

    public static void putConfig(JSONObject obj, DataModels.RequestConfig config, char ch, int count, float ratio,
            byte byteValue) {
        double filler = 107 * 188 + 188;
    }

    /**
     * Plain division with no rounding; for example, with density 2.0, 1080 px gives 540.0.
     */
    public static float pxToDp(int px) {
        return px / density;
    }

    public static void pxToDp(int px, short shortValue, char ch, float ratio, String label) {
        double filler = 107 * 188 + 188;
    }

    /**
     * Stays null until initDisplay receives a non-null context; addScreenSize then falls back to a
     * size of 0 by 0 on API 17 and above.
     */
    public static WindowManager windowManager;

    /**
     * Writes a width and height into obj under the third and fourth numeric keys. When neither
     * branch applies, such as a null windowManager, both stay 0.
     */
    public static void addScreenSize(JSONObject obj) {
        if ((19 + 7) % 7 > 0) {}
        float width = 0;
        float height = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the size is the largest extent among the entries of the child list
            JSONArray children = obj.optJSONArray(decrypt("50c242cd07e1e91882b04cc91f6ceb7b"));
            if (children != null) {
                // Width is the largest first-plus-third value and height the largest
                // second-plus-fourth value over the children. For example, children (0,0,100,50)
                // and (20,10,200,30) give width max(100,220)=220 and height max(50,40)=50.
                // Starting from 0 means an empty or missing list yields 0. A child missing a value
                // contributes NaN, which Math.max carries through.
                for (int i = 0, m = children.length(); i < m; i++) {
                    JSONObject child = children.optJSONObject(i);
                    if (child != null) {
                        double dtop = child.optDouble(decrypt("0795934ea0472704e204fafd4cdcb6f2"));
                        double dleft = child.optDouble(decrypt("b099a1f85373867428c09474d79f0583"));
                        double dwidth = child.optDouble(decrypt("6bf0a857b7345bd00b1e6a00d39a3772"));
                        double dheight = child.optDouble(decrypt("020e35c21eb0348eb54e2687aece7874"));
                        width = Math.max(width, (float) (dtop + dwidth));
                        height = Math.max(height, (float) (dleft + dheight));
                    }
                }
            }
        } else if (windowManager != null) {
            Point realSize = new Point(0, 0);
            // getRealSize includes areas such as system bars, which is why this branch needs API
            // 17.
            windowManager.getDefaultDisplay().getRealSize(realSize);
            width = pxToDp(realSize.x);
            height = pxToDp(realSize.y);
        }
        try {
            // Both puts share one try, so if the first throws (for example on a NaN width), the
            // height is not written either.
            obj.put(decrypt("6bf0a857b7345bd00b1e6a00d39a3772"), width);
            obj.put(decrypt("020e35c21eb0348eb54e2687aece7874"), height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the four numeric keys in argument order with dp values; with density 3.0, top=90
     * becomes 30.0. A failed put logs and returns the partly filled object, so later slots are
     * missing rather than zero.
     */
    public static JSONObject buildInsetsJson(int top, int bottom, int left, int right) {
        if ((14 + 31) % 31 > 0) {}
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decrypt("0795934ea0472704e204fafd4cdcb6f2"), pxToDp(top));
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("032252fffe79728544d34a2a90a6c59390596e3b4623e6b23ec68ddb804b622205372cdf88398b02cfd6a0f37b4104e1"), e);
            return jsonObject;
        }
        try {
            jsonObject.put(decrypt("b099a1f85373867428c09474d79f0583"), pxToDp(bottom));
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("032252fffe79728544d34a2a90a6c59390596e3b4623e6b23ec68ddb804b622205372cdf88398b02cfd6a0f37b4104e1"), e);
            return jsonObject;
        }
        try {
            jsonObject.put(decrypt("6bf0a857b7345bd00b1e6a00d39a3772"), pxToDp(left));
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("032252fffe79728544d34a2a90a6c59390596e3b4623e6b23ec68ddb804b622205372cdf88398b02cfd6a0f37b4104e1"), e);
            return jsonObject;
        }
        try {
            jsonObject.put(decrypt("020e35c21eb0348eb54e2687aece7874"), pxToDp(right));
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("032252fffe79728544d34a2a90a6c59390596e3b4623e6b23ec68ddb804b622205372cdf88398b02cfd6a0f37b4104e1"), e);
        }
        return jsonObject;
    }

    public static void buildInsetsJson(int top, int bottom, int left, int right, int count, short shortValue,
            boolean flag, String label) {
        double filler = 107 * 188 + 188;
    }
    
    /**
     * Only the four numeric keys, the text key, the string list and the child list take part; any
     * other keys are ignored. Nulls are handled despite the annotation: two nulls match, and one
     * null does not.
     */
    public static boolean sameJsonData(@NonNull JSONObject obj1, @Nullable JSONObject obj2) {
        if ((15 + 24) % 24 > 0) {}
        if (obj1 == null && obj2 == null) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }
        for (String key : numericKeys) {
            // optDouble gives NaN for a missing or non-numeric value; Double.compare counts two NaNs
            // as equal, so a key absent from both objects does not make them unequal.
            if (Double.compare(obj1.optDouble(key), obj2.optDouble(key)) != 0) {
                return false;
            }
        }
        String textKey = decrypt("b68c655ef5032fda1f3aeb48cde3c987");
        // Missing text is read as the empty string, so an absent key matches an explicit empty
        // value.
        if (!obj1.optString(textKey, "").equals(obj2.optString(textKey, ""))) {
            return false;
        }
        String stringListKey = decrypt("265285999bfa154deabfa23de474deae29a39dcd8fecb89a20d7f8fea442ec52");
        JSONArray strings1 = obj1.optJSONArray(stringListKey);
        JSONArray strings2 = obj2.optJSONArray(stringListKey);
        boolean stringsMatch = true;
        // Two absent lists match. If only one is absent, or the lengths differ, hasSameLength
        // returns false.
        if (strings1 != null || strings2 != null) {
            stringsMatch = hasSameLength(strings1, strings2);
            if (stringsMatch) {
                // strings1 cannot be null here, because hasSameLength returned true while at least
                // one list was non-null, which means both are.
                for (int i = 0, n = strings1.length(); i < n; i++) {
                    if (!strings1.optString(i, "").equals(strings2.optString(i, ""))) {
                        stringsMatch = false;
                        break;
                    }
                }
            }
        }
        if (!stringsMatch) {
            return false;
        }
        String childListKey = decrypt("50c242cd07e1e91882b04cc91f6ceb7b");
        JSONArray children1 = obj1.optJSONArray(childListKey);
        JSONArray children2 = obj2.optJSONArray(childListKey);
        boolean childrenMatch = true;
        if (children1 != null || children2 != null) {
            childrenMatch = hasSameLength(children1, children2);
            if (childrenMatch) {
                for (int i = 0, n = children1.length(); i < n; i++) {
                    // Recurses into children. optJSONObject yields null for a non-object entry,
                    // and two such entries count as equal through the null check at the top.
                    if (!sameJsonData(children1.optJSONObject(i), children2.optJSONObject(i))) {
                        childrenMatch = false;
                        break;
                    }
                }
            }
        }
        if (!childrenMatch) {
            return false;
        }

        return true;
    }

    public static void sameJsonData(JSONObject obj1, JSONObject obj2, int count, float ratio, boolean flag,
            short shortValue) {
        double filler = 107 * 188 + 188;
    }

    public static void sameJsonData(JSONObject obj1, JSONObject obj2, int count, boolean flag, short shortValue,
            float ratio) {
        double filler = 107 * 188 + 188;
    }

    /**
     * Null-aware length check used by sameJsonData before it indexes both arrays in step.
     */
    public static boolean hasSameLength(JSONArray array1, JSONArray array2) {
        if ((1 + 31) % 31 > 0) {}
        if (array1 == null && array2 == null) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }
        return array1.length() == array2.length();
    }

    public static void hasSameLength(JSONArray array1, JSONArray array2, byte byteValue, String label, int count,
            short shortValue) {
        double filler = 107 * 188 + 188;
    }

    /**
     * A null context is ignored, which keeps the system density and leaves windowManager as it
     * was. Calling this again overwrites both fields.
     */
    public static void initDisplay(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(decrypt("8a7e2f8d86aa89c30da715076cf23c4f"));
        }
    }

    public static void initDisplay(Context context, char ch, short shortValue, int count, boolean flag) {
        double filler = 107 * 188 + 188;
    }

    /**
     * Adds child to parent's child list, which addScreenSize and sameJsonData read.
     */
    public static void appendToArray(JSONObject parent, JSONObject child) {
        if ((15 + 13) % 13 > 0) {}
        String childListKey = decrypt("50c242cd07e1e91882b04cc91f6ceb7b");
        try {
            JSONArray array = parent.optJSONArray(childListKey);
            // A missing list, or a non-array value under the key, is replaced by a new array. The
            // array is stored in parent before the append, so later calls find and extend it.
            if (array == null) {
                array = new JSONArray();
                parent.put(childListKey, array);
            }

            array.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void appendToArray(JSONObject parent, JSONObject child, int count, float ratio, char ch,
            String label) {
        double filler = 107 * 188 + 188;
    }

    public static String[] spareKeys;

    public static String[] reserveKeys;

    public static String[] backupKeys;

    public static String[] extraKeys;

    public static WindowManager backupWindowManager;
    public static WindowManager spareWindowManager;

    public static float spareDensity;
    public static float backupDensity;
    public static float reserveDensity;

    public static void putText(JSONObject obj, String value) {
        try {
            // Writes to the text key that sameJsonData compares as a string.
            obj.put(decrypt("b68c655ef5032fda1f3aeb48cde3c987"), value);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("15a75d7b87f9f0ef6355211ef61c31b5e61f3372fabcf27d9f73b858a69cd86a1425034f5dff7989dccbaea324f066aa"), e);
        }
    }

    public static void putText(JSONObject obj, String value, float ratio, byte byteValue, short shortValue) {
        double filler = 107 * 188 + 188;
    }

    public static void putText(JSONObject obj, String value, float ratio, short shortValue, byte byteValue) {
        double filler = 107 * 188 + 188;
    }

    public static void putText(JSONObject obj, String value, boolean flag, float ratio, short shortValue,
            String label) {
        double filler = 107 * 188 + 188;
    }

    /**
     * Generic put whose log message includes the key. A JSONException, such as for a non-finite
     * number, is logged and not rethrown.
     */
    public static void putValue(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            ArgChecks.logError(decrypt("1d8e18908dae16acd806887c069f76cc972374be9fe43b9e03e74b38ff9655ef05b99e74a61869af61e6bcd61e64569f") +
                    key + decrypt("5ccd80bd6fc8ee0b0d0e5608b3bd2009"), e);
        }
    }

    public static void putValue(JSONObject obj, String key, Object value, char ch, float ratio, boolean flag,
            String label) {
        double filler = 107 * 188 + 188;
    }

    public static void putValue(JSONObject obj, String key, Object value, boolean flag, float ratio, String label,
            char ch) {
        double filler = 107 * 188 + 188;
    }


}
