/*
 * Drives the alert and notification reporters through their logging path. Logged events are
 * handled on a worker handler and queued in memory. A trigger code or the batch size starts a
 * send, and the events go to the database when the queue fills or a send fails. The reporters are
 * singletons, so each test resets them through fresh and waits with drain before it asserts.
 * Further tests cover the timestamp comparator, the static post against a local events server, the
 * recount when storage opens, and the two payload builders.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.events.NetworkAdapter;

import events.server.EventsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventEngineTest {

    // The reporters are process-wide singletons: each test starts them on fresh storage with the
    // defaults back.
    private static BaseReporter fresh(BaseReporter reporter) throws Exception {
        // The context is set first so the reporter uses this test application; drain then lets any
        // work this posts finish before the fields are reset.
        reporter.setContext(RuntimeEnvironment.getApplication());
        drain(reporter);
        // The queue, counter and dispatch flag are cleared directly because the singleton keeps
        // them from earlier tests.
        reporter.pendingRecords.clear();
        reporter.recordCount = 0;
        reporter.dispatchRequested = false;
        reporter.setEnabled(true);
        reporter.setDispatchEnabled(true);
        // Every test starts with batch size 10, queue limit 5 and no custom trigger list, so the
        // reporter's own tracked codes apply.
        reporter.setBatchSize(10);
        reporter.setQueueLimit(5);
        reporter.setTriggerCodes(null);
        return reporter;
    }

    /**
     * Each round posts a latch to the worker's handler and waits until it runs. A FIFO handler
     * runs everything queued before the marker first. Tasks posted by those tasks land after the
     * marker and are caught by the next round, so three rounds let chains of three posted steps
     * finish.
     */
    private static void drain(BaseReporter reporter) throws Exception {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            reporter.worker.handler.post(done::countDown);
            // Waiting at most 5 seconds makes a stuck worker fail the test instead of hanging it.
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    private static void log(BaseReporter reporter, int... codes) throws Exception {
        for (int code : codes) {
            // Each code becomes an adapter with an empty payload. Logging is processed on the
            // worker, which is why the loop is followed by a drain.
            reporter.log(new NetworkAdapter(code, new JSONObject()));
        }
        drain(reporter);
    }

    private static int stored(BaseReporter reporter) {
        // Counts the events saved under this reporter's storage key, apart from the in-memory
        // queue.
        return reporter.database.loadEvents(reporter.storageKey).size();
    }

    @Test
    public void loggedEventIsQueuedAndCounted() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        log(alert, 2001);
        // 2001 is not a trigger and the queue is under both limits, so the event stays in memory
        // and nothing is stored.
        assertEquals(1, alert.pendingRecords.size());
        assertEquals(2001, alert.pendingRecords.get(0).getCode());
        assertEquals(1, alert.recordCount);
        assertEquals(0, stored(alert));
    }

    @Test
    public void triggerCodeSendsAndUndeliveredEventsGoBackToStorage() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        // 2004 is a tracked code. The send stops at the hidden builder tag (no format matches
        // formatterType), so the batch counts as not delivered and FlushTask stores it again.
        log(alert, 2001, 2004);
        // 2004 sends the whole queue. The test expects both events back in storage, the queue
        // empty and no dispatch left pending.
        assertEquals(0, alert.pendingRecords.size());
        assertEquals(2, stored(alert));
        assertEquals(2, alert.recordCount);
        assertTrue(!alert.dispatchRequested);
    }

    @Test
    public void sendStartsAtTheThresholdOnlyWhenSendingIsEnabled() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        // With batch size 2, the second event reaches the threshold, but disabled sending keeps
        // both queued. Once sending is enabled again, the third event starts the send, and all
        // three end up stored.
        alert.setBatchSize(2);
        alert.setDispatchEnabled(false);
        log(alert, 2001, 2002);
        assertEquals(2, alert.pendingRecords.size());
        alert.setDispatchEnabled(true);
        log(alert, 2211);
        assertEquals(0, alert.pendingRecords.size());
        assertEquals(3, stored(alert));
    }

    @Test
    public void fullQueueIsBackedUpToStorage() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        // With queue limit 2, the first event stays queued. The second fills the queue, which
        // moves entirely to storage, and recordCount still counts both.
        alert.setQueueLimit(2);
        log(alert, 2001);
        assertEquals(0, stored(alert));
        log(alert, 2002);
        assertEquals(0, alert.pendingRecords.size());
        assertEquals(2, stored(alert));
        assertEquals(2, alert.recordCount);
    }

    @Test
    public void disabledReporterDropsEvents() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        // A disabled reporter ignores even the trigger code 2004: nothing is queued or stored.
        alert.setEnabled(false);
        log(alert, 2001, 2004);
        assertEquals(0, alert.pendingRecords.size());
        assertEquals(0, stored(alert));
    }

    @Test
    public void triggerListReplacesTheTrackedCodes() throws Exception {
        BaseReporter notification = fresh((BaseReporter) NotificationReporter.getInstance());
        // The custom list makes 1001 the only trigger for this reporter. 305 just queues, then
        // 1001 sends both events, and both end up stored.
        notification.setTriggerCodes(new int[] {1001});
        log(notification, 305);
        assertEquals(1, notification.pendingRecords.size());
        log(notification, 1001);
        assertEquals(0, notification.pendingRecords.size());
        assertEquals(2, stored(notification));
    }

    @Test
    public void equalTimestampsCompareEqual() {
        // Null payloads are enough for a timestamp comparison. Copying the timestamp makes the two
        // equal (0); adding one to the second puts the first earlier (-1).
        NetworkAdapter first = new NetworkAdapter(1, null);
        NetworkAdapter second = new NetworkAdapter(2, null);
        second.timestamp = first.timestamp;
        assertEquals(0, new TimeComparator(null).compare(first, second));
        second.timestamp++;
        assertEquals(-1, new TimeComparator(null).compare(first, second));
    }

    @Test
    public void sendSucceedsOnlyWhenTheServerTakesTheBatch() throws Exception {
        EventsServer server = new EventsServer(0);
        try {
            // post returns true only for a body the server takes as a batch; plain text and an
            // empty body both give false. The finally block stops the server even if an assertion
            // fails.
            assertTrue(BaseReporter.post(server.url(), "{\"events\":[{\"code\":1}]}"));
            assertFalse(BaseReporter.post(server.url(), "not a batch"));
            assertFalse(BaseReporter.post(server.url(), ""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void eventsStoredByAnEarlierRunAreCountedWhenStorageOpens() throws Exception {
        BaseReporter alert = fresh((BaseReporter) AlertReporter.getInstance());
        // Two events are saved straight to the database without going through log. Setting the
        // context and draining then makes the reporter count what storage holds, so recordCount is
        // 2 although nothing was logged.
        alert.database.saveEvents(new ArrayList<NetworkAdapter>(Arrays.asList(new NetworkAdapter(2001, null), new NetworkAdapter(2002, null))), alert.storageKey);
        alert.setContext(RuntimeEnvironment.getApplication());
        drain(alert);
        assertEquals(2, alert.recordCount);
    }

    @Test
    public void batchFormatsStopAtTheHiddenKeys() {
        ArrayList<NetworkAdapter> events = new ArrayList<NetworkAdapter>(Collections.singletonList(new NetworkAdapter(305, null)));
        // Every JSON key of the formats is a hidden string (null here), which JSONObject refuses:
        // the plain format gives no report, the wrapped one an empty wrapper.
        assertEquals("", new PlainReportBuilder(3).buildPayload(events, null));
        assertEquals("{}", new WrappedReportBuilder(2).buildPayload(events, null));
    }
}
