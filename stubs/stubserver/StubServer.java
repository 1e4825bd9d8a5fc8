// Stand-in for the servers the app talks to (its backend, the maker's config centre, file gateway and object store,
// the sign-in, operator and payment servers): one HTTP server on 127.0.0.1 that works from what it is sent, what it
// stores (per user, for the life of the process) and its data files (stubs/data: content.json, settings.properties).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Object RAW = new Object();
    static final SecureRandom RANDOM = new SecureRandom();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed call: answered as the envelope {code, msg, data:null}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What is kept for one user (a signed-in account, or the device token before sign-in). */
    static class User {
        final List<Backend.Save> saves = new ArrayList<>();
        final Map<String, Backend.Collect> collects = new LinkedHashMap<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        long paidUntil;

        void mergeFrom(User o) {
            saves.addAll(o.saves);
            saves.sort((a, b) -> Long.compare(a.time, b.time));
            o.collects.forEach(collects::putIfAbsent);
            feedback.addAll(o.feedback);
            paidUntil = Math.max(paidUntil, o.paidUntil);
        }
    }

    final Path dataDir = findData();
    final Properties settings = new Properties();
    /** Settings a test sets for itself, read before settings.properties (the test clears them when done). */
    public final Map<String, String> overrides = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> logs = new TreeMap<>();
    final Accounts accounts;
    final Maker maker;
    /** Set by tests for a network outage: every request is cut off unanswered. */
    public volatile boolean offline;
    private HttpServer http;
    private ServerSocket store;
    private long seq;

    StubServer() {
        try {
            settings.load(new StringReader(new String(read("settings.properties"), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        accounts = new Accounts(this);
        new Backend(this);
        maker = new Maker(this);
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.store = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        pool.execute(() -> {
            while (true) {
                try {
                    Socket c = s.store.accept();
                    pool.execute(() -> s.serveRaw(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The object store endpoint handed out in the file gateway's config. */
    String storeUrl() {
        return "http://127.0.0.1:" + store.getLocalPort();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server at " + s.url() + " (data: " + s.dataDir + ")");
        Thread.currentThread().join();
    }

    // ---- routing

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (path.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            if (offline) {
                return;
            }
            Map<String, String> in = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> in.put(k, v.get(0)));
            Req r = dispatch(new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), in,
                    ex.getRequestBody().readAllBytes(), port()));
            r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (r.type != null) {
                ex.getResponseHeaders().set("Content-Type", r.type);
            }
            boolean head = "HEAD".equals(r.method);
            ex.sendResponseHeaders(r.status, head || r.out.length == 0 ? -1 : r.out.length);
            if (!head && r.out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(r.out);
                }
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("stubserver: " + e);
        }
    }

    /**
     * The object store listener: plain HTTP/1.1 on its own port, because the OSS SDK reads response headers by their
     * exact names ("Content-Type", "ETag") and com.sun.net.httpserver rewrites header names ("Content-type").
     */
    private void serveRaw(Socket socket) {
        try (socket; InputStream in = new BufferedInputStream(socket.getInputStream()); OutputStream out = socket.getOutputStream()) {
            socket.setSoTimeout(30_000);
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] rl = line.split(" ");
                Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
                    int c = l.indexOf(':');
                    if (c > 0) {
                        h.put(l.substring(0, c).trim(), l.substring(c + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(h.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(h.get("Transfer-Encoding"))) {
                    java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
                    for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                        bo.write(in.readNBytes(n));
                        readLine(in);
                    }
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                    body = bo.toByteArray();
                } else {
                    body = in.readNBytes(Integer.parseInt(h.getOrDefault("Content-Length", "0")));
                }
                int q = rl[1].indexOf('?');
                Req r = dispatch(new Req(rl[0], q < 0 ? rl[1] : rl[1].substring(0, q), q < 0 ? null : rl[1].substring(q + 1), h, body,
                        socket.getLocalPort()));
                StringBuilder sb = new StringBuilder("HTTP/1.1 " + r.status + " " + (r.status < 300 ? "OK" : "Error") + "\r\n");
                if (r.type != null) {
                    r.headers.put("Content-Type", r.type);
                }
                r.headers.put("Content-Length", String.valueOf("HEAD".equals(r.method) ? 0 : r.out.length));
                r.headers.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\r\n"));
                out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (!"HEAD".equals(r.method)) {
                    out.write(r.out);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // connection closed or timed out
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return sb.length() == 0 ? null : sb.toString();
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private Req dispatch(Req r) {
        Object res;
        try {
            Handler h = find(r.path);
            synchronized (this) {
                res = h != null ? h.handle(r) : files(r);
            }
            if (h != null && res != RAW) {
                res = envelope(0, "ok", res);
            } else if (res == null) {
                r.status = 404;
                res = envelope(404, "not found: " + r.path, null);
            }
        } catch (Fail f) {
            res = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            r.status = 500;
            res = envelope(500, String.valueOf(e), null);
        }
        if (res != RAW) {
            r.raw(r.status, "application/json;charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        }
        return r;
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Object store paths (/bucket/key) first, then static files: audio under data/audio, the rest under data/pages. */
    private Object files(Req r) throws IOException {
        Object oss = maker.oss(r);
        if (oss != null) {
            return oss;
        }
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) {
            return null;
        }
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        Path f = r.path.contains("/audio/") || r.path.contains("/ring/files/")
                ? dataDir.resolve("audio").resolve(name) : dataDir.resolve("pages").resolve(r.path).normalize();
        if (!f.startsWith(dataDir) || !Files.isRegularFile(f)) {
            return null;
        }
        byte[] b = Files.readAllBytes(f);
        String type = name.endsWith(".html") ? "text/html;charset=utf-8" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        if (name.endsWith(".html")) {
            b = new String(b, StandardCharsets.UTF_8).replace("{server}", r.base()).getBytes(StandardCharsets.UTF_8);
        }
        return r.raw(200, type, b);
    }

    // ---- state helpers

    User user(Req r) {
        return user(accounts.userKey(r.token()));
    }

    User user(String key) {
        return users.computeIfAbsent(key, k -> new User());
    }

    /** The feedback (suggestion.do) every user sent, for tests. */
    public synchronized List<Map<String, Object>> feedback() {
        List<Map<String, Object>> l = new ArrayList<>();
        users.values().forEach(u -> l.addAll(u.feedback));
        return l;
    }

    /** What the server logged of one kind (e.g. operatorPay, operatorReport, operatorOrder), for tests. */
    public synchronized List<Map<String, Object>> logs(String kind) {
        return new ArrayList<>(logs.getOrDefault(kind, List.of()));
    }

    synchronized void log(String kind, Map<String, Object> entry) {
        entry.put("time", System.currentTimeMillis());
        logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
    }

    long next() {
        return ++seq;
    }

    String set(String key, String def) {
        return overrides.getOrDefault(key, settings.getProperty(key, def)).trim();
    }

    /** Settings under a prefix, by the rest of the key (sorted). */
    Map<String, String> prefixed(String prefix) {
        Map<String, String> m = new TreeMap<>();
        for (String k : settings.stringPropertyNames()) {
            if (k.startsWith(prefix)) {
                m.put(k.substring(prefix.length()), settings.getProperty(k).trim());
            }
        }
        overrides.forEach((k, v) -> {
            if (k.startsWith(prefix)) {
                m.put(k.substring(prefix.length()), v.trim());
            }
        });
        return m;
    }

    List<String> list(String key) {
        List<String> l = new ArrayList<>();
        for (String v : set(key, "").split("[,;]")) {
            if (!v.trim().isEmpty()) {
                l.add(v.trim());
            }
        }
        return l;
    }

    byte[] read(String name) {
        try {
            return Files.readAllBytes(dataDir.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path findData() {
        List<Path> tries = new ArrayList<>();
        if (System.getProperty("mandarin.stubdata") != null) {
            tries.add(Paths.get(System.getProperty("mandarin.stubdata")));
        }
        tries.add(Paths.get("stubs", "data"));
        try {
            Path p = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                tries.add(p.resolve("stubs").resolve("data"));
            }
        } catch (Exception ignored) {
        }
        for (Path p : tries) {
            if (Files.isRegularFile(p.resolve("content.json"))) {
                return p.toAbsolutePath().normalize();
            }
        }
        return tries.get(0).toAbsolutePath();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    // ---- one request

    static class Part {
        String name, filename;
        byte[] data;
    }

    static class Req {
        final String method, path;
        final Map<String, String> in, p = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        final int localPort;
        int status = 200;
        String type;
        byte[] out = new byte[0];

        Req(String method, String rawPath, String rawQuery, Map<String, String> in, byte[] body, int localPort) {
            this.method = method;
            this.in = in;
            this.body = body;
            this.localPort = localPort;
            path = decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
            parse(rawQuery);
            String ct = header("Content-Type");
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (ct.startsWith("multipart/")) {
                multipart(ct);
            }
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i));
                if (!k.isEmpty()) {
                    p.put(k, i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void multipart(String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) {
                return;
            }
            byte[] delim = ("--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition")) {
                        part.name = attr(line, "name");
                        part.filename = attr(line, "filename");
                    }
                }
                int end = next - 2;
                part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                if (part.filename == null && part.name != null) {
                    p.putIfAbsent(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
                parts.add(part);
                at = next;
            }
        }

        private static String attr(String line, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String header(String name) {
            String v = in.get(name);
            return v == null ? "" : v;
        }

        /** The address this request came in on, for the absolute URLs the answers carry. */
        String base() {
            String host = header("Host");
            return "http://" + (host.isEmpty() ? "127.0.0.1:" + localPort : host);
        }

        String token() {
            return header("token");
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Fail(400, "缺少参数 " + k);
            }
            return v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(need(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误 " + k);
            }
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
            throw new Fail(400, "请求体不是 JSON 对象");
        }

        Part part(String name) {
            for (Part part : parts) {
                if (name.equals(part.name)) {
                    return part;
                }
            }
            return null;
        }

        Object raw(int status, String type, byte[] out) {
            this.status = status;
            this.type = type;
            this.out = out;
            return RAW;
        }
    }
}
