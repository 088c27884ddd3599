/*
 * Abstract contract of every measurement session: start, setView, release and getId, typed as a
 * Session for its holders.
 */
package measure.tracking.library.shared.core.adsession;

import android.view.View;

import sdk.verification.session.Session;

/**
 * A measurement session: started once, bound to the ad view, released once.
 */
public abstract class AdSession implements Session {
    public abstract void start();

    public abstract void setView(View view);

    public abstract void release();

    public abstract String getId();
}
