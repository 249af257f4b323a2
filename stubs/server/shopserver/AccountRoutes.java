package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Member levels and their purchase, top-up choices and top-ups, the money and points records that a
 * paid top-up makes, the company certification, and editing the profile. WeChat Pay and Alipay
 * can't pay here: a purchase or top-up stays unpaid; only paid(phone), standing for the payment
 * provider's notice, settles them (tests call it).
 */
public class AccountRoutes {

    private static final String[] COMPANY_FIELDS = {"name", "tax_number", "person", "mobile", "id_number"};
    private static final String[] COMPANY_IMAGES = {"id_number_img", "id_number_rev_img", "biz_license_img"};

    private final ShopServer server;
    private final JsonObject data;
    /** phone -> level purchases and top-ups: {sn, kind ("levels" or "deposits"), item, pay_method, paid} */
    public final Map<String, List<Map<String, Object>>> payments = new HashMap<>();
    /** phone -> money records in FromModel data keys, newest first */
    private final Map<String, List<Map<String, Object>>> money = new HashMap<>();
    /** phone -> points records in PointsModel data keys, newest first */
    private final Map<String, List<Map<String, Object>>> points = new HashMap<>();
    /** phone -> the company certification in GetCompanyModel data keys */
    public final Map<String, Map<String, Object>> companies = new HashMap<>();
    private int lastId;

    AccountRoutes(ShopServer server) {
        this.server = server;
        data = server.seed("account");
        server.route("GET", "api/mapp/levels", req -> {
            server.phone(req);
            return ShopServer.ok(server.gson.fromJson(data.get("levels"), List.class));
        });
        // a level purchase sends the level id as total_money
        server.route("POST", "api/mapp/levels/wechat", req -> wechat(pay(req, "levels", "id", req.param("total_money"), 1)));
        server.route("POST", "api/mapp/levels/alipay", req -> alipay(pay(req, "levels", "id", req.param("total_money"), 2)));
        server.route("GET", "api/mapp/deposits", req -> {
            server.phone(req);
            return ShopServer.ok(server.gson.fromJson(data.get("deposits"), List.class));
        });
        // a top-up sends the choice's key as order_number
        server.route("POST", "api/mapp/deposits/wechat", req -> wechat(pay(req, "deposits", "key", req.param("order_number"), 1)));
        server.route("POST", "api/mapp/deposits/alipay", req -> alipay(pay(req, "deposits", "key", req.param("order_number"), 2)));
        server.route("GET", "api/mapp/account/money", req ->
                ShopServer.ok(ShopServer.page(ShopServer.userList(money, server.phone(req)), req.intParam("page", 1), 10)));
        server.route("GET", "api/mapp/account/points", req ->
                ShopServer.ok(ShopServer.page(ShopServer.userList(points, server.phone(req)), req.intParam("page", 1), 10)));
        server.route("GET", "api/mapp/company", req -> ShopServer.ok(companies.get(server.phone(req))));
        server.route("POST", "api/mapp/company", req -> certify(server.phone(req), req));
        server.route("PUT", "api/mapp/profile", req -> {
            Map<String, Object> profile = server.profile(server.phone(req));
            profile.put("nickname", req.param("alias"));
            profile.put("sex", req.intParam("sex", 0));
            return ShopServer.ok(null);
        });
    }

