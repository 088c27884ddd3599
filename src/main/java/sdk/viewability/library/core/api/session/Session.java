/*
 * Builds a measurement session around an ad context by choosing a driver, starting it, registering
 * the session and then giving the driver the options, in that order. Starting the session later
 * activates it in the registry, stamps the current time on the driver and opens the session under
 * a random id with the context's partner and custom data. The view is held weakly, so the session
 * never keeps it alive.
 */
package sdk.viewability.library.core.api.session;

import android.view.View;

import ads.AdSession;

import measure.tracking.library.shared.core.drivers.NativeSessionDriver;
import measure.tracking.library.shared.core.drivers.ScriptSessionDriver;
import measure.tracking.library.shared.core.drivers.SessionDriver;
import measure.tracking.library.shared.core.registry.Clock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.verification.session.AdStatus;
import sdk.viewability.library.core.api.registry.SessionRegistry;

/**
 * The session the WebView bridge runs: a context without verification resources publishes through
 * its own web view, one with resources through a script driver. It joins the registry when built
 * and its active set when started.
 */
public class Session {
    public boolean finished;
    public SessionDriver tracker;
    public WeakReference<View> viewRef = new WeakReference<>(null);
    public final List registeredViews = new ArrayList();
    public final SessionOptions options;
    public boolean impressionDone;

    private final AdSession context;
    /**
     * Random for each instance; the driver first sees it when the session starts.
     */
    private final String id = UUID.randomUUID().toString();
    private boolean started;

    public Session(SessionOptions options, AdSession context) {
        this.options = options;
        this.context = context;
        // EMPTY status means no verification resources, so the driver publishes through the
        // context's web view; any other status uses the keyed items and custom reference data.
        tracker = context.status == AdStatus.EMPTY
                ? new NativeSessionDriver(context.webView)
                : new ScriptSessionDriver(context.itemsByKey, context.customReferenceData);
        // The driver is started before the session joins the registry, and gets the options only
        // after both steps.
        tracker.start();
        SessionRegistry.instance.register(this);
        tracker.init(options);
    }

    public View getView() {
        // Null once the view has been collected, or when none was ever set.
        return viewRef.get();
    }

    public void setView(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void start() {
        // The flag makes start run once: a second call neither activates the session again nor
        // reopens it on the driver.
        if (!started) {
            started = true;
            // Activation comes before the driver calls, so the session is already in the active
            // set when the driver opens it.
            SessionRegistry.instance.activate(this);
            tracker.onStart(Clock.getInstance().now());
            tracker.startSession(id, context.partner, context.customData);
        }
    }

    public boolean isStarted() {
        return started;
    }
}
