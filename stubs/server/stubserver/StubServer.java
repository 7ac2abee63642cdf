// Stand-in for the app's PHP API and its Firebase Realtime Database (REST form): a local HTTP server over a JSON data file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public final JsonObject database;
    /** Paths answered with HTTP 500 and no body, as a server in trouble answers. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final JsonArray demoList;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<JsonObject, JsonObject> times = new IdentityHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    private StubServer(JsonObject data) {
        database = data.has("database") ? data.getAsJsonObject("database") : new JsonObject();
        demoList = data.has("demo_list") ? data.getAsJsonArray("demo_list") : new JsonArray();
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = newUser();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    u.add(f.getKey(), f.getValue());
                }
                users.put(u.get("email").getAsString(), u);
            }
        }
    }

    public static StubServer start(String dataFile, int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        final StubServer s = new StubServer(new Gson().fromJson(json, JsonObject.class));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.handle(ex);
            }
        });
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject user(String email) {
        return users.get(email);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (failing.contains(path)) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        JsonElement out;
        // Any HTTP method is answered as a read of the node. Query parameters such as orderBy or
        // shallow are ignored, unlike the Firebase REST API, which also supports writes.
        if (path.endsWith(".json")) {
            out = database;
            for (String k : path.substring(0, path.length() - 5).split("/")) {
                if (!k.isEmpty()) {
                    out = out != null && out.isJsonObject() ? out.getAsJsonObject().get(k) : null;
                }
            }
        } else {
            Map<String, String> f = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            out = api(path, f);
        }
        byte[] b = (out == null ? "null" : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(out == null && !path.endsWith(".json") ? 404 : 200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private JsonObject api(String path, Map<String, String> f) {
        if (!path.endsWith(".php")) {
            return null;
        }
        if (path.equals("get_demo_list.php")) {
            JsonObject r = new JsonObject();
            r.addProperty("error", false);
            r.add("res", demoList);
            return r;
        }
        if (path.equals("checkuser.php")) {
            JsonObject r = new JsonObject();
            r.addProperty("exists", false);
            for (JsonObject o : users.values()) {
                if (o.get("phone").getAsString().equals(f.get("phone"))) {
                    r.addProperty("exists", true);
                    r.addProperty("error_msg", "user already exists");
                }
            }
            return r;
        }
        if (path.equals("register.php") || path.equals("update_register.php")) {
            JsonObject old = users.get(f.get("exist_email"));
            if (path.startsWith("update") && old == null) {
                return error("user not found");
            }
            for (JsonObject o : users.values()) {
                if (o != old && (o.get("email").getAsString().equals(f.get("email")) || o.get("phone").getAsString().equals(f.get("phone")))) {
                    return error("email or phone already registered");
                }
            }
            JsonObject u = old != null ? users.remove(f.get("exist_email")) : newUser();
            u.addProperty("email", f.get("email"));
            u.addProperty("phone", f.get("phone"));
            u.addProperty("password", f.get("password"));
            users.put(f.get("email"), u);
            return u;
        }
        JsonObject u = users.get(f.containsKey("Email") ? f.get("Email") : f.get("email"));
        if (u == null) {
            return error("user not found");
        }
        switch (path) {
            case "fetch_user_detail.php":
            case "login.php":
            case "get_referal_detail_by_email.php":
                return u;
            case "credit_user_reward.php":
                u.addProperty("wallet", Integer.parseInt(f.get("Wallet")));
                u.addProperty("total_reward", Integer.parseInt(f.get("Total_Reward")));
            case "credit_scratch_card.php":
            case "credit_referal_amount.php":
                u.addProperty("scratch_card", Integer.parseInt(f.get("Scratch_Card")));
                return u;
            case "update_website_time.php":
            case "get_website_time.php":
                if (!times.containsKey(u)) {
                    times.put(u, new JsonObject());
                }
                if (f.containsKey("Time")) {
                    times.get(u).addProperty(f.get("Website"), f.get("Time"));
                }
                JsonObject r = u.deepCopy();
                r.add("time", times.get(u).get(f.get("Website")));
                return r;
            case "redeem.php":
                u.addProperty("wallet", Integer.parseInt(f.get("Wallet")));
                u.addProperty("paytm", Integer.parseInt(f.get("Paytm")));
                u.addProperty("paytm_number", f.get("Paytm_Number"));
                return u;
            case "update_user_profile.php":
                u.addProperty("name", f.get("name"));
                u.addProperty("date_of_birth", f.get("date_of_birth"));
                u.addProperty("profile_picture", f.get("profile_picture"));
                return u;
        }
        return null;
    }

    private static JsonObject newUser() {
        JsonObject u = new JsonObject();
        u.addProperty("error", false);
        for (String k : new String[]{"name", "email", "phone", "date_of_birth", "profile_picture"}) {
            u.addProperty(k, "");
        }
        for (String k : new String[]{"wallet", "scratch_card", "total_reward"}) {
            u.addProperty(k, 0);
        }
        return u;
    }

    private static JsonObject error(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("error", true);
        r.addProperty("error_msg", msg);
        return r;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(args.length > 0 ? args[0] : "stubs/data.json", port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
    }
}
