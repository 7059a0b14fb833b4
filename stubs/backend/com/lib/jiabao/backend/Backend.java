package com.lib.jiabao.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (the recycling server behind NetworkConfig.SERVER, UserRepository's and
 * AddCookiesInterceptor's hosts), not reachable here: an in-memory HTTP server (JDK com.sun.net.httpserver)
 * on a loopback port. Every answer is the app's envelope {code, msg, data} (0 = ok, 403 = not logged in),
 * computed from the request and the state held in memory; a token is issued at login and read from the
 * {@code token} header.
 *
 * HOW TO ADD AN AREA'S ENDPOINTS: write your own class in this package whose name ends in "Endpoints" and
 * implements {@link Area} (it is found on its own, a fresh instance at every Backend.start(), so keep the area's
 * state in instance fields):
 * <pre>
 * public class OrderEndpoints implements Backend.Area {
 *     private final List&lt;Map&lt;String, Object&gt;&gt; orders = new ArrayList&lt;&gt;();
 *     public void install(Backend b) {
 *         b.register("/customer/order/waste-list", req -&gt; {
 *             Backend.User u = req.user();              // 403 envelope when the token is missing/unknown
 *             String page = req.param("page");          // form field, query or JSON-body field
 *             return orders;                            // becomes {code:0, msg:"success", data:orders}
 *         });                                           // throw new Backend.Fail(1, "msg") for an error code
 *     }
 * }
 * </pre>
 * Tests start it with {@code BackendRule} (src/test/java/com/lib/jiabao/BackendRule.java).
 */
public class Backend {

    /** One area's endpoints; implementations are named *Endpoints and have a no-arg constructor. */
    public interface Area {
        void install(Backend backend);
    }

    /** An endpoint: returns the envelope's data (or an {@link Envelope}), or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-zero envelope code with its message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The answer body; a handler returns one to choose code/msg itself. */
    public static class Envelope {
        public final int code;
        public final String msg;
        public final Object data;

        public Envelope(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A user known to the server; areas keep profile fields in {@code extra}. */
    public static class User {
        public final int id;
        public String phone;
        public String nickname;
        public String openid;
        public String token;
        public final Map<String, Object> extra = new ConcurrentHashMap<>();

        User(int id) {
            this.id = id;
        }
    }

    public static final Gson GSON = new Gson();
    private static Backend current;

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Every request seen, for tests that check what the app sent. */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger serving = new AtomicInteger();

    private final List<Area> areas = new ArrayList<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts the server on first use, then gives it fresh state (no users, areas installed anew) and
     * keeps its port, so the address the app has read stays valid.
     */
    public static synchronized Backend start() throws IOException {
        if (current == null) current = new Backend();
        current.reset();
        return current;
    }

    public static Backend current() {
        return current;
    }

    private synchronized void reset() {
        handlers.clear();
        usersByPhone.clear();
        usersByToken.clear();
        requests.clear();
        areas.clear();
        areas.addAll(findAreas());
        for (Area area : areas) area.install(this);
    }

    /** The installed instance of an area, e.g. {@code backend.area(LoginEndpoints.class).lastCode(phone)}. */
    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) if (type.isInstance(a)) return type.cast(a);
        throw new IllegalStateException("no area " + type);
    }

    /** e.g. http://127.0.0.1:41234 */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void register(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    // ---- users and tokens ----

    /** The user of this phone, made on first use. */
    public User userByPhone(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> {
            User u = new User(ids.incrementAndGet());
            u.phone = p;
            u.nickname = "用户" + p.substring(Math.max(0, p.length() - 4));
            return u;
        });
    }

    /** A user not yet tied to a phone (e.g. a WeChat login before binding). */
    public User newUser() {
        return new User(ids.incrementAndGet());
    }

    public void bindPhone(User user, String phone) {
        user.phone = phone;
        usersByPhone.put(phone, user);
    }

    /** Issues a new token for the user (the old one stops working). */
    public String login(User user) {
        if (user.token != null) usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user.token;
    }

    public User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public List<User> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    // ---- serving ----

    /** How many requests are being answered at this moment. */
    public int serving() {
        return serving.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            answer(ex);
        } finally {
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req req = new Req(this, ex);
        requests.add(req);
        Handler handler = handlers.get(normalize(req.path));
        Envelope env;
        int status = 200;
        if (handler == null) {
            status = 404;
            env = new Envelope(404, "no such endpoint: " + req.path, null);
        } else {
            try {
                Object out = handler.handle(req);
                env = out instanceof Envelope ? (Envelope) out : new Envelope(0, "success", out);
            } catch (Fail f) {
                env = new Envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                status = 500;
                env = new Envelope(500, String.valueOf(e), null);
            }
        }
        byte[] body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** Every *Endpoints class of this package found beside this class on the class path. */
    private static List<Area> findAreas() {
        List<Area> areas = new ArrayList<>();
        try {
            File dir = new File(Backend.class.getResource("Backend.class").toURI()).getParentFile();
            String[] names = dir.list();
            if (names == null) return areas;
            java.util.Arrays.sort(names);
            for (String name : names) {
                if (!name.endsWith("Endpoints.class") || name.contains("$")) continue;
                Class<?> c = Class.forName(Backend.class.getPackage().getName() + "." + name.replace(".class", ""));
                if (Area.class.isAssignableFrom(c)) areas.add((Area) c.getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load backend areas", e);
        }
        return areas;
    }

    /** One request: path, headers, and its fields from the query, a form, a JSON body or a multipart body. */
    public static class Req {
        public final Backend backend;
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Files of a multipart body: field name -> bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final byte[] body;

        Req(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (type.startsWith("application/json") && text.trim().startsWith("{")) {
                Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
                json.forEach((k, v) -> params.put(k, v == null ? null : v instanceof String ? (String) v : GSON.toJson(v)));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A field, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** A field that must be present and non-empty, else code 1 with a message. */
        public String require(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int orElse) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? orElse : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        /** The user owning the {@code token} header; code 403 when there is none. */
        public User user() {
            User u = backend.userByToken(header("token"));
            if (u == null) throw new Fail(403, "请先登录");
            return u;
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                int n = head.indexOf("name=\"");
                if (n < 0) continue;
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name, bytes);
                else params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
