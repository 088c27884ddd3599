/*
 * Tests a subtitle built from parallel arrays of cues and event times. Each event time starts the
 * cue at the same index, and a null cue ends the cue before it. Times are in microseconds. A
 * separate test expects the decoder's class initialization to fail as soon as the class loads.
 */
package app.factory.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.ads.media.player.subtitle.Cue;

import org.junit.Test;

public class TimedTextSubtitleTest {
    private final Cue first = new Cue("first");
    private final Cue second = new Cue("second");
    // The first cue ends when the second starts; the second ends at 3 s.
    private final TimedTextSubtitle subtitle = new TimedTextSubtitle(
            new Cue[] {first, null, second, null}, new long[] {0, 1000000, 1000000, 3000000});

    @Test
    public void answersCuesAndEventsByTime() {
        // Four events, one per array slot, counting the two null entries that end cues.
        assertEquals(4, subtitle.getEventTimeCount());
        assertEquals(first, subtitle.getCues(0).get(0));
        // 999999 is the last microsecond before the second event, so the first cue is still
        // active.
        assertEquals(first, subtitle.getCues(999999).get(0));
        assertEquals(second, subtitle.getCues(1000000).get(0));
        assertTrue(subtitle.getCues(3000000).isEmpty());
        // A time before the first event gives an empty list, not an error.
        assertTrue(subtitle.getCues(-1).isEmpty());
        // The expected index is the first one whose time is strictly later: 0 gives 1, 1000000
        // skips index 2 (equal time) and gives 3, and the last time gives -1.
        assertEquals(1, subtitle.getNextEventTimeIndex(0L));
        assertEquals(3, subtitle.getNextEventTimeIndex(1000000L));
        assertEquals(-1, subtitle.getNextEventTimeIndex(3000000L));
        assertEquals(3000000, subtitle.getEventTime(3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesEventIndexPastTheEnd() {
        // 4 is one past the last valid index of the four-entry time array.
        subtitle.getEventTime(4);
    }

    /** The decoder compiles its hidden timecode pattern (null here) as it loads: decoding stops there. */
    @Test
    public void decoderStopsAtItsHiddenTimecodePatternWhenLoaded() {
        try {
            new TimedTextDecoder(null);
            fail();
        } catch (ExceptionInInitializerError e) {
            // Java wraps an exception thrown during static initialization in
            // ExceptionInInitializerError, so the NullPointerException appears as its cause.
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}
