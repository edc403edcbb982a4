/*
 * Stand-in for the hashtag API server, which can't be reached from here: getCategory and
 * getCollection over HTTP on 127.0.0.1, answered from hashtags.json beside this file, and the
 * images that the rows name from images/. See README.
 */
package hashtagapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HashtagServer {
    private final JsonObject data;
    private final HttpServer server;

    /** Starts on a free port of the loopback address. */
    public HashtagServer() throws IOException {
        try (InputStream in = HashtagServer.class.getResourceAsStream("hashtags.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getCategory", exchange -> rows(exchange, "categories", "parent"));
        server.createContext("/getCollection", exchange -> rows(exchange, "items", "category"));
        server.createContext("/images/", this::image);
        server.start();
    }

    /** The base URL that the app's API setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Rows of list whose key equals the query's (parent "0": every row), less the first offset. */
    private void rows(HttpExchange exchange, String list, String key) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        String wanted = query.getOrDefault(key, "");
        int skip = Integer.parseInt(query.getOrDefault("offset", "0"));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (("parent".equals(key) && "0".equals(wanted) || row.get(key).getAsString().equals(wanted)) && skip-- <= 0) {
                row.addProperty("image", url() + row.get("image").getAsString());
                found.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add(list, found);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        try (InputStream in = HashtagServer.class.getResourceAsStream("images/" + name.replace("/", ""))) {
            if (in == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
