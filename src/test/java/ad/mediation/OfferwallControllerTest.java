/*
 * Tests OfferwallController's initialization, the user data it passes to an adapter, and the
 * callbacks it forwards to the app. setUp installs a listener that records each callback as a line
 * in calls; it answers credits with true only when they are positive. The controller passes its
 * own callbacks on to this listener, so the order of calls shows what the app saw.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.mediation.model.AdRequest;
import ad.mediation.utils.AppConfigHolder;
import ad.mediation.utils.SessionTracker;
import ad.network.LocalAdNetwork;
import app.mediation.sdk.listeners.OfferwallCallbacks;
import app.mediation.sdk.logging.AdError;
import app.report.BaseReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferwallControllerTest {
    final List<String> calls = new ArrayList<>();
    final OfferwallController controller = new OfferwallController();

    @Before
    public void setUp() {
        controller.listener = new OfferwallCallbacks() {
            @Override public void onAvailabilityChanged(boolean available, AdError error) {
                calls.add("available " + available + (error == null ? "" : " " + error.code));
            }
            @Override public boolean onCreditsReceived(int credits, int total, boolean totalFlag) {
                calls.add("credits " + credits);
                return credits > 0;
            }
            @Override public void onLoadStatus(boolean success) { calls.add("loaded " + success); }
            @Override public void onErrorNotified(AdError error) { calls.add("error " + error.code); }
            @Override public void onFailed(AdError error) { calls.add("failed " + error.code); }
            @Override public void onClosed() { calls.add("closed"); }
            @Override public void onInitialized() { calls.add("initialized"); }
        };
    }

    @Test
    public void initStopsAtTheHiddenProviderName() {
        // With no config provider the init fails at once, reporting availability false with 510.
        SdkManager.getInstance().configProvider = null;
        controller.initOfferwall("appKey", "user");
        // the provider's config is looked up by a hidden name, so none is found
        AppConfigHolder config = new AppConfigHolder();
        config.store.configs.put("offerwall", new AdRequest());
        SdkManager.getInstance().configProvider = config;
        // With a provider set, the second init gives the same result as the first.
        controller.initOfferwall("appKey", "user");
        assertNull(controller.offerwallConfig);
        // nor is the adapter: neither registered under that name nor a class named by it
        assertNull(controller.loadAdapter());
        assertEquals(Arrays.asList("available false 510", "available false 510"), calls);
        // Even after two failed inits isReady is set, while isShown stays false.
        assertTrue(controller.isReady.get());
        assertFalse(controller.isShown.get());
    }

    @Test
    public void userDataAndConsentReachTheAdapter() {
        SdkManager sdk = SdkManager.getInstance();
        sdk.age = 30;
        sdk.gender = "female";
        sdk.consent = true;
        LocalAdNetwork network = new LocalAdNetwork("wall");
        // Age, gender and consent are copied from SdkManager onto the network; no segment was set,
        // so it stays null.
        controller.applyUserData(network);
        assertEquals(Integer.valueOf(30), network.age);
        assertEquals("female", network.gender);
        assertNull(network.segment);
        assertEquals(Boolean.TRUE, network.consent);
    }

    @Test
    public void callbacksReachTheAppAndCloseIsCounted() throws Exception {
        // The offerwall's events go to the rewarded reporter, which this call captures and clears.
        BaseReporter events = QueueManagerTest.rewardedEvents();
        controller.onInitialized();
        // Availability true sets isShown, and the app sees it as "loaded true"; in the reverse
        // direction, onLoadStatus(false) reaches the app as "available false".
        controller.onAvailabilityChanged(true, null);
        assertTrue(controller.isShown.get());
        // The listener's answer for 5 credits, true, is passed back by the controller.
        assertTrue(controller.onCreditsReceived(5, 10, false));
        controller.onFailed(new AdError(7, "x"));
        controller.onErrorNotified(new AdError(8, "y"));
        controller.onLoadStatus(false);
        SessionTracker tracker = SessionTracker.getInstance();
        // A close increments SessionTracker counter 0 by one and is the only source of event 305.
        int closes = tracker.getCounter(0);
        controller.onClosed();
        assertEquals(closes + 1, tracker.getCounter(0));
        assertEquals(Arrays.asList(305), codes(events));
        controller.listener = null;
        // With no listener, credits are refused and nothing is recorded.
        assertFalse(controller.onCreditsReceived(5, 10, false));
        assertEquals(Arrays.asList("initialized", "loaded true", "credits 5", "failed 7", "error 8", "available false", "closed"), calls);
    }
}
