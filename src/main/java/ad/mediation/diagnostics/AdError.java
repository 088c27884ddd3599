/*
 * Adds nothing: it only passes the code and message to the base constructor.
 */
package ad.mediation.diagnostics;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends ad.mediation.logger.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
