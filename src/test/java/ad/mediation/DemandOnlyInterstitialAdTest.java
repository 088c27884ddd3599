/*
 * Tests AdLoader's load-by-key path for demand-only interstitial instances. setUp replaces the
 * static AdStats and AdErrorReporter instances so that ready and load-failed reports land in calls
 * in order, and captures the event reporter. loader() builds one request per network name, keyed
 * key-<name>, and drains the looper so that the loader's own setup work is done. Only requests
 * whose network is registered get an instance in loader.adapters.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.codes;
import static ad.mediation.MediationTestKit.events;
import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.report.BaseReporter;
import sdk.ads.core.errors.AdError;
import sdk.ads.core.model.AdRequestSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemandOnlyInterstitialAdTest {
    final List<String> calls = new ArrayList<>();
    BaseReporter events;

    @Before
    public void setUp() throws Exception {
        events = events();
        AdStats.instance = new AdStats() {
            @Override
            public void trackShow(String key) {
                calls.add("ready " + key);
            }
        };
        AdErrorReporter.instance = new AdErrorReporter() {
            @Override
            public void reportLoadError(String key, AdError error) {
                calls.add("load failed " + key + " " + error.code);
            }
        };
    }

    AdLoader loader(String... networks) {
        List<AdRequestSpec> requests = new ArrayList<>();
        for (String name : networks) {
            requests.add(request("key-" + name, name));
        }
        AdLoader loader = new AdLoader(requests, 30, "appKey", "user");
        idle();
        return loader;
    }

    @Test
    public void loadsTheInstanceOfAKey() throws Exception {
        network("netD");
        AdLoader loader = loader("netD", "unregistered");
        // "unregistered" has no registered network, so only key-netD gets an instance.
        assertEquals(Collections.singleton("key-netD"), loader.adapters.keySet());

        loader.loadAd("key-netD", "", null, null);
        // The state changes in two steps: LOADING at once, then SHOWN, with the trackShow report,
        // once idle() runs the network's callback.
        assertEquals(AdBase.State.LOADING, loader.adapters.get("key-netD").state);
        idle();
        assertEquals(AdBase.State.SHOWN, loader.adapters.get("key-netD").state);
        assertEquals(Arrays.asList("ready key-netD"), calls);
        assertTrue(codes(events).containsAll(Arrays.asList(2002, 2003)));
    }

    @Test
    public void failedRefusedAndTimedOutLoadsGoToTheApp() {
        network("netD");
        network("netE").loadError = "no fill";
        AdLoader loader = loader("netD", "netE");
        // An unknown key fails with 509 without touching any instance.
        loader.loadAd("unknown", "", null, null);
        // netE's no-fill reaches the app as code 1.
        loader.loadAd("key-netE", "", null, null);
        idle();
        DemandOnlyInterstitialAd instance = loader.adapters.get("key-netD");
        loader.loadAd("key-netD", "", null, null);
        // The second call arrives while the first is still loading and is refused with 1050.
        loader.loadAd("key-netD", "", null, null);   // already loading
        // Running the status task directly ends the pending load with 1055 and returns the
        // instance to IDLE.
        new SessionStatusTask(instance).run();
        assertEquals(AdBase.State.IDLE, instance.state);
        assertEquals(Arrays.asList("load failed unknown 509", "load failed key-netE 1",
                "load failed key-netD 1050", "load failed key-netD 1055"), calls);
    }
}
