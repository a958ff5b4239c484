// Stand-in for the app's backend servers, which can't be had: a small working HTTP server (the
// JDK's com.sun.net.httpserver) on a loopback port, one handler per path the presenters call, keeping
// real state in memory (tables of JSON rows, first read from data.json). The app is pointed at it by
// the system property yuxue.server. README.md beside this file lists the endpoints.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {
    public interface Handler {
        JsonObject handle(Request request);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject db;
    private final HttpServer server;

    private Backend(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        on("upload", r -> {
            if (r.file == null) {
                return answer(1, "请选择文件");
            }
            String name = UUID.randomUUID() + "-" + r.fileName;
            synchronized (this) {
                files.put(name, r.file);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", url() + "/files/" + name);
            return ok(data);
        });
        LoginApi.register(this);
        BankApi.register(this);
        LiveApi.register(this);
        CourseApi.register(this);
        HomeApi.register(this);
        MineApi.register(this);
        OrderApi.register(this);
    }

    /** Starts a server on a free loopback port (port 0) or the given one. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        byte[] body;
        int status = 200;
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            body = files.get(path.substring(7));
        } else if (handler == null) {
            status = 404;
            body = "{\"err\":1,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            synchronized (this) {
                try {
                    answer = handler.handle(new Request(this, exchange));
                } catch (RuntimeException e) {
                    answer = answer(1, "参数错误");
                }
            }
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- state -------------------------------------------------------------------------------

    /** A table of rows; created empty when data.json has none. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose key has the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free id under idKey, and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
        }
        row.addProperty(idKey, max + 1);
        table(table).add(row);
        return row;
    }

    public synchronized void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** Issues a token for the student; requests carry it in the Authorization header. */
    public synchronized String login(JsonObject student) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, student.get("id").getAsInt());
        return token;
    }

    synchronized JsonObject student(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("students", "id", id);
    }

    // ---- answers -----------------------------------------------------------------------------

    public static JsonObject answer(int err, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err", err);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = answer(0, "成功");
        o.add("data", data);
        return o;
    }

    /** The answer to a request without a valid token. */
    public static JsonObject expired() {
        JsonObject o = answer(1, "登录已过期,请重新登录");
        o.addProperty("error_code", -1);
        return o;
    }

    /** A page of rows: {"total", "page", "count", "list"}. */
    public static JsonObject page(List<JsonObject> rows, int page, int count) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * count); i < Math.min(rows.size(), page * count); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("page", page);
        o.addProperty("count", count);
        o.add("list", list);
        return o;
    }

    public static JsonPrimitive now() {
        return new JsonPrimitive((int) (System.currentTimeMillis() / 1000));
    }
}
