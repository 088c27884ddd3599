package app.factory.subtitle;

import d.c.b.b.n0.d_2;
import d.c.b.b.q0.x;

import java.util.Collections;
import java.util.List;

final class TimedTextSubtitle implements d_2 {

    private final d.c.b.b.n0.a_2[] cues;
    private final long[] eventTimesUs;

    public TimedTextSubtitle(d.c.b.b.n0.a_2[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.eventTimesUs = cueTimesUs;
    }

    @Override
    public int a() {
        return eventTimesUs.length;
    }

    @Override
    public int a(long timeUs) {
        int index = x.a(eventTimesUs, timeUs, false, false);
        return index < eventTimesUs.length ? index : -1;
    }

    @Override
    public long a(int index) {
        d.c.b.b.q0.a_2.j8dd72c5162afa4168e3(index >= 0);
        d.c.b.b.q0.a_2.j8dd72c5162afa4168e3(index < eventTimesUs.length);
        return eventTimesUs[index];
    }

    @Override
    public List<d.c.b.b.n0.a_2> b(long timeUs) {
        int index = x.b(eventTimesUs, timeUs, true, false);
        if (index == -1 || cues[index] == null) {
            return Collections.emptyList();
        } else {
            return Collections.singletonList(cues[index]);
        }
    }

}
