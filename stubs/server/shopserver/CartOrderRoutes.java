package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart, orders made from it, their payment and the user's addresses. Prices, points, stock and
 * freight come from data/catalog.json; regions and the payment accounts from data/cartorder.json.
 */
public class CartOrderRoutes {

    private final ShopServer server;
    /** phone -> the user's addresses, in AddressListModel.DataBean keys */
    private final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    private int nextLineId = 1000;
    private int nextAddressId = 1;
    private int nextOrderId = 1;

    CartOrderRoutes(ShopServer server) {
        this.server = server;

        // ----- cart -----
        server.route("GET", "api/mapp/carts", req -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> line : server.carts(server.phone(req))) {
                Map<String, Object> item = server.item(num(line.get("item_id")));
                if (item != null) {
                    lines.add(cartLine(line, item));
                }
            }
            return ShopServer.ok(lines);
        });
        // the count of a spec in the cart; 0 takes it out, a spec not yet in the cart is added
        server.route("PUT", "api/mapp/carts", req -> {
            String phone = server.phone(req);
            return setNum(phone, req.intParam("item_id", 0), req.intParam("num", 0));
        });
        server.route("POST", "api/mapp/carts/incre", req -> {
            String phone = server.phone(req);
            int itemId = req.intParam("item_id", 0);
            return setNum(phone, itemId, count(phone, itemId) + req.intParam("num", 1));
        });
        server.route("POST", "api/mapp/carts/decre", req -> {
            String phone = server.phone(req);
            int itemId = req.intParam("item_id", 0);
            return setNum(phone, itemId, Math.max(0, count(phone, itemId) - req.intParam("num", 1)));
        });
        server.route("GET", "api/mapp/carts/empty", req -> {
            server.carts(server.phone(req)).clear();
            return ShopServer.ok(null);
        });

        // ----- orders -----
        // body {"item_id": id or [ids]}: the specs leave the cart with their counts (1 when not in it)
        server.route("POST", "api/mapp/orders", req -> {
            String phone = server.phone(req);
            JsonElement ids = req.json().get("item_id");
            Map<Integer, Integer> nums = new LinkedHashMap<>();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    nums.put(id.getAsInt(), Math.max(1, count(phone, id.getAsInt())));
                }
            } else if (ids != null && !ids.isJsonNull()) {
                nums.put(ids.getAsInt(), Math.max(1, count(phone, ids.getAsInt())));
            }
            Object order = makeOrder(phone, nums);
            if (order instanceof String) {
                return ShopServer.fail(-1, (String) order);
            }
            server.carts(phone).removeIf(line -> nums.containsKey(num(line.get("item_id"))));
            return ShopServer.ok(ShopServer.obj("order_sn", ((Map<?, ?>) order).get("sn")));
        });
        server.route("GET", "api/mapp/orders/{orderId}", req -> {
            Map<String, Object> order = order(server.phone(req), req.path("orderId"));
            return order == null ? ShopServer.fail(-1, "订单不存在") : ShopServer.ok(order);
        });
        server.route("GET", "api/mapp/orders/{orderId}/money", req -> {
            Map<String, Object> order = order(server.phone(req), req.path("orderId"));
            return order == null ? ShopServer.fail(-1, "订单不存在") : ShopServer.ok(ShopServer.obj("total", order.get("total")));
        });
        // WeChat Pay and Alipay: the prepay data their SDKs take; the order stays unpaid until their
        // notice, which can't come here
        server.route("POST", "api/mapp/orders/{orderId}/pay/wechat", req -> {
            String phone = server.phone(req);
            Map<String, Object> order = order(phone, req.path("orderId"));
            String refusal = payable(phone, order, req, 1);
            if (refusal != null) {
                return ShopServer.fail(-1, refusal);
            }
            JsonObject wechat = server.seed("cartorder").getAsJsonObject("wechat");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appid", wechat.get("appid").getAsString());
            info.put("noncestr", Long.toHexString(server.random.nextLong()));
            info.put("package", "Sign=WXPay");
            info.put("partnerid", wechat.get("partnerid").getAsString());
            // The prepay id is made up here from the sn and a random number, whereas WeChat Pay
            // issues it through its own order call.
            info.put("prepayid", "wx" + order.get("sn") + Integer.toHexString(server.random.nextInt()));
            info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Object> e : info.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            info.put("sign", md5(text + "key=" + wechat.get("key").getAsString()).toUpperCase());
            return ShopServer.ok(ShopServer.obj("info", info));
        });
        server.route("POST", "api/mapp/orders/{orderId}/pay/alipay", req -> {
            String phone = server.phone(req);
            Map<String, Object> order = order(phone, req.path("orderId"));
            String refusal = payable(phone, order, req, 2);
            if (refusal != null) {
                return ShopServer.fail(-1, refusal);
            }
            String biz = "{\"out_trade_no\":\"" + order.get("sn") + "\",\"total_amount\":\"" + order.get("total") + "\",\"subject\":\"订单" + order.get("sn") + "\"}";
            String info = "app_id=" + server.seed("cartorder").getAsJsonObject("alipay").get("app_id").getAsString()
                    + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + ShopServer.now() + "&version=1.0";
            // The sign is an MD5 hex of the string, not the RSA2 signature that sign_type names
            // and that Alipay checks.
            return ShopServer.ok(ShopServer.obj("info", info + "&sign=" + md5(info)));
        });
        // points: taken from the user's points when they cover the order's
        server.route("POST", "api/mapp/orders/{orderId}/pay/points", req -> {
            String phone = server.phone(req);
            Map<String, Object> order = order(phone, req.path("orderId"));
            String refusal = payable(phone, order, req, 0);
            if (refusal != null) {
                return ShopServer.fail(-1, refusal);
            }
            Map<String, Object> profile = server.profile(phone);
            long points = (long) Double.parseDouble(String.valueOf(profile.get("points")));
            long needed = Long.parseLong((String) order.get("total_consume_points"));
            if (needed > points) {
                return ShopServer.fail(-1, "积分不足");
            }
            profile.put("points", String.valueOf(points - needed));
            server.account.spentPoints(phone, needed);
            paid(order, 0);
            return ShopServer.ok(null);
        });

        // ----- addresses -----
        server.route("GET", "api/mapp/address", req -> ShopServer.ok(addresses(server.phone(req))));
        server.route("GET", "api/mapp/address/regions", req -> ShopServer.ok(server.seed("cartorder").get("regions")));
        server.route("GET", "api/mapp/address/{id}", req -> {
            Map<String, Object> address = address(server.phone(req), req.path("id"));
            return address == null ? ShopServer.fail(-1, "地址不存在") : ShopServer.ok(address);
        });
        server.route("POST", "api/mapp/address", req -> {
            String phone = server.phone(req);
            Map<String, Object> address = ShopServer.obj("id", nextAddressId++, "primary", 0);
            String refusal = fill(address, req);
            if (refusal != null) {
                return ShopServer.fail(-1, refusal);
            }
            addresses(phone).add(address);
            makePrimary(phone, address, req.intParam("is_default", 0) == 1 || addresses(phone).size() == 1);
            return ShopServer.ok(ShopServer.obj("id", address.get("id")));
        });
        server.route("PUT", "api/mapp/address/{id}", req -> {
            String phone = server.phone(req);
            Map<String, Object> address = address(phone, req.path("id"));
            if (address == null) {
                return ShopServer.fail(-1, "地址不存在");
            }
            Map<String, Object> changed = new HashMap<>(address);
            String refusal = fill(changed, req);
            if (refusal != null) {
                return ShopServer.fail(-1, refusal);
            }
            address.putAll(changed);
            makePrimary(phone, address, req.intParam("is_default", 0) == 1);
            return ShopServer.ok(null);
        });
        server.route("DELETE", "api/mapp/address/{id}", req -> {
            String phone = server.phone(req);
            Map<String, Object> address = address(phone, req.path("id"));
            if (address == null) {
                return ShopServer.fail(-1, "地址不存在");
            }
            addresses(phone).remove(address);
            return ShopServer.ok(null);
        });
    }

    // ----- fixtures for tests -----

    /** Test fixture: makes an unpaid order of num of the spec itemId for the user, as buying it at once does; returns its sn. */
    public static String createOrder(ShopServer server, String phone, int itemId, int num) {
        Map<Integer, Integer> nums = new HashMap<>();
        nums.put(itemId, num);
        Object order = server.cartOrder.makeOrder(phone, nums);
        if (order instanceof String) {
            throw new IllegalStateException((String) order);
        }
        return (String) ((Map<?, ?>) order).get("sn");
    }

    /** Test fixture: marks the user's order sn paid by WeChat, as the payment notice would. */
    public static void markPaid(ShopServer server, String phone, String sn) {
        server.cartOrder.paid(server.cartOrder.order(phone, sn), 1);
    }

    // ----- cart -----

    /** A cart line in the keys of ShoppingCarBean.DataBean and ShopCarModel.DataBean (id is the spec's). */
    private Map<String, Object> cartLine(Map<String, Object> line, Map<String, Object> item) {
        Map<String, Object> goods = server.goodsOfItem(num(line.get("item_id")));
        return ShopServer.obj("id", num(item.get("id")), "name", item.get("name"), "type", num(goods.get("type")),
                "num", num(line.get("num")), "stock", num(item.get("stock")), "sale_price", item.get("sale_price"),
                "consume_points", item.get("consume_points"), "shipping_fee", goods.get("shipping_fee"),
                "selected", line.get("selected"),
                "goods", ShopServer.obj("id", num(goods.get("id")), "name", goods.get("name"),
                        "img_url", goods.get("img_url"), "type", num(goods.get("type"))));
    }

    private int count(String phone, int itemId) {
        Map<String, Object> line = line(phone, itemId);
        return line == null ? 0 : num(line.get("num"));
    }

    private Map<String, Object> line(String phone, int itemId) {
        for (Map<String, Object> line : server.carts(phone)) {
            if (num(line.get("item_id")) == itemId) {
                return line;
            }
        }
        return null;
    }

    private Map<String, Object> setNum(String phone, int itemId, int num) {
        Map<String, Object> item = server.item(itemId);
        if (item == null) {
            return ShopServer.fail(-1, "商品不存在");
        }
        Map<String, Object> line = line(phone, itemId);
        if (num <= 0) {
            server.carts(phone).remove(line);
        } else if (num > num(item.get("stock"))) {
            return ShopServer.fail(-1, "库存不足");
        } else if (line == null) {
            server.carts(phone).add(ShopServer.obj("id", nextLineId++, "item_id", itemId, "num", num, "selected", false));
        } else {
            line.put("num", num);
        }
        return ShopServer.ok(null);
    }

    // ----- orders -----

    /**
     * Makes the user's order of the specs and counts, sent to the default address, and takes the
     * stock; returns the order, or the reason it can't be made. Money is the sale prices plus each
     * goods' shipping fee per unit; points are the specs' points.
     */
    private Object makeOrder(String phone, Map<Integer, Integer> nums) {
        if (nums.isEmpty()) {
            return "请选择商品";
        }
        List<Map<String, Object>> details = new ArrayList<>();
        double price = 0;
        double freight = 0;
        long points = 0;
        int count = 0;
        int type = -1;
        for (Map.Entry<Integer, Integer> e : nums.entrySet()) {
            Map<String, Object> item = server.item(e.getKey());
            if (item == null) {
                return "商品不存在";
            }
            Map<String, Object> goods = server.goodsOfItem(e.getKey());
            int n = e.getValue();
            if (n > num(item.get("stock"))) {
                return goods.get("name") + " 库存不足";
            }
            if (type != -1 && type != num(goods.get("type"))) {
                return "不能同时结算不同类型的商品";
            }
            type = num(goods.get("type"));
            double itemPrice = Double.parseDouble((String) item.get("sale_price"));
            long itemPoints = Long.parseLong((String) item.get("consume_points"));
            price += itemPrice * n;
            freight += Double.parseDouble((String) goods.get("shipping_fee")) * n;
            points += itemPoints * n;
            count += n;
            details.add(ShopServer.obj("goods_id", num(goods.get("id")), "item_id", e.getKey(), "type", type,
                    "img_url", goods.get("img_url"), "goods_name", goods.get("name"), "item_name", item.get("name"),
                    "num", n, "price", money(itemPrice), "consume_points", String.valueOf(itemPoints),
                    "total", money(itemPrice * n), "total_consume_points", String.valueOf(itemPoints * n), "refund", 0));
        }
        for (Map.Entry<Integer, Integer> e : nums.entrySet()) {
            Map<String, Object> item = server.item(e.getKey());
            item.put("stock", num(item.get("stock")) - e.getValue());
        }
        int id = nextOrderId++;
        Map<String, Object> order = ShopServer.obj("id", id, "sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "type", type, "status", 0, "pay_status", 0, "pay_method", type == 2 ? 0 : 1, "delivery_status", 0,
                "price", money(price), "total", money(price + freight), "total_consume_points", String.valueOf(points),
                "item_total_nums", count, "created_at", ShopServer.now(), "paied_at", "", "address", orderAddress(primary(phone)),
                "invoice", null, "details", details);
        server.orders(phone).add(0, order);
        return order;
    }

    Map<String, Object> order(String phone, String sn) {
        for (Map<String, Object> order : server.orders(phone)) {
            if (order.get("sn").equals(sn)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Why the order can't be paid by the method (0 points, 1 WeChat, 2 Alipay), or null; on null
     * the order takes the chosen address and method.
     */
    private String payable(String phone, Map<String, Object> order, ShopServer.Req req, int method) {
        if (order == null) {
            return "订单不存在";
        }
        if (num(order.get("pay_status")) != 0 || num(order.get("status")) != 0) {
            return "订单已支付或已关闭";
        }
        int type = num(order.get("type"));
        if (method == 0 ? type == 0 : type == 2) {
            return method == 0 ? "当前商品不支持积分支付" : "当前商品不支持现金支付";
        }
        Map<String, Object> address = address(phone, req.param("address_id"));
        if (address == null) {
            return "请选择收货地址";
        }
        order.put("address", orderAddress(address));
        order.put("pay_method", method);
        return null;
    }

    private void paid(Map<String, Object> order, int method) {
        order.put("status", 1);
        order.put("pay_status", 1);
        order.put("pay_method", method);
        order.put("paied_at", ShopServer.now());
    }

    // ----- addresses -----

    private List<Map<String, Object>> addresses(String phone) {
        return ShopServer.userList(addresses, phone);
    }

    private Map<String, Object> address(String phone, String id) {
        for (Map<String, Object> address : addresses(phone)) {
            if (String.valueOf(address.get("id")).equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** The default address, else the first; null when the user has none. */
    private Map<String, Object> primary(String phone) {
        List<Map<String, Object>> list = addresses(phone);
        for (Map<String, Object> address : list) {
            if (num(address.get("primary")) == 1) {
                return address;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    private static Map<String, Object> orderAddress(Map<String, Object> address) {
        if (address == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(address);
        copy.remove("id");
        copy.remove("primary");
        return copy;
    }

    /** Takes the address fields of the form; returns what is missing or wrong, or null. */
    private static String fill(Map<String, Object> address, ShopServer.Req req) {
        String[][] fields = {{"name", "name", "收货人"}, {"mobile", "mobile", "手机号"}, {"province", "province", "省份"},
                {"city", "city", "城市"}, {"area", "district", "区县"}, {"address", "address", "详细地址"}};
        for (String[] field : fields) {
            String value = req.param(field[1]) == null ? "" : req.param(field[1]).trim();
            if (value.isEmpty() && !field[0].equals("area")) {
                return field[2] + "不能为空";
            }
            address.put(field[0], value);
        }
        if (!((String) address.get("mobile")).matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return null;
    }

    private void makePrimary(String phone, Map<String, Object> address, boolean primary) {
        if (primary) {
            for (Map<String, Object> other : addresses(phone)) {
                other.put("primary", 0);
            }
            address.put("primary", 1);
        }
    }

    // ----- values -----

    private static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
