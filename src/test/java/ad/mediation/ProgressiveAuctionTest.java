/*
 * Tests the auction-driven loaders: AuctionManager for interstitials, and RewardedAdController
 * with its scheduler and PlacementCache for rewarded units. setUp sets the SdkManager key,
 * registers a local network, replaces the static ErrorHandler so that app-facing load failures
 * land in appErrors, and runs QueueManagerTest.config(). Every round's request fails with 1000, so
 * a successful reply is only seen when a test calls onRequestSucceeded itself. Timers the
 * controller arms are cancelled and their tasks run by hand, so results do not depend on real
 * waiting.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static ad.mediation.MediationTestKit.events;
import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.mediation.logger.AdError;
import ad.mediation.model.AdFlags;
import ad.mediation.model.AdRequest;
import ad.mediation.support.RequestConfigImpl;
import ad.mediation.util.RequestSettings;
import ad.network.LocalAdNetwork;
import ads.core.AdUnit;
import app.report.BaseReporter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressiveAuctionTest {
    /**
     * Codes of the failures passed to the app, in order.
     */
    final List<Integer> appErrors = new ArrayList<>();
    final RequestConfigImpl server = new RequestConfigImpl("http://localhost:9/auction", 1, 1000);
    LocalAdNetwork network;

    @Before
    public void setUp() throws Exception {
        ((SdkManager) SdkManager.getInstance()).sdkKey = "appKey";
        network = network("progressive");
        ErrorHandler.instance = new ErrorHandler() {
            @Override
            protected void onLoadFailed(AdError error) {
                appErrors.add(error.code);
            }
        };
        QueueManagerTest.config();
    }

    /**
     * Name, key, adUnitId and adUnitName all take the given name, and the bidding flag goes in the
     * JSON extras; PlacementCacheTest reuses this helper.
     */
    static AdFlags flags(String name, boolean bidding) throws Exception {
        AdRequest request = request(name, "progressive");
        request.adUnitId = request.adUnitName = name;
        return new AdFlags(request, new JSONObject().put(AdFlags.BIDDING, bidding));
    }

    @Test
    public void interstitialRoundWaitsItsIntervalAndFailsToTheApp() throws Exception {
        BaseReporter events = events();
        // One bidding and one plain slot, an interval of 300 that the 400 ms sleep below outlasts,
        // and a filter whose callback does nothing.
        AuctionManager auction = new AuctionManager(Arrays.asList(new InterstitialAdSlot(flags("i1", true), network),
                new InterstitialAdSlot(flags("i2", false), network)), server, 300,
                new ad.mediation.utils.AdFilter("interstitial", () -> { }));
        auction.reload();
        idle();
        // the request stops at its hidden field names (ApiRequester.send): the round fails to the app
        assertEquals(AuctionManager.AuctionState.FAILED, auction.state);
        assertEquals(Arrays.asList(1000), appErrors);
        // A failed round reports 2000, 2310 and 2300, in that order.
        assertEquals(Arrays.asList(2000, 2310, 2300), codes(events));

        // a new round waits until the interval since the last one has passed
        auction.reload();
        idle();
        assertEquals(AuctionManager.AuctionState.AUCTION, auction.state);
        // The real sleep lets the interval pass, and idleFor runs the delayed round on the main
        // looper; the round fails as before and adds the same three codes.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AuctionManager.AuctionState.FAILED, auction.state);
        assertEquals(Arrays.asList(2000, 2310, 2300, 2000, 2310, 2300), codes(events));

        // The reply names i2, gone and i1: the unknown name is dropped and the rest keep the
        // reply's order, so the waterfall is i2 then i1, and A7 becomes the session id.
        auction.onRequestSucceeded(Arrays.asList(new RequestParams("i2"), new RequestParams("gone"), new RequestParams("i1")),
                "A7", null, 1, 20);
        assertEquals("A7", auction.sessionId);
        assertEquals(Arrays.asList(auction.adSlots.get("i2"), auction.adSlots.get("i1")), auction.waterfall);
        assertEquals(AuctionManager.AuctionState.READY, auction.state);
    }

    @Test
    public void interstitialRoundWithNothingToOfferFails() throws Exception {
        // With no slots the round fails at once and reports 1005 to the app.
        AuctionManager auction = new AuctionManager(Collections.<InterstitialAdSlot>emptyList(), server, 0, null);
        new AuctionTask(auction).run();
        assertEquals(AuctionManager.AuctionState.FAILED, auction.state);
        assertEquals(Arrays.asList(1005), appErrors);
    }

    /**
     * The cache gets no listed keys, so needsReload depends only on which unit is showing.
     */
    RewardedAdController controller(RequestSettings timing, MediationUnit... units) {
        return new RewardedAdController(Arrays.asList(units), timing, server,
                new PlacementCache(Collections.<String>emptyList(), 60_000));
    }

    @Test
    public void rewardedRoundRanksItsUnitsOrRetries() throws Exception {
        BaseReporter events = QueueManagerTest.rewardedEvents();
        MediationUnit bidder = new MediationUnit(flags("r1", true), network);
        MediationUnit plain = new MediationUnit(flags("r2", false), network);
        RequestSettings timing = new RequestSettings(60_000, 60_000);
        RewardedAdController controller = controller(timing, bidder, plain);
        controller.start();
        // the start is armed; its task runs here rather than after the minute
        controller.scheduler.timer.cancel();
        new StartTask(controller.scheduler).run();
        idle();
        // Starting the round sets a bidding id.
        assertFalse(controller.biddingId.isEmpty());
        // the request stops at its hidden field names: the round ends and a retry is armed
        assertEquals(Arrays.asList(1000, 1300, 1310, 1301), codes(events));
        // When the round fails, the bidding unit's wait ends in FINISHED.
        assertEquals(TimedStateReporter.State.FINISHED, bidder.state);
        assertNotNull(controller.scheduler.timer);

        // The reply ranks r2 before r1, the cache's ads follow that order, and the plain unit
        // becomes PENDING.
        controller.onRequestSucceeded(Arrays.asList(new RequestParams("r2"), new RequestParams("r1")), "A9", null, 1, 5);
        assertEquals(Arrays.<AdUnit>asList(plain, bidder), controller.placementCache.getAds());
        assertEquals(TimedStateReporter.State.PENDING, plain.state);

        // paused: no retry, but a resume; cancelAndNotify runs a round at once
        timing.paused = true;
        // The armed retry is cancelled first, so the checks below see only what these calls arm.
        controller.scheduler.cancelTimer();
        controller.scheduler.scheduleRetry();
        assertNull(controller.scheduler.timer);
        controller.scheduler.scheduleResume();
        assertNotNull(controller.scheduler.timer);
        controller.scheduler.cancelAndNotify();
        assertNull(controller.scheduler.timer);
        // ReloadTask runs one more round that fails the same way. Counting the round
        // cancelAndNotify ran, the four codes now appear three times.
        new ReloadTask(controller).run();
        idle();
        assertEquals(Arrays.asList(1000, 1300, 1310, 1301, 1000, 1300, 1310, 1301, 1000, 1300, 1310, 1301), codes(events));
        // the units' waits of the last round would report after this test
        bidder.timer.cancel();
        plain.timer.cancel();
    }

    @Test
    public void rewardedUnitWaitTimesOut() throws Exception {
        BaseReporter events = QueueManagerTest.rewardedEvents();
        MediationUnit unit = new MediationUnit(flags("r1", false), network);
        RewardedAdController controller = controller(new RequestSettings(0, 60_000), unit);
        // Starts a one-minute wait with the reason "no answer", then cancels its timer so that the
        // timeout task can be run directly.
        unit.startWait(60_000, "no answer");
        unit.timer.cancel();
        new WaitTimeoutTask(unit).run();
        // After the timeout the unit is FINISHED and the controller's scheduler holds an armed
        // timer.
        assertEquals(TimedStateReporter.State.FINISHED, unit.state);
        assertNotNull(controller.scheduler.timer);
        // a wait that had already ended only reports the state it found
        unit.startWait(60_000, "no answer");
        unit.setState(TimedStateReporter.State.FINISHED);
        unit.timer.cancel();
        new WaitTimeoutTask(unit).run();
        // The two waits and their two timeouts produce three events in total, since the second
        // timeout only reports the state it found.
        assertEquals(Arrays.asList(1200, 1212, 1208), codes(events));
    }

    @Test
    public void rewardedRoundWithNothingToOfferEnds() throws Exception {
        BaseReporter events = QueueManagerTest.rewardedEvents();
        network.loadWhileShow = LoadSupport.FULL;
        MediationUnit showing = new MediationUnit(flags("r1", false), network);
        RewardedAdController controller = controller(new RequestSettings(0, 60_000), showing);
        // the unit showing now is not offered again by a network that loads while it shows
        controller.placementCache.setCurrent(showing);
        assertFalse(controller.placementCache.needsReload(showing));
        // With its only unit excluded, the round has nothing to offer: it reports just 1301 and
        // leaves a timer armed on the scheduler.
        new BiddingRunnable(controller).run();
        assertEquals(Arrays.asList(1301), codes(events));
        assertNotNull(controller.scheduler.timer);
    }
}
