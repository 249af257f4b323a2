package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invoice titles and invoices per user; the promotion (fans and their orders from data/promote.json,
 * the commission they earn), the activity report and withdrawal of the commission.
 */
class PromoteRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ShopServer server;
    /** phone -> the user's invoice titles, in the keys of InvoiceTitleListBean data */
    private final Map<String, List<Map<String, Object>>> titles = new HashMap<>();
    private int lastTitleId;
    /** phone -> the user's promotion */
    private final Map<String, Promote> promotes = new HashMap<>();

    PromoteRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "api/mapp/invoices/templates", req -> ShopServer.ok(titles(server.phone(req))));
        server.route("POST", "api/mapp/invoices/templates", req -> {
            List<Map<String, Object>> list = titles(server.phone(req));
            Map<String, Object> title = ShopServer.obj("id", ++lastTitleId);
            fill(title, req, list);
            list.add(title);
            return ShopServer.ok(title);
        });
        server.route("PUT", "api/mapp/invoices/templates/{id}", req -> {
            List<Map<String, Object>> list = titles(server.phone(req));
            Map<String, Object> title = find(list, "id", req.path("id"));
            if (title == null) {
                return ShopServer.fail(-1, "发票抬头不存在");
            }
            fill(title, req, list);
            return ShopServer.ok(title);
        });
        server.route("DELETE", "api/mapp/invoices/templates/{id}", req -> {
            List<Map<String, Object>> list = titles(server.phone(req));
            Map<String, Object> title = find(list, "id", req.path("id"));
            if (title == null) {
                return ShopServer.fail(-1, "发票抬头不存在");
            }
            list.remove(title);
            return ShopServer.ok(null);
        });
        // the invoice of a paid order, made from one of the user's titles
        server.route("POST", "api/mapp/invoices", req -> {
            String phone = server.phone(req);
            Map<String, Object> order = find(server.orders(phone), "sn", req.param("sn"));
            Map<String, Object> title = find(titles(phone), "id", req.param("template_id"));
            if (order == null || title == null) {
                return ShopServer.fail(-1, order == null ? "订单不存在" : "发票抬头不存在");
            }
            int status = ((Number) order.get("status")).intValue();
            if (status != 1 && status != 2) {
                return ShopServer.fail(-1, "订单未支付或已关闭，不能开票");
            }
            if (order.get("invoice") != null) {
                return ShopServer.fail(-1, "该订单已申请开票");
            }
            Map<String, Object> invoice = ShopServer.obj(
                    "is_personal", ((Number) title.get("type")).intValue() == 1 ? 0 : 1,
                    "name", title.get("name"), "tax_no", title.get("tax_no"), "email", title.get("email"),
                    "mobile", title.get("mobile"), "address", title.get("address"), "tel", title.get("tel"),
                    "bank", title.get("bank"), "bank_account", title.get("bank_account"),
                    "remark", req.param("remark"));
            order.put("invoice", invoice);
            return ShopServer.ok(invoice);
        });

        server.route("GET", "api/mapp/promote/state", req -> {
            Promote p = promote(server.phone(req));
            return ShopServer.ok(ShopServer.obj("fans", p.fans.size(), "money", money(p.inTotal)));
        });
        server.route("GET", "api/mapp/promote/money/info", req -> {
            Promote p = promote(server.phone(req));
            return ShopServer.ok(ShopServer.obj("in_total", money(p.inTotal), "out_total", money(p.outTotal),
                    "waited", money(p.waited), "withdraw", money(p.balance()),
                    "withdraw_total", money(p.balance().add(p.waited)), "yesterday", money(p.yesterday)));
        });
        server.route("GET", "api/mapp/promote/money", req -> ShopServer.ok(ShopServer.page(
                promote(server.phone(req)).records, req.intParam("page", 1), req.intParam("limit", 15))));
        // deep 0 lists every fan, 1 and 2 the fans of that depth
        server.route("GET", "api/mapp/promote/fans", req -> {
            int deep = req.intParam("deep", 0);
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> fan : promote(server.phone(req)).fans) {
                if (deep == 0 || deep == (Integer) fan.get("deep")) {
                    fans.add(fan);
                }
            }
            return ShopServer.ok(ShopServer.page(fans, req.intParam("page", 1), req.intParam("limit", 15)));
        });
        server.route("GET", "api/mapp/promote/fans/subtotal", req -> {
            Promote p = promote(server.phone(req));
            int first = 0;
            int orders = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (Map<String, Object> fan : p.fans) {
                first += (Integer) fan.get("deep") == 1 ? 1 : 0;
                orders += p.orders.get(fan.get("id")).size();
                money = money.add(new BigDecimal((String) fan.get("money")));
            }
            return ShopServer.ok(ShopServer.obj("first", first, "second", p.fans.size() - first,
                    "orders", orders, "money", money(money)));
        });
        server.route("GET", "api/mapp/promote/fans/{fansId}/orders", req -> {
            Promote p = promote(server.phone(req));
            Map<String, Object> fan = find(p.fans, "id", req.path("fansId"));
            if (fan == null) {
                return ShopServer.fail(-1, "粉丝不存在");
            }
            return ShopServer.ok(ShopServer.page(p.orders.get(fan.get("id")),
                    req.intParam("page", 1), req.intParam("limit", 15)));
        });
        // type 1 joins the activity (its reward once), 0 declines; either way it is no longer new
        server.route("POST", "api/mapp/activities/report", req -> {
            Promote p = promote(server.phone(req));
            JsonObject activity = server.seed("promote").getAsJsonObject("activity");
            if (req.intParam("type", 0) == 1 && !p.joined) {
                p.joined = true;
                BigDecimal reward = activity.get("reward").getAsBigDecimal();
                p.inTotal = p.inTotal.add(reward);
                p.records.add(0, record(activity.get("remark").getAsString(), ShopServer.now(), "+" + money(reward)));
            }
            p.visited = 0;
            return ShopServer.ok(null);
        });
        // whole yuan, at least 100 and at most the balance; WeChat needs a bound WeChat account
        server.route("POST", "api/mapp/payment/withdrawal", req -> {
            String phone = server.phone(req);
            Promote p = promote(phone);
            int method = req.intParam("method", 0);
            BigDecimal amount = BigDecimal.valueOf(req.intParam("money", 0));
            if (amount.compareTo(BigDecimal.valueOf(100)) < 0) {
                return ShopServer.fail(-1, "只支持提现≧100元整");
            }
            if (amount.compareTo(p.balance()) > 0) {
                return ShopServer.fail(-1, "可提佣金不足");
            }
            Object wxUser = server.profile(phone).get("wx_user_id");
            if (method == 1 && (wxUser == null || ((Number) wxUser).intValue() == 0)) {
                return ShopServer.fail(-1, "未绑定微信");
            }
            p.outTotal = p.outTotal.add(amount);
            p.records.add(0, record(method == 1 ? "提现到微信" : "提现到支付宝", ShopServer.now(), "-" + money(amount)));
            return ShopServer.ok(ShopServer.obj("money", money(amount), "withdraw", money(p.balance())));
        });
    }

    /** The activity of the profile's meta: {id, visited}, visited 1 until the user reports it. */
    Map<String, Object> activity(String phone) {
        JsonObject activity = server.seed("promote").getAsJsonObject("activity");
        return ShopServer.obj("id", activity.get("id").getAsInt(), "visited", promote(phone).visited);
    }

    private List<Map<String, Object>> titles(String phone) {
        return ShopServer.userList(titles, phone);
    }

    /** Sets a title from the request; a primary title makes the others not primary. */
    private static void fill(Map<String, Object> title, ShopServer.Req req, List<Map<String, Object>> list) {
        title.put("type", req.intParam("type", 0));
        for (String key : new String[]{"name", "tax_no", "email", "mobile", "address", "tel", "bank", "bank_account"}) {
            title.put(key, req.param(key));
        }
        title.put("primary", req.intParam("primary", 0));
        if (req.intParam("primary", 0) == 1) {
            for (Map<String, Object> other : list) {
                if (other != title) {
                    other.put("primary", 0);
                }
            }
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> map : list) {
            if (String.valueOf(map.get(key)).equals(value)) {
                return map;
            }
        }
        return null;
    }

    private Promote promote(String phone) {
        Promote p = promotes.get(phone);
        if (p == null) {
            p = new Promote(server.seed("promote"));
            promotes.put(phone, p);
        }
        return p;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> record(String remark, String createdAt, String text) {
        return ShopServer.obj("remark", remark, "created_at", createdAt, "text", text);
    }

    /**
     * A user's promotion: the seeded fans, each fan's orders with the commission they bring (settled
     * ones are in the balance, the others wait), the money records newest first, and the activity.
     */
    private static class Promote {
        final List<Map<String, Object>> fans = new ArrayList<>();
        /** fan id -> the fan's orders in the keys of PromoteFansOrderListBean data */
        final Map<Object, List<Map<String, Object>>> orders = new HashMap<>();
        final List<Map<String, Object>> records = new ArrayList<>();
        BigDecimal inTotal = BigDecimal.ZERO;
        BigDecimal outTotal = BigDecimal.ZERO;
        BigDecimal waited = BigDecimal.ZERO;
        BigDecimal yesterday = BigDecimal.ZERO;
        boolean joined;
        int visited = 1;

        Promote(JsonObject seed) {
            String yesterdayDate = daysAgo(1).substring(0, 10);
            for (JsonElement element : seed.getAsJsonArray("fans")) {
                JsonObject fan = element.getAsJsonObject();
                Integer id = fan.get("id").getAsInt();
                String nickname = fan.get("nickname").getAsString();
                int deep = fan.get("deep").getAsInt();
                BigDecimal rate = seed.getAsJsonObject("rates").get(String.valueOf(deep)).getAsBigDecimal();
                BigDecimal fanMoney = BigDecimal.ZERO;
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : fan.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    BigDecimal commission = order.get("total").getAsBigDecimal().multiply(rate);
                    boolean settled = order.get("settled").getAsBoolean();
                    String time = daysAgo(order.get("days_ago").getAsInt());
                    list.add(ShopServer.obj("sn", order.get("sn").getAsString(), "total", order.get("total").getAsString(),
                            "money", money(commission), "status", settled ? 1 : 0, "created_at", time));
                    if (settled) {
                        inTotal = inTotal.add(commission);
                        records.add(record("粉丝" + nickname + "的订单佣金", time, "+" + money(commission)));
                    } else {
                        waited = waited.add(commission);
                    }
                    if (time.startsWith(yesterdayDate)) {
                        yesterday = yesterday.add(commission);
                    }
                    fanMoney = fanMoney.add(commission);
                }
                orders.put(id, list);
                fans.add(ShopServer.obj("id", id, "nickname", nickname, "deep", deep,
                        "created_at", daysAgo(fan.get("days_ago").getAsInt()), "money", money(fanMoney)));
            }
            records.sort((a, b) -> ((String) b.get("created_at")).compareTo((String) a.get("created_at")));
        }

        BigDecimal balance() {
            return inTotal.subtract(outTotal);
        }

        private static String daysAgo(int days) {
            return LocalDateTime.now().minusDays(days).format(TIME);
        }
    }
}
