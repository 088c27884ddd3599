/*
 * Exercises one library package after another in a single test, using a GameActivity built by
 * Robolectric as the context. Each block builds its objects, runs one chain of calls, then drains
 * the main looper or waits on a worker thread before printing the outcome. There are no
 * assertions: the only failure is an exception, and it stops every block after it.
 */
package com.mirivik.jswew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import ad.mediation.AdManager;
import ad.mediation.BannerController;
import ad.mediation.BannerSlot;
import ad.mediation.BannerView;
import ad.mediation.InterstitialAd;
import ad.mediation.PlacementCache;
import ad.mediation.SdkManager;
import ad.mediation.adapters.AdapterListener;
import ad.mediation.model.AdRequest;
import ad.network.LocalAdNetwork;
import ads.core.AdUnit;
import ads.session.AdSessionContext;
import ads.session.BaseSession;
import ads.session.SessionConfig;
import ads.session.ViewSession;
import app.barcode.ean.Ean8Writer;
import app.cache.GoalTracker;
import app.core.events.NetworkAdapter;
import app.countdown.RetryLevelButton;
import app.game.core.Achievements;
import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.scene.LevelEndScreen;
import app.game.stage.StageController;
import k.a.e.b.TouchEvent;
import app.report.BaseReporter;
import app.report.NotificationReporter;
import app.sdk.core.listener.InterstitialCallback;
import app.support.util.AppHelpers;
import app.task.model.Goal;
import app.tasks.CompletableTask;
import app.tasks.MainExecutors;
import app.tasks.Task;
import measure.tracking.library.shared.core.adsession.Partner;
import sdk.verification.session.SessionMode;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One short example of the library parts as a caller's code uses them, with the stand-ins in
 * stubs/: each part runs one job once and prints what came back; a part that throws ends it red.
 * Run: mvn test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        // This activity serves as the Context for the banner view, the facade, the web view and
        // the measurement session below.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // ad.mediation: an interstitial waterfall over the local ad network (calls as AdapterListener's doc reads them).
        ((SdkManager) SdkManager.getInstance()).register(new LocalAdNetwork("local"));
        AdRequest request = new AdRequest();
        // One string serves as both name and key. The network name must match the name the local
        // network was registered under just above.
        request.name = request.key = "unit-1";
        request.networkName = "local";
        AdManager manager = new AdManager();
        // The manager's adController is replaced by a listener that only prints, so each callback
        // shows up in the output.
        manager.adController = new AdapterListener() {
            @Override public void reset() { System.out.println("interstitial: ready"); }
            @Override public void onAdClosed() { System.out.println("interstitial: opened"); }
            @Override public void onAdDismissed() { System.out.println("interstitial: shown"); }
            @Override public void onAdClicked() { System.out.println("interstitial: closed"); }
        };
        InterstitialAd interstitial = new InterstitialAd(request, 30);
        // The interstitial and the manager are linked both ways: the ad reports to the manager,
        // and the manager lists the ad.
        interstitial.listener = manager;
        manager.addListener(interstitial);
        manager.setMaxAds(1);
        manager.setAdParams("appKey", "unit");
        manager.loadAd();
        // Idling runs whatever loadAd posted to the main looper before showAd is called. The
        // second idle does the same for showAd.
        shadowOf(Looper.getMainLooper()).idle();
        manager.showAd("placement");
        shadowOf(Looper.getMainLooper()).idle();

        // ad.mediation: a banner waterfall of one slot, put into a banner view.
        BannerView banner = new BannerView(activity, null);
        // A single slot pairs the same request with the adapter that SdkManager holds under the
        // name local.
        BannerController controller = new BannerController(Arrays.asList(
                new BannerSlot(request, ((SdkManager) SdkManager.getInstance()).getAdapter("local"))), 3600);
        controller.loadBanner(banner, null);
        shadowOf(Looper.getMainLooper()).idle();
        // This prints the controller's state and how many child views ended up in the banner view.
        System.out.println("banner: " + controller.state + ", views in the banner: " + banner.getChildCount());

        // ad.mediation: the placement cache keeps the current and previous auctions only.
        PlacementCache cache = new PlacementCache(Arrays.asList("p"), 100);
        // Auctions A, B and C are saved in that order. If only the current and previous are kept,
        // the printed key set holds B and C.
        for (String auction : new String[] {"A", "B", "C"}) {
            cache.savePlacement(new CopyOnWriteArrayList<AdUnit>(), auction);
        }
        // The key set is read only after 400 ms of real time have passed.
        Thread.sleep(400);
        System.out.println("placement cache: auctions kept " + cache.cache.keySet());

        // app.ads: the publisher facade's interstitial init, load and show, to an app's callback.
        app.ads.AdManager ads = (app.ads.AdManager) app.ads.AdManager.obtainInstance(activity, "key", "user");
        // The callback is a dynamic Proxy: every InterstitialCallback method prints its name and
        // arguments. Returning null suits the void callbacks.
        ads.loadInterstitial("key", "user", "is1", new HashMap<>(), (InterstitialCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {InterstitialCallback.class}, (proxy, method, args) -> {
                    System.out.println("facade: " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        // The request uses the same instance id, is1, as the loadInterstitial call above.
        app.sdk.core.AdRequest facadeRequest = new app.sdk.core.AdRequest("is1", false);
        ads.dispatchLoad(facadeRequest, new HashMap<>());
        ads.loadAd(facadeRequest, new HashMap<>());
        // The idle delivers whatever dispatchLoad and loadAd posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // ads.session: a measurement session on a web view, started and finished.
        WebView webView = new WebView(activity);
        // The config and the context are made separately, and the result is cast to ViewSession,
        // so this path must create that subtype.
        ViewSession session = (ViewSession) BaseSession.createSession(new SessionConfig(SessionMode.DEFAULT, null, false),
                AdSessionContext.createSession(new Partner("partner", "1.0"), webView, "custom"));
        session.start();
        session.release();
        // The shadow WebView records the last script evaluated, so this line shows what start and
        // release sent to the page.
        System.out.println("view session: released " + session.isReleased() + ", last script " + shadowOf(webView).getLastEvaluatedJavascript());

        // app.report: the events engine queues a logged event on its worker thread.
        BaseReporter reporter = (BaseReporter) NotificationReporter.getInstance();
        // Logs one record built from the number 2001 and an empty JSON object.
        reporter.log(new NetworkAdapter(2001, new JSONObject()));
        CountDownLatch logged = new CountDownLatch(1);
        // Handler posts run in order, so if log queued its work on this handler, the latch opens
        // only after that work has run.
        reporter.worker.handler.post(logged::countDown);
        // The result of await is ignored: after a 5 s timeout the counts print as they stand.
        logged.await(5, TimeUnit.SECONDS);
        System.out.println("events: queued " + reporter.pendingRecords.size() + ", counted " + reporter.recordCount);

        // app.tasks: a task with a continuation.
        CompletableTask<Integer> source = new CompletableTask<>();
        // The continuation runs on the main-thread executor, so it only runs when the looper is
        // idled below. The expected result is 21 doubled, which is 42.
        Task<Integer> doubled = source.continueWith(MainExecutors.mainThreadExecutor, t -> t.getResult() * 2);
        source.setResult(21);
        // Without this idle, getResult would be read before the continuation has run.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("task: 21 continued to " + doubled.getResult());

        // app.barcode.ean: a UPC-E row.
        com.google.zxing.common.BitMatrix matrix = new Ean8Writer().encode("01234565", com.google.zxing.BarcodeFormat.UPC_E, 0, 0, null);
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < matrix.getWidth(); x++) {
            // Row 0 is read left to right, with each set module printed as 1 and each clear one as
            // 0.
            row.append(matrix.get(x, 0) ? '1' : '0');
        }
        System.out.println("UPC-E 01234565: " + row);

        // app.countdown: the level game's retry button touched on the engine stand-in.
        LevelEndScreen screen = new LevelEndScreen();
        // ready is set directly, before the button is made with this screen.
        screen.ready = true;
        RetryLevelButton retry = new RetryLevelButton(screen, 0, 0, null, null, GameApp.instance, new StageController(), 4);
        // A DOWN followed by an UP at the same point makes one full press.
        retry.onTouch(new TouchEvent(TouchEvent.DOWN, 0), 0, 0);
        retry.onTouch(new TouchEvent(TouchEvent.UP, 0), 0, 0);
        // The outcome is read from the shared Achievements and GameApp instances, not from the
        // button.
        System.out.println("retry button: level " + Achievements.instance.level + " loaded, paused " + GameApp.instance.paused);

        // app.cache and the small helpers.
        System.out.println("goals: complete " + new GoalTracker(Arrays.asList(new Goal("first", 0))).isComplete());
        // Prints whatever formatIntPair builds from 2, n= and 5.
        System.out.println("helpers: " + AppHelpers.formatIntPair(2, "n=", 5));
    }
}
