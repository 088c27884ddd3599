/*
 * A WeakReference to a View; get returns null once the view is collected or cleared.
 */
package measure.tracking.library.shared.core.references;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak hold of the ad view a session is bound to.
 */
public class ViewTracker extends WeakReference<View> {
    public ViewTracker(View view) {
        super(view);
    }
}
