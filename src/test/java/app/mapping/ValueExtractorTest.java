/*
 * Checks that the extractor, used through the Mapper interface, returns a record's value, and that
 * any other input fails with ClassCastException.
 */
package app.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueExtractorTest {
    @Test
    public void extractsTheRecordValue() {
        Mapper mapper = new ValueExtractor();
        assertEquals(42, mapper.apply(new Record(42)));
    }

    @Test(expected = ClassCastException.class)
    public void rejectsOtherInputs() {
        new ValueExtractor().apply("not a record");
    }
}
