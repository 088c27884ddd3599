package ad.auction;

import app.cache.TextCipher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mediation auction and notification host (a server that can't be had here), on
 * localhost. A POST is an auction request (ad.mediation.MessageSender.buildRequest's JSON, or a
 * JSON object whose one string field holds it encrypted with the payload cipher under the key the
 * server was given): it answers {"auctionId", "waterfall"} with the bidders first, in the order of
 * their tokens, then the other instances as listed; each item names its instance and carries its
 * win, loss and impression URLs back at this server. A request without instances gets 400. Every
 * GET is a notification: its path and query are kept (hits) and answered 200.
 * Start it on port 0 for a free port and hand url() to the auction client (RequestConfigImpl.url).
 */
public class AuctionServer {
    private final HttpServer server;
    private final String key;
    public final BlockingQueue<String> hits = new LinkedBlockingQueue<>();

    public AuctionServer(int port, String key) throws IOException {
        this.key = key;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String base() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public String url() {
        return base() + "/auction";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            hits.add(exchange.getRequestURI().toString());
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                answer = auction(request(body.toString(StandardCharsets.UTF_8.name()))).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                status = 400;
            }
        }
        exchange.sendResponseHeaders(status, answer.length > 0 ? answer.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JSONObject request(String body) throws JSONException {
        JSONObject outer = new JSONObject(body);
        if (outer.length() == 1 && key != null) {
            Object payload = outer.get(outer.keys().next());
            if (payload instanceof String) {
                return new JSONObject(TextCipher.decrypt(key, (String) payload));
            }
        }
        return outer;
    }

    private JSONObject auction(JSONObject request) throws JSONException {
        List<String> ranked = new ArrayList<>();
        JSONObject bidders = request.getJSONObject("bidders");
        for (Iterator<String> names = bidders.keys(); names.hasNext(); ) {
            ranked.add(names.next());
        }
        ranked.sort((a, b) -> bidders.optString(a).compareTo(bidders.optString(b)));
        JSONArray instances = request.getJSONArray("instances");
        for (int i = 0; i < instances.length(); i++) {
            ranked.add(instances.getString(i));
        }
        if (ranked.isEmpty()) {
            throw new JSONException("no instances");
        }
        String auctionId = UUID.randomUUID().toString();
        JSONArray waterfall = new JSONArray();
        for (String name : ranked) {
            String notify = base() + "/notify/" + name + "?auction=" + auctionId + "&event=";
            waterfall.put(new JSONObject().put("instance", name).put("serverData", auctionId + ":" + name)
                    .put("notifications", new JSONObject()
                            .put("win", new JSONArray().put(notify + "win"))
                            .put("loss", new JSONArray().put(notify + "loss"))
                            .put("impression", new JSONArray().put(notify + "impression"))));
        }
        return new JSONObject().put("auctionId", auctionId).put("waterfall", waterfall);
    }
}
