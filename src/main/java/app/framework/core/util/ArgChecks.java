package app.framework.core.util;

import ad.mediation.logger.AdError;

/** The instance timers' errors: a load (510) or show-side (509) timeout, see ad.support.errors.ArgChecks. */
public class ArgChecks {
    public static AdError newError(String message, String unit) {
        return ad.support.errors.ArgChecks.createError(message, unit);
    }

    public static AdError newShowError(String message) {
        return ad.support.errors.ArgChecks.buildError(message);
    }
}
