// Stand-in for the app's backend server: an HTTP server on 127.0.0.1 that speaks the app's envelope and keeps real state.
package server;

import cn.eltelio.zqb.tools.EncryptHelpr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xd.sdk.utils.Encript;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's backend, replaced: every request of the app (base host and lucky-draw host alike) is
 * answered here from real state ({@link Store}), in the app's envelope: form field {@code data} =
 * EncryptHelpr.encrypt(JSON), whose last key {@code vc} is Encript.md5 of the JSON before it; replies
 * encrypted the same way, refusals as a non-2xx status with an encrypted ApiResult (code, msg).
 * <p>
 * For tests and the start runner:
 * <ul>
 * <li>{@code StubServer.start()} starts it (once per class loader) on a free port and returns its base
 * URL "http://127.0.0.1:port/". Point the app at it through its settings: SharedPreferences "data" key
 * "host" (read by RequestParams2.getHost()) and/or LocalConfig.hosts; Init's profile then names the
 * same URL in serverUrls, the lucky-draw host.</li>
 * <li>{@code StubServer.state()} the Store: read what the server recorded, or set up state (e.g.
 * {@code state().addUser(phone, pwd, coins, dbCoins)}, a period's purchases); what staff would do:
 * {@code ship(period)}, {@code review(user, taskId, pass)}; {@code drawDelayMillis} (60 s) between a
 * period filling and its announced draw.</li>
 * <li>{@code StubServer.reset()} fresh seeded state on the same port; {@code StubServer.stop()}.</li>
 * </ul>
 */
public final class StubServer implements HttpHandler {

    private static HttpServer http;
    private static Store store;

    public static synchronized String start() {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            http.createContext("/", new StubServer());
            http.start();
            store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        }
        return store.base;
    }

    public static synchronized Store state() {
        return store;
    }

    public static synchronized void reset() {
        store = new Store(start());
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** A refusal: HTTP status plus the ApiResult code and message the app shows. */
    static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        Refusal(String msg) {
            this(400, -2, msg);
        }
    }

    /** A plain (not encrypted) reply: uploads and web pages. */
    static final class Plain {
        final String text;
        final String type;

        Plain(String text, String type) {
            this.text = text;
            this.type = type;
        }
    }

    /** One decoded request. */
    static final class Req {
        Store store;
        String[] path;
        Map<String, String> query = new HashMap<String, String>();
        JSONObject p = new JSONObject();
        byte[] body;
        String contentType;
        /** The caller's address, as the IP look-ups answer it. */
        String address;

        /** The account named by the request's uid, or null. */
        Store.User user() {
            long uid = p.optLong("uid", p.optLong("dbuid", 0));
            return store.users.get(uid);
        }

        /** The account, or the app's "log in first" refusal (code -1002 opens the login page). */
        Store.User me() {
            Store.User u = user();
            if (u == null) {
                throw new Refusal(403, -1002, "请先登录");
            }
            return u;
        }

        String seg(int i) {
            return i < path.length ? path[i] : "";
        }
    }

    static JSONObject result(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** A JSON object from key, value pairs (lists become arrays; null values are left out). */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                Object v = kv[i + 1];
                o.put((String) kv[i], v instanceof java.util.Collection ? new JSONArray((java.util.Collection<?>) v) : v);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** One page of a list: items from {@code from}, at most {@code size}. */
    static <T> List<T> page(List<T> all, int from, int size) {
        return new ArrayList<T>(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size())));
    }

    /** The pages a list fills: none for an empty one. */
    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        String type = "text/plain; charset=utf-8";
        Store s = state();
        try {
            Req r = read(ex, s);
            Object reply;
            synchronized (s) {
                reply = route(r);
            }
            if (reply instanceof Plain) {
                out = ((Plain) reply).text;
                type = ((Plain) reply).type;
            } else if (reply instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) reply);
                return;
            } else {
                out = EncryptHelpr.encrypt(String.valueOf(reply));
            }
        } catch (Refusal e) {
            status = e.status;
            out = EncryptHelpr.encrypt(result(e.code, e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = EncryptHelpr.encrypt(result(-2, "服务器错误：" + e).toString());
        }
        send(ex, status, type, out.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static Req read(HttpExchange ex, Store s) throws Exception {
        Req r = new Req();
        r.store = s;
        String path = ex.getRequestURI().getPath();
        r.path = path.substring(1).split("/");
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.address = ex.getRemoteAddress().getAddress().getHostAddress();
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        r.body = buf.toByteArray();
        form(ex.getRequestURI().getRawQuery(), r.query);
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.query);
        }
        String data = r.query.get("data");
        if (data != null) {
            String json = EncryptHelpr.decrypt(data);
            if (json == null) {
                throw new Refusal("数据错误");
            }
            r.p = new JSONObject(json);
            int at = json.lastIndexOf(",\"vc\":");
            if (at < 0 || !Encript.md5(json.substring(0, at) + "}").equals(r.p.optString("vc"))) {
                throw new Refusal("校验失败");
            }
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws Exception {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The files of a multipart body, in order (the app's uploader names no fields). */
    static List<byte[]> parts(Req r) {
        List<byte[]> files = new ArrayList<byte[]>();
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) {
            return files;
        }
        String delimiter = "--" + r.contentType.substring(at + 9).trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        String[] chunks = all.split(java.util.regex.Pattern.quote(delimiter));
        for (int i = 1; i < chunks.length; i++) {
            int start = chunks[i].indexOf("\r\n\r\n");
            if (start >= 0 && chunks[i].endsWith("\r\n")) {
                files.add(chunks[i].substring(start + 4, chunks[i].length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return files;
    }

    /** Keeps an uploaded file and returns its URL on this server. */
    static String keep(Req r, String name, byte[] bytes) {
        String path = "files/" + name;
        r.store.files.put(path, bytes);
        return r.store.base + path;
    }

    /** A placeholder image: a 48x48 PNG of one colour, the colour telling the items apart. */
    static byte[] icon(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            for (int y = 0; y < 48; y++) {
                z.write(0);
                for (int x = 0; x < 48; x++) {
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).put(new byte[3]).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static byte[] file(Store s, String path) {
        byte[] f = s.files.get(path);
        if (f == null) {
            throw new Refusal(404, -2, "没有这个文件");
        }
        return f;
    }

    private static Object route(Req r) throws Exception {
        String name = r.seg(0);
        switch (name) {
            case "files":
                return file(r.store, String.join("/", r.path));
            case "service":
                // The fixed IP look-ups (setting fixedHost): taobao's JSON, and ipecho's plain address.
                return new Plain(obj("code", 0, "data", obj("ip", r.address)).toString(), "application/json; charset=utf-8");
            case "demo":
                return new Plain(r.address, "text/plain; charset=utf-8");
            case "icons":
                return icon(0xff000000 | (int) (Long.parseLong(r.seg(1).replace(".png", "")) * 0x9e3779b1L) & 0xffffff);
            case "Init":
            case "testurl":
            case "Register":
            case "Login":
            case "SendMsg":
            case "PassUpdate":
            case "UserUpdate":
            case "UserCredit":
            case "ShowUserMoney":
            case "SetUserNick":
            case "UpUserPhoto":
            case "Feedback":
            case "FeedbackGetOne":
            case "FeedbackGetList":
            case "Notice":
            case "About":
            case "User":
            case "Interactive":
            case "Redirect":
                return Accounts.handle(name, r);
            case "ShopProducts":
            case "ShopOrder":
            case "ShopOrderDetail":
            case "ShopOrderAdd":
            case "AddrAdd":
            case "AddrUpdate":
                return Shop.handle(name, r);
            default:
                if (name.startsWith("DB")) {
                    return DrawShop.handle(name, r);
                }
                return Earning.handle(name, r);
        }
    }
}
