// Stand-in for the school server: a small working replacement of the paths of api/DemoApi.java that the
// app's jobs call, on 127.0.0.1, with an in-memory store seeded from stubs/server/seed/*.json.
package com.talrivel.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BiConsumer;

public class SchoolServer {
    /** The port of R.string.server_url. */
    public static final int PORT = 18080;
    /** Bytes a second at which files are sent. */
    static final int FILE_RATE = 2_000_000;
    private static final String PORT_HOLDER = "school-server.http";
    private static SchoolServer running;

    interface Route {
        Object answer(Map<String, String> p) throws Exception;
    }

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    JsonObject db;
    /** Paths whose next request fails: refused with the message, or, without one, answered HTTP 500. */
    private final Map<String, String> failing = Collections.synchronizedMap(new HashMap<>());

    private SchoolServer(int port) throws IOException {
        reset();
        UserRoutes.install(this);
        CommunityRoutes.install(this);
        OrderRoutes.install(this);
        PromoterRoutes.install(this);
        DownloadRoutes.install(this);
        CourseRoutes.install(this);
        HomeRoutes.install(this);
        ExamRoutes.install(this);
        LiveRoutes.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // one thread a request: a file being sent does not hold up the other requests
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once per process on PORT; later calls give the running one. Robolectric loads this class once
     * per sandbox (each graphics mode has its own): the server of the sandbox asking last holds the port.
     */
    public static synchronized SchoolServer start() throws IOException {
        Object holder = System.getProperties().get(PORT_HOLDER);
        if (running == null || holder != running.http) {
            if (holder instanceof HttpServer) {
                ((HttpServer) holder).stop(0);
            }
            running = new SchoolServer(PORT);
            System.getProperties().put(PORT_HOLDER, running.http);
        }
        return running;
    }

    /** Stops answering, as a device without network finds it; the next start() starts it again. */
    public static synchronized void stop() {
        if (running != null && System.getProperties().get(PORT_HOLDER) == running.http) {
            running.http.stop(0);
            System.getProperties().remove(PORT_HOLDER);
        }
    }

    /** Back to the seeded data: the tables of every stubs/server/seed/*.json, one file an area. */
    public synchronized void reset() throws IOException {
        failing.clear();
        db = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/seed"), "*.json")) {
            for (Path file : files) {
                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> table : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                        db.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
    }

    /** Makes the next request of the path fail: a refusal ({"success":false}) with the message, or, with none, an HTTP 500. */
    public void failNext(String path, String message) {
        failing.put(path, message);
    }

    /** The SMS code last sent to this mobile. */
    public String codeSentTo(String mobile) {
        return UserRoutes.codes.get(mobile);
    }

    /**
     * A path registered twice is answered by the newer route first; where it answers null (not its data), the earlier
     * one answers. A path ending in "/" also answers every path below it, the rest given as parameter "tail".
     */
    void route(String path, Route route) {
        Route earlier = routes.get(path);
        routes.put(path, earlier == null ? route : p -> {
            Object answer = route.answer(p);
            return answer != null ? answer : earlier.answer(p);
        });
    }

    /** Adds fields to the JSON answers of a path that another area routes: the path keeps its one route. */
    void extend(String path, BiConsumer<Map<String, String>, JsonObject> more) {
        Route route = routes.get(path);
        routes.put(path, p -> {
            Object answer = route.answer(p);
            if (answer instanceof JsonObject) {
                more.accept(p, (JsonObject) answer);
            }
            return answer;
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        Route route = routes.get(path);
        Map<String, String> p = form(ex);
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            p.put("tail", path.substring(path.lastIndexOf('/') + 1));
        }
        byte[] body;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            Object answer = null;
            if (failing.containsKey(path)) {
                String message = failing.remove(path);
                if (message == null) {
                    throw new IOException("failed: " + path);
                }
                answer = fail(message);
            } else if (route != null) {
                synchronized (this) {
                    answer = route.answer(p);
                }
            }
            if (answer == null) {
                code = 404;
                body = ("nothing at " + path).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            // a file (byte[] answer) goes out at FILE_RATE, as over a network; the rest at once
            int chunk = "application/octet-stream".equals(type) ? FILE_RATE / 20 : body.length;
            for (int at = 0; at < body.length; at += chunk) {
                out.write(body, at, Math.min(chunk, body.length - at));
                if (chunk < body.length) {
                    out.flush();
                    Thread.sleep(50);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("boundary=")) {
            multipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), p);
            raw = new byte[0];
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    /** The fields of a multipart form; each file as "file<n>" = "<file name>:<base64 content>". */
    private static void multipart(String body, String boundary, Map<String, String> p) {
        int files = 0;
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (head > 0 && name.find()) {
                byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                p.put(name.group(3) == null ? name.group(1) : "file" + files++, name.group(3) == null
                        ? new String(value, StandardCharsets.UTF_8) : name.group(3) + ":" + Base64.getEncoder().encodeToString(value));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- answers and store helpers shared by the route classes

    static JsonObject ok(Object entity) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "成功");
        if (entity != null) {
            o.add("entity", entity instanceof JsonElement ? (JsonElement) entity : new Gson().toJsonTree(entity));
        }
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    /** One page of a list, in the shape the paged entities read: list, pages, currentPage, totalResultSize. */
    static JsonObject page(JsonArray all, String currentPage, int size) {
        int current = currentPage == null || currentPage.isEmpty() ? 1 : Integer.parseInt(currentPage);
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("currentPage", current);
        o.addProperty("totalResultSize", all.size());
        return o;
    }
}
