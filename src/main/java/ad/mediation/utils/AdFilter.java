/*
 * A read-only check that auction units use on top of the capping relay. It reads the in-memory
 * counts directly rather than through entry.
 */
package ad.mediation.utils;

import ad.mediation.BaseAdAdapter;
import com.mirivik.jswew.StringCipher;

/**
 * The capping relay as the progressive auctions ask it: a unit is left out of an auction while
 * its instance (by request name) has reached today's limit, read from its network JSON under the
 * waterfall instances' limit key (99 when missing, as theirs).
 */
public class AdFilter extends AdEventRelay {
    public AdFilter(String name, EventSource owner) {
        super(name, owner);
    }

    public synchronized boolean isFiltered(BaseAdAdapter unit) {
        // Reads only counts already in memory, so a name never loaded through entry is never
        // filtered.
        long[] entry = counts.get(unit.adConfig.request.name);
        // A missing extras object and a missing key both fall back to the same default limit.
        int limit = unit.extras == null ? 99 : unit.extras.optInt(StringCipher.decrypt("fc8f1ee701f2db2aa35dcb197a58fd50"), 99);
        // Uses the same rule as isCapped: a count from an earlier day never filters a unit.
        return entry != null && entry[0] == today() && entry[1] >= limit;
    }
}
