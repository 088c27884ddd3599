package d.c.b.b.n0;

import java.util.List;

/**
 * A decoded subtitle: events at sorted times and the cues shown at a time.
 */
public interface d_2 {
    /** The number of events. */
    int a();

    /** Index of the first event after timeUs, or -1. */
    int a(long timeUs);

    /** The time of the event at index. */
    long a(int index);

    /** The cues shown at timeUs. */
    List<a_2> b(long timeUs);
}
