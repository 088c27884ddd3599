/*
 * Wraps one reporter, cast to BaseReporter in the constructor, so a reporter of another type fails
 * there with ClassCastException. add, enqueue and send all hand the event to reporter.log at once;
 * this class holds nothing back.
 */
package ad.mediation.events;

import app.core.events.NetworkAdapter;
import app.report.BaseReporter;

/**
 * The mediation managers' way into the analytics events engine (app.report): add, enqueue and
 * send log an event with one reporter. EventManager is the interstitial and banner one
 * (AlertReporter), EventDispatcher the rewarded and offerwall one (NotificationReporter).
 */
public class EventQueue {
    final BaseReporter reporter;

    EventQueue(Object reporter) {
        this.reporter = (BaseReporter) reporter;
    }

    public static Object getDispatcher() {
        return EventDispatcher.getInstance();
    }

    public void add(NetworkAdapter event) {
        reporter.log(event);
    }

    public void enqueue(NetworkAdapter event) {
        add(event);
    }

    public void send(NetworkAdapter event) {
        add(event);
    }
}
