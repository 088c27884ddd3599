/*
 * SessionDriver.init publishes the string of toJson as the data of the init event.
 */
package measure.tracking.library.shared.core.adsession;

import org.json.JSONObject;

/**
 * A session configuration (ads.session.SessionConfig, an ads.AdSettings): handed to the state
 * publisher as JSON.
 */
public interface AdListenerWrapper {
    JSONObject toJson();
}
