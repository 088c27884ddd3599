/*
 * Adapts RelaySink to the EventSource the base relay expects, so a cap's end calls resumeWaiting.
 */
package ad.mediation.util;

/** The capping relay for a manager that is called back through RelaySink (see utils.AdEventRelay). */
public class AdEventRelay extends ad.mediation.utils.AdEventRelay {
    public AdEventRelay(String name, RelaySink sink) {
        super(name, sink::resumeWaiting);
    }
}
