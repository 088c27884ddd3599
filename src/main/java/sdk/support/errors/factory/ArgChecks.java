/*
 * Builds errors with fixed codes: createError("x") gives 509 with "no instance for x", and
 * createErrorFrom keeps the caller's message under 510.
 */
package sdk.support.errors.factory;

import sdk.ads.core.errors.AdError;

/** The demand-only rewarded manager's errors: 509 no instance for the key, 510 a load that cannot go ahead. */
public class ArgChecks {
    public static AdError createError(String key) {
        return new ad.mediation.logging.AdError(509, "no instance for " + key);
    }

    public static AdError createErrorFrom(String message) {
        return new ad.mediation.logging.AdError(510, message);
    }
}
