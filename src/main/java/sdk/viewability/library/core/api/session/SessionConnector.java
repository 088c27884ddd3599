/*
 * Holds the one session an impression step acts on; the reference is fixed at construction.
 */
package sdk.viewability.library.core.api.session;

/**
 * Ties the impression step of the WebView bridge to its session.
 */
public class SessionConnector {
    public final Session session;

    public SessionConnector(Session session) {
        this.session = session;
    }
}
