/*
 * Adds nothing to MediationError; it only passes the code and message on.
 */
package ad.mediation.logging;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends MediationError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
