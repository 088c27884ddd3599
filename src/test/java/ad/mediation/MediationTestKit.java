/*
 * Shared helpers for the mediation tests. network() registers a LocalAdNetwork with the SdkManager
 * singleton, and request() builds an AdRequest whose name and key are the same. events() and
 * codes() read back what the shared reporter recorded. Because the reporter handles records on its
 * own worker thread, both first wait for that thread's queued work to finish.
 */
package ad.mediation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.mediation.model.AdRequest;
import ad.network.LocalAdNetwork;
import app.core.events.NetworkAdapter;
import app.report.AlertReporter;
import app.report.BaseReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Shared set-up of the mediation tests: networks, requests and the interstitial events. */
class MediationTestKit {
    /**
     * Registration goes to a singleton, so it outlives the test that made it.
     */
    static LocalAdNetwork network(String name) {
        LocalAdNetwork network = new LocalAdNetwork(name);
        ((SdkManager) SdkManager.getInstance()).register(network);
        return network;
    }

    static AdRequest request(String name, String network) {
        AdRequest request = new AdRequest();
        request.name = name;
        request.key = name;
        request.networkName = network;
        return request;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The interstitial/banner reporter, kept from storing or sending so its queue holds every event. */
    static BaseReporter events() throws Exception {
        BaseReporter reporter = (BaseReporter) AlertReporter.getInstance();
        // Drained first so that records queued by earlier tests have landed before the pending
        // list is cleared.
        drain(reporter);
        reporter.database = null;
        reporter.setEnabled(true);
        reporter.pendingRecords.clear();
        return reporter;
    }

    static List<Integer> codes(BaseReporter reporter) throws Exception {
        drain(reporter);
        List<Integer> codes = new ArrayList<>();
        for (NetworkAdapter event : reporter.pendingRecords) {
            codes.add(event.getCode());
        }
        return codes;
    }

    /**
     * Posts a marker to the reporter's worker and waits up to five seconds for it. The handler
     * runs posts in order, so once the marker runs, everything queued before it has run too.
     */
    static void drain(BaseReporter reporter) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        reporter.worker.handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
