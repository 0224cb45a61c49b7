/*
 * Stand-in for the shortening service's REST API, which cannot be had here. It is not the real
 * service: it serves the one call the app makes, PUT /v1/data/url, on loopback, and makes the short
 * URLs itself (http://sh.st/ and a code; the same URL gets the same short URL again). A request
 * whose public-api-token is not one it was started with, or whose urlToShorten is empty, gets a
 * status that is not "ok".
 *
 * Run: java stubs/ShortestApiStub.java PORT TOKEN [TOKEN...]
 */
package com.lanriza.urlshortener.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortestApiStub implements HttpHandler {
    private final HttpServer mServer;
    private final Set<String> mTokens;
    private final Map<String, String> mShortUrls = new HashMap<>();
    private final AtomicInteger mRequests = new AtomicInteger();

    /**
     * Starts serving on the loopback port (0 picks a free one), accepting the given tokens.
     */
    public ShortestApiStub(int port, String... tokens) throws IOException {
        mTokens = new HashSet<>(Arrays.asList(tokens));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/v1/data/url", this);
        mServer.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /**
     * How many shortening requests arrived, refused ones included.
     */
    public int requests() {
        return mRequests.get();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        mRequests.incrementAndGet();
        String url = formField(readBody(exchange.getRequestBody()), "urlToShorten");
        String token = exchange.getRequestHeaders().getFirst("public-api-token");
        if (token == null || !mTokens.contains(token)) {
            respond(exchange, 200, "{\"status\":\"error\",\"message\":\"Invalid API token\"}");
        } else if (url == null || url.isEmpty()) {
            respond(exchange, 200, "{\"status\":\"error\",\"message\":\"Empty URL\"}");
        } else {
            respond(exchange, 200, "{\"status\":\"ok\",\"shortenedUrl\":\"" + shorten(url) + "\"}");
        }
    }

    private synchronized String shorten(String url) {
        String shortUrl = mShortUrls.get(url);
        if (shortUrl == null) {
            shortUrl = "http://sh.st/" + Integer.toString(mShortUrls.size() + 1000, 36);
            mShortUrls.put(url, shortUrl);
        }
        return shortUrl;
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/ShortestApiStub.java PORT TOKEN [TOKEN...]");
            System.exit(2);
        }
        ShortestApiStub stub = new ShortestApiStub(Integer.parseInt(args[0]),
                Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Serving PUT /v1/data/url at " + stub.endpoint());
    }
}
