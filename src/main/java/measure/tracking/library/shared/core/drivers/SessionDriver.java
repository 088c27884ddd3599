/*
 * Turns session lifecycle calls into JavaScript calls on a weakly held web view: init, time,
 * startSession, viewChanged, impression and finishSession each become one publish with a JSON
 * payload. Nothing is queued, so an event sent while the web view is gone or after dispose is
 * lost. The bridge-facing aliases only delegate, so reset, destroy and notifyImpression behave
 * exactly like their targets. Subclasses supply the web view and may override start.
 */
package measure.tracking.library.shared.core.drivers;

import android.webkit.WebView;

import measure.tracking.library.shared.core.adsession.AdListenerWrapper;
import measure.tracking.library.shared.core.adsession.AdSession;
import measure.tracking.library.shared.core.adsession.Partner;
import measure.tracking.library.shared.core.adsession.SessionContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import sdk.viewability.library.core.api.session.SessionConnector;

/**
 * Publishes a session's state to the measurement script in its web view: each step is a call of
 * the page's {@code sessionBridge.publish(event, data)}. It is also the WebView bridge's tracker
 * (reset, destroy and notifyImpression are onViewChanged, dispose and signalEnd).
 */
public class SessionDriver {
    public static final String BRIDGE = "sessionBridge";

    /** Set once the WebView bridge has started the impression step of the tracked session. */
    public SessionConnector connector;

    /** Reported with the session start when the context has it. */
    protected String customReferenceData;

    /**
     * Weak, so the driver never keeps the web view alive; after collection or clear, get returns
     * null.
     */
    private final WeakReference<WebView> webView;

    public SessionDriver(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    protected WebView getWebView() {
        return webView.get();
    }

    /** Nothing is published after dispose, or once the web view is gone. */
    protected void publish(String event, String data) {
        WebView view = webView.get();
        if (view != null) {
            // The event is quoted as a JSON string, but data is spliced in raw and must already be
            // valid JavaScript; onStart(1.5f) runs sessionBridge.publish("time",1.5).
            view.evaluateJavascript(BRIDGE + ".publish(" + JSONObject.quote(event) + "," + data + ")", null);
        }
    }

    public void start() {
    }

    public void init(AdListenerWrapper config) {
        publish("init", config.toJson().toString());
    }

    public void onStart(float time) {
        publish("time", String.valueOf(time));
    }

    public void onSessionStarted(AdSession session, SessionContext context) {
        // context.getPartner() must return non-null, because startSession reads both of its
        // fields.
        startSession(session.getId(), context.getPartner(), context.getCustomData());
    }

    public void startSession(String sessionId, Partner partner, String customData) {
        JSONObject data = new JSONObject();
        try {
            data.put("sessionId", sessionId);
            data.put("partnerName", partner.getName());
            data.put("partnerVersion", partner.getVersion());
            // putOpt skips null values, so that key is left out of the payload instead of being
            // written as null.
            data.putOpt("customData", customData);
            data.putOpt("customReferenceData", customReferenceData);
        } catch (JSONException e) {
            // only reached with a null key, which these are not
        }
        publish("startSession", data.toString());
    }

    public void onViewChanged() {
        publish("viewChanged", "null");
    }

    public void signalEnd() {
        publish("impression", "null");
    }

    public void finish() {
        publish("finishSession", "null");
    }

    public void dispose() {
        // Clearing is permanent: every later publish finds no web view, even if the view itself
        // still exists.
        webView.clear();
    }

    public void reset() {
        onViewChanged();
    }

    public void destroy() {
        dispose();
    }

    public void notifyImpression() {
        signalEnd();
    }
}
