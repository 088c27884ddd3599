/*
 * Defers a banner load. When run, it casts the stored target to BannerController and calls
 * loadBanner with the request and callback captured at construction.
 */
package ad.mediation;

import app.mediation.sdk.BannerAdView;

import app.mediation.sdk.BannerLoader;

import app.mediation.sdk.logging.AdError;

public class LoadTask
        implements Runnable {
    public AdError pendingCallback;
    public final BannerLoader target;
    public BannerAdView primaryRequest;
    public final BannerAdView request;
    public final AdError callback;
    public BannerLoader owner;
    public BannerAdView secondaryRequest;

    /**
     * Arguments are stored as given, so a null request or callback reaches loadBanner unchanged.
     */
    public LoadTask(BannerLoader target, BannerAdView request, AdError callback) {
        this.target = target;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        ((BannerController) this.target).loadBanner(this.request, this.callback);
    }
}
