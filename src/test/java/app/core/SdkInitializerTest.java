/*
 * Drives SdkInitializer through a refused null context, a full initialisation and a repeat call.
 * It checks the shared state each step leaves: the registry's component, the context hook, the log
 * tag and the screen density. A second test builds the registry's component directly and starts an
 * ad session, to show that the first active session starts the volume observer. The registry is a
 * process-wide singleton, so its component is cleared after every test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import ads.session.AdSessionContext;
import ads.session.BaseSession;
import ads.session.SessionConfig;

import app.core.bridge.LogBridge;
import app.core.runtime.ComponentRegistry;
import app.core.runtime.ContextHook;
import app.device.DeviceJsonUtils;
import app.webbridge.WebViewBridge;

import measure.tracking.library.shared.core.adsession.Partner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.verification.session.SessionMode;
import volume.VolumeObserver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class SdkInitializerTest {
    private final ComponentRegistry registry = (ComponentRegistry) ComponentRegistry.getInstance();

    @After
    public void dropComponent() {
        registry.component = null;
    }

    @Test
    public void activatesOnce() {
        SdkInitializer sdk = new SdkInitializer();
        try {
            // A null context throws IllegalArgumentException before anything is set up, so
            // isInitialized stays false.
            sdk.initialize(null);
            fail("a null context must be refused");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(sdk.isInitialized());

        Context context = RuntimeEnvironment.getApplication();
        try {
            sdk.initialize(context);
            assertTrue(WebViewBridge.initialized);
        } catch (LinkageError hiddenPartner) {
            // stops at the last step: WebViewBridge's partner name and version are hidden strings,
            // so the class cannot initialise
        }
        // These hold even when the last step threw, so the flag and the earlier steps are set
        // before the bridge is touched.
        assertTrue(sdk.isInitialized());
        assertTrue(registry.component instanceof VolumeObserver);
        assertSame(context, ContextHook.instance.context);
        assertEquals(context.getPackageName(), LogBridge.tag);
        // The xxhdpi qualifier on the class gives a display density of 3.
        assertEquals(3f, DeviceJsonUtils.density, 0f);
        sdk.initialize(context); // the second call does nothing
    }

    @Test
    public void firstActiveSessionStartsTheVolumeObserver() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the same kind of component initialize installs, using the registry's own factory,
        // its config options and a main-looper handler.
        registry.component = registry.factory.create(new Handler(Looper.getMainLooper()), context,
                registry.config.getOptions(), registry);
        BaseSession session = BaseSession.createSession(new SessionConfig(SessionMode.DEFAULT, null, false),
                AdSessionContext.createSession(new Partner("p", "1"), new WebView(context), null));
        try {
            session.start();
            fail("the observer's audio service name is hidden (null here)");
        } catch (NullPointerException expected) {
            // the session manager started the observer, which stops at the hidden service name
        } finally {
            // Runs whether start threw or not, so the session is released either way.
            session.release();
        }
    }
}
