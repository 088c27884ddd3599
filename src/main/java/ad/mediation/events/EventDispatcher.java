/*
 * Creates its one instance on the first getInstance call, under the class lock. The result is
 * typed Object, so callers cast it to EventQueue.
 */
package ad.mediation.events;

/** The rewarded and offerwall events (app.report.NotificationReporter), see EventQueue. */
public class EventDispatcher extends EventQueue {
    private static EventDispatcher instance;

    EventDispatcher() {
        super(app.report.NotificationReporter.getInstance());
    }

    public static synchronized Object getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }
}
