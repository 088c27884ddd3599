/*
 * Two static helpers: one lower-cases a network name, and the other forwards to the
 * ad.support.errors ArgChecks and casts its result.
 */
package app.support.common.errors;

import java.util.Locale;

import app.mediation.sdk.logging.AdError;

/** The offerwall's helpers: an adapter's package segment, and its init error (see ad.support.errors.ArgChecks). */
public class ArgChecks {
    /** A network name as the package segment of its adapter class: lower case. */
    public static String toClassSuffix(String name) {
        // Locale.ROOT gives the same result whatever the device locale is.
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }

    public static AdError createError(String message, String unit) {
        // The cast throws ClassCastException if the delegate returns anything but an AdError.
        return (AdError) ad.support.errors.ArgChecks.createError(message, unit);
    }
}
