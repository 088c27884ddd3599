/*
 * Builds the interstitial timers' errors by delegating: init errors take a message and a unit,
 * load errors a message only.
 */
package app.framework.core.util;

import ad.mediation.logger.AdError;

/** The interstitial instance timers' errors (510): an init or a load timeout, see ad.support.errors.ArgChecks. */
public class ArgChecks {
    public static AdError newInitError(String message, String unit) {
        return ad.support.errors.ArgChecks.createError(message, unit);
    }

    public static AdError newLoadError(String message) {
        return ad.support.errors.ArgChecks.buildError(message);
    }
}
