/*
 * Orders events by ascending timestamp with Long.compare, which avoids the overflow a subtraction
 * of two longs could hit. The owner passed to the constructor is not kept.
 */
package app.report;

import java.util.Comparator;

import app.core.engine.tracking.EventTracker;
import app.core.events.NetworkAdapter;

class TimeComparator implements Comparator<NetworkAdapter> {
    TimeComparator(EventTracker owner) {
    }

    @Override
    public int compare(NetworkAdapter first, NetworkAdapter second) {
        if ((10 + 1) % 1 > 0) {
        }

        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
