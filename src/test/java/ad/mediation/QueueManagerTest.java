/*
 * Tests QueueManager's rewarded-video waterfall under Robolectric. Each test registers
 * RewardedVideoAdapter instances against networks set up through MediationTestKit, starts a
 * session, then calls idle() so that the queued loads and callbacks finish before any assertion
 * runs. The ListenerWrapper installed in setUp turns each UI callback into a string in calls, so
 * tests can compare the exact order of callbacks. The rewarded reporter's pending queue is read
 * through codes(events) to check which event codes were recorded. The reporter and the SdkManager
 * config are reset before each test, so a test only sees what it produced itself.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.mediation.listener.ListenerWrapper;
import ad.mediation.logger.AdError;
import ad.mediation.model.AdData;
import ad.mediation.model.ConfigProvider;
import ad.mediation.utils.AppConfigHolder;
import app.report.BaseReporter;
import sdk.core.ads.AdItem.AdState;
import sdk.core.ads.model.PlacementInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueueManagerTest {
    /**
     * Shared callback log: tests clear it between phases so that later assertions only see the
     * callbacks from the phase just run.
     */
    final List<String> calls = new ArrayList<>();
    QueueManager manager;
    BaseReporter events;

    /** The rewarded/offerwall reporter, kept from storing or sending so its queue holds every event. */
    static BaseReporter rewardedEvents() throws Exception {
        BaseReporter reporter = (BaseReporter) app.report.NotificationReporter.getInstance();
        MediationTestKit.drain(reporter);
        reporter.database = null;
        reporter.setEnabled(true);
        // The queue is emptied last, so codes(events) in a test lists only events raised after
        // this point.
        reporter.pendingRecords.clear();
        return reporter;
    }

    /** The host's mediation config with one rewarded placement. */
    static void config() {
        AppConfigHolder config = new AppConfigHolder();
        config.configs.provider = new ConfigProvider();
        config.configs.provider.defaultPlacement = new AdData("DefaultRewarded", "coins", 5);
        // setUserId("DefaultRewarded") in the tests names this placement. Its 5 and "coins" come
        // back as the timeout and adId in the "rewarded 5 coins" entry.
        SdkManager.getInstance().configProvider = config;
        ((ad.mediation.utils.ContextHolder) ad.mediation.utils.ContextHolder.getInstance()).context = RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        events = rewardedEvents();
        config();
        manager = new QueueManager();
        // Some labels differ from the method names: onConfigFetched is logged as "clicked" and
        // onAdRequested as "rewarded <timeout> <adId>". Expected lists use these labels.
        manager.uiCallback = new ListenerWrapper() {
            @Override public void onConnectionChanged(boolean available) { calls.add("available " + available); }
            @Override public void onAdShowFailed(AdError error) { calls.add("showFailed " + error.code); }
            @Override public void onLoadRequested() { calls.add("started"); }
            @Override public void onAdCollapsed() { calls.add("ended"); }
            @Override public void onAdError(AdError error) { calls.add("error " + error.code); }
            @Override public void onConfigFetched(PlacementInfo placement) { calls.add("clicked"); }
            @Override public void onAdRequested(PlacementInfo placement) { calls.add("rewarded " + placement.timeout + " " + placement.adId); }
            @Override public void onRewardedVideoAdClosed() { calls.add("closed"); }
            @Override public void onRewardedVideoAdOpened() { calls.add("opened"); }
        };
    }

    /**
     * Wires both directions: the adapter reports to the manager, and the manager tracks the
     * adapter. Tests add every instance before setMaxAds and startSession.
     */
    RewardedVideoAdapter add(String name, String network) {
        RewardedVideoAdapter ad = new RewardedVideoAdapter(request(name, network), 30);
        ad.listener = manager;
        manager.addListener(ad);
        return ad;
    }

    @Test
    public void waterfallStartsShowsRewardsAndReloads() throws Exception {
        network("rvA");
        network("rvB").loadError = "no fill";
        RewardedVideoAdapter first = add("r1", "rvA");
        RewardedVideoAdapter second = add("r2", "rvB");
        // "unregistered" is never passed to network(), so this instance has no adapter. It is
        // marked LOAD_FAILED during startSession itself, before any idle().
        RewardedVideoAdapter third = add("r3", "unregistered");
        manager.setMaxAds(3);
        manager.startSession("appKey", "unit");
        // an instance without an adapter cannot start
        assertEquals(AdState.LOAD_FAILED, third.state);
        // Nothing is runnable yet, because the successful load of rvA only completes once idle()
        // drains the looper.
        assertFalse(manager.hasRunnableItem());
        idle();
        assertEquals(AdState.AVAILABLE, first.state);
        assertEquals(AdState.NOT_AVAILABLE, second.state);
        assertTrue(manager.hasRunnableItem());
        // rvB's "no fill" produces no callback of its own; only rvA's success is reported.
        assertEquals(Arrays.asList("available true"), calls);

        calls.clear();
        // Naming the placement is what triggers the show here. started stays true until the show's
        // callbacks run on idle().
        manager.setUserId("DefaultRewarded");
        assertTrue(manager.started);
        idle();
        assertFalse(manager.started);
        // Availability drops to false while the ad is shown, and the close reloads the first
        // instance, which makes it true again.
        assertEquals(Arrays.asList("opened", "started", "clicked", "ended", "rewarded 5 coins", "available false", "closed", "available true"), calls);
        // reloaded after the close
        assertEquals(AdState.AVAILABLE, first.state);
        // containsAll checks only that each code is present, not their order or how often each
        // appears.
        assertTrue(codes(events).containsAll(Arrays.asList(81312, 1000, 81313, 1001, 1002, 1003, 1200, 1100, 1201, 1005, 1205, 1006, 1204, 1010, 1208, 1203)));
    }

    @Test
    public void showIsRefusedWhileShowingAndWithoutAds() throws Exception {
        network("rvB").loadError = "no fill";
        add("r2", "rvB");
        manager.setMaxAds(1);
        manager.startSession("appKey", "unit");
        idle();
        assertEquals(Arrays.asList("available false"), calls);
        // With no ad loaded, the show is refused and logged as showFailed 509.
        manager.setUserId("DefaultRewarded");
        // started is set by hand to take the path where a show is already running; that refusal is
        // logged as showFailed 1022.
        manager.started = true;
        manager.setUserId("DefaultRewarded");
        assertEquals(Arrays.asList("available false", "showFailed 509", "showFailed 1022"), calls);
    }

    @Test
    public void retryTimerRefetchesInstancesWithoutAnAd() throws Exception {
        network("rvA").loadError = "no fill";
        RewardedVideoAdapter first = add("r1", "rvA");
        // With retryDelay set, the failed load arms retryTimer.
        manager.retryDelay = 60;
        manager.setMaxAds(1);
        manager.startSession("appKey", "unit");
        idle();
        assertEquals(AdState.NOT_AVAILABLE, first.state);
        ((ad.network.LocalAdNetwork) ((SdkManager) SdkManager.getInstance()).getAdapter("rvA")).loadError = null;
        // the retry is armed; its task runs here rather than after the minute
        manager.retryTimer.cancel();
        // Running the task directly refetches the instance that has no ad; the cleared loadError
        // lets that load succeed.
        new RetryTask(manager).run();
        idle();
        assertEquals(AdState.AVAILABLE, first.state);
        assertEquals(Arrays.asList("available false", "available true"), calls);
    }

    @Test
    public void connectionLossPausesAndCapReleaseResumes() throws Exception {
        network("rvA");
        RewardedVideoAdapter first = add("r1", "rvA");
        // With requiresConnection set, the connectivity broadcasts below move the manager into and
        // out of paused.
        manager.requiresConnection = true;
        manager.setMaxAds(1);
        manager.startSession("appKey", "unit");
        idle();
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so that the connection can be restored after going
        // offline.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        new sdk.core.loader.Loader(manager).start(app);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(manager.paused);
        // The instance is reported as loaded again while paused. The calls that follow show
        // availability falling with the connection and coming back after it returns.
        manager.onItemUpdated(true, first);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(manager.paused);
        assertEquals(Arrays.asList("available true", "available false", "available true"), calls);

        // an instance held at its cap comes back when the relay releases it
        first.setState(AdState.QUEUED);
        manager.adAvailable = false;
        manager.resumeWaiting();
        assertEquals(AdState.AVAILABLE, first.state);
        assertEquals("available true", calls.get(calls.size() - 1));
    }
}
