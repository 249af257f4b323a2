package shopserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class UserRoutes {

    private final ShopServer server;
    /** phone -> the profile's meta: {level_exp:{cur_exp}}; the profile answer adds next_lv_exp */
    private final Map<String, Map<String, Object>> metas = new HashMap<>();

    @SuppressWarnings("unchecked")
    UserRoutes(ShopServer server) {
        this.server = server;
        // the agreements by type; without a type, the user agreement
        server.route("GET", "api/mapp/user-agreement", req -> {
            JsonObject agreements = server.seed("users").getAsJsonObject("agreements");
            String type = req.param("type");
            String key = type == null || !agreements.has(type) ? "user" : type;
            return ShopServer.ok(ShopServer.obj("content", agreements.get(key).getAsString()));
        });
        // no SMS here: the code is made and printed by the server
        server.route("POST", "api/mapp/sms/code", req -> {
            server.makeCode(req.param("mobile"));
            return ShopServer.ok(null);
        });
        server.route("POST", "api/mapp/login", req -> {
            String phone = req.param("mobile");
            String token = server.login(phone, req.param("code"));
            if (token == null) {
                return ShopServer.fail(-1, "验证码错误");
            }
            return ShopServer.ok(null, ShopServer.obj("token", token));
        });
        server.route("POST", "api/mapp/logout", req -> {
            server.phone(req);
            server.tokens.remove(req.token());
            return ShopServer.ok(null);
        });
        server.route("GET", "api/mapp/profile", req -> {
            String phone = server.phone(req);
            Map<String, Object> meta = new HashMap<>(meta(phone));
            Map<String, Object> exp = new HashMap<>((Map<String, Object>) meta.get("level_exp"));
            exp.put("next_lv_exp", server.account.nextLevelExp(phone));
            meta.put("level_exp", exp);
            // the activity and its report are the promotion's
            meta.put("activity", server.promote.activity(phone));
            return ShopServer.ok(server.profile(phone), meta);
        });
        server.route("GET", "api/mapp/orders/statistic", req -> {
            int unpaid = 0;
            int unsent = 0;
            int unreceived = 0;
            int finished = 0;
            for (Map<String, Object> order : server.orders(server.phone(req))) {
                int status = number(order.get("status"));
                int delivery = number(order.get("delivery_status"));
                if (status == 0) {
                    unpaid++;
                } else if (status == 1 && delivery == 0) {
                    unsent++;
                } else if (status == 1 && (delivery == 1 || delivery == 3)) {
                    unreceived++;
                } else if (status == 2) {
                    finished++;
                }
            }
            return ShopServer.ok(ShopServer.obj("unpaid", unpaid, "unsent", unsent, "unreceived", unreceived, "finished", finished));
        });
        // binding WeChat: the app's WeChat parameters; the sign-in itself can't be had here
        server.route("GET", "api/mapp/wechat/auth-params", req -> {
            server.phone(req);
            return ShopServer.ok(server.gson.fromJson(server.seed("users").get("wechat"), Map.class));
        });
        // WeChat's own endpoint trades an authorization code for an access token and openid; this
        // stub always answers 403 instead.
        server.route("GET", "sns/oauth2/access_token", req -> {
            throw new ShopServer.HttpError(403, "微信登录服务不可用");
        });
        server.route("POST", "api/mapp/wechat/authorize", req -> {
            server.phone(req);
            return ShopServer.fail(-1, "微信登录服务不可用");
        });
        server.route("POST", "api/mapp/socialite/authorize/{type}", req -> ShopServer.fail(-1, "第三方登录服务不可用"));
        server.route("POST", "api/mapp/socialite/login/{type}", req -> ShopServer.fail(-1, "第三方登录服务不可用"));
    }

    /** The user's profile meta, made from the "meta" defaults in data/users.json on first use. */
    @SuppressWarnings("unchecked")
    Map<String, Object> meta(String phone) {
        Map<String, Object> meta = metas.get(phone);
        if (meta == null) {
            meta = server.gson.fromJson(server.seed("users").get("meta"), Map.class);
            metas.put(phone, meta);
        }
        return meta;
    }

    private static int number(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }
}
