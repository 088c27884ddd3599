package com.mirivik.jswew.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers MainActivity reports to (hosts that can't be had here): a small HTTP
 * server on localhost. The first path segment names one server of the app's list (/a, /b, ...).
 * A form POST carrying "try" is an install report, answered with its install number and, when it
 * carries a deep "link", the page to show; one carrying "token" registers a push token; any other
 * is an event. GET /NAME/applink answers the deferred app link left by deferLink(), GET /NAME/page
 * a page with a file input. A server named in down() answers 503 to everything.
 */
public class Backend {
    public final List<Map<String, String>> installs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> tokens = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private volatile String deferredLink;

    /** Port 0 takes a free one. */
    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String name) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + name;
    }

    public void down(String... names) {
        down.addAll(List.of(names));
    }

    public void up() {
        down.clear();
    }

    public void deferLink(String uri) {
        deferredLink = uri;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String name = path.length > 1 ? path[1] : "";
        String what = path.length > 2 ? path[2] : "";
        String body;
        int code = 200;
        String type = "application/json";
        if (down.contains(name)) {
            code = 503;
            body = "{}";
        } else if (what.equals("applink")) {
            body = deferredLink == null ? "{}" : "{\"target_url\":\"" + deferredLink + "\"}";
        } else if (what.equals("page")) {
            type = "text/html";
            body = "<html><body><form><input type=\"file\" name=\"upload\"></form></body></html>";
        } else {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (form.containsKey("try")) {
                installs.add(form);
                body = "{\"install\":" + installs.size()
                        + (form.containsKey("link") ? ",\"url\":\"" + url(name) + "/page\"" : "") + "}";
            } else if (form.containsKey("token")) {
                tokens.add(form);
                body = "{\"token\":" + tokens.size() + "}";
            } else {
                events.add(form);
                body = "{\"event\":" + events.size() + "}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
