/*
 * Tests the banner waterfall: BannerController tries its BannerSlots in order, puts the first
 * banner that loads into a BannerView, and TimeoutTask later refreshes it or reruns the waterfall.
 * setUp captures the shared event reporter through events() and builds the view on a Robolectric
 * activity. slot() pairs a request with the adapter registered for a network, so each network must
 * be registered with network() before its slot loads. Loading posts work to the main looper, which
 * idle() drains before each check.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static ad.mediation.MediationTestKit.events;
import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ad.mediation.logging.AdError;
import app.report.BaseReporter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    BaseReporter events;
    BannerView view;

    @Before
    public void setUp() throws Exception {
        events = events();
        view = new BannerView(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    BannerSlot slot(String network) {
        return new BannerSlot(request("b-" + network, network), ((SdkManager) SdkManager.getInstance()).getAdapter(network));
    }

    @Test
    public void waterfallPutsTheFirstLoadedBannerInAndTheTimerReloadsIt() throws Exception {
        assertSame(BannerSize.DEFAULT, view.getSize());
        // netF answers with no fill, so the waterfall has to move on to netG.
        network("netF").loadError = "no fill";
        network("netG");
        // The refresh is run by hand with TimeoutTask instead of waiting out the 3600 value.
        BannerController controller = new BannerController(Arrays.asList(slot("netF"), slot("netG")), 3600);
        new LoadTask(controller, view, null).run();
        idle();
        assertEquals(BannerController.State.READY, controller.state);
        // The response is the second slot, netG, because netF failed.
        assertSame(controller.slots.get(1), controller.response);
        assertEquals(1, view.getChildCount());
        View first = view.getChildAt(0);
        assertSame(first, BannerView.bannerViewOf(view));

        // A refresh swaps the single child for a new banner view and reports events 3011 and 3012.
        new TimeoutTask(controller).run();
        idle();
        assertEquals(1, view.getChildCount());
        assertNotSame(first, view.getChildAt(0));
        assertTrue(codes(events).containsAll(Arrays.asList(3011, 3012)));

        // After destroy, a refresh loads nothing and leaves the controller IDLE.
        view.destroy();
        new TimeoutTask(controller).run();
        assertEquals(BannerController.State.IDLE, controller.state);
    }

    @Test
    public void noFillReportsTheFailureAndTheTimerRunsTheWaterfallAgain() throws Exception {
        network("netF").loadError = "no fill";
        BannerController controller = new BannerController(Arrays.asList(slot("netF")), 3600);
        controller.loadBanner(view, null);
        idle();
        assertEquals(BannerController.State.READY, controller.state);
        // READY only means the waterfall finished: loaded stays false because the only slot
        // failed.
        assertTrue(!controller.loaded);

        // The refresh starts the waterfall again synchronously, so the state is LOADING before any
        // idle().
        new TimeoutTask(controller).run();
        assertEquals(BannerController.State.LOADING, controller.state);
        assertTrue(codes(events).contains(3200));
    }

    @Test
    public void failedLoadRemovesTheViewOnlyWhenNothingWasRequested() {
        // The banner was added with no request sent, so a failed load removes it.
        View ad = new View(view.getContext());
        view.addBannerView(ad, new FrameLayout.LayoutParams(10, 10));
        idle();
        view.notifyLoadFailed(new AdError(1, "failed"));
        idle();
        assertEquals(0, view.getChildCount());

        view.addBannerView(ad, new FrameLayout.LayoutParams(10, 10));
        // Once a request has been recorded, a failed load keeps the banner that is already shown.
        view.notifyRequestSent(slot("netG"));
        view.notifyLoadFailed(new AdError(1, "failed"));
        idle();
        assertNotNull(BannerView.bannerViewOf(view));
        assertEquals(1, view.getChildCount());
    }
}
