/* Stand-in for the app's backend (com.xh.repository.net.IXHApi and IIMGApi): a small HTTP server on
 * the JDK's com.sun.net.httpserver. Every /app/... GET answers with the envelope Result reads
 * ({"success","code","msg","data"}); POST /goswf stores an upload and answers with its path as plain
 * text; /h5/... serves a plain page for the app's web views. The data live in Store. */
package com.tellelor.venus.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One API call: reads the request's query and answers with the envelope's data. */
    interface Route {
        Object run(Req r);
    }

    /** A failed call: code 0 plain failure, 201 no more pages, 401 not logged in. */
    static final class Fail extends RuntimeException {
        final int code;
        JsonElement data;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** The query of one call, with the lookups every handler needs. */
    static final class Req {
        final Store s;
        final Map<String, String> q;
        final String path;
        final String token;
        String msg = "成功";

        Req(Store s, String path, Map<String, String> q, String token) {
            this.s = s;
            this.path = path;
            this.q = q;
            this.token = token;
        }

        /** The value, or null when absent or empty. */
        String str(String k) {
            String v = q.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
        }

        /** Required text, else a failure with this message. */
        String need(String k, String msg) {
            String v = str(k);
            if (v == null) throw fail(msg);
            return v;
        }

        int num(String k) {
            String v = str(k);
            try {
                return v == null ? 0 : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Integer opt(String k) {
            return str(k) == null ? null : num(k);
        }

        /** The user whose id the app sends under k; a missing or unknown user is 401. */
        JsonObject user(String k) {
            JsonObject u = s.user(num(k));
            // The login token, if the client sends one, must belong to that user.
            if (u == null || (token != null && !Integer.valueOf(Store.id(u)).equals(s.tokens.get(token)))) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }

        /** As user(k), but an id of 0 (logged out) gives null. */
        JsonObject userOpt(String k) {
            return num(k) <= 0 ? null : user(k);
        }

        int page() {
            int p = num("page.currentPage");
            return Math.max(p > 0 ? p : num("currentPage"), 1);
        }

        int size(int def) {
            int n = num("page.pageSize");
            n = n > 0 ? n : num("pageSize");
            return n > 0 ? n : def;
        }

        /** One page of the list as {listKey: [...], pageKey: MWPage}; 201 past the last page. */
        JsonObject page(List<JsonObject> all, String listKey, String pageKey) {
            int size = size(10), page = page(), total = all.size();
            int pages = (total + size - 1) / size;
            if (page > 1 && page > pages) throw new Fail(201, "没有更多数据了");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) list.add(all.get(i));
            JsonObject p = new JsonObject();
            p.addProperty("currentPage", page);
            p.addProperty("pageSize", size);
            p.addProperty("totalPageSize", pages);
            p.addProperty("totalResultSize", total);
            p.addProperty("over", page >= pages);
            p.addProperty("isOver", page >= pages);
            JsonObject o = new JsonObject();
            o.add(listKey, list);
            o.add(pageKey, p);
            return o;
        }
    }

    // A 1x1 grey PNG for every /img/ path the seed data names.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4c+YMAATMAmUHZ7aAAAAAAElFTkSuQmCC");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    final Store store;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        store = new Store(url());
        Accounts.register(this);
        Catalog.register(this);
        Study.register(this);
        Community.register(this);
        Orders.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[backend] serving " + server.url());
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/h5/")) {
                // Any /h5/ path gets a page that shows only its own path, in place of the web
                // content the app's backend serves.
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h3>" + path + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/upload/")) {
                byte[] file = store.files.get(path);
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.equals("/goswf")) {
                String saved = upload(ex);
                send(ex, saved == null ? 400 : 200, "text/plain; charset=utf-8",
                        saved == null ? new byte[0] : saved.getBytes(StandardCharsets.UTF_8));
            } else {
                Route route = routes.get(path.startsWith("/app/showliveinfo/") ? "/app/showliveinfo/" : path);
                JsonObject env;
                if (route == null) {
                    env = envelope(false, 404, "接口不存在", null);
                } else {
                    Map<String, String> params = query(ex.getRequestURI().getRawQuery());
                    // form posts (the calls that carry passwords) send their values in the body
                    if ("POST".equals(ex.getRequestMethod())) {
                        params.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                    }
                    Req r = new Req(store, path, params, ex.getRequestHeaders().getFirst("token"));
                    try {
                        Object data = route.run(r);
                        env = envelope(true, 200, r.msg, data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                    } catch (Fail f) {
                        env = envelope(false, f.code, f.getMessage(), f.data);
                    }
                }
                send(ex, route == null ? 404 : 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(envelope(false, 500, "服务器异常", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(boolean success, int code, String msg, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("success", success);
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        if (data != null) env.add("data", data);
        return env;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** Reads the multipart body (base, param, fileupload) and stores the file; returns its URL. */
    private String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] body = readAll(ex.getRequestBody());
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String param = "file", name = null;
        byte[] file = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                String field = attr(headers, "name");
                if ("param".equals(field)) param = new String(content, StandardCharsets.UTF_8).trim();
                if ("fileupload".equals(field)) {
                    name = attr(headers, "filename");
                    file = content;
                }
            }
            at = next;
        }
        if (file == null) return null;
        String path = "/upload/" + param + "/" + store.next() + "_" + (name == null ? "file" : name.replaceAll("[^\\w.-]", "_"));
        store.files.put(path, file);
        return url() + path.substring(1);
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        return i < 0 ? null : headers.substring(i + key.length() + 2, headers.indexOf('"', i + key.length() + 2));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
