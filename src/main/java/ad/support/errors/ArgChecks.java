/*
 * Error factories that share one builder, of, which sets the code and prefixes the unit name. Each
 * factory returns a new ad.mediation.logging.AdError typed as ad.mediation.logger.AdError.
 * createWarning reuses checkPolicy, so a show passes only with a placement whose zone id is
 * non-empty.
 */
package ad.support.errors;

import android.content.Context;
import android.text.TextUtils;

import ad.mediation.logger.AdError;
import ad.mediation.model.AdConfig;
import ad.mediation.utils.AdPolicy;

/**
 * Builds the errors the interstitial manager reports, with the codes its own events use: 510 for a
 * load that cannot start or failed, 509 for a show that cannot go ahead (also for want of a
 * connection). The unit names the ad unit and prefixes the message.
 */
public class ArgChecks {
    public static final int LOAD_FAILED = 510;
    public static final int SHOW_FAILED = 509;

    public static AdError of(int code, String unit, String message) {
        // A null unit leaves the message unchanged; otherwise unit "inter1" and message "timeout"
        // give "inter1: timeout".
        return new ad.mediation.logging.AdError(code, unit == null ? message : unit + ": " + message);
    }

    public static AdError createError(String message, String unit) {
        // The arguments come message first and unit second, the reverse of createFailure.
        return of(LOAD_FAILED, unit, message);
    }

    public static AdError buildError(String message) {
        // buildError and createFatal build identical errors: code 510 with no unit prefix.
        return of(LOAD_FAILED, null, message);
    }

    public static AdError createFatal(String message) {
        return of(LOAD_FAILED, null, message);
    }

    public static AdError createFailure(String unit, String message) {
        return of(SHOW_FAILED, unit, message);
    }

    public static AdError failureOf(String unit) {
        // Uses a fixed message with code 509 for a show blocked by the connection check.
        return of(SHOW_FAILED, unit, "no internet connection");
    }

    /** A show without a placement (or one without a zone id) gets a warning error; else null. */
    public static AdError createWarning(Context context, AdConfig placement) {
        // Returns null when the policy allows the show, so only a non-null result is a warning.
        return checkPolicy(context, placement) == AdPolicy.Decision.DENY
                ? of(SHOW_FAILED, null, "no placement for this show") : null;
    }

    /** Placement-level events are allowed only for a placement that names its zone. */
    public static AdPolicy.Decision checkPolicy(Context context, AdConfig placement) {
        // TextUtils.isEmpty treats null and the empty string alike, so both deny.
        return placement == null || TextUtils.isEmpty(placement.zoneId) ? AdPolicy.Decision.DENY : AdPolicy.Decision.ALLOW;
    }
}
