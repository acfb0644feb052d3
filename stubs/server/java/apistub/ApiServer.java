// Stand-in for the app's backend, which can't be had: a plain JDK HTTP server on 127.0.0.1 that
// serves the endpoints of api/ApiFunctions (and the media, captions and images they point at)
// with real logic over the data files in stubs/server/data/apistub/.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The API stand-in. {@code ApiServer server = ApiServer.start();} binds a free port on 127.0.0.1;
 * point Consts.API_URL, API_URL_QR, SSO_API_URL (and the stored language's languageApiUrl) at
 * {@link #baseUrl()}; {@link #stop()} ends it. Paths are matched without regard to case, as the
 * backend did.
 */
public final class ApiServer {

    /** One request as the handlers see it. */
    static final class Req {
        String method, contentType, authorization;
        List<String> args = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        Store.User user;
        /** The id of the language whose API was called (the path's first segment), null on the plain base. */
        String language;
        private JsonObject json;

        /** The JSON body (an empty object when there is none or it is not an object). */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A field of the JSON or form body, or of the query, by name without regard to case; null if absent. */
        String field(String name) {
            for (Map.Entry<String, JsonElement> e : json().entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                }
            }
            for (Map<String, String> m : List.of(form(), query)) {
                for (Map.Entry<String, String> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        Map<String, String> form() {
            return contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseQuery(new String(body, StandardCharsets.UTF_8)) : Map.of();
        }

        int intField(String name) {
            String v = field(name);
            try {
                return (int) Double.parseDouble(v);
            } catch (RuntimeException e) {
                throw new Failure(400, "The field " + name + " must be a number.");
            }
        }

        int q(String name, int fallback) {
            String v = field(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Failure(400, "The value '" + v + "' is not valid for " + name + ".");
            }
        }

        int arg(int i) {
            try {
                return Integer.parseInt(args.get(i));
            } catch (NumberFormatException e) {
                throw new Failure(404, "No resource matches " + args.get(i) + ".");
            }
        }

        Store.User requireUser() {
            if (user == null) throw new Failure(401, "Authorization has been denied for this request.");
            return user;
        }
    }

    /** An error answer: the status and the JSON body the app reads (Message, Success ...). */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Failure(int status, String message) {
            this(status, Api.o("Message", message, "Success", false));
        }

        Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A non-JSON answer or one with extra headers. */
    record Res(int status, String contentType, byte[] bytes, Map<String, String> headers) {
        static Res of(String contentType, byte[] bytes) {
            return new Res(200, contentType, bytes, Map.of());
        }
    }

    private record Route(String method, String[] pattern, Function<Req, Object> handler) { }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "api-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final String base;
    /** The ids of the languages, each of which has its API under base + id. */
    private final List<String> languages;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store();
        Catalogue cat = new Catalogue();
        new Api(cat, store, base).register(this);
        languages = Api.objects(cat.languages.getAsJsonArray("Options")).map(o -> o.get("Id").getAsString().toLowerCase(Locale.ROOT)).toList();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a fresh stand-in, with the data files' state, on a free port of 127.0.0.1. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("the API stand-in could not start", e);
        }
    }

    /** For example "http://127.0.0.1:41234/"; every endpoint, the SSO and TV ones too, lies under it. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler; a "*" segment of the path matches any one segment and becomes an arg. */
    void route(String method, String path, Function<Req, Object> handler) {
        routes.add(new Route(method, path.toLowerCase(Locale.ROOT).split("/"), handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            req.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) req.query = parseQuery(raw);
            String[] path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            if (path.length > 1 && languages.contains(path[0].toLowerCase(Locale.ROOT))) {
                req.language = path[0];
                path = Arrays.copyOfRange(path, 1, path.length);
            }
            synchronized (store) {
                req.user = store.userOf(req.authorization);
                result = dispatch(req, path);
            }
        } catch (Failure f) {
            status = f.status;
            result = f.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = Api.o("Message", "An error has occurred: " + e, "Success", false);
        }
        try (OutputStream out = ex.getResponseBody()) {
            if (result instanceof Res res) {
                res.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                ex.getResponseHeaders().set("Content-Type", res.contentType());
                send(ex, out, res.status(), res.bytes());
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, out, status, GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, OutputStream out, int status, byte[] bytes) throws IOException {
        boolean empty = bytes == null || status == 204;
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty && !ex.getRequestMethod().equalsIgnoreCase("HEAD")) out.write(bytes);
    }

    private Object dispatch(Req req, String[] path) {
        boolean pathKnown = false;
        for (Route r : routes) {
            if (r.pattern().length != path.length) continue;
            List<String> args = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                String seg = URLDecoder.decode(path[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                if (r.pattern()[i].equals("*")) args.add(seg);
                else match = r.pattern()[i].equals(seg.toLowerCase(Locale.ROOT));
            }
            if (!match) continue;
            pathKnown = true;
            boolean head = req.method.equals("HEAD") && r.method().equals("GET");
            if (!r.method().equals(req.method) && !head) continue;
            req.args = args;
            return r.handler().apply(req);
        }
        if (pathKnown) throw new Failure(405, "The requested resource does not support http method '" + req.method + "'.");
        throw new Failure(404, "No HTTP resource was found that matches the request URI '" + String.join("/", path) + "'.");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The bytes of the part named {@code name} of a multipart/form-data body, with its file name; null if absent. */
    static Map.Entry<String, byte[]> multipartFile(Req req, String name) {
        if (req.contentType == null || !req.contentType.contains("boundary=")) return null;
        String boundary = "--" + req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] b = req.body;
        byte[] delim = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(b, delim, 0);
        while (start >= 0) {
            int headerStart = start + delim.length + 2;
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(b, delim, headerStart);
            if (headerEnd < 0 || next < 0) return null;
            String headers = new String(b, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                String file = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                return Map.entry(file.equals(headers) ? "" : file, Arrays.copyOfRange(b, headerEnd + 4, next - 2));
            }
            start = next;
        }
        return null;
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
