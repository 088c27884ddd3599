/*
 * Exercises three static JSON and display helpers under Robolectric: converting pixels with the
 * display density, storing a JSON value that logs instead of throwing, and null-aware comparison
 * of JSON objects and array lengths. Each test stands alone. The conversion test first calls
 * initDisplay on the Robolectric application, then converts.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.verification.util.JsonUtils;

/**
 * The xxhdpi qualifier gives a density factor of 3, which the conversion test relies on: 300 px
 * divided by 3 is 100 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DeviceJsonUtilsTest {
    @Test
    public void convertsPixelsWithTheDisplayDensity() {
        DeviceJsonUtils.initDisplay(RuntimeEnvironment.getApplication());
        // A delta of 0 is enough because 300 / 3 comes out exactly as a float.
        assertEquals(100f, DeviceJsonUtils.pxToDp(300), 0f);
    }

    @Test
    public void putValueStoresOrLogs() throws Exception {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "state", 5);
        assertEquals(5, json.getInt("state"));
        JsonUtils.putValue(json, null, 6); // refused by JSONObject: logged, not thrown
        // A length of 1 shows that the refused null-key put added no entry and raised nothing.
        assertEquals(1, json.length());
    }

    @Test
    public void comparesNullTreesAndListLengths() {
        // Two nulls count as equal, a null against an object counts as different in either order,
        // and two empty objects are equal.
        assertTrue(DeviceJsonUtils.sameJsonData(null, null));
        assertFalse(DeviceJsonUtils.sameJsonData(new JSONObject(), null));
        assertFalse(DeviceJsonUtils.sameJsonData(null, new JSONObject()));
        assertTrue(DeviceJsonUtils.sameJsonData(new JSONObject(), new JSONObject()));
        // hasSameLength compares sizes only: [1] and [2] match although their contents differ, and
        // null matches only null.
        assertTrue(DeviceJsonUtils.hasSameLength(null, null));
        assertFalse(DeviceJsonUtils.hasSameLength(new JSONArray(), null));
        assertFalse(DeviceJsonUtils.hasSameLength(new JSONArray().put(1), new JSONArray()));
        assertTrue(DeviceJsonUtils.hasSameLength(new JSONArray().put(1), new JSONArray().put(2)));
    }
}
