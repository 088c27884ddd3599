/*
 * Each callback only writes a line through the shared Logger under CALLBACK at level 1, which that
 * logger prints at info priority with the tag Mediation.CALLBACK. A subclass overrides the
 * callbacks to act on them. The two show-failure methods take error types from different packages
 * and log both the same way.
 */
package ad.mediation.adapters;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

/**
 * The app's interstitial callbacks as the manager and its instances call them (the host sets a
 * subclass as AdManager.adController): reset when a load is ready, notifyError and onLoadFailed
 * when a show fails, onAdClosed when the ad opens, onAdDismissed when it showed, onAdClicked when
 * it closed, onAdOpened on a click. callback is the per-load context the manager clears on loadAd.
 */
public class AdapterListener {
    public Object callback;

    void report(String what) {
        Logger.getInstance().log(LogCategory.CALLBACK, "interstitial " + what, 1);
    }

    public void reset() {
        report("ready");
    }

    public void notifyError(ad.mediation.logger.AdError error) {
        report("show failed: " + error);
    }

    public void onLoadFailed(app.ads.mediation.diagnostics.AdError error) {
        report("show failed: " + error);
    }

    public void onAdOpened() {
        report("clicked");
    }

    public void onAdClosed() {
        report("opened");
    }

    public void onAdClicked() {
        report("closed");
    }

    public void onAdDismissed() {
        report("shown");
    }
}
