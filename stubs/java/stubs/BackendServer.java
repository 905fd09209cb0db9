// Stand-in for the app's backend server, which is not in the repository: a small working HTTP/JSON
// server on the JDK's HttpServer that keeps its own store (seeded from stubs/data/seed.json) and
// computes every answer of the contract in BACKEND.md (users and tokens, customers by RNC, password
// tokens, catalogue search and paging, carts with totals, orders, favourites, dashboard, profile,
// product photos). Tests start it in-process on a free port; main() runs it from the command line.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {

    /** Everything the server holds, as Gson objects whose keys are the app's model field names. */
    public static class Store {
        public JsonObject company, setting, defaults;
        public final List<JsonObject> users = new ArrayList<>(), customers = new ArrayList<>(),
                categories = new ArrayList<>(), products = new ArrayList<>(), deals = new ArrayList<>(),
                carts = new ArrayList<>(), orders = new ArrayList<>(), pendingInvoices = new ArrayList<>(),
                favourites = new ArrayList<>(),      // {user_id, product_code}
                passwordTokens = new ArrayList<>();  // {email, token}
        public final Map<String, Integer> tokens = new HashMap<>(); // api_token -> user_id
    }

    public static final int PAGE = 20;
    private static final String[] TIERS = {"one", "two", "three", "four", "five"};
    private static final String[] PRICES = {"first", "second", "third", "fourth"};

    public final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final Path dataDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean online = true;
    private int lineSeq = 1;

    /** Binds 127.0.0.1 on port (0 = a free port), loads the seed data and starts serving. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("No se pudo iniciar el servidor: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        Path seed = Paths.get(System.getProperty("stubs.seed", "stubs/data/seed.json")).toAbsolutePath();
        dataDir = seed.getParent();
        load(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return url; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** false makes GET /internet answer 503, so the app's internet check fails. */
    public void setOnline(boolean online) { this.online = online; }

    // ---------------------------------------------------------------- seed

    private void load(JsonObject seed) throws IOException {
        Store s = store;
        s.defaults = seed.getAsJsonObject("defaults");
        s.company = seed.getAsJsonObject("company");
        s.setting = seed.getAsJsonObject("setting");
        s.setting.addProperty("url_product_images", url + "/images/");
        s.setting.addProperty("url_category_images", url + "/images/");
        for (JsonObject c : objects(seed, "customers")) s.customers.add(fill(c, "customer"));
        s.users.addAll(objects(seed, "users"));
        for (JsonObject c : objects(seed, "categories")) s.categories.add(image(fill(c, "category")));
        for (JsonObject p : objects(seed, "products")) {
            fill(image(p), "product");
            JsonObject cat = find(s.categories, "classification_code", str(p, "classification_code"));
            if (cat != null && str(p, "category_name").isEmpty()) p.addProperty("category_name", str(cat, "classification_name"));
            for (JsonElement u : p.getAsJsonArray("unit_details")) {
                fill(u.getAsJsonObject(), "unit_detail").addProperty("product_reference", str(p, "product_reference"));
                u.getAsJsonObject().addProperty("company_id", str(p, "company_id"));
            }
            s.products.add(p);
        }
        for (JsonObject d : objects(seed, "deals")) {
            JsonObject p = product(str(d, "product_code"));
            JsonObject unit = unit(p, integer(d, "unit_id"));
            d.remove("product_code");
            d.addProperty("product_reference", str(p, "product_reference"));
            d.addProperty("product_name", str(p, "product_name"));
            d.addProperty("unit_name", str(unit, "unit_name"));
            d.addProperty("image", str(p, "image"));
            fill(d, "deal");
            for (JsonElement e : d.getAsJsonArray("details")) {
                JsonObject dd = e.getAsJsonObject(), dp = product(str(dd, "product_code")), du = unit(dp, integer(dd, "unit_id"));
                dd.addProperty("deal_id", integer(d, "deal_id"));
                fill(productUnit(dd, dp, du), "deal_detail");
            }
            s.deals.add(d);
        }
        for (JsonObject i : objects(seed, "pending_invoices")) s.pendingInvoices.add(fill(i, "pending_invoice"));
        s.favourites.addAll(objects(seed, "favourites"));
        // Past orders are priced like a cart placed on that date.
        for (JsonObject o : objects(seed, "orders")) {
            JsonObject cart = newCart(integer(o, "user_id"), 0);
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                addLine(cart, product(str(l, "product_code")), integer(l, "unit_id"), num(l, "item_quantity"), 0);
            }
            s.orders.add(order(cart, customer(str(o, "customer_code")), str(o, "order_note"), str(o, "order_date"), integer(o, "order_id")));
        }
    }

    private List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Adds every model field the object lacks, with its default value, so the app never reads null. */
    private JsonObject fill(JsonObject o, String kind) {
        for (Map.Entry<String, JsonElement> e : store.defaults.getAsJsonObject(kind).entrySet())
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    /** An "image" naming a file of the data folder becomes that file base64-encoded. */
    private JsonObject image(JsonObject o) throws IOException {
        String name = str(o, "image");
        if (name.endsWith(".png")) o.addProperty("image", Base64.getEncoder().encodeToString(Files.readAllBytes(dataDir.resolve(name))));
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Reply {
        final int status; final JsonObject body;
        Reply(int status, JsonObject body) { this.status = status; this.body = body; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.equals("/internet")) {
                send(ex, online ? 200 : 503, "text/plain; charset=utf-8", (online ? "ok" : "sin conexión").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/images/") && ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "image/png", Files.readAllBytes(dataDir.resolve("placeholder.png")));
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Reply reply;
            synchronized (store) {
                reply = route(ex.getRequestMethod(), path, body, token);
            }
            send(ex, reply.status, "application/json; charset=utf-8", gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = fail("Error interno del servidor: " + e).body;
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Reply route(String method, String path, JsonObject b, String token) {
        String[] seg = path.replaceAll("/+$", "").split("/");
        // Numeric segments become "#" so /api/deal/get/5 and /api/deal/get/0/20 are told apart.
        StringBuilder key = new StringBuilder(method);
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i < seg.length; i++) {
            boolean n = seg[i].matches("\\d{1,9}");
            if (n) ids.add(Integer.parseInt(seg[i]));
            key.append('/').append(n ? "#" : seg[i]);
        }
        String k = key.toString();
        if (seg.length == 4 && seg[2].equals("customer") && method.equals("GET"))
            return customerByRnc(URLDecoder.decode(seg[3], StandardCharsets.UTF_8));
        switch (k) {
            case "POST/api/user/register": return register(b);
            case "POST/api/user/login": return login(b);
            case "POST/api/password/forgot-password": return forgotPassword(b);
            case "POST/api/password/token-password": return passwordToken(b);
            case "POST/api/password/reset-password": return resetPassword(b);
            default: break;
        }
        Integer userId = store.tokens.get(token);
        JsonObject user = token.isEmpty() || userId == null ? null : find(store.users, "user_id", userId);
        if (user == null) {
            if (!isRoute(k)) return new Reply(404, fail("Ruta no encontrada: " + method + " " + path).body);
            JsonObject r = fail("No autenticado.").body;
            return new Reply(401, r);
        }
        JsonObject customer = customer(str(user, "customer_code"));
        switch (k) {
            case "POST/api/user/logout": store.tokens.remove(token); return ok("Sesión cerrada.");
            case "GET/api/user": return ok(null).with("id", integer(user, "user_id")).with("user", publicUser(user));
            case "POST/api/password/change-password": return changePassword(user, b);
            case "GET/api/category/all": return ok(null).with("data", array(store.categories));
            case "GET/api/dash": return dashboard(user, customer);
            case "POST/api/profile": return ok(null).with("orders", array(customerOrders(customer).stream().limit(5).collect(Collectors.toList())))
                    .with("pending_invoices", array(filter(store.pendingInvoices, i -> str(i, "customer_code").equals(str(customer, "customer_code")))));
            case "GET/api/product/get/count": return ok(null).with("count", store.products.size());
            case "GET/api/product/get/#/#": return ok(null).with("data", productViews(window(store.products, ids.get(0), ids.get(1)), user));
            case "POST/api/product/search/count": return ok(null).with("count", search(user, b).size());
            case "POST/api/product/search":
                return ok(null).with("data", productViews(window(search(user, b), integer(b, "offset"), b.has("limit") ? integer(b, "limit") : PAGE), user));
            case "POST/api/product/search/bycode": {
                JsonObject p = product(str(b, "product_code"));
                return p == null ? fail("Producto no encontrado.") : ok(null).with("product", productView(p, user));
            }
            case "POST/api/deal/count": return ok(null).with("count", store.deals.size());
            case "POST/api/deal/get/#/#": return ok(null).with("data", dealViews(window(store.deals, ids.get(0), ids.get(1)), user));
            case "POST/api/deal/get/#": {
                JsonObject d = find(store.deals, "deal_id", ids.get(0));
                return d == null ? fail("Oferta no encontrada.") : ok(null).with("deal", dealView(d, user));
            }
            case "POST/api/favorites/create": return favourite(user, str(b, "product_code"), true);
            case "POST/api/favorites/delete": return favourite(user, str(b, "product_code"), false);
            case "DELETE/api/favorites/empty":
                store.favourites.removeIf(f -> integer(f, "user_id") == integer(user, "user_id"));
                return ok("Favoritos eliminados.");
            case "POST/api/cart/active": return ok(null).with("data", activeCart(user).deepCopy());
            case "DELETE/api/cart/empty/#": {
                JsonObject cart = userCart(user, ids.get(0));
                if (cart == null) return fail("Carrito no encontrado.");
                cart.add("items", new JsonArray());
                totals(cart);
                return ok("Carrito vaciado.");
            }
            case "POST/api/cart/order/place": return placeOrder(user, customer, b);
            case "POST/api/cart/item/create": return addItem(user, b, false);
            case "POST/api/cart/item/create/deal": return addItem(user, b, true);
            case "PUT/api/cart/item/update": return updateItem(user, b);
            case "DELETE/api/cart/item/delete/#": {
                for (JsonObject cart : filter(store.carts, c -> integer(c, "user_id") == integer(user, "user_id") && integer(c, "active") == 1)) {
                    JsonArray items = cart.getAsJsonArray("items");
                    for (int i = 0; i < items.size(); i++)
                        if (integer(items.get(i).getAsJsonObject(), "cart_item_id") == ids.get(0)) {
                            items.remove(i);
                            totals(cart);
                            return ok("Artículo eliminado del carrito.");
                        }
                }
                return fail("El artículo no existe en el carrito.");
            }
            case "POST/api/order/count": return ok(null).with("count", customerOrders(customer).size());
            case "POST/api/order/get/#/#": return ok(null).with("data", array(window(customerOrders(customer), ids.get(0), ids.get(1))));
            case "POST/api/order/get/#": {
                JsonObject o = find(customerOrders(customer), "order_id", ids.get(0));
                return o == null ? fail("Pedido no encontrado.") : ok(null).with("data", o.deepCopy());
            }
            default: return new Reply(404, fail("Ruta no encontrada: " + method + " " + path).body);
        }
    }

    private static boolean isRoute(String k) {
        return k.matches("(POST/api/user/logout|GET/api/user|POST/api/password/change-password|GET/api/category/all|GET/api/dash"
                + "|POST/api/profile|GET/api/product/get/(count|#/#)|POST/api/product/search(/count|/bycode)?|POST/api/deal/(count|get/#|get/#/#)"
                + "|POST/api/favorites/(create|delete)|DELETE/api/favorites/empty|POST/api/cart/(active|order/place|item/create|item/create/deal)"
                + "|DELETE/api/cart/(empty|item/delete)/#|PUT/api/cart/item/update|POST/api/order/(count|get/#|get/#/#))");
    }

    // ---------------------------------------------------------------- replies

    /** A 200 reply whose body is being built; with() adds a key. */
    private static final class Ok extends Reply {
        Ok(JsonObject body) { super(200, body); }
        Ok with(String key, Object value) {
            if (value instanceof JsonElement) body.add(key, (JsonElement) value);
            else if (value instanceof Number) body.addProperty(key, (Number) value);
            else body.addProperty(key, String.valueOf(value));
            return this;
        }
    }

    private static Ok ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        if (message != null) o.addProperty("message", message);
        return new Ok(o);
    }

    private static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return new Reply(200, o);
    }

    // ---------------------------------------------------------------- users and passwords

    private Reply customerByRnc(String rnc) {
        String digits = rnc.replaceAll("[^0-9]", "");
        for (JsonObject c : store.customers)
            if (!digits.isEmpty() && str(c, "customer_rnc").replaceAll("[^0-9]", "").equals(digits)) return ok(null).with("data", c.deepCopy());
        return fail("No existe ningún cliente con el RNC/Cédula " + rnc + ".");
    }

    private String checkPassword(String password, String confirmation) {
        if (password.length() < 8) return "La contraseña debe tener al menos 8 caracteres.";
        if (!password.equals(confirmation)) return "Las contraseñas no coinciden.";
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : store.users) if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private Reply register(JsonObject b) {
        JsonObject c = customer(str(b, "customer_code"));
        String email = str(b, "email").trim();
        if (c == null) return fail("El cliente indicado no existe.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("El correo electrónico no es válido.");
        if (userByEmail(email) != null) return fail("El correo electrónico ya está registrado.");
        String bad = checkPassword(str(b, "password"), str(b, "password_confirmation"));
        if (bad != null) return fail(bad);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", store.users.stream().mapToInt(x -> integer(x, "user_id")).max().orElse(0) + 1);
        u.addProperty("customer_code", str(c, "customer_code"));
        u.addProperty("name", str(b, "name").isEmpty() ? str(c, "customer_name") : str(b, "name"));
        u.addProperty("username", email.substring(0, email.indexOf('@')));
        u.addProperty("email", email);
        u.addProperty("password", str(b, "password"));
        store.users.add(u);
        return ok("Usuario registrado correctamente.").with("user", publicUser(u));
    }

    private Reply login(JsonObject b) {
        JsonObject u = userByEmail(str(b, "email"));
        if (u == null || !str(u, "password").equals(str(b, "password")))
            return new Reply(401, fail("Usuario y/o contraseña incorrectos.").body);
        String token = randomToken();
        store.tokens.put(token, integer(u, "user_id"));
        u.addProperty("api_token", token);
        return ok("Bienvenido.").with("user", publicUser(u));
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        if (!p.has("api_token")) p.addProperty("api_token", "");
        p.addProperty("token", "");
        JsonObject c = customer(str(u, "customer_code"));
        if (c != null) p.add("customer", c.deepCopy());
        return p;
    }

    private Reply forgotPassword(JsonObject b) {
        return userByEmail(str(b, "email")) == null ? fail("No existe ningún usuario con ese correo electrónico.")
                : ok("Se ha enviado un enlace para restablecer la contraseña.");
    }

    private Reply passwordToken(JsonObject b) {
        JsonObject u = userByEmail(str(b, "email"));
        if (u == null) return fail("No existe ningún usuario con ese correo electrónico.");
        store.passwordTokens.removeIf(t -> str(t, "email").equalsIgnoreCase(str(u, "email")));
        JsonObject t = new JsonObject();
        t.addProperty("email", str(u, "email"));
        t.addProperty("token", randomToken());
        store.passwordTokens.add(t);
        return ok("Token generado.").with("token", str(t, "token"));
    }

    private Reply resetPassword(JsonObject b) {
        JsonObject u = userByEmail(str(b, "email"));
        JsonObject t = u == null ? null : filter(store.passwordTokens, x -> str(x, "email").equalsIgnoreCase(str(u, "email"))
                && str(x, "token").equals(str(b, "token"))).stream().findFirst().orElse(null);
        if (t == null) return fail("El token para restablecer la contraseña no es válido.");
        String bad = checkPassword(str(b, "password"), str(b, "password_confirmation"));
        if (bad != null) return fail(bad);
        u.addProperty("password", str(b, "password"));
        store.passwordTokens.remove(t);
        return ok("Contraseña restablecida correctamente.");
    }

    private Reply changePassword(JsonObject u, JsonObject b) {
        if (!str(u, "password").equals(str(b, "current_password"))) return fail("La contraseña actual es incorrecta.");
        String bad = checkPassword(str(b, "new_password"), str(b, "new_password_confirmation"));
        if (bad != null) return fail(bad);
        u.addProperty("password", str(b, "new_password"));
        return ok("Contraseña cambiada correctamente.");
    }

    private String randomToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject product(String code) {
        for (JsonObject p : store.products)
            if (str(p, "product_code").equals(code) || str(p, "product_reference").trim().equals(code.trim())) return p;
        return null;
    }

    private JsonObject customer(String code) { return find(store.customers, "customer_code", code); }

    /** The product's unit unit_id: its base unit (factor 1, product prices) or one of its unit_details. */
    private JsonObject unit(JsonObject p, int unitId) {
        if (unitId == 0 || unitId == integer(p, "unit_id")) {
            JsonObject u = new JsonObject();
            u.addProperty("company_id", str(p, "company_id"));
            u.addProperty("default_purchases_unit", 0);
            u.addProperty("default_sales_unit", 0);
            u.addProperty("product_reference", str(p, "product_reference"));
            u.addProperty("unit_add_subtract", "x");
            u.addProperty("unit_factor", 1);
            for (String n : PRICES) u.addProperty("unit_" + n + "_price", num(p, "product_" + n + "_price"));
            u.addProperty("unit_id", integer(p, "unit_id"));
            u.addProperty("unit_name", str(p, "unit_name"));
            return u;
        }
        for (JsonElement e : p.getAsJsonArray("unit_details"))
            if (integer(e.getAsJsonObject(), "unit_id") == unitId) return e.getAsJsonObject();
        return null;
    }

    private boolean isFavourite(JsonObject user, String code) {
        for (JsonObject f : store.favourites)
            if (integer(f, "user_id") == integer(user, "user_id") && str(f, "product_code").equals(code)) return true;
        return false;
    }

    private JsonObject productView(JsonObject p, JsonObject user) {
        JsonObject v = p.deepCopy();
        v.addProperty("favorite", isFavourite(user, str(p, "product_code")) ? 1 : 0);
        return v;
    }

    private JsonArray productViews(List<JsonObject> list, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) a.add(productView(p, user));
        return a;
    }

    /** Products matching every word of criteria (name, reference or code), the category and the favourites flag. */
    private List<JsonObject> search(JsonObject user, JsonObject b) {
        String criteria = str(b, "criteria").trim().toUpperCase(Locale.ROOT);
        String category = str(b, "classification_code").trim();
        boolean favourites = str(b, "favorites").equals("1");
        return filter(store.products, p -> {
            String text = (str(p, "product_name") + " " + str(p, "product_reference") + " " + str(p, "product_code")).toUpperCase(Locale.ROOT);
            for (String word : criteria.split("\\s+")) if (!text.contains(word)) return false;
            return (category.isEmpty() || str(p, "classification_code").equals(category))
                    && (!favourites || isFavourite(user, str(p, "product_code")));
        });
    }

    private JsonObject dealView(JsonObject d, JsonObject user) {
        JsonObject v = d.deepCopy();
        JsonObject p = find(store.products, "product_reference", str(d, "product_reference"));
        v.add("product", productView(p, user));
        v.add("unit_detail", unit(p, integer(d, "unit_id")).deepCopy());
        return v;
    }

    private JsonArray dealViews(List<JsonObject> list, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(dealView(d, user));
        return a;
    }

    private Reply favourite(JsonObject user, String code, boolean add) {
        JsonObject p = product(code);
        if (p == null) return fail("Producto no encontrado.");
        int userId = integer(user, "user_id");
        store.favourites.removeIf(f -> integer(f, "user_id") == userId && str(f, "product_code").equals(str(p, "product_code")));
        if (!add) return ok("Producto eliminado de favoritos.");
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("product_code", str(p, "product_code"));
        store.favourites.add(f);
        return ok("Producto agregado a favoritos.");
    }

    private Reply dashboard(JsonObject user, JsonObject customer) {
        List<JsonObject> favourites = filter(store.products, p -> isFavourite(user, str(p, "product_code")));
        List<String> bought = new ArrayList<>();
        for (JsonObject o : customerOrders(customer))
            for (JsonElement e : o.getAsJsonArray("details")) {
                String code = str(e.getAsJsonObject(), "product_code");
                if (!bought.contains(code)) bought.add(code);
            }
        List<JsonObject> recent = bought.stream().limit(10).map(this::product).collect(Collectors.toList());
        List<JsonObject> suggestions = new ArrayList<>(filter(store.products, p -> integer(p, "product_offer") == 1 && !bought.contains(str(p, "product_code"))));
        for (JsonObject p : store.products)
            if (suggestions.size() < 10 && !bought.contains(str(p, "product_code")) && !suggestions.contains(p)) suggestions.add(p);
        return ok(null).with("user", publicUser(user)).with("company", store.company.deepCopy()).with("setting", store.setting.deepCopy())
                .with("customer", customer == null ? new JsonObject() : customer.deepCopy())
                .with("deals", dealViews(window(store.deals, 0, 10), user)).with("favorites", productViews(favourites, user))
                .with("recent_purchases", productViews(recent, user)).with("suggestions", productViews(suggestions, user));
    }

    // ---------------------------------------------------------------- carts

    private JsonObject newCart(int userId, int cartId) {
        JsonObject c = new JsonObject();
        c.addProperty("cart_id", cartId);
        c.addProperty("user_id", userId);
        c.addProperty("note", "");
        c.addProperty("confirmed", 0);
        c.addProperty("active", 1);
        c.add("items", new JsonArray());
        return totals(c);
    }

    private JsonObject activeCart(JsonObject user) {
        int userId = integer(user, "user_id");
        for (JsonObject c : store.carts) if (integer(c, "user_id") == userId && integer(c, "active") == 1) return c;
        JsonObject c = newCart(userId, store.carts.stream().mapToInt(x -> integer(x, "cart_id")).max().orElse(0) + 1);
        store.carts.add(c);
        return c;
    }

    private JsonObject userCart(JsonObject user, int cartId) {
        JsonObject c = find(store.carts, "cart_id", cartId);
        return c != null && integer(c, "user_id") == integer(user, "user_id") && integer(c, "active") == 1 ? c : null;
    }

    private int priceToUse(JsonObject b) {
        int p = b != null && b.has("price_to_use_in_orders") ? integer(b, "price_to_use_in_orders") : 0;
        return p >= 1 && p <= 4 ? p : integer(store.setting, "price_to_use_in_orders");
    }

    /** The unit's price for price_to_use_in_orders 1-4 (first..fourth), else the product's price times the factor. */
    private double unitPrice(JsonObject p, JsonObject unit, int priceToUse) {
        String n = PRICES[priceToUse >= 1 && priceToUse <= 4 ? priceToUse - 1 : 3];
        double price = num(unit, "unit_" + n + "_price");
        return price > 0 ? price : num(p, "product_" + n + "_price") * num(unit, "unit_factor");
    }

    /** Quantity offers as the app applies them: thresholds and prices are per base unit, tiers five..one. */
    private double offerPrice(JsonObject p, double factor, double quantity) {
        for (int i = 4; i >= 0; i--) {
            double q = num(p, "offer_by_quantity_" + TIERS[i]), price = num(p, "offer_by_quantity_price_" + TIERS[i]);
            if (q > 0 && price > 0 && quantity >= q / factor) return price * factor;
        }
        return 0;
    }

    private JsonObject cartLine(JsonObject cart, JsonObject p, JsonObject unit) {
        JsonObject l = new JsonObject();
        l.addProperty("cart_item_id", lineSeq++);
        l.addProperty("cart_id", integer(cart, "cart_id"));
        l.addProperty("product_code", str(p, "product_code"));
        l.addProperty("unit_id", integer(unit, "unit_id"));
        return productUnit(l, p, unit);
    }

    /** Copies what a cart line or deal detail shows of its product and unit into line. */
    private JsonObject productUnit(JsonObject line, JsonObject p, JsonObject unit) {
        line.addProperty("product_reference", str(p, "product_reference"));
        line.addProperty("product_name", str(p, "product_name"));
        line.addProperty("unit_name", str(unit, "unit_name"));
        line.addProperty("unit_factor", num(unit, "unit_factor"));
        line.addProperty("warehouse_code", str(store.company, "warehouse_code"));
        line.addProperty("image", str(p, "image"));
        return line;
    }

    private void addLine(JsonObject cart, JsonObject p, int unitId, double quantity, int dealId) {
        JsonArray items = cart.getAsJsonArray("items");
        for (JsonElement e : items) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "product_code").equals(str(p, "product_code")) && integer(l, "unit_id") == unitId && integer(l, "deal_id") == dealId) {
                l.addProperty("item_quantity", num(l, "item_quantity") + quantity);
                return;
            }
        }
        JsonObject l = cartLine(cart, p, unit(p, unitId));
        l.addProperty("item_quantity", quantity);
        JsonObject deal = dealId == 0 ? null : find(store.deals, "deal_id", dealId);
        l.addProperty("deal", deal == null ? 0 : 1);
        l.addProperty("deal_id", dealId);
        l.addProperty("deal_quantity", deal == null ? 0 : num(deal, "header_deal_quantity"));
        l.addProperty("deal_apply_for_discount", deal == null ? 0 : integer(deal, "apply_for_discount"));
        JsonArray details = new JsonArray();
        if (deal != null)
            for (JsonElement e : deal.getAsJsonArray("details")) {
                JsonObject dd = e.getAsJsonObject(), dp = product(str(dd, "product_code"));
                JsonObject d = cartLine(cart, dp, unit(dp, integer(dd, "unit_id")));
                d.add("cart_item_deal_detail_id", d.remove("cart_item_id"));
                d.addProperty("cart_item_id", integer(l, "cart_item_id"));
                d.addProperty("deal_id", dealId);
                d.addProperty("detail_deal_quantity", num(dd, "detail_deal_quantity"));
                d.addProperty("free", integer(dd, "free"));
                details.add(d);
            }
        l.add("deal_details", details);
        items.add(l);
    }

    /** Re-prices every line (quantity offers, deals, customer discount, tax) and the cart totals. */
    private JsonObject totals(JsonObject cart) {
        JsonObject user = find(store.users, "user_id", integer(cart, "user_id"));
        JsonObject customer = user == null ? null : customer(str(user, "customer_code"));
        double discountPct = customer == null ? 0 : num(customer, "customer_percent_discount");
        int ptu = priceToUse(null);
        double[] sum = new double[6]; // gross, discount, tax, total, tax without discount, total without discount
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject l = e.getAsJsonObject(), p = product(str(l, "product_code"));
            JsonObject unit = unit(p, integer(l, "unit_id"));
            double qty = num(l, "item_quantity"), list = unitPrice(p, unit, ptu), price;
            boolean discount = str(p, "product_accepts_discount").equals("S");
            if (integer(l, "deal") == 1) {
                list = price = list * num(l, "deal_quantity");
                discount = integer(l, "deal_apply_for_discount") == 1;
                JsonArray details = l.getAsJsonArray("deal_details");
                List<JsonObject> dealDetails = objects(find(store.deals, "deal_id", integer(l, "deal_id")), "details");
                for (int i = 0; i < details.size(); i++) {
                    JsonObject d = details.get(i).getAsJsonObject(), dd = dealDetails.get(i), dp = product(str(d, "product_code"));
                    d.addProperty("item_quantity", num(d, "detail_deal_quantity") * qty);
                    amounts(d, unitPrice(dp, unit(dp, integer(d, "unit_id")), ptu), integer(d, "free") == 1 ? 0 : num(dd, "detail_deal_price"),
                            num(dp, "product_tax_percent"), 0, sum);
                }
            } else {
                double offer = offerPrice(p, num(unit, "unit_factor"), qty);
                price = offer > 0 ? offer : list;
            }
            amounts(l, list, price, num(p, "product_tax_percent"), discount ? discountPct : 0, sum);
        }
        cart.addProperty("discount_percent", (int) Math.round(discountPct));
        cart.addProperty("gross_amount", r2(sum[0]));
        cart.addProperty("discount_amount", r2(sum[1]));
        cart.addProperty("tax_amount", r2(sum[2]));
        cart.addProperty("total_amount", r2(sum[3]));
        cart.addProperty("tax_amount_without_discount", r2(sum[4]));
        cart.addProperty("total_amount_without_discount", r2(sum[5]));
        cart.addProperty("item_count", cart.getAsJsonArray("items").size());
        return cart;
    }

    /** gross = price * qty; discount = gross * pct; tax = (gross - discount) * tax%; "without discount" uses the list price. */
    private static void amounts(JsonObject l, double list, double price, double taxPct, double discountPct, double[] sum) {
        double qty = num(l, "item_quantity");
        double gross = r2(price * qty), discount = r2(gross * discountPct / 100), tax = r2((gross - discount) * taxPct / 100);
        double listGross = r2(list * qty), taxList = r2(listGross * taxPct / 100);
        l.addProperty("list_price", r2(list));
        l.addProperty("gross_price", r2(price));
        l.addProperty("item_price", r2(price));
        l.addProperty("discount_percent", discountPct);
        l.addProperty("discount_amount", discount);
        l.addProperty("item_discount_amount", discount);
        l.addProperty("gross_amount", gross);
        l.addProperty("tax_format", "%");
        l.addProperty("tax_percent", taxPct);
        l.addProperty("tax_amount", tax);
        l.addProperty("item_tax_amount", tax);
        l.addProperty("tax_amount_without_discount", taxList);
        l.addProperty("item_tax_amount_without_discount", taxList);
        l.addProperty("item_amount_without_discount", r2(listGross + taxList));
        l.addProperty("item_amount", r2(gross - discount + tax));
        double[] add = {gross, discount, tax, gross - discount + tax, taxList, listGross + taxList};
        for (int i = 0; i < 6; i++) sum[i] += add[i];
    }

    private Reply addItem(JsonObject user, JsonObject b, boolean isDeal) {
        JsonObject cart = b.has("cart_id") ? userCart(user, integer(b, "cart_id")) : activeCart(user);
        if (cart == null) return fail("Carrito no encontrado.");
        double qty = num(b, "item_quantity");
        if (qty <= 0) return fail("La cantidad debe ser mayor que cero.");
        if (isDeal) {
            JsonObject deal = find(store.deals, "deal_id", integer(b, "deal_id"));
            if (deal == null) return fail("Oferta no encontrada.");
            addLine(cart, find(store.products, "product_reference", str(deal, "product_reference")), integer(deal, "unit_id"), qty, integer(deal, "deal_id"));
        } else {
            JsonObject p = product(str(b, "product_reference"));
            if (p == null) return fail("Producto no encontrado.");
            int unitId = b.has("unit_id") ? integer(b, "unit_id") : 0;
            if (unit(p, unitId) == null) return fail("La unidad indicada no existe para este producto.");
            addLine(cart, p, unitId == 0 ? integer(p, "unit_id") : unitId, qty, 0);
        }
        totals(cart);
        return ok("Artículo agregado al carrito.").with("data", cart.deepCopy());
    }

    private Reply updateItem(JsonObject user, JsonObject b) {
        double qty = num(b, "item_quantity");
        if (qty <= 0) return fail("La cantidad debe ser mayor que cero.");
        for (JsonObject cart : filter(store.carts, c -> integer(c, "user_id") == integer(user, "user_id") && integer(c, "active") == 1))
            for (JsonElement e : cart.getAsJsonArray("items"))
                if (integer(e.getAsJsonObject(), "cart_item_id") == integer(b, "cart_item_id")) {
                    e.getAsJsonObject().addProperty("item_quantity", qty);
                    totals(cart);
                    return ok("Artículo actualizado.").with("data", cart.deepCopy());
                }
        return fail("El artículo no existe en el carrito.");
    }

    // ---------------------------------------------------------------- orders

    private Reply placeOrder(JsonObject user, JsonObject customer, JsonObject b) {
        JsonObject cart = userCart(user, integer(b, "cart_id"));
        if (cart == null) return fail("Carrito no encontrado.");
        if (cart.getAsJsonArray("items").size() == 0) return fail("El carrito está vacío.");
        totals(cart);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject order = order(cart, customer, str(b, "note"), now, store.orders.stream().mapToInt(o -> integer(o, "order_id")).max().orElse(0) + 1);
        store.orders.add(order);
        cart.addProperty("note", str(b, "note"));
        cart.addProperty("confirmed", 1);
        cart.addProperty("active", 0);
        activeCart(user);
        return ok("Pedido realizado correctamente.").with("order_id", integer(order, "order_id")).with("data", order.deepCopy());
    }

    private JsonObject order(JsonObject cart, JsonObject customer, String note, String date, int orderId) {
        totals(cart);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", orderId);
        o.addProperty("user_id", integer(cart, "user_id"));
        o.addProperty("company_id", str(store.company, "company_id"));
        o.addProperty("order_code", String.format("PED-%06d", orderId));
        o.addProperty("order_reference", orderId);
        o.addProperty("order_type", 1);
        o.addProperty("order_type_name", "Pedido");
        o.addProperty("customer_code", str(customer, "customer_code"));
        o.addProperty("cost_center_code", "");
        o.addProperty("seller_code", str(customer, "seller_code"));
        for (String k : new String[]{"order_date", "order_date_time", "date_sent", "order_created_at"}) o.addProperty(k, date);
        for (String k : new String[]{"order_date_finish", "order_latitud", "order_longitud", "download_date"}) o.addProperty(k, "");
        o.addProperty("order_note", note);
        o.addProperty("order_amount", num(cart, "total_amount"));
        o.addProperty("order_taxed_amount", r2(num(cart, "gross_amount") - num(cart, "discount_amount")));
        o.addProperty("order_tax_amount", num(cart, "tax_amount"));
        o.addProperty("order_discount_percent", num(cart, "discount_percent"));
        o.addProperty("order_discount_amount", num(cart, "discount_amount"));
        o.addProperty("order_gross_amount", num(cart, "gross_amount"));
        o.addProperty("status", 0);
        o.addProperty("confirmed", 1);
        JsonArray details = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            details.add(orderDetail(e.getAsJsonObject(), orderId, date));
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("deal_details")) details.add(orderDetail(d.getAsJsonObject(), orderId, date));
        }
        o.addProperty("details_count", details.size());
        o.add("details", details);
        return o;
    }

    private JsonObject orderDetail(JsonObject l, int orderId, String date) {
        JsonObject d = new JsonObject();
        double qty = num(l, "item_quantity"), factor = num(l, "unit_factor");
        d.addProperty("order_id", orderId);
        d.addProperty("company_id", str(store.company, "company_id"));
        d.addProperty("deal_id", integer(l, "deal_id"));
        d.addProperty("order_item_date", date);
        d.addProperty("order_item_created_at", date);
        d.addProperty("order_item_date_finish", "");
        d.addProperty("quantity_equivalent", qty * factor);
        d.addProperty("order_item_quantity", qty);
        d.addProperty("order_item_quantity_box", factor > 1 ? qty : 0);
        d.addProperty("order_item_quantity_unit", factor > 1 ? 0 : qty);
        for (String k : new String[]{"product_code", "product_reference", "product_name", "unit_name", "warehouse_code", "image"}) d.addProperty(k, str(l, k));
        d.addProperty("unit_id", integer(l, "unit_id"));
        d.addProperty("cost_center_code", "");
        d.addProperty("order_item_list_price", num(l, "list_price"));
        d.addProperty("order_item_sale_price", num(l, "item_price"));
        d.addProperty("order_item_amount", num(l, "item_amount"));
        d.addProperty("order_item_tax_amount", num(l, "item_tax_amount"));
        d.addProperty("order_item_tax_percent", num(l, "tax_percent"));
        d.addProperty("order_item_tax_format", str(l, "tax_format"));
        d.addProperty("order_item_discount_amount", num(l, "item_discount_amount"));
        d.addProperty("order_item_discount_percent", num(l, "discount_percent"));
        d.addProperty("status", 0);
        return d;
    }

    /** The customer's orders, newest first. */
    private List<JsonObject> customerOrders(JsonObject customer) {
        String code = customer == null ? "" : str(customer, "customer_code");
        List<JsonObject> list = filter(store.orders, o -> str(o, "customer_code").equals(code));
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "order_date")).thenComparing(o -> integer(o, "order_id")).reversed());
        return list;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    private static List<JsonObject> window(List<JsonObject> list, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return list.subList(from, Math.min(list.size(), from + Math.max(0, limit)));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    private static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list)
            if (o.has(key) && (value instanceof Integer ? integer(o, key) == (Integer) value : str(o, key).equals(value))) return o;
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String key) { return (int) Math.round(num(o, key)); }

    private static double r2(double v) { return Math.round(v * 100.0) / 100.0; }
}
