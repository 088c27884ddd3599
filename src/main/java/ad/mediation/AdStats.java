/*
 * Each track method logs one interstitial event at level 1 in the CALLBACK category, naming the
 * instance key.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

/**
 * The app's demand-only interstitial callbacks by instance key (the host replaces instance with a
 * subclass that passes them on): trackShow when a load is ready, trackLoad when the ad opens,
 * trackClose on a click, trackDisplay when it closes. This one logs them.
 */
public class AdStats {
    public static AdStats instance = new AdStats();

    /**
     * Package-private, so a subclass in another package cannot override it and must override the
     * public track methods instead.
     */
    void report(String what, String key) {
        Logger.getInstance().log(LogCategory.CALLBACK, "interstitial " + key + " " + what, 1);
    }

    public void trackShow(String key) {
        report("ready", key);
    }

    public void trackLoad(String key) {
        report("opened", key);
    }

    public void trackClose(String key) {
        report("clicked", key);
    }

    public void trackDisplay(String key) {
        report("closed", key);
    }
}
