// Stand-in for the content servers that the app reaches: answers stubs/data/HOST/PATH by path and query.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentServer {

    private static final String[] SELECTORS = {"page", "pageToken", "playlistId", "id", "channelId", "category", "lat", "lon"};

    private final HttpServer server;
    private final File root;

    public ContentServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port, serving stubs/data (or the folder in -Dstub.data). */
    public static ContentServer start() throws IOException {
        return new ContentServer(0, new File(System.getProperty("stub.data", "stubs/data")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String hostAndPath) {
        return "http://127.0.0.1:" + port() + "/" + hostAndPath;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            String key = query.containsKey("key") ? query.get("key") : query.get("appid");
            if (key != null && !validKeys().contains(key)) {
                send(ex, 403, "{\"error\":\"invalid key\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            File file = resolve(ex.getRequestURI().getPath(), query);
            if (file == null || !file.isFile()) {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (text(ex.getRequestURI().getPath())) {
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", url("")).getBytes(StandardCharsets.UTF_8);
                String q = query.containsKey("q") ? query.get("q") : query.get("search");
                if (q != null && body.length > 0 && (body[0] == '{' || body[0] == '[')) {
                    JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    body = new Gson().toJson(filter(json, q.toLowerCase(Locale.ROOT))).getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, 200, body, type(file.getName()));
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private File resolve(String path, Map<String, String> query) {
        File file = new File(root, path.replaceAll("\\.\\.", ""));
        StringBuilder sel = new StringBuilder();
        for (String s : SELECTORS) {
            if (query.containsKey(s)) sel.append('.').append(s).append('-').append(query.get(s));
        }
        if (sel.length() == 0) return file;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        return new File(file.getParentFile(), stem + sel + ext);
    }

    private static JsonElement filter(JsonElement e, String q) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonObject() || contains(item, q)) out.add(filter(item, q));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) out.add(m.getKey(), filter(m.getValue(), q));
            return out;
        }
        return e;
    }

    private static boolean contains(JsonElement e, String q) {
        if (e.isJsonPrimitive()) return e.getAsString().toLowerCase(Locale.ROOT).contains(q);
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) if (contains(i, q)) return true;
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) if (contains(m.getValue(), q)) return true;
        }
        return false;
    }

    private List<String> validKeys() throws IOException {
        File keys = new File(root, "keys.txt");
        return keys.isFile() ? Files.readAllLines(keys.toPath()) : List.of();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Everything but media and archives (JSON, text, HTML, extension-less API answers). */
    private static boolean text(String path) {
        return !path.matches(".*\\.(png|jpe?g|gif|webp|mp3|wav|ogg|pdf|mp4|zip)$");
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html";
        return "text/plain";
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(System.getProperty("stub.data", "stubs/data")));
        System.out.println("content stand-in on http://127.0.0.1:" + s.port() + "/");
    }
}
