/*
 * SessionDriver.onSessionStarted reads both getters; a null custom data is left out of the
 * published JSON.
 */
package measure.tracking.library.shared.core.adsession;

/**
 * The inputs of one session (ads.session.AdSessionContext): partner and custom data are what the
 * state publisher reports when the session starts.
 */
public interface SessionContext {
    Partner getPartner();

    String getCustomData();
}
