/*
 * Carries a numeric error code and a message, and passes both unchanged to its superclass
 * constructor.
 */
package ad.mediation.logging;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class MediationError extends AdSession {
    public MediationError(int code, String message) {
        super(code, message);
    }
}
