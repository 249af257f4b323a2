// Stand-in for the shop's backend, which can't be had here: a small in-memory server on the JDK's
// HttpServer, seeded from the JSON files in stubs/server/data, answering the app's api/mapp paths
// with the JSON that its beans read. Each area of the shop keeps its routes in its own *Routes class.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShopServer {

    public static final int DEFAULT_PORT = 8360;
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static ShopServer sInstance;

    final Gson gson = new Gson();
    final Random random = new Random();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** phone -> the SMS code last made for it */
    public final Map<String, String> codes = new HashMap<>();
    /** token -> phone */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> the user's profile, in the keys of ProfileModel.DataBean; see profile(phone) */
    final Map<String, Map<String, Object>> profiles = new HashMap<>();
    /** phone -> the user's orders, newest first, in the keys of OrderDetailBean/OrderListBean data */
    final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
    /** phone -> the user's cart lines: {id, item_id, num, selected}; see carts(phone) */
    final Map<String, List<Map<String, Object>>> carts = new HashMap<>();
    /** the goods of data/catalog.json; see goods() */
    private List<Map<String, Object>> goods;
    /** uploaded file name -> bytes, served back under uploads/ */
    final Map<String, byte[]> uploads = new HashMap<>();

    final CatalogRoutes catalog;
    final CartOrderRoutes cartOrder;
    final AfterSaleRoutes afterSale;
    final UserRoutes user;
    public final AccountRoutes account;
    final PromoteRoutes promote;
    final PointsOilRoutes pointsOil;

    public ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        route("GET", "uploads/{name}", req -> new Raw(uploads.get(req.path("name"))));
        catalog = new CatalogRoutes(this);
        cartOrder = new CartOrderRoutes(this);
        afterSale = new AfterSaleRoutes(this);
        user = new UserRoutes(this);
        account = new AccountRoutes(this);
        promote = new PromoteRoutes(this);
        pointsOil = new PointsOilRoutes(this);
    }

    /** Starts the shared server on DEFAULT_PORT once; tests call this before the app. */
    public static synchronized ShopServer ensureStarted() throws IOException {
        if (sInstance == null) {
            sInstance = new ShopServer(DEFAULT_PORT);
            sInstance.http.start();
        }
        return sInstance;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer server = new ShopServer(port);
        server.http.start();
        System.out.println("shop stand-in server on http://127.0.0.1:" + port + "/");
    }

    // ----- routing -----

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** Registers a handler for a path such as "api/mapp/goods/{id}"; fixed paths win over {params}. */
    void route(String method, String pattern, Handler handler) {
        Route route = new Route(method, pattern, handler);
        if (pattern.contains("{")) {
            routes.add(route);
        } else {
            routes.add(0, route);
        }
    }

    /** An HTTP error status, e.g. 401 for a missing or ended token. */
    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Bytes answered as they are. */
    static class Raw {
        final byte[] bytes;

        Raw(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(exchange);
            Object result = null;
            boolean found = false;
            for (Route route : routes) {
                Map<String, String> params = route.match(req.method, req.segments);
                if (params != null) {
                    req.pathParams = params;
                    result = route.handler.handle(req);
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new HttpError(404, "no route " + req.method + " " + req.pathText);
            }
            if (result instanceof Raw) {
                if (((Raw) result).bytes == null) {
                    throw new HttpError(404, "not found");
                }
                out = ((Raw) result).bytes;
                type = "application/octet-stream";
            } else {
                // data files name this server's own files as {base}path
                out = gson.toJson(result).replace("{base}", req.baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = gson.toJson(fail(-1, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(fail(-1, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ----- replies -----

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> ok(Object data, Object meta) {
        Map<String, Object> body = ok(data);
        body.put("meta", meta);
        return body;
    }

    /** A refusal the app shows: the beans see code != 0 and msg. */
    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }

    /** A JSON object built from key, value pairs. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** One page of items; pages start at 1. */
    static <T> List<T> page(List<T> items, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size())));
    }

    // ----- data and users -----

    /** The seed file stubs/server/data/{name}.json; an empty object when there is none. */
    public JsonObject seed(String name) {
        Path file = DATA.resolve(name + ".json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return new JsonObject();
        }
    }

    /** The phone of the logged-in caller; HTTP 401 without a valid token. */
    String phone(Req req) {
        String phone = req.token() == null ? null : tokens.get(req.token());
        if (phone == null) {
            throw new HttpError(401, "unauthorized");
        }
        return phone;
    }

    /** The user's profile, made from the "profile" defaults in data/users.json on first use. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> profile(String phone) {
        Map<String, Object> profile = profiles.get(phone);
        if (profile == null) {
            profile = gson.fromJson(seed("users").get("profile"), Map.class);
            profile.put("mobile", phone);
            profile.put("created_at", now());
            profile.put("level_expired_at", AccountRoutes.yearFrom(Calendar.getInstance()));
            profiles.put(phone, profile);
        }
        return profile;
    }

    /**
     * The goods of data/catalog.json "goods", each {id, name, type, cate_id, img_url, shipping_fee,
     * sales_volume, images:[{url}], items:[{id, name, sale_price, show_price, consume_points, stock}]};
     * stock changes as orders take it.
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> goods() {
        if (goods == null) {
            goods = gson.fromJson(seed("catalog").get("goods"), List.class);
        }
        return goods;
    }

    /** The goods that holds the spec (item) itemId, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> goodsOfItem(int itemId) {
        for (Map<String, Object> g : goods()) {
            for (Map<String, Object> item : (List<Map<String, Object>>) g.get("items")) {
                if (((Number) item.get("id")).intValue() == itemId) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The spec (item) itemId, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> item(int itemId) {
        Map<String, Object> g = goodsOfItem(itemId);
        if (g != null) {
            for (Map<String, Object> item : (List<Map<String, Object>>) g.get("items")) {
                if (((Number) item.get("id")).intValue() == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The list that lists keeps for the user, made empty on first use. */
    static List<Map<String, Object>> userList(Map<String, List<Map<String, Object>>> lists, String phone) {
        return lists.computeIfAbsent(phone, key -> new ArrayList<>());
    }

    /** The user's cart lines. */
    List<Map<String, Object>> carts(String phone) {
        return userList(carts, phone);
    }

    /** The user's orders; empty until the user orders. */
    public List<Map<String, Object>> orders(String phone) {
        return userList(orders, phone);
    }

    /** Makes the SMS code for a phone; the real service would text it, this one prints it. */
    public String makeCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The time now, as the data's dates give it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Logs the phone in when the code is the one made for it; returns the new token or null. */
    public String login(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return null;
        }
        codes.remove(phone);
        String token = "Bearer " + Long.toHexString(random.nextLong());
        tokens.put(token, phone);
        return token;
    }

    /** Stores an uploaded file and returns the URL it is served back at. */
    String storeUpload(String fileName, byte[] bytes, Req req) {
        String name = uploads.size() + 1 + "_" + fileName;
        uploads.put(name, bytes);
        return req.baseUrl() + "uploads/" + name;
    }

    // ----- requests -----

    static class Req {
        final String method;
        final String pathText;
        final String[] segments;
        Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            pathText = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            String[] raw = pathText.split("/");
            segments = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                segments[i] = decode(raw[i]);
            }
            parse(exchange.getRequestURI().getRawQuery(), query);
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            }
        }

        String path(String name) {
            return pathParams.get(name);
        }

        /** A value from the query or the form body. */
        String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        }

        JsonObject json() {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String token() {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            return token == null || token.isEmpty() ? null : token;
        }

        String baseUrl() {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (IOException e) {
                return text;
            }
        }

        private static void parse(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void parseMultipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"");
                String fileName = between(head, "filename=\"");
                if (fileName != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String text, String start) {
            int from = text.indexOf(start);
            return from < 0 ? null : text.substring(from + start.length(), text.indexOf('"', from + start.length()));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
