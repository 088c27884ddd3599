package ad.mediation.utils;

import ad.mediation.BaseAdAdapter;

/**
 * The capping relay as the progressive auctions ask it: a unit is left out of an auction while
 * its instance (by request name) has reached today's limit, its network JSON's "limit" (99 when
 * missing, as the waterfall instances).
 */
public class AdFilter extends AdEventRelay {
    public AdFilter(String name, EventSource owner) {
        super(name, owner);
    }

    public synchronized boolean isFiltered(BaseAdAdapter unit) {
        long[] entry = counts.get(unit.adConfig.request.name);
        int limit = unit.extras == null ? 99 : unit.extras.optInt("limit", 99);
        return entry != null && entry[0] == today() && entry[1] >= limit;
    }
}
