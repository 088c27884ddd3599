/*
 * A factory plus one public step over an abstract session. createSession always builds a
 * ViewSession, and impressionOccurred defers to the subclass's package-private endSession.
 */
package ads.session;

import measure.tracking.library.shared.core.adsession.AdListenerWrapper;
import measure.tracking.library.shared.core.adsession.AdSession;
import measure.tracking.library.shared.core.adsession.SessionContext;

/**
 * The public way into a view session: its constructor and impression step are package-private.
 */
public abstract class BaseSession extends AdSession {
    public static BaseSession createSession(AdListenerWrapper adSlot, SessionContext context) {
        // Each call returns a new session bound to the given slot and context.
        return new ViewSession(adSlot, context);
    }

    abstract void endSession();

    /** Publishes the session's one impression; a second call throws IllegalStateException. */
    public void impressionOccurred() {
        // Whether a second call throws depends on the subclass's endSession.
        endSession();
    }
}
