/*
 * Adds no state; it only passes the code and message to sdk.ads.core.errors.AdError.
 */
package ad.mediation.logging;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdSession extends sdk.ads.core.errors.AdError {
    public AdSession(int code, String message) {
        super(code, message);
    }
}
