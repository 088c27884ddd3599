package ads;

import sdk.verification.session.Session;

/**
 * Holds the session it was built with; currentSession starts null until assigned.
 */
public final class AdHolder {

    public final Session session;
    public Session currentSession;

    public AdHolder(Session session) {
        this.session = session;
    }

}
