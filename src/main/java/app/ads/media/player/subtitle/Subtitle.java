package app.ads.media.player.subtitle;

import java.util.List;

/**
 * A decoded subtitle: events at sorted times and the cues shown at a time.
 */
public interface Subtitle {
    /** The number of events. */
    int getEventTimeCount();

    /** Index of the first event after timeUs, or -1. */
    int getNextEventTimeIndex(long timeUs);

    /** The time of the event at index. */
    long getEventTime(int index);

    /** The cues shown at timeUs. */
    List<Cue> getCues(long timeUs);
}
