/*
 * Tests ApiRequester's auction request, reply parsing and notification URLs against a local
 * AuctionServer. The listener turns every success or failure callback into a line in results.
 * SendTask is driven directly through doInBackground and parseResponse, with no executor in
 * between. The URL tests build RequestParams whose win, impression and loss URLs point at the
 * server, then read the recorded paths from server.hits, a queue filled on the server's threads;
 * hits() therefore polls with a timeout and sorts what it finds.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.auction.AuctionServer;
import ad.mediation.model.AdFlags;
import ad.mediation.support.RequestConfigImpl;
import base.sdk.api.ChannelEntry;
import base.sdk.api.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {
    final List<String> results = new ArrayList<>();
    AuctionServer server;

    final ResponseListenerImpl listener = new ResponseListenerImpl() {
        @Override
        public void onRequestFailed(int code, String message, int attempts, String category, long elapsedMs) {
            results.add("failed " + code + " after " + attempts);
        }

        @Override
        public void onRequestSucceeded(List items, String auctionId, MessageInfo generic, int attempts, long elapsedMs) {
            results.add("auction " + auctionId + " " + items.size());
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, stopped in tearDown, so recorded hits never carry over between
        // tests.
        server = new AuctionServer(0, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The request's field names and HTTP method are hidden strings: the request goes no further. */
    @Test
    public void auctionRequestStopsAtItsHiddenNames() throws Exception {
        // Three attempts with a 2000 ms timeout; doInBackground below receives the same values as
        // 3 and 2000L.
        RequestConfigImpl config = new RequestConfigImpl(server.url(), 3, 2000);
        new ApiRequester("appKey", config, listener).send(RuntimeEnvironment.getApplication(),
                Collections.<String, Object>singletonMap("bidder", Collections.singletonMap("token", "t")),
                Arrays.asList("plain"), null, 2);
        // Code 1000 after zero attempts: the request is refused before any attempt is made.
        assertEquals(Arrays.asList("failed 1000 after 0"), results);

        ApiRequester.SendTask task = new ApiRequester.SendTask(listener);
        // The body is built separately through MessageSender so that SendTask can run on it
        // without going through send().
        JSONObject request = MessageSender.instance.buildRequest(null, Collections.<String, Object>emptyMap(),
                Arrays.asList("plain"), null, 2, "r1", config);
        // Positional arguments: URL, request body, a boolean flag, attempt count and timeout.
        // FALSE means the send failed, and errorCode then says why.
        assertEquals(Boolean.FALSE, task.doInBackground(new Object[]{server.url(), request, false, 3, 2000L}));
        assertEquals(1000, task.errorCode);
        // The server saw nothing, so the failure happens before any HTTP call.
        assertTrue(server.hits.isEmpty());
    }

    @Test
    public void replyIsParsedIntoItems() throws Exception {
        ApiRequester.SendTask task = new ApiRequester.SendTask(listener);
        // Two empty waterfall items with error code 0; false is the flag the encrypted case below
        // passes as true.
        task.parseResponse("{\"auctionId\":\"A1\",\"waterfall\":[{},{}],\"errorCode\":0}", false);
        assertEquals("A1", task.auctionId);
        assertEquals(2, task.waterfall.size());
        // the items' fields are read under hidden keys
        assertFalse(((RequestParams) task.waterfall.get(0)).enabled);
        // A reply without a generic section leaves generic null.
        assertNull(task.generic);

        // Both an empty reply and one without a waterfall throw JSONException rather than yielding
        // an empty result.
        for (String reply : new String[]{"", "{\"auctionId\":\"A1\"}"}) {
            try {
                task.parseResponse(reply, false);
                throw new AssertionError(reply);
            } catch (JSONException expected) {
            }
        }
        // an encrypted reply sits under a hidden field name
        try {
            task.parseResponse("{\"data\":\"x\"}", true);
            throw new AssertionError();
        } catch (JSONException expected) {
            assertNull(expected.getMessage());
        }
    }

    /**
     * Each path yields three URLs on the server, with a -shown and a -lost variant, so every hit
     * shows which notification was sent. The {n} placeholders are filled by the requester, as the
     * expected hits below show.
     */
    RequestParams item(String name, String... urls) {
        RequestParams item = new RequestParams(name);
        for (String url : urls) {
            item.winUrls.add(server.base() + url);
            item.impressionUrls.add(server.base() + url + "-shown");
            item.lossUrls.add(server.base() + url + "-lost");
        }
        return item;
    }

    /**
     * Waits up to five seconds for each of count hits and returns them sorted, since concurrent
     * notifications arrive in no fixed order. A missing hit fails the test and lists the ones seen
     * so far.
     */
    List<String> hits(int count) throws InterruptedException {
        TreeSet<String> hits = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            String hit = server.hits.poll(5, TimeUnit.SECONDS);
            assertTrue("only " + hits, hit != null);
            hits.add(hit);
        }
        return new ArrayList<>(hits);
    }

    @Test
    public void winImpressionAndLossUrlsAreCalled() throws Exception {
        // One attempt with a 1000 ms timeout.
        ApiRequester requester = new ApiRequester("appKey", new RequestConfigImpl(server.url(), 1, 1000), listener);
        // Both win URLs take the first item's name and the value 2: /win/{0}/{1} becomes /win/b/2,
        // and /win2/{0}/{1} also becomes /win2/b/2, even though that item is named a.
        requester.sendMessages(item("b", "/win/{0}/{1}"), 2, item("a", "/win2/{0}/{1}"));
        // {4} takes the prefix p: /imp/{0}/{4}-shown becomes /imp/b/p-shown.
        requester.sendMessagesWithPrefix(item("b", "/imp/{0}/{4}"), 1, null, "p");
        assertEquals(Arrays.asList("/imp/b/p-shown", "/win/b/2", "/win2/b/2"), hits(3));

        // loss notifications walk the auction's instances around the one shown
        CopyOnWriteArrayList<ChannelEntry> entries = new CopyOnWriteArrayList<>();
        ConcurrentHashMap<String, MessageInfo> items = new ConcurrentHashMap<>();
        for (String name : new String[]{"a", "b", "c"}) {
            ad.mediation.model.AdRequest request = MediationTestKit.request(name, "n");
            request.adUnitId = name;
            entries.add(new MediationUnit(new AdFlags(request, new JSONObject()), null));
            items.put(name, item(name, "/" + name));
        }
        // With b passed last, losses go to units a and c and to item w; nothing goes to b.
        requester.sendGroupMessages(entries, items, 1, item("w", "/w"), item("b", "/b"));
        assertEquals(Arrays.asList("/a-lost", "/c-lost", "/w-lost"), hits(3));
        // A short wait to show that no fourth notification, such as one for b, arrives later.
        Thread.sleep(200);
        assertTrue(server.hits.isEmpty());
    }
}
