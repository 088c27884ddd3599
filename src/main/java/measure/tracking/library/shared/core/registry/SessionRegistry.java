/*
 * Process-wide singleton with two raw lists: sessions holds every registered session and
 * activeSessions those activated, and unregister removes from both. activate and unregister
 * compare the active state before and after the change, so SessionManager gets one start and one
 * stop per active period.
 */
package measure.tracking.library.shared.core.registry;

import java.util.ArrayList;
import java.util.Collection;

import sdk.viewability.library.core.api.registry.SessionManager;

/**
 * The sessions alive and the ones started. The session manager runs while at least one session is
 * active: it is started by the first activation and stopped when the last active session leaves.
 */
public class SessionRegistry {
    private static final SessionRegistry registry = new SessionRegistry();

    public final Collection sessions = new ArrayList();
    public final Collection activeSessions = new ArrayList();

    public static SessionRegistry getInstance() {
        return registry;
    }

    public void register(Object session) {
        sessions.add(session);
    }

    public void activate(Object session) {
        // Read before the add, so only the step from no active session to one starts the manager.
        boolean wasActive = hasActiveSessions();
        activeSessions.add(session);
        if (!wasActive) {
            SessionManager.getInstance().start();
        }
    }

    public void unregister(Object session) {
        boolean wasActive = hasActiveSessions();
        sessions.remove(session);
        activeSessions.remove(session);
        // Only the step to none stops it: with two active sessions, removing one keeps the manager
        // running.
        if (wasActive && !hasActiveSessions()) {
            SessionManager.getInstance().stop();
        }
    }

    public Collection getSessions() {
        return sessions;
    }

    public boolean hasActiveSessions() {
        return !activeSessions.isEmpty();
    }
}
