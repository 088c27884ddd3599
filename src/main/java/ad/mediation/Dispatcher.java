/*
 * Singleton that hands an AdSession error straight to the shared ErrorHandler instance, whose
 * handle passes it on to onError.
 */
package ad.mediation;

import ad.mediation.logging.AdSession;

/** The app's interstitial load-error listener under the auction's name: it passes to ErrorHandler's. */
public class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(AdSession error) {
        ((ErrorHandler) ErrorHandler.getInstance()).handle(error);
    }
}
