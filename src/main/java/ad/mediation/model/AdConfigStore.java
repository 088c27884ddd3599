/*
 * Keeps offerwall configs in a concurrent map keyed by provider name and looks one up by name.
 */
package ad.mediation.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The offerwall configs of the mediation config, by provider name. */
public class AdConfigStore {
    public final Map<String, app.mediation.sdk.model.OfferwallConfig> configs = new ConcurrentHashMap<>();

    public app.mediation.sdk.model.OfferwallConfig findConfig(String provider) {
        // A null provider returns null before the lookup, because ConcurrentHashMap.get throws on
        // a null key; an unknown name also yields null.
        return provider == null ? null : configs.get(provider);
    }
}
