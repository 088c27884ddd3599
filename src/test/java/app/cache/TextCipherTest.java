/*
 * Runs TextCipher on empty and non-empty input and checks that every call returns an empty string
 * while the alert reporter collects its records. Dispatch is switched off so records stay in
 * pendingRecords. drain waits for the reporter's worker before the list is read, so the test can
 * see that two identical decrypt failures yield exactly one record, with code 114.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.events.NetworkAdapter;
import app.report.AlertReporter;
import app.report.BaseReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextCipherTest {
    /**
     * The handler runs posted tasks in order, so when this latch trips every task queued before it
     * has finished; the 5 s limit stops a stuck worker from hanging the test.
     */
    private static void drain(BaseReporter reporter) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        reporter.worker.handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void cipherStopsAtItsHiddenAlgorithmAndReportsTheFirstDecryptFailureOnly() throws Exception {
        BaseReporter alert = (BaseReporter) AlertReporter.getInstance();
        alert.setContext(RuntimeEnvironment.getApplication());
        alert.setDispatchEnabled(false);
        drain(alert);
        // Records left from setup or earlier work would otherwise be counted below.
        alert.pendingRecords.clear();
        // Empty input gives "" before any cipher work; under the placeholder passphrase the
        // charset and transformation names are null, so both directions give "" too.
        assertEquals("", TextCipher.encrypt("", "value"));
        assertEquals("", TextCipher.encrypt("key", "value"));
        assertEquals("", TextCipher.decrypt("key", ""));
        assertEquals("", TextCipher.decrypt("key", "AAAAAAAAAAAAAAAAAAAAAA=="));
        assertEquals("", TextCipher.decrypt("key", "AAAAAAAAAAAAAAAAAAAAAA=="));
        drain(alert);
        List<Integer> codes = new ArrayList<>();
        for (NetworkAdapter event : alert.pendingRecords) {
            codes.add(event.getCode());
        }
        assertEquals(List.of(114), codes);
        // The reporter is a shared singleton, so dispatch is turned back on for the tests that
        // follow.
        alert.setDispatchEnabled(true);
    }
}
