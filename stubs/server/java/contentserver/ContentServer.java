// Stand-in: a small working replacement for the app's content servers (API, user, passport and pay
// hosts), which cannot be had here. It serves the endpoints the app's request code calls, on
// loopback, in the JSON shapes the app's model classes read. Every answer is computed from the
// request and the catalogue beside this file (catalogue.json); login, history and favourites are
// state kept in the server. Start it with start(0) (a free port) and point the app at it with the
// system property app.network.HostRegistry.LOCAL_SERVER_PROPERTY (startShared() does both).
package contentserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ContentServer {
    /** The system property the app's HostRegistry reads (HostRegistry.LOCAL_SERVER_PROPERTY). */
    public static final String HOST_PROPERTY = "vod.server.url";

    /** System property naming a file to which each request answered 404 is appended (unset: none). */
    public static final String MISSING_LOG_PROPERTY = "contentserver.missing.log";

    private static ContentServer shared;

    private final HttpServer http;
    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** One endpoint: computes the answer (a JsonElement, or plain text) from the call. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    private ContentServer(HttpServer http, Catalogue catalogue) {
        this.http = http;
        this.catalogue = catalogue;
        this.accounts = new Accounts(catalogue);
        new ContentRoutes(catalogue, accounts, this::baseUrl).register(routes);
        new AccountRoutes(catalogue, accounts, this::baseUrl).register(routes);
        new LegacyRoutes(catalogue, accounts, this::baseUrl).register(routes);
        new LiveRoutes(catalogue, accounts, this::baseUrl).register(routes);
        routes.put("m", this::ads);
        http.createContext("/", this::handle);
    }

    /** The types of the ad requests asked so far, oldest first. */
    public final List<String> adRequests = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * The ad host's requests (start page type=1, pre-roll type=2, pause, TopView ...): the ad service
     * is not rebuilt, so every answer holds no ad, in the VAST XML that the app's ad parsers read.
     */
    private Object ads(Call call) {
        adRequests.add(call.param("type"));
        return "<VAST version=\"2.0\"></VAST>";
    }

    /** Starts a server on loopback at the given port (0: a free one) with the catalogue beside this class. */
    public static ContentServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer server = new ContentServer(http, Catalogue.load());
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /**
     * Starts one server for this JVM on a free loopback port (once) and sets the app's host
     * setting to it, so every host the app names goes to this server.
     */
    public static synchronized ContentServer startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        System.setProperty(HOST_PROPERTY, shared.baseUrl());
        return shared;
    }

    /** Sets a catalogue value (e.g. "app", "player") for a test that varies it; returns the value it had. */
    public JsonElement putInCatalogue(String object, String key, JsonElement value) {
        JsonElement before = catalogue.root.getAsJsonObject(object).get(key);
        catalogue.root.getAsJsonObject(object).add(key, value);
        return before;
    }

    /** The same in the entry of that id in one of the catalogue's lists (e.g. "labels", 303, "albums"). */
    public JsonElement putInCatalogue(String list, int id, String key, JsonElement value) {
        JsonElement before = catalogue.entry(list, id).get(key);
        catalogue.entry(list, id).add(key, value);
        return before;
    }

    /** Base URL of this server, e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server alone: java contentserver.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        System.out.println("-D" + HOST_PROPERTY + "=" + server.baseUrl());
    }

    /**
     * The hosts' paths are kept by the app's setting (".../ott-api-v4/v4/album/info.json"), so an
     * endpoint is found by the end of the path, unless a key names the whole path.
     */
    private Route find(String path) {
        Route whole = routes.get(path); // a key that names a whole path ("/album/info.json", the legacy host's)
        if (whole != null) {
            return whole;
        }
        for (Map.Entry<String, Route> route : routes.entrySet()) {
            if (path.equals("/" + route.getKey()) || path.endsWith("/" + route.getKey())) {
                return route.getValue();
            }
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return call -> poster(path); // the pictures the answers name (".../img/album/101_hor.png")
        }
        return null;
    }

    /**
     * A picture the answers name: a plain placeholder, one solid colour taken from its name,
     * landscape for a "_hor" name, portrait for a "_ver" one, else square; a button's ("/img/button/Members_focus.png")
     * shows its word, dark on yellow focused, white on red unfocused; an album's or a label's ("/img/album/101_hor.png",
     * "/img/label/801_hor.png") shows the catalogue's name of that id, light on a darker colour, wrapped and shrunk to fit.
     */
    private Image poster(String path) throws IOException {
        boolean button = path.startsWith("/img/button/");
        boolean focus = path.endsWith("_focus.png");
        String name = named(path);
        int width = button ? 216 : path.endsWith("_ver.png") ? 240 : 320;
        int height = button ? 72 : path.endsWith("_hor.png") ? 180 : path.endsWith("_ver.png") ? 330 : 320;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(!button ? java.awt.Color.getHSBColor((path.hashCode() & 0xFFFF) / 65536f, 0.45f, name == null ? 0.55f : 0.4f)
                : new java.awt.Color(focus ? 0xF2D448 : 0xB24752));
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (button) {
            String word = path.substring("/img/button/".length(), path.lastIndexOf('_'));
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 36));
            g.setColor(focus ? new java.awt.Color(0x3A2A10) : java.awt.Color.WHITE);
            java.awt.FontMetrics metrics = g.getFontMetrics();
            g.drawString(word, (width - metrics.stringWidth(word)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        } else if (name != null) {
            // the name's words in lines within the picture less a margin, in the largest font (from 36) they fit in
            java.awt.FontMetrics metrics;
            List<String> lines;
            int size = 38;
            do {
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, size -= 2));
                metrics = g.getFontMetrics();
                lines = wrap(name, metrics, width - 24);
            } while (size > 10 && (lines.size() * metrics.getHeight() > height - 24
                    || lines.stream().mapToInt(metrics::stringWidth).max().getAsInt() > width - 24));
            g.setColor(java.awt.Color.WHITE);
            int top = (height - lines.size() * metrics.getHeight()) / 2 + metrics.getAscent();
            for (int i = 0; i < lines.size(); i++) {
                g.drawString(lines.get(i), (width - metrics.stringWidth(lines.get(i))) / 2, top + i * metrics.getHeight());
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Image(out.toByteArray(), null, null);
    }

    /** The catalogue's name of the album or label that a picture's path numbers ("/img/album/101_hor.png"), or null. */
    private String named(String path) {
        boolean album = path.startsWith("/img/album/");
        if (!album && !path.startsWith("/img/label/")) {
            return null;
        }
        String id = path.substring(path.lastIndexOf('/') + 1).replaceAll("[^0-9].*", "");
        JsonObject entry = id.isEmpty() ? null
                : album ? catalogue.albums.get(Integer.parseInt(id)) : catalogue.entry("labels", Integer.parseInt(id));
        return entry == null ? null : entry.get("name").getAsString();
    }

    /** The words of a text in lines no wider than width (a longer word alone on its line). */
    private static List<String> wrap(String text, java.awt.FontMetrics metrics, int width) {
        List<String> lines = new ArrayList<>();
        for (String word : text.split(" ")) {
            int last = lines.size() - 1;
            if (last >= 0 && metrics.stringWidth(lines.get(last) + " " + word) <= width) {
                lines.set(last, lines.get(last) + " " + word);
            } else {
                lines.add(word);
            }
        }
        return lines;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = Call.of(exchange);
            Route route = find(exchange.getRequestURI().getPath());
            if (route == null) {
                logMissing(exchange);
                JsonObject missing = new JsonObject();
                missing.addProperty("status", 404);
                missing.addProperty("message", "no such endpoint: " + exchange.getRequestURI().getPath());
                send(exchange, 404, missing);
                return;
            }
            Object answer = route.answer(call);
            call.replyHeaders.forEach(exchange.getResponseHeaders()::set);
            send(exchange, 200, answer);
        } catch (Exception e) {
            JsonObject failed = new JsonObject();
            failed.addProperty("status", 500);
            failed.addProperty("message", String.valueOf(e));
            send(exchange, 500, failed);
        } finally {
            exchange.close();
        }
    }

    /**
     * Appends "path?query" of a request no route answers to the file that the system property
     * {@value #MISSING_LOG_PROPERTY} names (an audit aid; nothing sets it).
     */
    private static void logMissing(HttpExchange exchange) {
        String file = System.getProperty(MISSING_LOG_PROPERTY);
        if (file == null || file.isEmpty()) {
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + (query == null ? "" : "?" + query) + "\n";
        synchronized (ContentServer.class) {
            try {
                Files.write(Paths.get(file), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException ignored) {
                // an audit aid only
            }
        }
    }

    private static void send(HttpExchange exchange, int code, Object answer) throws IOException {
        if (answer instanceof Image) {
            Image image = (Image) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            for (Map.Entry<String, String> header : image.headers.entrySet()) {
                if (header.getValue() != null) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
            }
            exchange.sendResponseHeaders(code, image.png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image.png);
            }
            return;
        }
        boolean json = answer instanceof JsonElement;
        byte[] body = (json ? new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) answer) : String.valueOf(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                json ? "application/json; charset=utf-8" : answer instanceof Playlist
                        ? "application/vnd.apple.mpegurl" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG image with the QR login's code and qrcode headers. */
    static final class Image {
        final byte[] png;
        final Map<String, String> headers = new LinkedHashMap<>();

        Image(byte[] png, String code, String qrcode) {
            this.png = png;
            headers.put("code", code);
            headers.put("qrcode", qrcode);
        }
    }

    /** Text of an HLS playlist (sent with its own content type). */
    static final class Playlist {
        private final String text;

        Playlist(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** A request: its path, its query and form parameters together, its headers and its body. */
    static final class Call {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** Headers the answer carries (a route sets them), and the caller's address. */
        final Map<String, String> replyHeaders = new HashMap<>();
        String remoteAddress;
        byte[] body = new byte[0];

        private Call(String path) {
            this.path = path;
        }

        static Call of(HttpExchange exchange) throws IOException {
            Call call = new Call(exchange.getRequestURI().getPath());
            call.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = call.body = readAll(exchange.getRequestBody());
            if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8), call.params);
            }
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                if (!header.getValue().isEmpty()) {
                    call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            return call;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            return in.readAllBytes();
        }

        private static void parse(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the query or form, else from a header of that name, else null. */
        String param(String name) {
            String value = params.get(name);
            if (value == null) {
                value = headers.get(name.toLowerCase());
            }
            return value == null || value.isEmpty() || value.equals("null") ? null : value;
        }

        int intParam(String name, int otherwise) {
            String value = param(name);
            if (value == null) {
                return otherwise;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** The catalogue file: app version, config values, channels with their rows, albums, users. */
    static final class Catalogue {
        final JsonObject root;
        final Map<Integer, JsonObject> albums = new LinkedHashMap<>();
        final Map<Integer, JsonObject> albumOfVideo = new HashMap<>();
        final Map<Integer, JsonObject> videos = new HashMap<>();

        private Catalogue(JsonObject root) {
            this.root = root;
            for (JsonElement element : root.getAsJsonArray("albums")) {
                JsonObject album = element.getAsJsonObject();
                albums.put(album.get("id").getAsInt(), album);
                for (JsonElement episode : album.getAsJsonArray("episodes")) {
                    int vid = episode.getAsJsonObject().get("vid").getAsInt();
                    albumOfVideo.put(vid, album);
                    videos.put(vid, episode.getAsJsonObject());
                }
            }
        }

        static Catalogue load() throws IOException {
            try (InputStream in = ContentServer.class.getResourceAsStream("catalogue.json")) {
                if (in == null) {
                    throw new IOException("catalogue.json is not on the class path beside ContentServer");
                }
                return new Catalogue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject());
            }
        }

        JsonObject config() {
            return root.getAsJsonObject("config");
        }

        JsonArray channels() {
            return root.getAsJsonArray("channels");
        }

        /** The entry of the given id in one of the catalogue's lists (labels, subjects, producers ...), or null. */
        JsonObject entry(String list, int id) {
            for (JsonElement element : root.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject channel(int id) {
            return entry("channels", id);
        }

        List<JsonObject> albumsOf(JsonArray ids) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject album = albums.get(id.getAsInt());
                if (album != null) {
                    list.add(album);
                }
            }
            return list;
        }
    }
}
