/*
 * Clears the container, detaches the new view from any former parent, records it as the
 * container's banner and adds it at index zero.
 */
package ad.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ViewReplaceTask implements Runnable {
    public final ads.core.BannerAdView container;
    public final View view;
    public final FrameLayout.LayoutParams params;

    public ViewReplaceTask(ads.core.BannerAdView container,
                    View view,
                    FrameLayout.LayoutParams params) {
        this.container = container;
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        ((FrameLayout) container).removeAllViews();
        // Android throws when a view that still has a parent is added, so it is first removed from
        // its old parent.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }

        BannerView.setBannerViewOf(container, view);

        ((FrameLayout) container).addView(view, 0, params);
    }
}
