/* Replacement for the app's backend service (own code, not the real service): a small HTTP server on 127.0.0.1
 * that answers the endpoints NetWorkRequestUtils calls, routing on the path alone (both of the app's base
 * addresses point here), keeping its state in memory and its catalogue in catalog.json. */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String A = "/avic/app";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject catalog = JsonParser.parseReader(new InputStreamReader(
            BackendServer.class.getResourceAsStream("/catalog.json"), UTF_8)).getAsJsonObject();
    /** What the app stored, by mac (robots, children) or by id (the others); uploads by file name. */
    public final Map<String, Map<String, Object>> robots = new LinkedHashMap<>(), children = new LinkedHashMap<>(),
            conventions = new LinkedHashMap<>(), contents = new LinkedHashMap<>(), reminds = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private int nextId = 1;
    private HttpServer server;

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend server at " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = read(ex.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), p);
        }
        form(ex.getRequestURI().getRawQuery(), p);
        Object reply;
        try {
            synchronized (this) {
                reply = answer(ex.getRequestURI().getPath(), p, type, body);
            }
        } catch (RuntimeException e) {
            reply = result(400, e.toString(), null);
        }
        byte[] out = gson.toJson(reply == null ? result(404, "no such endpoint", null) : reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object answer(String path, Map<String, String> p, String type, byte[] body) {
        String id = p.get("id");
        Map<String, Object> r;
        switch (path) {
            case A + "/app/bindRobot":
                robots.put(p.get("mac"), new LinkedHashMap<>(p));
                return ok(null);
            case A + "/app/setRobotChild":
                children.put(p.get("mac"), new LinkedHashMap<>(p));
                return ok(null);
            case A + "/app/getRobotChild":
                r = children.get(p.get("mac"));
                if (r == null) {
                    r = new LinkedHashMap<>();
                    for (String k : new String[]{"mac", "fullName", "gender", "birthday", "roleType"}) {
                        r.put(k, k.equals("mac") ? p.get("mac") : "");
                    }
                }
                return ok(r);
            case A + "/convention/input":
                r = add(conventions, "cid", p);
                r.put("isEnable", Integer.valueOf(p.get("isEnable")));
                return ok(r);
            case A + "/convention/edit":
            case A + "/convention/switch":
                r = conventions.get(p.get("cid"));
                if (r == null) {
                    return unknown(p.get("cid"));
                }
                r.putAll(p);
                r.put("isEnable", Integer.valueOf(p.get("isEnable")));
                return ok(r);
            case A + "/convention/all":
                return ok(select(conventions, "mac", p.get("mac")));
            case A + "/convention/getinfo":
                if (!conventions.containsKey(id)) {
                    return unknown(id);
                }
                r = new LinkedHashMap<>(conventions.get(id));
                r.put("conventionContentListVos", select(contents, "cid", id));
                return ok(r);
            case A + "/convention/delete":
                if (conventions.remove(id) == null) {
                    return unknown(id);
                }
                contents.values().removeIf(c -> id.equals(c.get("cid")));
                return ok(null);
            case A + "/convention/content/input":
                return conventions.containsKey(p.get("cid")) ? ok(add(contents, "contentId", p)) : unknown(p.get("cid"));
            case A + "/convention/content/delete":
                return contents.remove(id) == null ? unknown(id) : ok(null);
            case A + "/schedule/remind/input":
                return ok(add(reminds, "id", p));
            case A + "/schedule/remind/edit":
                if (!reminds.containsKey(id)) {
                    return unknown(id);
                }
                reminds.get(id).putAll(p);
                return ok(reminds.get(id));
            case A + "/schedule/remind/oneday":
                List<Map<String, Object>> day = select(reminds, "mac", p.get("mac")).stream()
                        .filter(m -> String.valueOf(m.get("remindTime")).startsWith(p.get("remindTime")))
                        .sorted(Comparator.comparing(m -> String.valueOf(m.get("remindTime"))))
                        .collect(Collectors.toList());
                return ok(day);
            case A + "/schedule/remind/delete":
                return reminds.remove(id) == null ? unknown(id) : ok(null);
            case A + "/taskType":
                return ok(catalog.get("types"));
            case A + "/app/resourceList":
                JsonArray tracks = new JsonArray();
                for (JsonElement t : catalog.getAsJsonArray("tracks")) {
                    if (t.getAsJsonObject().get("sourceType").getAsString().equals(p.get("sourceType"))) {
                        tracks.add(t);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("content", tracks);
                return ok(data);
            case A + "/qcloud/uploadFiles":
                List<String> names = new ArrayList<>();
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                    int h = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, Math.max(h, 0)));
                    if (h >= 0 && m.find()) {
                        String name = new String(m.group(1).getBytes(ISO_8859_1), UTF_8);
                        uploads.put(name, part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
                        names.add(name);
                    }
                }
                return ok(names);
            default:
                return null;
        }
    }

    private Map<String, Object> add(Map<String, Map<String, Object>> store, String key, Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>(p);
        r.put(key, String.valueOf(nextId++));
        store.put((String) r.get(key), r);
        return r;
    }

    private static List<Map<String, Object>> select(Map<String, Map<String, Object>> store, String key, String value) {
        return store.values().stream().filter(m -> Objects.equals(m.get(key), value)).collect(Collectors.toList());
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> ok(Object data) {
        return result(200, "success", data);
    }

    private static Map<String, Object> unknown(String id) {
        return result(404, "不存在: " + id, null);
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
