/*
 * An error with a code and message, both forwarded unchanged to the diagnostics AdError
 * constructor.
 */
package ads.core.logging;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends app.ads.mediation.diagnostics.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
