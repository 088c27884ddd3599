/*
 * Adapts the settings base class to the ad listener wrapper and forwards the three constructor
 * values unchanged.
 */
package ads.session;

import ads.AdSettings;

import measure.tracking.library.shared.core.adsession.AdListenerWrapper;

import sdk.verification.session.SessionMode;

/**
 * A session configuration as the view session uses it: the ad slot is enabled when the native
 * side owns the impression (the state is SessionMode.DEFAULT).
 */
public class SessionConfig extends AdSettings implements AdListenerWrapper {
    public SessionConfig(SessionMode state, SessionMode fallback, boolean flag) {
        super(state, fallback, flag);
    }

    public boolean isEnabled() {
        // Enabled exactly when the inherited isDefault check holds.
        return isDefault();
    }
}
