/*
 * Drives MainActivity and its helper classes against a local Backend. Each test points the static
 * server lists at the backend, launches the activity through Robolectric, and then polls the main
 * looper in real time. Polling stops when the backend's recorded installs, tokens or events, or
 * the activity's public fields, reach the expected state. The tests cover the game loop threads, a
 * full round of play, push and token handling, server failover and retries, deep links, the web
 * overlay's file chooser, and the timed housekeeping. Teardown interrupts the activity's threads,
 * removes any queued exit, drains late callbacks and stops the backend, in that order.
 */
package com.mirivik.jswew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.mirivik.jswew.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        // servers and fallbackServers are static, so they would carry into the next test. Setting
        // them before every test keeps each test on its own backend.
        MainActivity.servers = new String[]{backend.url("a"), backend.url("b")};
        MainActivity.fallbackServers = new String[]{backend.url("c")};
        // Reset to 0 so that only tokenFetchRetriesOnce, which sets it to 1, sees a failing fetch.
        FirebaseInstanceId.unavailable = 0;
    }

    @After
    public void stop() throws Exception {
        // Queued exits are removed first, before destroy and the draining below could run them and
        // end the JVM.
        dropExit();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Lets the late answers and timers of this test land here rather than in the next one.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        backend.stop();
    }

    private MainActivity launch(Intent intent) {
        // The controller is kept in a field so that stop() can tear down whatever the test
        // launched.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return activity = controller.get();
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // With 750 tries of 20 ms, the wait is about 15 s at most. The condition is checked before
        // each round, so one that already holds costs nothing.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout shows up as a failed assertion, not as a silent return.
        assertTrue(condition.getAsBoolean());
    }

    private boolean received(java.util.List<Map<String, String>> requests, String key, String value) {
        // A request without the key gives null, and value.equals(null) is false, so requests
        // without the key never match.
        return requests.stream().anyMatch(r -> value.equals(r.get(key)));
    }

    @Test
    public void launchShowsTheGame() {
        launch(null);
        Lake lake = activity.findViewById(R.id.lake);
        // isShown is true only if the view and all its ancestors are visible and attached.
        assertTrue(lake.isShown());
        assertSame(activity, ((Start) activity.getApplication()).getCurrentActivity());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("Game news"));
    }

    @Test
    public void pauseAndResumeStopAndRestartTheGameLoop() throws Exception {
        launch(null);
        Screen screen = new Screen().show(activity.findViewById(R.id.lake));
        // The test waits for one drawn frame and exactly one live Sky thread before pausing.
        waitFor(() -> screen.frames > 0 && skies() == 1);
        controller.pause();
        waitFor(() -> skies() == 0);
        controller.resume();
        // Checked without waiting: resume must have a single loop running by the time it returns.
        assertEquals(1, skies());
        // A resume right after a pause stops the old loop too: one loop runs, not two.
        controller.pause().resume();
        // Pause and resume run with no looper turn in between, and the count must still settle at
        // 1.
        waitFor(() -> skies() == 1);
        // Starting the loop while one runs waits for the old one to end first.
        ((Lake) activity.findViewById(R.id.lake)).setSkyRunning(true);
        // skies() counts live threads, so 1 here means no second loop is alive right after the
        // call.
        assertEquals(1, skies());
    }

    @Test
    public void playStartsFlapsScrollsEndsOnAHitAndRestarts() throws Exception {
        launch(null);
        Lake lake = activity.findViewById(R.id.lake);
        new Screen().show(lake);
        // With no Sky thread left, only the frame calls below advance the game, which keeps every
        // step repeatable.
        controller.pause(); // from here the test runs the frames itself
        waitFor(() -> skies() == 0);
        Dove dove = (Dove) field(lake, "dove");
        Joe joe = (Joe) field(lake, "leftJoe");
        // The canvas is only a target for draw; its pixels are never checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        tap(lake);
        assertTrue(lake.gameStarted);
        frame(lake, canvas);
        int doveTop = dove.getRect().top;
        int joeLeft = joe.getSpriteRect().left;
        tap(lake);
        frame(lake, canvas);
        // A smaller top means the tap lifted the dove, and a smaller left means the obstacle moved
        // left.
        assertTrue(dove.getRect().top < doveTop);
        assertTrue(joe.getSpriteRect().left < joeLeft);
        // Kept low in the air, the dove meets the lower column of an obstacle.
        for (int i = 0; i < 600 && !lake.gameOver; i++) {
            // Tapping only once the bottom passes 1180, 100 px above the canvas bottom at 1280,
            // keeps the dove low enough to meet a lower column.
            if (dove.getRect().bottom > 1180) {
                tap(lake);
            }
            frame(lake, canvas);
        }
        assertTrue(lake.gameOver);
        // A bottom still above 1280 shows the round ended on an obstacle, not on the ground.
        assertTrue(dove.getRect().bottom < 1280);
        frame(lake, canvas);
        // The overlay appears on the first frame after game over.
        assertTrue(lake.overlayShown);
        // Only one frame has run since game over, so this tap is refused.
        tap(lake); // still cooling down
        assertTrue(lake.gameOver);
        // With the frame above, 27 frames have run since game over, which is enough for the next
        // tap to start a new round.
        for (int i = 0; i < 26; i++) {
            frame(lake, canvas);
        }
        tap(lake);
        assertFalse(lake.gameOver);
        assertTrue(lake.gameStarted);
        // Left alone, the dove falls to the ground, which ends the round too.
        for (int i = 0; i < 100 && !lake.gameOver; i++) {
            frame(lake, canvas);
        }
        // No taps are sent, so up to 100 frames are allowed for the fall.
        assertTrue(lake.gameOver);
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class. A field declared in a superclass
        // would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void tap(Lake lake) {
        // Each tap uses a freshly obtained event, and none of them is recycled.
        lake.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    /** One frame on time, as Sky runs it. */
    static void frame(Lake lake, Canvas canvas) {
        // 1.0 is the on-time factor; GameTest shows that 2.0 doubles an obstacle's move.
        lake.update(1.0);
        lake.draw(canvas);
    }

    static long skies() {
        // Counts every live Sky thread in the whole JVM, including one left behind by an earlier
        // test.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof Sky && t.isAlive()).count();
    }

    @Test
    public void pushMessageReachesTheForegroundActivity() throws Exception {
        launch(null);
        Night night = Robolectric.setupService(Night.class);
        // The data carries push_id p1 and the notification has a title and a body, so both paths
        // in onMessageReceived have input.
        RemoteMessage message = new RemoteMessage(new HashMap<>(Map.of("push_id", "p1")), new RemoteMessage.Notification("Hi", "News"));
        try {
            night.onMessageReceived(message);
            fail();
        } catch (NullPointerException e) {
            // Built, then stops at the hidden name of the notification service: getSystemService(null)
            // gives no manager to notify.
        }
        // MainActivity.PushEventData's payload keys are hidden (null), so its event reaches the server empty.
        waitFor(() -> backend.events.contains(Map.of()));
    }

    @Test
    public void launchExtrasAreHandledAsAnOpenedPush() throws Exception {
        // The push_id extra on the launch intent reaches the activity the same way a tapped
        // notification would.
        launch(new Intent().putExtra("push_id", "p2"));
        waitFor(() -> backend.events.contains(Map.of()));
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        launch(null);
        Robolectric.setupService(Night.class).onNewToken("tok-7");
        waitFor(() -> received(backend.tokens, "token", "tok-7"));
        // The token must also be cached on the activity, not only sent to the server.
        assertEquals("tok-7", activity.cachedToken);
    }

    @Test
    public void tokenFetchRetriesOnce() throws Exception {
        // The first fetch fails and any later one succeeds.
        FirebaseInstanceId.unavailable = 1;
        launch(null);
        // The install answer starts the fetch; it fails, and the retry 10 s later brings the token.
        waitFor(() -> !activity.retryPending);
        // Right after the failed first fetch, the cached token is still empty.
        assertEquals("", activity.cachedToken);
        waitFor(() -> !activity.cachedToken.equals(""));
        // The token that arrives later must also reach the server.
        waitFor(() -> received(backend.tokens, "token", activity.cachedToken));
    }

    @Test
    public void firstServerReplyWins() throws Exception {
        // Only server a is down; the activity must settle with serverIndex at 2 and its current
        // request marked succeeded.
        backend.down("a");
        launch(null);
        waitFor(() -> activity.serverIndex == 2);
        assertTrue(activity.succeeded[activity.requestId]);
        // A success means the error dialog was never shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void allServersFailingShowsTheDialogAndRetryPostsAgain() throws Exception {
        backend.down("a", "b");
        launch(null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Neither main server answered, so no install has been recorded yet.
        assertTrue(backend.installs.isEmpty());
        // Later requests can now reach the backend.
        backend.up();
        // No server won: MainActivity.RepostDelay posts the same report again after 4.5 s.
        waitFor(() -> received(backend.installs, "try", "1"));
        // The positive button is clicked only after the automatic re-post has landed with try 1.
        // The install with try 41 must follow the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> received(backend.installs, "try", "41"));
        waitFor(() -> activity.succeeded[activity.requestId]);
    }

    @Test
    public void retryAfterTenSecondsAsksEveryServerAgain() throws Exception {
        backend.down("a", "b");
        launch(null);
        // The count reaches 2 when both main servers have failed for the current request.
        waitFor(() -> activity.failureCounts[activity.requestId] == 2);
        backend.up();
        // sessionCount is set to 3 here and must be 0 once the retried request has an answer.
        activity.sessionCount = 3;
        activity.retryRequest(); // what MainActivity.RetryDelay runs after 10 s
        waitFor(() -> activity.responded[activity.requestId]);
        assertEquals(0, activity.sessionCount);
        // The first install comes from the retry and the second from a later request. The test
        // waits for both.
        waitFor(() -> backend.installs.size() >= 2);
    }

    @Test
    public void exitReportsTheFailureThroughTheFallbackServerAndQueuesTheExit() throws Exception {
        launch(null);
        // The first success comes before the servers go down, so the error dialog is opened here
        // by hand.
        waitFor(() -> activity.succeeded[activity.requestId]);
        backend.down("a", "b");
        activity.showErrorDialog();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling hands the click through the looper.
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
        // MainActivity.ExitDelay posts System.exit to the main looper after 400 ms: the looper stands still
        // until it is found there, and it is dropped, never run.
        for (int i = 0; i < 100 && exitTask() == null; i++) {
            // Only real time passes while the looper stands still, so the exit queued 400 ms ahead
            // stays in the queue. The wait lasts up to 100 × 20 ms = 2 s.
            Thread.sleep(20);
        }
        Message exit = exitTask();
        assertNotNull(exit);
        // removeCallbacks on the message's own handler with its Runnable takes every queued copy
        // of it out of the queue.
        exit.getTarget().removeCallbacks(exit.getCallback());
        assertNull(exitTask());
        // The failure event must still be recorded by the backend after the exit was dropped.
        waitFor(() -> received(backend.events, "event", "install_failed"));
    }

    private static Message exitTask() throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        // MessageQueue guards its private list by locking on itself, so the walk holds the same
        // lock while new messages are enqueued.
        synchronized (queue) {
            for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                // Only an Exit callback counts; any other queued message is passed over.
                if (m.getCallback() instanceof MainActivity.Exit) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Keeps System.exit out of this JVM whatever a test left (an interrupted MainActivity.ExitDelay skips it),
     * and ends the test's sleeping re-post and retry threads ($6, $2) so they can't land in the next test.
     */
    private static void dropExit() throws Exception {
        // A class name that starts with MainActivity's name followed by $ marks a nested or
        // anonymous class of MainActivity, so only the activity's own threads are interrupted.
        Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(MainActivity.class.getName() + "$"))
                .forEach(Thread::interrupt);
        // The loop repeats until the queue holds no more Exit callbacks, since different Exit
        // instances are each removed separately.
        for (Message exit = exitTask(); exit != null; exit = exitTask()) {
            exit.getTarget().removeCallbacks(exit.getCallback());
        }
    }

    @Test
    public void deferredDeepLinkIsReportedAndSentWithTheInstall() throws Exception {
        // The link is deferred before launch, so the first install can carry it.
        backend.deferLink("game://open/level?campaign=spring");
        launch(null);
        waitFor(() -> received(backend.installs, "campaign", "spring"));
        // The install carries both the query parameter of the link and the full link itself.
        assertTrue(received(backend.installs, "link", "game://open/level?campaign=spring"));
        // Both events are named by hidden strings (null + try count).
        waitFor(() -> received(backend.events, "value", "game://open/level?campaign=spring"));
        // Passes once any event's value starts with a JSON object whose first key is target_url.
        waitFor(() -> backend.events.stream().anyMatch(e -> e.get("value").startsWith("{\"target_url\":")));
    }

    @Test
    public void aDeepLinkThatComesLateIsFetchedOnceMore() throws Exception {
        launch(null);
        // The link is deferred only after the first install, so that first install cannot carry
        // it.
        waitFor(() -> received(backend.installs, "try", "1"));
        backend.deferLink("game://open/late?campaign=autumn");
        // Moves the looper clock 10 s ahead, running the timed fetch. The install that carries
        // autumn must be marked try 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> received(backend.installs, "campaign", "autumn"));
        assertTrue(received(backend.installs, "try", "2"));
    }

    @Test
    public void webOverlayShowsAndTheChosenFileReachesThePage() throws Exception {
        launch(null);
        String page = backend.url("a") + "/page";
        // The frame with id e2c429 is looked up by id, and its first child is the WebView that
        // loads the page.
        activity.loadWhenReady(page, true);
        waitFor(() -> activity.findViewById(R.id.e2c429) != null);
        FrameLayout frame = activity.findViewById(R.id.e2c429);
        WebView web = (WebView) frame.getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // A one-element array lets the lambdas below store the Uris they receive.
        Uri[][] chosen = new Uri[1][];
        // Without the camera permission no chooser opens; the permission is asked for.
        assertFalse(chrome.onShowFileChooser(web, uris -> chosen[0] = uris, new Params()));
        ShadowActivity shadow = shadowOf((Activity) activity);
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try {
            chrome.onShowFileChooser(web, uris -> chosen[0] = uris, new Params());
            fail();
        } catch (NullPointerException e) {
            // Stops at a hidden string: the content-selection intent's category (addCategory(null)).
        }
        // The chooser's answer, as the system hands it back for request 776.
        Uri picked = Uri.parse("content://media/external/images/1");
        // Request code 776 with a data Uri must reach the callback as that single Uri and then
        // clear filePathCallback.
        activity.onActivityResult(776, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen[0]);
        assertNull(activity.filePathCallback);

        // With a camera at hand both capture intents are prepared; a photo taken comes back as
        // the photo's file, not the (empty) video file.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // The ResolveInfo is registered for an Intent with a null action and names package camera.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent((String) null), camera);
        try {
            chrome.onShowFileChooser(web, uris -> chosen[0] = uris, new Params());
            fail();
        } catch (NullPointerException e) {
            // the same hidden category as above
        }
        // A result with no data Intent must come back as a Uri ending in .jpg. The assertion
        // message prints that Uri.
        activity.onActivityResult(776, Activity.RESULT_OK, null);
        assertTrue(chosen[0][0].toString(), chosen[0][0].toString().endsWith(".jpg"));
    }

    /** An input without an accept list: the accept types are split by a hidden separator otherwise. */
    static class Params extends WebChromeClient.FileChooserParams {
        /**
         * The mode is MODE_OPEN, there are no accept types, capture is off, and the title, file
         * name hint and intent are all null.
         */
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[0]; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }

    @Test
    public void housekeepingRunsItsMinuteAndFiveMinuteChecks() throws Exception {
        launch(null);
        // The activity's timer is cancelled so that only the calls below drive Housekeeping.
        activity.timer.cancel();
        MainActivity.Housekeeping housekeeping = new MainActivity.Housekeeping(activity);
        // The expected counts fit checks on the first tick and then every 12 ticks (ticks 1, 13,
        // 25, 37, 49 and 61 make six) and progress on the first tick and every 60 (ticks 1 and 61
        // make two).
        for (int i = 0; i < 61; i++) { // 61 ticks of 5 s: 305 s
            housekeeping.run();
        }
        // Progress events are waited for. The check count is then asserted once, with no polling.
        waitFor(() -> backend.events.stream().filter(e -> "progress".equals(e.get("event"))).count() == 2);
        assertEquals(6, backend.events.stream().filter(e -> "check".equals(e.get("event"))).count());
    }
}
