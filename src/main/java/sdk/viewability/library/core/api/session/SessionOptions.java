/*
 * Passes both modes and the flag straight to the base session configuration and names its enabled
 * state for the bridge.
 */
package sdk.viewability.library.core.api.session;

import ads.session.SessionConfig;

import sdk.verification.session.SessionMode;

/**
 * A session configuration as the WebView bridge uses it.
 */
public class SessionOptions extends SessionConfig {
    public SessionOptions(SessionMode state, SessionMode fallback, boolean flag) {
        super(state, fallback, flag);
    }

    public boolean isImpressionOwner() {
        // Impression ownership is read directly from the base configuration's enabled state.
        return isEnabled();
    }
}
