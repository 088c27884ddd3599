/*
 * Adds nothing to Partner: name and version go straight to its constructor and getters.
 */
package sdk.verification.session;

import measure.tracking.library.shared.core.adsession.Partner;

/**
 * The integration partner (name and version) a session context is made for.
 */
public class CacheKey extends Partner {
    public CacheKey(String name, String version) {
        super(name, version);
    }
}
