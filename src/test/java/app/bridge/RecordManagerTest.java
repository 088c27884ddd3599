/*
 * Runs RecordManager through a minimal subclass. Records fixes the table name, treats only code 9
 * as a tracked code that starts a send, and answers every other hook with a neutral value. Logged
 * records are handled on the manager's worker thread. drain posts three marker tasks and waits for
 * each one, so work that posts further work has finished before any assertion. A second test
 * checks that SequenceComparator orders records by timestamp.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.events.NetworkAdapter;

import core.tracking.model.TrackedRecord;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest {

    // Nothing in the tree subclasses RecordManager: a minimal one whose code 9 starts a send.
    static class Records extends RecordManager {
        Records() {
            // The table name is set before initialize, so the stored batch is later found under
            // "records".
            this.tableName = "records";
            this.initialize();
        }

        @Override
        protected int getSessionDepth(NetworkAdapter event) {
            return 0;
        }

        @Override
        protected String getMessageFor(int code) {
            return "";
        }

        @Override
        protected boolean isTrackedCode(NetworkAdapter event) {
            return event.getCode() == 9;
        }

        @Override
        protected void registerCodes() {
        }

        @Override
        protected void captureMessage(NetworkAdapter event) {
        }

        @Override
        protected boolean isDeferred(NetworkAdapter event) {
            return false;
        }

        @Override
        protected boolean isRetryable(NetworkAdapter event) {
            return false;
        }
    }

    private static void drain(RecordManager manager) throws Exception {
        // Three rounds, because a task may post follow-up work. Each round waits at most 5 seconds
        // and fails the test otherwise.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            manager.worker.handler.post(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void savedRecordsAreQueuedAndUndeliveredOnesStoredAgain() throws Exception {
        Records manager = new Records();
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.log(new TrackedRecord(1, new JSONObject()));
        manager.log(null);   // reaches SaveRecordTask as null, which skips it
        drain(manager);
        assertEquals(1, manager.pendingRecords.size());
        // Only the non-null record is queued and counted.
        assertEquals(1, manager.recordCount);
        // Code 9 starts a send, which stops at the hidden builder tag: CountUpdateTask stores the
        // batch again and recounts.
        manager.log(new NetworkAdapter(9, new JSONObject()));
        drain(manager);
        // After the send stops, the queue is empty, and both the earlier record and the code-9
        // event are in the table with the count recomputed.
        assertEquals(0, manager.pendingRecords.size());
        assertEquals(2, manager.database.load("records").size());
        assertEquals(2, manager.recordCount);
    }

    @Test
    public void equalTimestampsCompareEqual() {
        TrackedRecord first = new TrackedRecord(1, null);
        TrackedRecord second = new TrackedRecord(2, null);
        second.timestamp = first.timestamp;
        // Equal timestamps compare as 0, and the earlier record compares as -1. A null argument is
        // enough to build the comparator.
        assertEquals(0, new SequenceComparator(null).compare(first, second));
        second.timestamp++;
        assertEquals(-1, new SequenceComparator(null).compare(first, second));
    }
}
