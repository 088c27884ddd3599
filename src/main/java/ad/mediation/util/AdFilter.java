/*
 * Bridges RelaySink to EventSource, so the base filter's day-end release calls the sink's
 * resumeWaiting.
 */
package ad.mediation.util;

/** The progressive rewarded side's capping relay (see ad.mediation.utils.AdFilter). */
public class AdFilter extends ad.mediation.utils.AdFilter {
    public AdFilter(String name, RelaySink sink) {
        super(name, sink::resumeWaiting);
    }
}
