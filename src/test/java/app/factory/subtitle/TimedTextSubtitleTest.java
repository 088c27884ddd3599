package app.factory.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import d.c.b.b.n0.a_2;

import org.junit.Test;

public class TimedTextSubtitleTest {
    private final a_2 first = new a_2("first");
    private final a_2 second = new a_2("second");
    // The first cue ends when the second starts; the second ends at 3 s.
    private final TimedTextSubtitle subtitle = new TimedTextSubtitle(
            new a_2[] {first, null, second, null}, new long[] {0, 1000000, 1000000, 3000000});

    @Test
    public void answersCuesAndEventsByTime() {
        assertEquals(4, subtitle.a());
        assertEquals(first, subtitle.b(0).get(0));
        assertEquals(first, subtitle.b(999999).get(0));
        assertEquals(second, subtitle.b(1000000).get(0));
        assertTrue(subtitle.b(3000000).isEmpty());
        assertTrue(subtitle.b(-1).isEmpty());
        assertEquals(1, subtitle.a(0L));
        assertEquals(3, subtitle.a(1000000L));
        assertEquals(-1, subtitle.a(3000000L));
        assertEquals(3000000, subtitle.a(3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesEventIndexPastTheEnd() {
        subtitle.a(4);
    }

    /** The decoder compiles its hidden timecode pattern (null here) as it loads: decoding stops there. */
    @Test
    public void decoderStopsAtItsHiddenTimecodePatternWhenLoaded() {
        try {
            new TimedTextDecoder(null);
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}
