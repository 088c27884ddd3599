package sdk.viewability.library.core.api.registry;

/**
 * The WebView bridge's own registry of sessions (kept apart from the view sessions' one, which
 * holds ads.session.ViewSession only).
 */
public class SessionRegistry extends measure.tracking.library.shared.core.registry.SessionRegistry {
    /**
     * One process-wide instance: a session registers itself here when built and activates itself
     * here when started.
     */
    public static final SessionRegistry instance = new SessionRegistry();
}
