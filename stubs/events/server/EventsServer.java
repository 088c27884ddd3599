package events.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics events server (a host that can't be had here): a local HTTP endpoint
 * on localhost that takes one batch per POST and answers how many events it found in it, as
 * {"received": n}; a body that is not a JSON object gets 400. Start it on port 0 for a free port
 * and hand url() to the reporter (BaseReporter.setReportUrl).
 */
public class EventsServer {
    private final HttpServer server;

    public EventsServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", exchange -> {
            byte[] answer;
            int status;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                int received = countEvents(new JSONObject(body.toString(StandardCharsets.UTF_8.name())));
                answer = new JSONObject().put("received", received).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (JSONException e) {
                answer = new byte[0];
                status = 400;
            }
            exchange.sendResponseHeaders(status, answer.length > 0 ? answer.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        this.server.start();
    }

    public String url() {
        return "http://localhost:" + this.server.getAddress().getPort() + "/events";
    }

    public void stop() {
        this.server.stop(0);
    }

    // The events are the entries of the batch's arrays; a wrapped batch carries its inner batch as
    // a JSON string value.
    private static int countEvents(JSONObject batch) throws JSONException {
        int count = 0;
        for (Iterator<String> keys = batch.keys(); keys.hasNext(); ) {
            Object value = batch.get(keys.next());
            if (value instanceof JSONArray) {
                count += ((JSONArray) value).length();
            } else if (value instanceof String && ((String) value).startsWith("{")) {
                count += countEvents(new JSONObject((String) value));
            }
        }
        return count;
    }
}
