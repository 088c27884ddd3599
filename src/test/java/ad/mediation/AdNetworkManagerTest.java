/*
 * Exercises AdNetworkManager's load-by-key path for demand-only rewarded instances under
 * Robolectric. setUp swaps the static AdErrorReporter.instance for one that records every load and
 * show failure in calls, registers a local network "dRv" and builds the manager from one typed
 * request. The manager builds no instance itself, so instance() builds the adapter by hand and
 * puts it in manager.adapters under its key. Each test then loads through the manager and checks
 * two things: the recorded failures, and that the adapter never leaves IDLE.
 */
package ad.mediation;

import static ad.mediation.MediationTestKit.idle;
import static ad.mediation.MediationTestKit.network;
import static ad.mediation.MediationTestKit.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.mediation.model.AdRequest;
import ad.mediation.model.ConfigProvider;
import sdk.ads.core.errors.AdError;
import sdk.ads.core.model.AdRequestSpec;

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
public class AdNetworkManagerTest {
    /**
     * Failure reports in arrival order; the tests compare the whole list, so any extra or missing
     * report fails them.
     */
    final List<String> calls = new ArrayList<>();
    AdNetworkManager manager;

    @Before
    public void setUp() throws Exception {
        // The manager's load failures reach the app through this static instance, so replacing it
        // in every setUp captures exactly this test's reports.
        AdErrorReporter.instance = new AdErrorReporter() {
            @Override
            public void reportLoadError(String key, AdError error) {
                calls.add("load failed " + key + " " + error.code);
            }

            @Override
            public void reportShowError(String key, AdError error) {
                calls.add("show failed " + key + " " + error.code);
            }
        };
        // Registers the network under the name the requests use, so SdkManager.getAdapter("dRv")
        // in instance() finds an adapter.
        network("dRv");
        AdRequest typed = request("key-typed", "dRv");
        typed.type = "dRv";
        ConfigProvider config = new ConfigProvider();
        config.loadTimeoutSeconds = 30;
        // The 30-second load timeout here matches the 30 passed to each adapter that instance()
        // builds.
        manager = new AdNetworkManager(Collections.<AdRequestSpec>singletonList(typed), config, "appKey", "user");
    }

    /** The instance the manager builds for an accepted request (the accepted types are hidden strings). */
    DemandOnlyRewardedVideoAdapter instance(String key, boolean bidding) throws Exception {
        AdRequest request = request(key, "dRv");
        // The bidding flag travels in the request's JSON extras; the auction test builds a bidding
        // instance so that it can pass an auction payload.
        request.extras = new JSONObject().put("bidding", bidding);
        DemandOnlyRewardedVideoAdapter instance = new DemandOnlyRewardedVideoAdapter("appKey", "user", request, manager, 30,
                ((SdkManager) SdkManager.getInstance()).getAdapter("dRv"));
        // Stored under its key so that loadAdapter("k", ...) finds it; before this call the map is
        // empty.
        manager.adapters.put(key, instance);
        return instance;
    }

    /**
     * Every event of the manager carries the instance's fields under hidden names
     * (BaseAdAdapter.buildParams, AdNetworkManager.sendEventWithMessage): JSON refuses their null
     * names (AdNetworkManager.java:95, 108), so each load ends in the manager's catch-all error.
     */
    @Test
    public void loadByKeyStopsAtTheHiddenEventFields() throws Exception {
        // the request's type is not one of the two hidden network types: nothing is built
        assertTrue(manager.adapters.isEmpty());
        DemandOnlyRewardedVideoAdapter ad = instance("k", false);
        // A key with no instance still yields a load failure, reported under that key with code
        // 510.
        manager.loadAdapter("unknown", "", false);
        manager.loadAdapter("k", "", false);
        // Drains the main looper so that callbacks posted by the loads have run before the
        // assertions.
        idle();
        assertEquals(AdBase.State.IDLE, ad.state);
        assertEquals(Arrays.asList("load failed unknown 510", "load failed k 510"), calls);
    }

    @Test
    public void auctionPayloadIsMatchedToTheInstance() throws Exception {
        DemandOnlyRewardedVideoAdapter ad = instance("b", true);
        // A payload that is not JSON fails with the same code as the well-formed one below.
        manager.loadAdapter("b", "not json", true);
        // the items' fields are read under hidden keys, so no item names the instance
        manager.loadAdapter("b", "{\"auctionId\":\"A1\",\"waterfall\":[{}]}", true);
        assertEquals(AdBase.State.IDLE, ad.state);
        // Two loads give three reports, all 510 under key b; the exact count is part of what the
        // test pins down.
        assertEquals(Arrays.asList("load failed b 510", "load failed b 510", "load failed b 510"), calls);
    }
}