    /** An unpaid purchase of the item of data[kind] whose field equals value; null when there is none. */
    private Map<String, Object> pay(ShopServer.Req req, String kind, String field, String value, int method) {
        String phone = server.phone(req);
        for (JsonElement item : data.getAsJsonArray(kind)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                Map<String, Object> payment = ShopServer.obj("sn", String.format("%s%d%04d", kind.charAt(0), System.currentTimeMillis(), ++lastId),
                        "kind", kind, "item", server.gson.fromJson(item, Map.class), "pay_method", method, "paid", false);
                ShopServer.userList(payments, phone).add(payment);
                return payment;
            }
        }
        return null;
    }

    private Map<String, Object> wechat(Map<String, Object> payment) throws Exception {
        if (payment == null) {
            return ShopServer.fail(-1, "所选项目不存在");
        }
        JsonObject wechat = data.getAsJsonObject("wechat");
        Map<String, Object> info = ShopServer.obj("appid", wechat.get("appid").getAsString(),
                "partnerid", wechat.get("partnerid").getAsString(), "prepayid", "wx" + payment.get("sn"),
                "noncestr", Long.toHexString(server.random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // A WeChat Pay sign also covers the merchant key, which this one leaves out, so the WeChat
        // app cannot complete a payment with it.
        info.put("sign", md5(text + "package=Sign=WXPay"));
        return ShopServer.ok(ShopServer.obj("info", info));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> alipay(Map<String, Object> payment) {
        if (payment == null) {
            return ShopServer.fail(-1, "所选项目不存在");
        }
        Map<String, Object> item = (Map<String, Object>) payment.get("item");
        // This order string has no app_id, method or sign, unlike an Alipay app order string, so
        // the Alipay SDK cannot start a payment with it.
        return ShopServer.ok(ShopServer.obj("info", "out_trade_no=" + payment.get("sn") + "&total_amount=" + item.get("price")
                + "&subject=" + ("levels".equals(payment.get("kind")) ? "会员等级" : "账户充值")));
    }

    /** Settles the user's unpaid purchases as the payment provider's notice would; for tests only. */
    @SuppressWarnings("unchecked")
    public void paid(String phone) {
        String now = ShopServer.now();
        Map<String, Object> profile = server.profile(phone);
        for (Map<String, Object> payment : ShopServer.userList(payments, phone)) {
            if ((Boolean) payment.get("paid")) {
                continue;
            }
            payment.put("paid", true);
            Map<String, Object> item = (Map<String, Object>) payment.get("item");
            if ("levels".equals(payment.get("kind"))) {
                profile.put("level", ShopServer.obj("name", item.get("name"), "discount", item.get("discount")));
                profile.put("level_expired_at", yearFrom(Calendar.getInstance()));
                continue;
            }
            ShopServer.userList(money, phone).add(0, ShopServer.obj("text", "充值" + item.get("price") + "元，获得" + item.get("points"),
                    "pay_method", payment.get("pay_method"), "created_at", now));
            ShopServer.userList(points, phone).add(0, ShopServer.obj("text", "+" + item.get("points"), "type", 0, "created_at", now));
            profile.put("points", add(profile.get("points"), item.get("points")));
            Map<String, Object> exp = (Map<String, Object>) server.user.meta(phone).get("level_exp");
            exp.put("cur_exp", add(exp.get("cur_exp"), item.get("price")));
        }
    }

    /** A level's expiry: a year from the given time. */
    static String yearFrom(Calendar time) {
        Calendar expiry = (Calendar) time.clone();
        expiry.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime());
    }

    /** What the level above the user's needs, as its price; "0" at the top level. */
    @SuppressWarnings("unchecked")
    String nextLevelExp(String phone) {
        Object name = ((Map<String, Object>) server.profile(phone).get("level")).get("name");
        boolean above = false;
        for (JsonElement level : data.getAsJsonArray("levels")) {
            if (above) {
                return level.getAsJsonObject().get("price").getAsString();
            }
            above = level.getAsJsonObject().get("name").getAsString().equals(name);
        }
        return "0";
    }

    /** Records points the user spent (type 1, 消费), as paying an order with points does. */
    void spentPoints(String phone, long spent) {
        ShopServer.userList(points, phone).add(0, ShopServer.obj("text", "-" + spent, "type", 1,
                "created_at", ShopServer.now()));
    }

    /** Takes a certification when every field and image is given; it waits for review (status 1). */
    private Map<String, Object> certify(String phone, ShopServer.Req req) {
        Map<String, Object> company = ShopServer.obj("id", ++lastId);
        for (String field : COMPANY_FIELDS) {
            String value = req.param(field);
            if (value == null || value.trim().isEmpty()) {
                return ShopServer.fail(-1, "请填写完整的认证信息");
            }
            company.put(field, value.trim());
        }
        for (String image : COMPANY_IMAGES) {
            int id = req.intParam(image + "_id", 0);
            String url = imageUrl(req, id);
            if (url == null) {
                return ShopServer.fail(-1, "请上传营业执照和身份证正反面");
            }
            company.put(image + "_id", id);
            company.put(image + "_url", url);
        }
        company.put("created_at", ShopServer.now());
        company.put("verified_status", 1);
        company.put("note", "");
        companies.put(phone, company);
        return ShopServer.ok(null);
    }

    /**
     * The URL that api/mapp/images (AfterSaleRoutes) gave image id, or null: it stores each image as
     * upload "{id}_{file name}", being the only route that stores uploads.
     */
    private String imageUrl(ShopServer.Req req, int id) {
        for (String name : server.uploads.keySet()) {
            if (name.startsWith(id + "_")) {
                return req.baseUrl() + "uploads/" + name;
            }
        }
        return null;
    }


    private static String add(Object a, Object b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).stripTrailingZeros().toPlainString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
