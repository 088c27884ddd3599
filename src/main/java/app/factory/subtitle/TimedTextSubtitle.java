/*
 * Holds the parallel cue and event-time arrays built by TimedTextDecoder and answers time queries
 * by binary search over the times. A null cue at an index stands for an event after which no text
 * is shown.
 */
package app.factory.subtitle;

import app.ads.media.player.subtitle.Cue;
import app.ads.media.player.subtitle.Subtitle;
import app.ads.media.player.util.Assertions;
import app.ads.media.player.util.Util;

import java.util.Collections;
import java.util.List;

final class TimedTextSubtitle implements Subtitle {

    private Cue[] spareCuesA;
    private long[] spareEventTimesA;
    private Cue[] spareCuesB;
    private final Cue[] cues;
    private final long[] eventTimesUs;

    public TimedTextSubtitle(Cue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.eventTimesUs = cueTimesUs;
    }

    @Override
    public int getEventTimeCount() {
        return eventTimesUs.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
        // An index equal to the array length means no later event, which is reported as -1.
        return index < eventTimesUs.length ? index : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimesUs.length);
        return eventTimesUs[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        int index = Util.binarySearchFloor(eventTimesUs, timeUs, true, false);
        // A -1 index or a null end-marker cue gives an empty list. Otherwise the single cue at
        // that index is returned.
        if (index == -1 || cues[index] == null) {
            return Collections.emptyList();
        } else {
            return Collections.singletonList(cues[index]);
        }
    }

}
