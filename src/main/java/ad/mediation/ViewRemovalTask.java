package ad.mediation;

import android.widget.FrameLayout;

public class ViewRemovalTask implements Runnable {
    public final app.ads.mediation.BannerAdView container;
    public final app.ads.mediation.diagnostics.AdError ad;

    public ViewRemovalTask(app.ads.mediation.BannerAdView container, app.ads.mediation.diagnostics.AdError ad) {
        this.container = container;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The current banner view is detached only when no request is pending on the container.
        // The reference is cleared so that a later lookup does not return the removed view.
        if (!BannerView.isRequestedOf(container)) {
            try {
                if (BannerView.getBannerViewOf(container) != null) {
                    ((FrameLayout) container).removeView(BannerView.getBannerViewOf(container));
                    BannerView.setBannerViewOf(container, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BannerView.noOpInit(container);
        } else {
            BannerView.noOpInit(container);

            app.ads.mediation.diagnostics.AdError ad = this.ad;
            // nothing receives the error on this path; it ends in a NullPointerException
            throw null;
        }
    }
}
