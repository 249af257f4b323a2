package shopserver;

import com.google.gson.JsonObject;

class UserRoutes {

    private final ShopServer server;

    UserRoutes(ShopServer server) {
        this.server = server;
        // the agreements by type; without a type, the user agreement
        server.route("GET", "api/mapp/user-agreement", req -> {
            JsonObject agreements = server.seed("users").getAsJsonObject("agreements");
            String type = req.param("type");
            String key = type == null || !agreements.has(type) ? "user" : type;
            return ShopServer.ok(ShopServer.obj("content", agreements.get(key).getAsString()));
        });
    }
}
