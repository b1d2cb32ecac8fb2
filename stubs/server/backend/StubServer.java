/*
 * STAND-IN, not the real backend. The app's backend is a game's and sign-in server that cannot be
 * had here, so this plain stand-in lets the app's own code run against something: tests and the
 * README's start command use it. It listens on 127.0.0.1 and is reached as the JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort), so the app keeps its own host names: requests arrive with
 * absolute URIs and are dispatched on host and path. POSTed actions carry the form field "data",
 * which is decoded with the app's own engine/AesUtil into {"token":..,"params":{..}}; each action
 * answers {"success":..,"code":..,"msg":..,"result":..} with the fields the app's callers read.
 * Users, tokens, balances and records live in memory. Each area's actions are registered by a
 * class of its own beside this one (AccountActions, ...).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvotec.quanminyao.engine.AesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** The code of an ordinary refusal: not -1, 0 or -200, which mean "log out" and "maintenance" to the app. */
    public static final String REFUSED = "1";

    /** One action of the backend, such as "appuser!login.action". */
    public interface Action {
        JSONObject handle(Call call) throws Exception;
    }

    /** A decoded request. */
    public static class Call {
        public final String action;
        public final String token;
        public final JSONObject body;
        public final JSONObject params;
        public final StubServer server;

        Call(StubServer server, String action, JSONObject body) {
            this.server = server;
            this.action = action;
            this.body = body;
            this.token = body.optString("token", "");
            JSONObject p = body.optJSONObject("params");
            this.params = p == null ? new JSONObject() : p;
        }

        /** The logged-in user of this request, or null. */
        public User user() {
            return server.tokens.get(token);
        }

        public String param(String key) {
            return params.optString(key, "");
        }

        /** The page number a list request asks for ("page" or "pageNo"), 1 when absent. */
        public int page() {
            String p = params.optString("page", params.optString("pageNo", "1"));
            try {
                return Math.max(1, Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /** A user account with its fields as the app reads them from the login reply. */
    public static class User {
        public final JSONObject data = new JSONObject();
        /** Lists of records by kind (e.g. "inMoney", "notices"), newest first. */
        public final Map<String, List<JSONObject>> records = new HashMap<>();

        public String get(String key) {
            return data.optString(key, "");
        }

        public User set(String key, Object value) {
            try {
                data.put(key, String.valueOf(value));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public BigDecimal amount(String key) {
            String v = get(key);
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        }

        /**
         * Adds delta to a balance field and returns the new value. The change is kept, newest
         * first, in the records "in" or "out" + the key ("inMoney", "outQmyb", ...) as
         * {time, key: amount}: the wallet's record lists.
         */
        public BigDecimal add(String key, BigDecimal delta) {
            BigDecimal v = amount(key).add(delta);
            set(key, v.toPlainString());
            if (delta.signum() != 0) {
                try {
                    records((delta.signum() > 0 ? "in" : "out") + Character.toUpperCase(key.charAt(0))
                            + key.substring(1)).add(0, new JSONObject().put("time", now())
                            .put(key, delta.abs().toPlainString()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return v;
        }

        public List<JSONObject> records(String kind) {
            return records.computeIfAbsent(kind, k -> new ArrayList<>());
        }
    }

    final Map<String, Action> actions = new HashMap<>();
    /** Users by phone. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Logged-in users by token. */
    public final Map<String, User> tokens = new HashMap<>();
    /** SMS codes sent, by phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Every action called, in order, with its decoded body. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** Areas keep their own state here (rounds handed out, next outcomes, ...). */
    public final Map<String, Object> state = new HashMap<>();
    /** Pictures uploaded to "imageuploadserver", by the path they are served under. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The version code the update XML announces. */
    public volatile int latestVersion = 1;

    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer http;

    public StubServer() {
        AccountActions.register(this);
        for (String area : new String[] {"HomeActions", "ShopActions", "WalletActions",
                "CrowdfundingActions", "GameActions", "ScratchActions"}) {
            try {
                Class.forName("backend." + area).getDeclaredMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area's actions are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void on(String action, Action handler) {
        actions.put(action, handler);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Starts listening and points the JVM's HTTP proxy setting at this stand-in. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Creates a user with a login password already encoded the app's way. */
    public User addUser(String phone, String encodedPassword) {
        User u = new User();
        u.set("id", nextId()).set("phone", phone).set("userpass", encodedPassword).set("sex", "0")
                .set("logintime", "2026-12-16 08:00:00").set("deviceid", "").set("shakes", "0")
                .set("totalMoney", "0.00").set("money", "0.00").set("tradedMoney", "0.00")
                .set("totalPoints", "0").set("points", "0").set("deleted", "0").set("ct", "2026-12-01")
                .set("deviceName", "").set("idcard", "").set("realname", "").set("address", "")
                .set("nickname", "").set("headpic", "").set("tradepass", "").set("validate", "0")
                .set("qmyb", "0.00").set("token", "");
        users.put(phone, u);
        return u;
    }

    /** Gives the user a fresh token, as a login does. */
    public String login(User u) {
        String token = "t" + nextId();
        tokens.values().remove(u);
        tokens.put(token, u);
        u.set("token", token);
        return token;
    }

    /** The actions called so far under this name. */
    public List<Call> calls(String action) {
        List<Call> out = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (c.action.equals(action)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    public static JSONObject ok(Object result) throws Exception {
        JSONObject r = new JSONObject();
        r.put("success", true);
        r.put("code", "200");
        r.put("msg", "");
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }

    public static JSONObject refuse(String msg) throws Exception {
        return fail(REFUSED, msg);
    }

    public static JSONObject fail(String code, String msg) throws Exception {
        JSONObject r = new JSONObject();
        r.put("success", false);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** The refusal for a request that needs a login and has none: code -1, which logs the app out. */
    public static JSONObject notLoggedIn() throws Exception {
        return fail("-1", "请先登录");
    }

    /** The time now as the app's records carry it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** One page of a list, newest first, as a JSONArray. */
    public static JSONArray page(List<JSONObject> list, int page, int size) {
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.put(list.get(i));
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() == null ? "" : uri.getHost();
            String path = uri.getPath() == null ? "" : uri.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if ("POST".equals(ex.getRequestMethod()) && actions.containsKey(name)) {
                Map<String, String> form = form(read(ex.getRequestBody()));
                String data = form.get("data");
                // A plain form with no "data" (pay!payresult) gives its fields as the params.
                JSONObject body = data == null ? new JSONObject().put("params", new JSONObject(form))
                        : new JSONObject(AesUtil.decrypt(data, ""));
                Call call = new Call(this, name, body);
                calls.add(call);
                JSONObject reply;
                synchronized (this) {
                    reply = actions.get(name).handle(call);
                }
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && name.equals("imageuploadserver")) {
                // the avatar upload: the body is the picture itself; the reply's result is its URL
                byte[] image = ex.getRequestBody().readAllBytes();
                String at = "/upload/" + nextId() + ".jpg";
                if (image.length > 0) {
                    uploads.put(at, image);
                }
                JSONObject reply = image.length == 0 ? refuse("图片为空") : ok("http://" + host + at);
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (uploads.containsKey(path)) {
                send(ex, 200, "image/jpeg", uploads.get(path));
            } else if (name.endsWith(".xml") && host.startsWith("www.updates")) {
                String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<version>" + latestVersion
                        + "</version>\n<name>quanminyao.apk</name>\n<url>http://" + host
                        + "/download/quanminyao.apk</url>\n</update>\n";
                send(ex, 200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (name.endsWith(".html")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + name + "</h3></body></html>";
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (name.matches(".*\\.(png|jpg|jpeg|gif)") || host.startsWith("images")) {
                send(ex, 200, "image/png", Png.solid(64, 64, 0xff3a7bd5));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + uri).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
