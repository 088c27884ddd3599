/*
 * When wasRequested returns false for the container, detaches and forgets its current banner view
 * before recording an access; otherwise it only records the access.
 */
package ad.mediation;

import android.widget.FrameLayout;

public class ViewRemovalTask implements Runnable {
    public final ads.core.BannerAdView container;
    public final app.ads.mediation.diagnostics.AdError error;

    public ViewRemovalTask(ads.core.BannerAdView container, app.ads.mediation.diagnostics.AdError error) {
        this.container = container;
        this.error = error;
    }

    @Override
    public void run() {
        if (!BannerView.wasRequested(container)) {
            try {
                // The null check skips removal when no banner is attached, and a failed removal is
                // printed and still reaches noteAccess.
                if (BannerView.bannerViewOf(container) != null) {
                    ((FrameLayout) container).removeView(BannerView.bannerViewOf(container));
                    BannerView.setBannerViewOf(container, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BannerView.noteAccess(container);
        } else {
            BannerView.noteAccess(container);

            // nothing receives the error on this path: BannerView keeps no listener, and
            // notifyLoadFailed has logged it
        }
    }
}
