/*
 * Drives an interstitial mediation manager under Robolectric through a waterfall of instances
 * backed by local test networks. Setup fixes connectivity and the context holder, collects the
 * codes of load failures and records each app-facing callback as a label. Each test registers
 * networks, adds instances, sets the slot count and ad params, then lets queued work run with idle
 * before checking instance states, recorded labels, load error codes and reported event codes.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static ad.mediation.MediationTestKit.events;
import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import sdk.core.ads.AdItem.AdState;
import ad.mediation.adapters.AdapterListener;
import ad.mediation.logger.AdError;
import ad.network.LocalAdNetwork;
import app.report.BaseReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Labels written by the app-facing callbacks, in call order.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Codes of load failures that reach the app, in order.
     */
    final List<Integer> loadErrors = new ArrayList<>();
    AdManager manager;
    BaseReporter events;

    @Before
    public void setUp() throws Exception {
        // Taken once per test; codes(events) later reads the reported event codes that tests
        // assert on.
        events = events();
        ((Connectivity) Connectivity.getInstance()).state = Connectivity.ConnectionState.READY;
        ((ad.mediation.utils.ContextHolder) ad.mediation.utils.ContextHolder.getInstance()).context = null;
        // Connectivity READY and a null context, set just above, are the baseline; individual
        // tests change them.
        manager = new AdManager();
        // The same handler is the manager's listener and the shared ErrorHandler instance, and
        // keeps only the code of each load failure.
        manager.listener = ErrorHandler.instance = new ErrorHandler() {
            @Override
            protected void onLoadFailed(AdError error) {
                loadErrors.add(error.code);
            }
        };
        // Each callback appends a fixed label, so tests compare label sequences; for example,
        // reset records ready and onAdClosed records opened.
        manager.adController = new AdapterListener() {
            @Override public void reset() { calls.add("ready"); }
            @Override public void notifyError(AdError e) { calls.add("showError " + e.code); }
            @Override public void onLoadFailed(app.ads.mediation.diagnostics.AdError e) { calls.add("showFailed"); }
            @Override public void onAdClosed() { calls.add("opened"); }
            @Override public void onAdDismissed() { calls.add("shown"); }
            @Override public void onAdClicked() { calls.add("closed"); }
        };
    }

    /**
     * Builds an instance for the named network with 30 passed to its constructor, points it back
     * at the manager and registers it, so its state changes reach the manager.
     */
    InterstitialAd add(String name, String network) {
        InterstitialAd ad = new InterstitialAd(request(name, network), 30);
        ad.listener = manager;
        manager.addListener(ad);
        return ad;
    }

    @Test
    public void waterfallLoadsAndShowsTheFirstReadyInstance() throws Exception {
        // Only netA is registered, so the second instance's network has no adapter.
        network("netA");
        InterstitialAd first = add("a1", "netA");
        InterstitialAd second = add("a2", "missing");
        // Two slots let both instances try to start at once.
        manager.setMaxAds(2);
        manager.setAdParams("appKey", "unit");
        idle();
        // the instance without a registered adapter cannot start
        assertEquals(AdState.QUEUED, first.state);
        assertEquals(AdState.FAILED, second.state);

        // The load takes the queued first instance, and once it is ready the app gets exactly one
        // ready label.
        manager.loadAd();
        idle();
        assertEquals(AdState.READY, first.state);
        assertTrue(manager.isInterstitialReady());
        assertEquals(Arrays.asList("ready"), calls);

        // isShowing is already true right after showAd, before any queued work runs; after idle,
        // the show's callbacks have fired and it is false again.
        manager.showAd("placement");
        assertTrue(manager.isShowing);
        idle();
        assertEquals(Arrays.asList("ready", "opened", "shown", "closed"), calls);
        assertFalse(manager.isShowing);
        assertFalse(manager.isInterstitialReady());
        // After the show, the instance is back in QUEUED and nothing is ready until the next load.
        assertEquals(AdState.QUEUED, first.state);
        // Checks only that these codes were reported, not their order or how often.
        assertTrue(codes(events).containsAll(Arrays.asList(82312, 2205, 82313, 2001, 2002, 2003, 2004, 2201, 2005, 2202, 2204)));
    }

    @Test
    public void failedLoadMovesToTheNextInstance() throws Exception {
        // netA answers loads with an error, while netB loads normally.
        network("netA").loadError = "no fill";
        network("netB");
        InterstitialAd first = add("a1", "netA");
        InterstitialAd second = add("a2", "netB");
        manager.setMaxAds(1);
        manager.setAdParams("appKey", "unit");
        idle();
        // one slot: the second instance waits until the first one's load fails
        assertEquals(AdState.IDLE, second.state);
        // The load goes to the first instance, and its failure frees the single slot for the
        // second.
        manager.loadAd();
        idle();
        // After the waterfall the test expects the first instance in SHOWING, the second READY,
        // and one ready label.
        assertEquals(AdState.SHOWING, first.state);
        assertEquals(AdState.READY, second.state);
        assertEquals(Arrays.asList("ready"), calls);
        // Code 2200 must be among the reported codes.
        assertTrue(codes(events).contains(2200));
    }

    @Test
    public void everyInstanceFailingEndsTheLoadWithAnError() throws Exception {
        // Init fails, so the only instance is FAILED before any load.
        network("netA").initError = "init failed";
        InterstitialAd only = add("a1", "netA");
        manager.setMaxAds(1);
        manager.setAdParams("appKey", "unit");
        idle();
        assertEquals(AdState.FAILED, only.state);
        // With nothing loadable, loadAd reports 510 right away, without idle, and leaves isLoading
        // false.
        manager.loadAd();
        assertEquals(Arrays.asList(510), loadErrors);
        assertTrue(codes(events).containsAll(Arrays.asList(2206, 2110)));
        assertFalse(manager.isLoading);
    }

    @Test
    public void loadAdFollowsTheStartStateAndRefusesWhileShowing() {
        // Walks loadAd through the connectivity states: UNAVAILABLE reports nothing, while
        // RESTRICTED and then READY with no instances each report 510.
        Connectivity connectivity = (Connectivity) Connectivity.getInstance();
        connectivity.state = Connectivity.ConnectionState.UNAVAILABLE;
        manager.loadAd();
        assertTrue(loadErrors.isEmpty());
        connectivity.state = Connectivity.ConnectionState.RESTRICTED;
        manager.loadAd();
        connectivity.state = Connectivity.ConnectionState.READY;
        manager.loadAd();   // no instances
        assertEquals(Arrays.asList(510, 510), loadErrors);
        connectivity.state = Connectivity.ConnectionState.CONNECTED;
        ((ad.mediation.utils.ContextHolder) ad.mediation.utils.ContextHolder.getInstance()).context =
                org.robolectric.RuntimeEnvironment.getApplication();
        manager.loadAd();   // starting (and online): only waits for the start to end
        assertTrue(manager.isLoading && manager.pendingShow);
        // The start error ends the waiting load, clears isLoading and adds a third 510.
        manager.onError("start failed");
        assertFalse(manager.isLoading);
        // While an ad is showing, loadAd is refused with 1037.
        manager.isShowing = true;
        manager.loadAd();
        // Trace: RESTRICTED and READY gave two 510s, the start error a third, and the refused load
        // during a show gave 1037.
        assertEquals(Arrays.asList(510, 510, 510, 1037), loadErrors);
    }

    @Test
    public void showIsRefusedWhileShowingOutsideALoadAndWithNothingReady() {
        // With nothing loading or ready, show fails with 509; while loading it is still 509; while
        // showing it fails with 1036.
        manager.showAd("p");
        manager.isLoading = true;
        manager.showAd("p");
        manager.isShowing = true;
        manager.showAd("p");
        assertEquals(Arrays.asList("showError 509", "showError 509", "showError 1036"), calls);
    }

    @Test
    public void cappedInstanceIsHeldAndReleased() throws Exception {
        network("netA");
        InterstitialAd ad = add("a1", "netA");
        // A limit of 1 allows one show before the instance is capped.
        ad.limit = 1;
        manager.setMaxAds(1);
        manager.setAdParams("appKey", "unit");
        idle();
        manager.loadAd();
        idle();
        manager.showAd("p");
        // the day's one show is used: the instance is held back
        assertEquals(AdState.PENDING, ad.state);
        assertTrue(codes(events).contains(250));
        assertTrue(((ad.mediation.utils.AdEventRelay) manager.eventRelay).isCapped(ad));

        // Processing pending instances puts one that hit only this cap back in the queue.
        manager.processPendingAds();
        assertEquals(AdState.QUEUED, ad.state);
        // Each reset to PENDING adds one more limit: the round limit leads to EXPIRED, then the
        // session limit to DISMISSED.
        ad.setState(AdState.PENDING);
        ad.roundShowLimit = 1;   // the round's one show is used too
        manager.processPendingAds();
        assertEquals(AdState.EXPIRED, ad.state);
        ad.setState(AdState.PENDING);
        ad.sessionShowLimit = 1;    // and the session's
        manager.processPendingAds();
        assertEquals(AdState.DISMISSED, ad.state);
    }

    @Test
    public void timersFailALoadThatDoesNotAnswer() throws Exception {
        network("netA");
        network("netB");
        InterstitialAd first = add("a1", "netA");
        InterstitialAd second = add("a2", "netB");
        manager.setMaxAds(1);
        // No idle yet, so both instances still wait on init.
        manager.setAdParams("appKey", "unit");
        // init has not answered yet
        assertEquals(AdState.INITIALIZING, first.state);
        // Running the timeout task by hand fails the first instance and leaves the second
        // untouched.
        new LoadTimeoutTask(first).run();
        assertEquals(AdState.FAILED, first.state);
        assertEquals(AdState.INITIALIZING, second.state);
        // Idle lets the second instance finish init and join the queue.
        idle();
        assertEquals(AdState.QUEUED, second.state);

        manager.loadAd();
        // loadAd moves the queued instance to LOADING at once, without idle.
        assertEquals(AdState.LOADING, second.state);
        // The interstitial load timeout reports 509 to the app; the test then expects the instance
        // in SHOWING.
        new InterstitialLoadTimeoutTask(second).run();
        assertEquals(AdState.SHOWING, second.state);
        assertEquals(Arrays.asList(509), loadErrors);
    }

    @Test
    public void failedShowClearsTheShowAndShowsAnotherReadyInstance() throws Exception {
        // netA fails when asked to show, while netB shows normally.
        network("netA").showError = "cannot show";
        network("netB");
        InterstitialAd first = add("a1", "netA");
        InterstitialAd second = add("a2", "netB");
        manager.setMaxAds(2);
        manager.setAdParams("appKey", "unit");
        idle();
        manager.loadAd();
        idle();
        // With two slots both instances load, and the second is READY when the show starts.
        assertEquals(AdState.READY, second.state);

        // The failed show on the first instance falls through to the second, so the app sees the
        // labels opened, shown and closed, and codes 2203 and 2201 are both reported.
        manager.showAd("p");
        idle();
        assertFalse(manager.isShowing);
        assertEquals(Arrays.asList("ready", "opened", "shown", "closed"), calls);
        assertTrue(codes(events).containsAll(Arrays.asList(2203, 2201)));

        // nothing else is ready: the failure goes to the app
        first.setState(AdState.READY);
        // The first instance is forced READY and a load is marked as in progress, so a second show
        // failure has no other instance to fall back on and reaches the app as showFailed.
        manager.isLoading = true;
        manager.showAd("p");
        idle();
        assertEquals("showFailed", calls.get(calls.size() - 1));
    }
}
