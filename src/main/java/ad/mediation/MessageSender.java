/*
 * Builds and fires auction notification URLs and serialises auction requests and replies. build
 * substitutes the positional {0} to {5} placeholders, and buildUrl and buildMessage are front ends
 * to it. buildRequest turns bidder tokens into JSON, parseResult reads a reply into a ParseResult
 * of RequestParams, and findInfo looks one item up by name. send queues a GET on a single
 * background thread, so notifications go out one at a time in the order queued.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

import android.content.Context;

import base.sdk.api.MessageInfo;
import base.sdk.api.RequestOptions;
import base.sdk.api.Sender;
import base.sdk.api.config.RequestConfig;
import sdk.ads.core.AuctionParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The auction's notification URLs: build fills a URL template from the auction, send calls it.
 * The auction client's request and reply: buildRequest makes the request JSON, parseResult reads
 * the reply ({"auctionId", "waterfall": [items], "generic": item}) into a ParseResult whose items
 * are RequestParams in the server's order.
 */
public class MessageSender {
    /** A parsed auction reply; errorCode and errorMessage are the server's, when it sends them. */
    public static class ParseResult implements Sender.Result, AuctionParser.Result {
        public String auctionId;
        /**
         * A raw List; parseResult fills it with RequestParams in reply order.
         */
        public List waterfall = new ArrayList<RequestParams>();
        public MessageInfo generic;
        /**
         * optInt leaves 0 when the reply has no errorCode, and a missing errorMessage stays null.
         */
        public int errorCode;
        public String errorMessage;
    }

    /**
     * Shared instance the ad classes use to build and send tracking URLs.
     */
    public static MessageSender instance = new MessageSender();
    /**
     * One worker thread, so sends run one after another in submission order.
     */
    final ExecutorService sender = Executors.newSingleThreadExecutor();

    /** The template marks the values' places {0} to {5}, in the order given. */
    public String build(String template, String instanceId, int placement, String auctionId,
                        String label, String prefix, String extra) {
        // placement is boxed and printed with String.valueOf, and a null value becomes the text
        // "null".
        Object[] values = {instanceId, placement, auctionId, label, prefix, extra};
        String url = template;
        for (int i = 0; i < values.length; i++) {
            // Every occurrence of each placeholder is replaced; for example, "x?id={0}&p={1}" with
            // "u9" and 3 gives "x?id=u9&p=3". Passes run in index order, so inserted text
            // containing a later placeholder is replaced too.
            url = url.replace("{" + i + "}", String.valueOf(values[i]));
        }
        return url;
    }

    public String buildUrl(String template, String instanceId, int placement, String auctionId,
                           String label, String prefix, String extra) {
        return build(template, instanceId, placement, auctionId, label, prefix, extra);
    }

    /** A notification URL of an auction item: its instance, the attempt, the item's title, the label, the prefix. */
    public String buildMessage(String template, int attempt, MessageInfo item, String label, String prefix) {
        // item must be a RequestParams; its name fills {0}, attempt fills {1}, its title fills
        // {2}, and {5} is empty.
        RequestParams params = (RequestParams) item;
        return build(template, params.name, attempt, params.title, label, prefix, "");
    }

    /**
     * The auction request: the bidding instances' tokens by ad unit id, the other instances' ids,
     * the session depth, the request id and the app.
     */
    public JSONObject buildRequest(Context context, Map<String, Object> bidders, List<String> instances,
                                   RequestOptions options, int sessionDepth, String requestId,
                                   RequestConfig config) throws JSONException {
        JSONObject tokens = new JSONObject();
        // A Map token becomes a nested JSON object; any other value is put as it is.
        for (Map.Entry<String, Object> bidder : bidders.entrySet()) {
            Object token = bidder.getValue();
            tokens.put(bidder.getKey(), token instanceof Map ? new JSONObject((Map) token) : token);
        }
        // A null context gives an empty app string, and the instance ids are copied into a
        // JSONArray.
        return new JSONObject()
                .put("requestId", requestId)
                .put("app", context == null ? "" : context.getPackageName())
                .put("sessionDepth", sessionDepth)
                .put("bidders", tokens)
                .put("instances", new JSONArray(instances));
    }

    public JSONObject toJson(String text) throws JSONException {
        return new JSONObject(text);
    }

    /** A reply without a waterfall throws. */
    public Sender.Result parseResult(JSONObject reply) throws JSONException {
        ParseResult result = new ParseResult();
        // optString gives an empty string when auctionId is missing.
        result.auctionId = reply.optString("auctionId");
        // Also throws when waterfall is not an array, and getJSONObject throws for an element that
        // is not an object.
        JSONArray waterfall = reply.getJSONArray("waterfall");
        for (int i = 0; i < waterfall.length(); i++) {
            result.waterfall.add(new RequestParams(waterfall.getJSONObject(i)));
        }
        JSONObject generic = reply.optJSONObject("generic");
        // generic stays null when it is absent or not an object.
        result.generic = generic == null ? null : new RequestParams(generic);
        result.errorCode = reply.optInt("errorCode");
        // The null fallback keeps a missing message null instead of empty.
        result.errorMessage = reply.optString("errorMessage", null);
        return result;
    }

    public AuctionParser.Result parse(JSONObject reply) throws JSONException {
        // The cast always holds, since parseResult builds a ParseResult.
        return (ParseResult) parseResult(reply);
    }

    /** The item of the named instance, or null. */
    public sdk.ads.core.MessageInfo findInfo(String name, List items) {
        // Items must be RequestParams; the first match in list order wins.
        for (Object item : items) {
            // A null name never matches.
            if (name != null && name.equals(((RequestParams) item).name)) {
                return (RequestParams) item;
            }
        }
        return null;
    }

    /** The server data of an item as the network is given it (the server sends it ready). */
    public String markup(String serverData) {
        // The network gets an empty string in place of null.
        return serverData == null ? "" : serverData;
    }

    /** A GET in the background; the answer is not read, a failure only logged. */
    public void send(String url) {
        // The caller returns at once; the request runs later on the sender thread.
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // With 15-second connect and read limits, one stalled URL holds the queue for
                // about 30 seconds at most.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // getResponseCode is what makes the request go out; the body is never read.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                // Any failure, including a malformed URL, is logged with the URL and dropped, with
                // no retry.
                Logger.getInstance().log(LogCategory.INTERNAL, "notification failed: " + url, e);
            }
        });
    }
}
