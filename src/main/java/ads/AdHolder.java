package ads;

import sdk.verification.session.Session;

/**
 * Holds the session it was built with; currentWrapper starts null until assigned.
 */
public final class AdHolder {

    public final Session wrapper;
    public Session currentWrapper;

    public AdHolder(Session wrapper) {
        this.wrapper = wrapper;
    }

}
