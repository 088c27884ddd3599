/*
 * Adds nothing; the code and the message pass unchanged to the parent constructor.
 */
package app.mediation.sdk.logging;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends ads.core.logging.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
