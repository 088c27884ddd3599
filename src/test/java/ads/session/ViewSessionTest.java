/*
 * Drives a ViewSession through its lifecycle against a Robolectric WebView, reading what the
 * session publishes from the shadow's last evaluated JavaScript. newSession builds an
 * AdSessionContext from a fixed partner and the shared webView, then passes it with a
 * SessionConfig to BaseSession.createSession; tests cast the result to ViewSession. The
 * SessionRegistry singleton is checked to see a session join it on creation, become active on
 * start and leave it on release.
 */
package ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import measure.tracking.library.shared.core.adsession.Partner;
import measure.tracking.library.shared.core.adsession.SessionContext;
import measure.tracking.library.shared.core.registry.SessionRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.verification.session.SessionMode;

@RunWith(RobolectricTestRunner.class)
public class ViewSessionTest {
    /**
     * Every session built in a test publishes into this one WebView.
     */
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final Partner partner = new Partner("partner", "2.1");

    private BaseSession newSession(SessionMode mode) {
        SessionContext context = AdSessionContext.createSession(partner, webView, "custom");
        // The mode decides isAdSlotEnabled: DEFAULT gives true and FALLBACK gives false.
        return BaseSession.createSession(new SessionConfig(mode, null, false), context);
    }

    private String published() {
        // The shadow keeps only the last script, so each check sees the call just made and nothing
        // earlier.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void runsASessionFromStartToRelease() {
        ViewSession session = (ViewSession) newSession(SessionMode.DEFAULT);
        assertTrue(SessionRegistry.getInstance().getSessions().contains(session));
        assertTrue(session.isAdSlotEnabled());
        // Creation alone publishes init, before start is called.
        assertTrue(published().contains("init"));

        session.start();
        assertTrue(session.isActive());
        assertTrue(SessionRegistry.getInstance().activeSessions.contains(session));
        assertTrue(published().contains("startSession"));
        // The start script carries both the partner name and the custom reference given to the
        // context.
        assertTrue(published().contains("partner") && published().contains("custom"));

        View view = new View(RuntimeEnvironment.getApplication());
        session.setView(view);
        assertSame(view, session.getView());
        assertTrue(published().contains("viewChanged"));

        session.impressionOccurred();
        assertTrue(published().contains("impression"));
        // A session accepts only one impression; the second throws IllegalStateException.
        try {
            session.impressionOccurred();
            fail("a second impression must be refused");
        } catch (IllegalStateException expected) {
        }

        session.release();
        assertTrue(published().contains("finishSession"));
        assertTrue(session.isReleased());
        assertFalse(session.isActive());
        // Release drops the driver and the view and takes the session out of the registry.
        assertNull(session.getDriver());
        assertNull(session.getView());
        assertFalse(SessionRegistry.getInstance().getSessions().contains(session));
        // Neither call throws after release, and the session stays inactive.
        session.release(); // a second release does nothing
        session.start(); // nor does a start after release
        assertFalse(session.isActive());
    }

    @Test
    public void aViewBelongsToOneSession() {
        BaseSession first = newSession(SessionMode.DEFAULT);
        BaseSession second = newSession(SessionMode.FALLBACK);
        assertFalse(((ViewSession) second).isAdSlotEnabled());
        View view = new View(RuntimeEnvironment.getApplication());
        first.setView(view);
        // Attaching the view to the second session takes it from the first, so a view belongs to
        // at most one session at a time.
        second.setView(view);
        assertNull(((ViewSession) first).getView());
        assertSame(view, ((ViewSession) second).getView());
        try {
            second.setView(null);
            fail("a null view must be refused");
        } catch (IllegalArgumentException expected) {
        }
        // Both sessions are released so that the singleton registry does not keep them for later
        // tests.
        first.release();
        second.release();
    }

    @Test
    public void contextIsValidated() {
        // A null custom reference gives owner NONE and no resources.
        AdSessionContext context = (AdSessionContext) AdSessionContext.createSession(partner, webView, null);
        assertEquals(OwnerKind.NONE, context.getOwner());
        assertTrue(context.getResourcesById().isEmpty());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 256; i++) {
            text.append('x');
        }
        // 256 characters is accepted; the loop below shows that 257 is rejected, as are a null
        // partner or a null WebView.
        AdSessionContext.createSession(partner, webView, text.toString());
        for (Object[] args : new Object[][] {{null, webView, null}, {partner, null, null}, {partner, webView, text + "x"}}) {
            try {
                AdSessionContext.createSession((Partner) args[0], (WebView) args[1], (String) args[2]);
                fail("invalid context accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
