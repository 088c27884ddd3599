/*
 * Covers unrelated static helpers: building and sending text, integer arithmetic on a metrics
 * record, copying an array range, storing a map entry with an encoded key, and comparing the user
 * data of a Box2D fixture's body.
 */
package app.support.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.support.util.records.MetricsRecord;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class AppHelpersTest {

    @Test
    public void buildsJoinsAndSendsText() {
        StringBuilder builder = AppHelpers.newBuilder("a");
        // The int and the string are appended after the builder's existing "a", and the whole text
        // is returned.
        assertEquals("a1b", AppHelpers.appendAndFlush(builder, 1, "b"));
        assertEquals("n=5", AppHelpers.formatIntPair(2, "n=", 5));
        assertEquals("null5", AppHelpers.concatInt(null, 5));
        List<String> sent = new ArrayList<>();
        StringBuilder out = new StringBuilder();
        // The same builder is sent twice and the sends are "x" then "xy". So sendBuilder appends
        // to out and delivers its full contents each time, without clearing it.
        AppHelpers.sendBuilder(out, "x", sent::add);
        AppHelpers.sendBuilder(out, "y", sent::add);
        assertEquals(List.of("x", "xy"), sent);
    }

    @Test
    public void arithmeticAndCopies() {
        MetricsRecord record = new MetricsRecord();
        record.primaryValue = 7;
        record.secondaryValue = -7;
        assertEquals(4, AppHelpers.computeRatio(record, 2, 1));
        assertEquals(13, AppHelpers.subtractRatio(record, 2, 10));
        assertEquals(11, AppHelpers.scaleSumInt(7, 3, 2, 1));
        assertEquals(10, AppHelpers.addFourInts(1, 2, 3, 4));
        int[] source = {1, 2, 3, 4, 5, 6};
        int[] dest = new int[6];
        // Three values starting at source index 1 land at the start of dest; the rest of dest
        // keeps its default zeros.
        AppHelpers.copyRange(6, 1, 2, source, 1, dest, 0);
        assertArrayEquals(new int[] {2, 3, 4, 0, 0, 0}, dest);
    }

    @Test
    public void storesEncodedKeyUnderValueAndComparesUserData() {
        HashMap<Object, Object> cache = new HashMap<>();
        AppHelpers.putHashedEntry("key", cache, "value");
        // The entry is stored the other way round: the value becomes the map key, and an encoded
        // form of "key" becomes the stored value.
        assertEquals("a2V5", cache.get("value"));

        // Anonymous subclasses build a Body and a Fixture with no world and address 0, which is
        // enough to carry user data for the check.
        Body body = new Body(null, 0) {};
        body.setUserData("ship");
        Fixture fixture = new Fixture(body, 0) {};
        // The check reads the user data of the fixture's body, not of the fixture: "ship" matches
        // and "rock" does not.
        assertTrue(AppHelpers.bodyUserDataEquals(fixture, "ship"));
        assertFalse(AppHelpers.bodyUserDataEquals(fixture, "rock"));
    }
}
