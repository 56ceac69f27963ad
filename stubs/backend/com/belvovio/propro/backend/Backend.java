/*
 * Backend stand-in. The app's servers can't be had here, so this small HTTP server (the JDK's own) answers the
 * endpoints the presenters call, on this machine, from JSON records kept in stubs/backend/data (one file per
 * kind of record; -Dbackend.data or start(File) names another folder). stubs/hosts points the app's host names
 * here (-Dbackend.host names another loopback address to listen on). Lists page by pageIndex/pageSize, details
 * go by id, and add/update/delete change the records in memory. Each part of the app registers its endpoints in
 * a class of routes beside this one.
 */
package com.belvovio.propro.backend;

import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.VolleySingleton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: its path, its query and form parameters, its headers and its body. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.containsKey(name) ? params.get(name) : "";
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    public static final int PORT = 8083;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonArray> records = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final File data;
    private StaffStandIns standIns;
    private QiniuStandIn qiniu;
    public final List<Request> log = new ArrayList<>();

    public Backend(File data) {
        this.data = data;
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        ServiceRoutes.register(this);
        IntelligentRoutes.register(this);
        NeighbourhoodRoutes.register(this);
        MyRoutes.register(this);
        StaffHomeRoutes.register(this);
        OfficeRoutes.register(this);
        StaffRoutes.register(this);
        LeaderRoutes.register(this);
    }

    /**
     * Starts the stand-in on its data folder, on port 8083 and, where it may, on 80, with the stand-ins beside it
     * (StaffStandIns and QiniuStandIn, which need port 443).
     */
    public static Backend start() throws IOException {
        return start(new File(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public static Backend start(File data) throws IOException {
        Backend b = new Backend(data);
        b.listen(PORT);
        try {
            b.listen(80);
        } catch (IOException e) {
            // port 80 is privileged: the hosts that name no port stay unanswered
        }
        try {
            b.standIns = StaffStandIns.start(b);
            b.qiniu = QiniuStandIn.start(b);
        } catch (Exception e) {
            // port 443 is privileged too: the https hosts and the upload host stay unanswered
        }
        return b;
    }

    private void listen(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), port), 0);
        s.createContext("/", this::serve);
        s.start();
        servers.add(s);
    }

    /**
     * Stops answering, drops the app's requests still pending and forgets the screens registered for notices, so
     * that nothing of one test reaches the next (the app keeps both in static fields).
     */
    public void stop() {
        try {
            if (standIns != null) standIns.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (qiniu != null) qiniu.stop();
        VolleySingleton.getVolleySingleton(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
        try {
            Field listeners = AppConstants.class.getDeclaredField("notifyListeners");
            listeners.setAccessible(true);
            ((Map<?, ?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The records of one kind, read from data/kind.json the first time. */
    public synchronized JsonArray records(String kind) {
        JsonArray a = records.get(kind);
        if (a == null) {
            File f = new File(data, kind + ".json");
            try {
                a = f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray() : new JsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            records.put(kind, a);
        }
        return a;
    }

    public JsonObject find(String kind, String field, String value) {
        for (JsonElement e : records(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public List<JsonObject> where(String kind, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : records(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || value.isEmpty() || (o.has(field) && o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    /** The page of a list that pageIndex (from 1) and pageSize (10 by default) ask for. */
    public static JsonArray page(List<JsonObject> all, Request r) {
        int size = r.intParam("pageSize", 10);
        int index = r.intParam("pageIndex", r.intParam("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) out.add(all.get(i));
        return out;
    }

    /** A new record made of the request's parameters, with the next id, added to its kind. */
    public synchronized JsonObject add(String kind, Request r) {
        JsonObject o = new JsonObject();
        int max = 0;
        for (JsonElement e : records(kind)) {
            try {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            } catch (RuntimeException ignored) {
                // ids that are not numbers don't count
            }
        }
        o.addProperty("id", String.valueOf(max + 1));
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (!p.getKey().equals("id")) o.addProperty(p.getKey(), p.getValue());
        }
        records(kind).add(o);
        return o;
    }

    public synchronized boolean remove(String kind, String id) {
        JsonArray a = records(kind);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A stored upload's own name: a fresh number and the extension of the filename on the multipart header line at i. */
    public static String uploadName(String body, int i) {
        String head = body.substring(i, body.indexOf("\r\n", i));
        String name = head.contains("filename=\"") ? head.substring(head.indexOf("filename=\"") + 10, head.length() - 1) : "";
        return System.nanoTime() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
    }

    /** The usual reply: {"code":"200","message":…,"result":…}. */
    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", "操作成功");
        o.add("result", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The user or staff member whose token the request carries, a guest (user "0") if it carries none, or null. */
    public JsonObject caller(Request r) {
        String token = r.header("token");
        if (token.isEmpty()) return guest();
        JsonObject u = find("users", "token", token);
        return u != null ? u : find("users", "staffToken", token);
    }

    /** Whom a request without a token comes from: a guest, user "0", who is no staff member. */
    private static JsonObject guest() {
        JsonObject g = new JsonObject();
        g.addProperty("id", "0");
        g.addProperty("nick_name", "");
        g.addProperty("isStaff", false);
        return g;
    }

    /** The reply the presenters read as an expired login. */
    public static JsonObject expired() {
        return fail("403", "登录已过期，请重新登录");
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Request r = new Request(ex.getRequestMethod(), host == null ? "" : host.replaceAll(":\\d+$", ""), ex.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String query = ex.getRequestURI().getRawQuery(); // the request line as ISO-8859-1: raw bytes are UTF-8
        parse(query == null ? null : new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), r.params);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            r.body = buf.toByteArray();
        }
        String type = r.header("content-type");
        if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(r.body, StandardCharsets.UTF_8), r.params);
        synchronized (log) {
            log.add(r);
        }
        Handler h = routes.get(r.path);
        int status = 200;
        String reply;
        if (h == null) {
            status = 404;
            reply = fail("404", "no such endpoint: " + r.path).toString();
        } else {
            try {
                Object o = h.handle(r);
                reply = o instanceof String ? (String) o : new Gson().toJson(o);
            } catch (Exception e) {
                status = 500;
                reply = fail("500", String.valueOf(e)).toString();
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
