/*
 * Passes the code and message unchanged to the logging AdError constructor.
 */
package sdk.ads.core.errors;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends app.mediation.sdk.logging.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
