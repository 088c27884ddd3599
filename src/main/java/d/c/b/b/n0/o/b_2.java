package d.c.b.b.n0.o;

import d.c.b.b.n0.a_2;

import java.util.List;

/**
 * A decoded subtitle: events at sorted times and the cues shown at a time. The same thing as
 * {@link d.c.b.b.n0.d_2}, the name its implementations take.
 */
public interface b_2 {
    /** The number of events. */
    int a();

    /** Index of the first event after timeUs, or -1. */
    int a(long timeUs);

    /** The time of the event at index. */
    long a(int index);

    /** The cues shown at timeUs. */
    List<a_2> b(long timeUs);
}
