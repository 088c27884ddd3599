/*
 * Each track method logs one demand-only rewarded event at level 1 in the CALLBACK category,
 * followed by the instance's field map as its toString prints it.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

import java.util.Map;

/**
 * The app's demand-only rewarded callbacks with the instance's fields (the host replaces instance
 * with a subclass that passes them on): bid, loaded (trackReward), opened, clicked, closed. This
 * one logs them.
 */
public class AdTracker {
    public static AdTracker instance = new AdTracker();

    /**
     * Package-private, so a subclass in another package overrides the public track methods
     * instead; the map is only printed, never changed.
     */
    void report(String what, Map<String, Object> params) {
        Logger.getInstance().log(LogCategory.CALLBACK, "rewarded " + what + " " + params, 1);
    }

    public void trackBid(Map<String, Object> params) {
        report("bid", params);
    }

    public void trackReward(Map<String, Object> params) {
        report("loaded", params);
    }

    public void trackOpen(Map<String, Object> params) {
        report("opened", params);
    }

    public void trackClick(Map<String, Object> params) {
        report("clicked", params);
    }

    public void trackClose(Map<String, Object> params) {
        report("closed", params);
    }
}
