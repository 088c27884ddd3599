/*
 * Tests the reflection accessors. The simple accessor makes a private field readable through
 * reflection. Constructing the other accessor is expected to throw NullPointerException.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

public class SimpleAccessorTest {
    private static class Holder {
        private final String secret = "s";
    }

    @Test
    public void makesAPrivateFieldReadable() throws Exception {
        Field field = Holder.class.getDeclaredField("secret");
        ReflectionAccessor accessor = new SimpleAccessor();
        accessor.makeAccessible(field);
        // Reading the field on a new Holder confirms that makeAccessible granted access.
        assertEquals("s", field.get(new Holder()));
    }

    /** UnsafeAccessor's field name in AccessibleObject is a hidden string (null here). */
    @Test(expected = NullPointerException.class)
    public void unsafeAccessorStopsAtItsHiddenFieldName() {
        new UnsafeAccessor();
    }
}
