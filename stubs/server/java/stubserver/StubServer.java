// Stand-in for the app's backend, which can't be had here. Answers the app's requests by path alone (every host the
// app names reaches it through http.proxyHost/http.proxyPort), from in-memory data seeded from stubs/server/data.json.
// Started in-process by the tests (com.torvanex.support.Backend) or alone:
//   java -cp target/test-classes:<gson-2.10.1.jar> stubserver.StubServer [port]   (default -Dstub.port or 18089)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigDecimal;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public interface Route { Object handle(Req r); }

    public record Part(String filename, byte[] data) { }

    public record Reply(int status, String type, byte[] body) { }

    private static final Gson GSON = new Gson();
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
    private static final Map<String, String> SMS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject data;
    private int seq;

    private StubServer(int port) throws IOException {
        reset();
        LoginRoutes.register(this);
        RegionRoutes.register(this);
        BigContractRoutes.register(this);
        AddressRoutes.register(this);
        NewsRoutes.register(this);
        UserRoutes.register(this);
        ContractRoutes.register(this);
        ResourceRoutes.register(this);
        ShoppingRoutes.register(this);
        BillRoutes.register(this);
        CartRoutes.register(this);
        DeliveryRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static synchronized StubServer start(int port) {
        return RUNNING.computeIfAbsent(port, p -> {
            try {
                return new StubServer(p);
            } catch (IOException e) {
                throw new IllegalStateException("stub server: port " + p, e);
            }
        });
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18089);
        start(port);
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            RUNNING.values().remove(this);
        }
    }

    /** Reloads the seed data and forgets the SMS codes sent. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub server: data file", e);
        }
        seq = 0;
        synchronized (SMS) {
            SMS.clear();
        }
    }

    /** Registers a route by path without the leading slash, e.g. "api/persions/logining". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- replies ----

    public static Object ok(Object result) {
        return ok("操作成功", result);
    }

    public static Object ok(String msg, Object result) {
        return envelope("1", msg, result);
    }

    public static Object fail(String msg) {
        return envelope("0", msg, null);
    }

    public static Object envelope(String msgcode, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", msgcode);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", GSON.toJsonTree(result));
        return o;
    }

    public static Reply raw(String text) {
        return bytes("text/html;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    // ---- data ----

    public JsonObject data() {
        return data;
    }

    /** The list under a top-level key of the data file (created empty when absent). */
    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The entries matching every non-empty request param named by specs: "field" (exact), "~field" (contains);
     * "param=field" when the request names it otherwise, e.g. "~searchName=item_name".
     */
    public static JsonArray filter(JsonArray list, Req r, String... specs) {
        JsonArray out = new JsonArray();
        next:
        for (JsonElement e : list) {
            for (String spec : specs) {
                boolean contains = spec.startsWith("~");
                String[] pf = spec.substring(contains ? 1 : 0).split("=", 2);
                String want = r.param(pf[0]), have = str(e.getAsJsonObject(), pf[pf.length - 1]);
                if (!want.isEmpty() && !(contains ? have.contains(want) : have.equals(want))) continue next;
            }
            out.add(e);
        }
        return out;
    }

    /** One page of list: page (1-based), size from pageCount or rows (default 10). */
    public static JsonArray page(JsonArray list, Req r) {
        int size = Math.max(1, r.intParam("pageCount", r.intParam("rows", 10)));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i));
        return out;
    }

    public synchronized String nextId(String prefix) {
        return prefix + String.format("%04d", ++seq);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The number in a field; 0 when it is empty or not a number. */
    public static double num(JsonObject o, String field) {
        return num(str(o, field));
    }

    public static double num(String text) {
        return decimal(text).doubleValue();
    }

    public static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Now plus the given days, as the app's times are written ("yyyy-MM-dd HH:mm:ss"). */
    public static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** A date or time the app sends ("2024-5-6", "2024-05-06 08:30" ...) as yyyyMMddHHmmss, at the start or end of its day. */
    public static String stamp(String s, boolean end) {
        String[] p = s.trim().split("\\D+");
        int[] v = {0, 0, 0, end ? 23 : 0, end ? 59 : 0, end ? 59 : 0};
        for (int i = 0; i < Math.min(6, p.length); i++) if (!p[i].isEmpty()) v[i] = Integer.parseInt(p[i]);
        return String.format("%04d%02d%02d%02d%02d%02d", v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    /** The entry of parent's list whose field has the value (null when parent is null or value empty). */
    public static JsonObject child(JsonObject parent, String list, String field, String value) {
        if (parent != null && !value.isEmpty())
            for (JsonElement e : parent.getAsJsonArray(list)) if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    /** A new object with the given fields of o ("" when absent). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) out.addProperty(f, str(o, f));
        return out;
    }

    // ---- SMS: the gateway is an outside service, so the codes sent are recorded here ----

    public static String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (SMS) {
            SMS.put(phone, code);
            new File("target").mkdirs();
            try (Writer w = new FileWriter("target/stub-sms.log", StandardCharsets.UTF_8, true)) {
                w.write(phone + " " + code + "\n");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return code;
    }

    public static String lastSms(String phone) {
        synchronized (SMS) {
            return SMS.get(phone);
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                System.err.println("stub server: no route for " + r.path);
                reply = new Reply(404, "text/plain;charset=utf-8", ("no route: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object out = route.handle(r);
                reply = out instanceof Reply ? (Reply) out
                        : new Reply(200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    /** A request: path (no leading slash), query and form params, multipart file parts. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && b.find()) parseMultipart(body, b.group(1));
            else parseForm(new String(body, StandardCharsets.UTF_8));
        }

        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] p = kv.split("=", 2);
                params.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                byte[] value = Arrays.copyOfRange(body, head + 4, next - 2);
                if (filename != null) files.put(name, new Part(filename, value));
                else params.put(name, new String(value, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
