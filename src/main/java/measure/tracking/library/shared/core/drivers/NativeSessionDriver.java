/*
 * Adds nothing to SessionDriver: the given web view is held weakly, and start does nothing.
 */
package measure.tracking.library.shared.core.drivers;

import android.webkit.WebView;

/**
 * State publisher of a session whose measurement script runs in the ad's own web view.
 */
public class NativeSessionDriver extends SessionDriver {
    public NativeSessionDriver(WebView webView) {
        super(webView);
    }
}
