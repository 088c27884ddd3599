/*
 * Builds its own web view from the activated context and, on start, loads a minimal HTML page
 * whose head holds one script tag per resource URL, so the verification scripts run in that page
 * before any event is published to it.
 */
package measure.tracking.library.shared.core.drivers;

import android.content.Context;
import android.webkit.WebView;

import ads.session.VerificationScript;

import app.core.runtime.ContextHook;

import measure.tracking.library.shared.core.adsession.VerificationResource;

import java.util.Map;

/**
 * State publisher of a session with verification resources: a web view of its own, on the
 * activated context, loads one script per resource when the driver starts.
 */
public class ScriptSessionDriver extends SessionDriver {
    private final Map<String, VerificationResource> resources;

    public ScriptSessionDriver(Map<String, VerificationResource> resources, String customReferenceData) {
        // ContextHook.instance.context must be set first; if it is null there is no web view, and
        // start and publish do nothing.
        super(createWebView(ContextHook.instance.context));
        this.resources = resources;
        this.customReferenceData = customReferenceData;
    }

    private static WebView createWebView(Context context) {
        return context != null ? new WebView(context) : null;
    }

    @Override
    public void start() {
        WebView view = getWebView();
        if (view == null) {
            return;
        }
        StringBuilder html = new StringBuilder("<html><head>");
        for (VerificationResource resource : resources.values()) {
            // Every resource must be a VerificationScript, or this cast throws ClassCastException.
            VerificationScript script = (VerificationScript) resource;
            if (script.getUrl() != null) {
                html.append("<script src=\"").append(script.getUrl()).append("\"></script>");
            }
        }
        html.append("</head></html>");
        view.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }
}
