/*
 * Holds one replaceable static ErrorHandler; handle forwards an AdError to the onError it inherits
 * from AdListener.
 */
package ad.mediation;

import ad.mediation.logger.AdError;

/** The app-wide interstitial load-error listener (an AdListener the host may replace). */
public class ErrorHandler extends AdListener {
    /**
     * Public and non-final, so getInstance returns whatever instance this field holds at the
     * moment of the call.
     */
    public static ErrorHandler instance = new ErrorHandler();

    public static Object getInstance() {
        return instance;
    }

    public void handle(AdError error) {
        onError(error);
    }
}
