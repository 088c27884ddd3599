/*
 * Checks that the first use of AmrExtractor fails in class initialisation, with a
 * NullPointerException as the cause, so the constructor never runs.
 */
package app.audio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AmrExtractorTest {
    /**
     * The class turns its two hidden signatures (null here) into bytes as it loads, so the
     * extractor stops there, before any sniff or read.
     */
    @Test
    public void stopsAtItsHiddenSignaturesWhenLoaded() {
        try {
            new AmrExtractor();
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}
