/*
 * Exposes the mediation error type under this package, passing code and message straight through.
 */
package app.ads.mediation.diagnostics;

/** A name of the mediation error (see ad.mediation.logger.AdError). */
public class AdError extends ad.mediation.diagnostics.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
