/*
 * The same lazy singleton as EventDispatcher, but built on AlertReporter; getInstance also returns
 * Object, so callers must cast it.
 */
package ad.mediation.events;

/** The interstitial and banner events (app.report.AlertReporter), see EventQueue. */
public class EventManager extends EventQueue {
    private static EventManager instance;

    EventManager() {
        super(app.report.AlertReporter.getInstance());
    }

    public static synchronized Object getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }
}
