package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders by state and the moves the app makes on them (cancel, confirm receipt), their
 * logistics (carrier and steps from data/aftersale.json), the refund applications (reasons from the
 * data, apply, edit, cancel, the return order and its send-back logistics) and uploaded images.
 * Order states: status 0 unpaid, 1 paid, 2 completed, 3 cancelled; delivery_status 0 not shipped,
 * 1 shipped, 2 received, 3 picked up. Refund status: -2 cancelled, -1 rejected, 0 under review,
 * 1 passed, 2 closed; its return order (goods sent back) has status 2 while the goods are due.
 */
public class AfterSaleRoutes {

    private final ShopServer server;
    /** phone -> the user's refund applications, newest first, in RefundDetailBean data keys */
    private final Map<String, List<Map<String, Object>>> refunds = new HashMap<>();
    private int lastRefundId;
    private int lastImageId;
    private int lastOrderId;

    AfterSaleRoutes(ShopServer server) {
        this.server = server;
        // order lists: type 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 completed (the mvp form sends no type)
        server.route("GET", "api/mapp/orders", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int type = req.intParam("type", 0);
            for (Map<String, Object> order : server.orders(server.phone(req))) {
                if (inList(order, type)) {
                    list.add(order);
                }
            }
            int limit = req.intParam("limit", 10);
            return ShopServer.ok(ShopServer.page(list, req.intParam("page", 1), limit),
                    ShopServer.obj("total", list.size(), "last_page", Math.max(1, (list.size() + limit - 1) / limit)));
        });
        server.route("POST", "api/mapp/orders/{orderId}/cancel", req -> {
            Map<String, Object> order = order(server.phone(req), req.path("orderId"));
            if (order == null) {
                return ShopServer.fail(-1, "订单不存在");
            }
            if (num(order.get("status")) != 0) {
                return ShopServer.fail(-1, "只能取消待付款的订单");
            }
            order.put("status", 3);
            for (Map<String, Object> detail : details(order)) {
                Map<String, Object> item = server.item(num(detail.get("item_id")));
                if (item != null) {
                    item.put("stock", num(item.get("stock")) + num(detail.get("num")));
                }
            }
            return ShopServer.ok(null);
        });
        server.route("POST", "api/mapp/orders/{orderId}/affirmed", req -> {
            Map<String, Object> order = order(server.phone(req), req.path("orderId"));
            if (order == null) {
                return ShopServer.fail(-1, "订单不存在");
            }
            int delivery = num(order.get("delivery_status"));
            if (num(order.get("status")) != 1 || (delivery != 1 && delivery != 3)) {
                return ShopServer.fail(-1, "订单未发货，不能确认收货");
            }
            order.put("status", 2);
            order.put("delivery_status", 2);
            return ShopServer.ok(null);
        });
        // the order's parcel; item_id -1 = the whole order
        server.route("GET", "api/mapp/orders/{orderId}/express", req -> {
            Map<String, Object> order = order(server.phone(req), req.path("orderId"));
            if (order == null) {
                return ShopServer.fail(-1, "订单不存在");
            }
            int itemId = req.intParam("item_id", -1);
            if (itemId != -1 && detail(order, itemId) == null) {
                return ShopServer.fail(-1, "订单中没有该商品");
            }
            if (order.get("express_no") == null) {
                return ShopServer.fail(-1, "暂无物流信息");
            }
            int steps = num(order.get("delivery_status")) == 1 ? steps().size() - 1 : steps().size();
            return ShopServer.ok(trace(order, steps));
        });
        // a parcel by its number: the goods a user sent back
        server.route("GET", "api/mapp/orders/tracking", req -> {
            for (Map<String, Object> refund : refunds(server.phone(req))) {
                Map<String, Object> back = returnOrder(refund);
                if (back != null && req.param("number") != null && req.param("number").equals(back.get("express_no"))) {
                    return ShopServer.ok(trace(back, 1));
                }
            }
            return ShopServer.fail(-1, "查无物流信息");
        });
        server.route("GET", "api/mapp/returnsApply/reasons", req -> {
            JsonElement reasons = server.seed("aftersale").getAsJsonObject("reasons").get(req.param("state"));
            return ShopServer.ok(reasons == null ? new JsonArray() : reasons);
        });
        // a new application, as a form or as JSON (ApplyRefundsRequestBean)
        server.route("POST", "api/mapp/returnsApply", req -> {
            String phone = server.phone(req);
            Map<String, String> in = fields(req);
            Map<String, Object> order = null;
            for (Map<String, Object> o : server.orders(phone)) {
                if (String.valueOf(num(o.get("id"))).equals(in.get("customer_order_id"))) {
                    order = o;
                }
            }
            Map<String, Object> detail = order == null ? null : detail(order, (int) dbl(in.get("good_item_id")));
            if (detail == null) {
                return ShopServer.fail(-1, "订单中没有该商品");
            }
            int status = num(order.get("status"));
            if (status != 1 && status != 2) {
                return ShopServer.fail(-1, "订单未支付，不能申请售后");
            }
            if (num(detail.get("refund")) != 0) {
                return ShopServer.fail(-1, "该商品已申请售后");
            }
            Map<String, Object> refund = ShopServer.obj("id", ++lastRefundId, "return_no", "", "status", 0,
                    "pay_type", (int) dbl(in.get("pay_type")),
                    "reject_remark", "", "reject_at", "", "pass_remark", "", "pass_at", "", "created_at", ShopServer.now(),
                    "detail", ShopServer.obj("item_id", detail.get("item_id"), "img_url", detail.get("img_url"),
                            "goods_name", detail.get("goods_name"), "item_name", detail.get("item_name"),
                            "num", detail.get("num"), "price", detail.get("price"),
                            "consume_points", detail.get("consume_points"), "total", detail.get("total"),
                            "total_consume_points", detail.get("total_consume_points")),
                    "order", ShopServer.obj("id", num(order.get("id")), "pay_method", num(order.get("pay_method"))));
            String refused = fill(refund, in, req);
            if (refused != null) {
                return ShopServer.fail(-1, refused);
            }
            refunds(phone).add(0, refund);
            detail.put("refund", refund.get("id"));
            return ShopServer.ok(ShopServer.obj("id", refund.get("id"), "return_no", "",
                    "customer_order_id", num(order.get("id")), "state", refund.get("state"),
                    "pay_type", refund.get("pay_type"), "apply_price", refund.get("apply_price"),
                    "apply_points", refund.get("apply_points"), "status", 0, "reason_type", refund.get("reason_type"),
                    "customer_remark", refund.get("customer_remark"), "created_at", refund.get("created_at")));
        });
        server.route("GET", "api/mapp/returnsApply", req -> ShopServer.ok(ShopServer.page(refunds(server.phone(req)),
                req.intParam("page", 1), req.intParam("limit", 15))));
        // the newest application for an order's item; null data when there is none
        server.route("GET", "api/mapp/returnsApply/{orderId}", req -> {
            for (Map<String, Object> refund : refunds(server.phone(req))) {
                if (req.path("orderId").equals(String.valueOf(num(((Map<?, ?>) refund.get("order")).get("id"))))
                        && String.valueOf(req.param("good_item_id")).equals(String.valueOf(num(((Map<?, ?>) refund.get("detail")).get("item_id"))))) {
                    return ShopServer.ok(refund);
                }
            }
            return ShopServer.ok(null);
        });
        // applying again after a cancel or a rejection
        server.route("PUT", "api/mapp/returnsApply/{id}", req -> {
            Map<String, Object> refund = refund(server.phone(req), req.path("id"));
            if (refund == null) {
                return ShopServer.fail(-1, "售后申请不存在");
            }
            if (num(refund.get("status")) != -2 && num(refund.get("status")) != -1) {
                return ShopServer.fail(-1, "当前状态不能修改申请");
            }
            String refused = fill(refund, fields(req), req);
            if (refused != null) {
                return ShopServer.fail(-1, refused);
            }
            refund.put("status", 0);
            refund.put("reject_remark", "");
            refund.put("reject_at", "");
            refund.put("created_at", ShopServer.now());
            return ShopServer.ok(ShopServer.obj());
        });
        server.route("PUT", "api/mapp/returnsApply/{id}/cancel", req -> {
            Map<String, Object> refund = refund(server.phone(req), req.path("id"));
            if (refund == null) {
                return ShopServer.fail(-1, "售后申请不存在");
            }
            if (num(refund.get("status")) != 0 && num(refund.get("status")) != -1) {
                return ShopServer.fail(-1, "当前状态不能取消");
            }
            refund.put("status", -2);
            return ShopServer.ok(ShopServer.obj());
        });
        // the return order, by its return_no (detail screen) or id (logistics form)
        server.route("GET", "api/mapp/returns/{no}", req -> {
            Map<String, Object> back = returnOrder(server.phone(req), req.path("no"));
            return back == null ? ShopServer.fail(-1, "退货单不存在") : ShopServer.ok(back);
        });
        server.route("PUT", "api/mapp/returns/{no}", req -> {
            Map<String, Object> back = returnOrder(server.phone(req), req.path("no"));
            if (back == null) {
                return ShopServer.fail(-1, "退货单不存在");
            }
            if (num(back.get("status")) != 2 || !"".equals(back.get("express_no"))) {
                return ShopServer.fail(-1, "不能填写物流");
            }
            for (String key : new String[]{"express", "express_no", "consignee_realname", "consignee_telphone"}) {
                if (req.param(key) == null || req.param(key).trim().isEmpty()) {
                    return ShopServer.fail(-1, "物流信息不完整");
                }
                back.put(key, req.param(key).trim());
            }
            back.put("shipped_at", ShopServer.now());
            return ShopServer.ok(ShopServer.obj());
        });
        server.route("POST", "api/mapp/images", req -> {
            if (req.files.isEmpty()) {
                return ShopServer.fail(-1, "没有图片");
            }
            String name = req.files.keySet().iterator().next();
            return ShopServer.ok(ShopServer.obj("id", ++lastImageId,
                    "url", server.storeUpload(req.fileNames.get(name), req.files.get(name), req)));
        });
    }

    private static boolean inList(Map<String, Object> order, int type) {
        int status = num(order.get("status"));
        int delivery = num(order.get("delivery_status"));
        switch (type) {
            case 1:
                return status == 0;
            case 2:
                return status == 1 && delivery == 0;
            case 3:
                return status == 1 && (delivery == 1 || delivery == 3);
            case 4:
                return status == 2;
            default:
                return true;
        }
    }

    /**
     * Sets what the user applies for (state, amount, reason, remark, images) on the refund; returns
     * why it is refused, or null. The amount may not exceed what the item cost.
     */
    @SuppressWarnings("unchecked")
    private String fill(Map<String, Object> refund, Map<String, String> in, ShopServer.Req req) {
        int state = (int) dbl(in.get("state"));
        String reason = null;
        JsonArray reasons = server.seed("aftersale").getAsJsonObject("reasons").getAsJsonArray(state == 0 ? "0" : "1");
        for (JsonElement r : reasons) {
            if (r.getAsJsonObject().get("val").getAsString().equals(String.valueOf((int) dbl(in.get("reason_type"))))) {
                reason = r.getAsJsonObject().get("name").getAsString();
            }
        }
        if (reason == null) {
            return "请选择原因";
        }
        Map<String, Object> detail = (Map<String, Object>) refund.get("detail");
        boolean points = num(refund.get("pay_type")) == 0;
        double amount = dbl(in.get("apply_price"));
        double max = dbl(String.valueOf(detail.get(points ? "total_consume_points" : "total")));
        if (state != 2 && (amount <= 0 || amount > max)) {
            return "退款数额需大于0且不超过" + max;
        }
        refund.put("state", state);
        refund.put("apply_price", points ? "0.00" : String.format("%.2f", amount));
        refund.put("apply_points", points ? String.valueOf((long) amount) : "0");
        refund.put("reason_type", (int) dbl(in.get("reason_type")));
        refund.put("reason", reason);
        refund.put("customer_remark", in.get("customer_remark") == null ? "" : in.get("customer_remark"));
        List<Object> imgs = new ArrayList<>();
        // the uploaded images' {id, url}: a JSON list, in the form as its text
        JsonElement sent = !req.form.isEmpty() ? null : req.json().get("imgs");
        if (in.get("imgs") != null && !in.get("imgs").isEmpty()) {
            sent = JsonParser.parseString(in.get("imgs"));
        }
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement img : sent.getAsJsonArray()) {
                imgs.add(server.gson.fromJson(img, Map.class));
            }
        }
        refund.put("imgs", imgs);
        return null;
    }

    /** The request's fields, from the form or from the JSON body. */
    private static Map<String, String> fields(ShopServer.Req req) {
        Map<String, String> in = new HashMap<>(req.form);
        if (in.isEmpty() && req.body.length > 0) {
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    in.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return in;
    }

    /** The parcel's trace, newest step first: the first {@code steps} steps of data "steps", an hour apart. */
    private Map<String, Object> trace(Map<String, Object> parcel, int steps) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long sent = format.parse((String) parcel.get("shipped_at")).getTime();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            list.add(0, ShopServer.obj("time", format.format(new Date(sent + i * 3600000L)), "status", steps().get(i)));
        }
        return ShopServer.obj("typename", parcel.get("express"), "number", parcel.get("express_no"), "list", list);
    }

    private List<String> steps() {
        List<String> steps = new ArrayList<>();
        for (JsonElement step : server.seed("aftersale").getAsJsonArray("steps")) {
            steps.add(step.getAsString());
        }
        return steps;
    }

    private List<Map<String, Object>> refunds(String phone) {
        return ShopServer.userList(refunds, phone);
    }

    private Map<String, Object> refund(String phone, String id) {
        for (Map<String, Object> refund : refunds(phone)) {
            if (String.valueOf(refund.get("id")).equals(id)) {
                return refund;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> returnOrder(Map<String, Object> refund) {
        return (Map<String, Object>) refund.get("return_order");
    }

    private Map<String, Object> returnOrder(String phone, String noOrId) {
        for (Map<String, Object> refund : refunds(phone)) {
            Map<String, Object> back = returnOrder(refund);
            if (back != null && (noOrId.equals(refund.get("return_no")) || noOrId.equals(String.valueOf(back.get("id"))))) {
                return back;
            }
        }
        return null;
    }

    private Map<String, Object> order(String phone, String sn) {
        for (Map<String, Object> order : server.orders(phone)) {
            if (sn.equals(order.get("sn"))) {
                return order;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("details");
    }

    private static Map<String, Object> detail(Map<String, Object> order, int itemId) {
        for (Map<String, Object> detail : details(order)) {
            if (num(detail.get("item_id")) == itemId) {
                return detail;
            }
        }
        return null;
    }

    private static int num(Object value) {
        return value == null ? 0 : (int) dbl(value.toString());
    }

    private static double dbl(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    // ----- test fixtures: what the shop's back office does -----

    /**
     * Test fixture: places an order of num x the catalog item for the user, in the given status and
     * delivery status (shipped ones get a parcel of the data's carrier); returns its sn.
     */
    public static String placeOrder(String phone, int status, int deliveryStatus, int itemId, int num) {
        ShopServer server = running();
        synchronized (server) {
            AfterSaleRoutes self = server.afterSale;
            Map<String, Object> goods = server.goodsOfItem(itemId);
            Map<String, Object> item = server.item(itemId);
            boolean points = num(goods.get("type")) == 2;
            double price = dbl(String.valueOf(item.get("sale_price")));
            long consume = (long) dbl(String.valueOf(item.get("consume_points")));
            String total = points ? "0.00" : String.format("%.2f", price * num);
            String totalPoints = points ? String.valueOf(consume * num) : "0";
            int id = 900000 + ++self.lastOrderId;
            String sn = "AS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
            List<Map<String, Object>> details = new ArrayList<>();
            details.add(ShopServer.obj("goods_id", num(goods.get("id")), "item_id", itemId, "type", num(goods.get("type")),
                    "img_url", goods.get("img_url"), "goods_name", goods.get("name"), "item_name", item.get("name"),
                    "num", num, "price", points ? "0.00" : String.format("%.2f", price),
                    "consume_points", points ? String.valueOf(consume) : "0", "total", total,
                    "total_consume_points", totalPoints, "refund", 0));
            Map<String, Object> order = ShopServer.obj("id", id, "sn", sn, "type", num(goods.get("type")),
                    "status", status, "pay_status", status == 1 || status == 2 ? 1 : 0, "pay_method", points ? 0 : 1,
                    "delivery_status", deliveryStatus, "price", total, "total", total,
                    "total_consume_points", totalPoints, "item_total_nums", num, "created_at", ShopServer.now(),
                    "paied_at", status == 1 || status == 2 ? ShopServer.now() : "", "invoice", null,
                    "address", ShopServer.obj("name", "张三", "mobile", phone, "province", "广东省", "city", "深圳市",
                            "area", "南山区", "address", "科技园1号"),
                    "details", details);
            if (deliveryStatus != 0) {
                order.put("express", server.seed("aftersale").get("carrier").getAsString());
                order.put("express_no", "SF" + id);
                order.put("shipped_at", ShopServer.now());
            }
            server.orders(phone).add(0, order);
            return sn;
        }
    }

    /**
     * Test fixture: the shop passes the user's newest application; one for goods (return or
     * exchange) gets its return order, waiting for the goods to be sent back.
     */
    public static void passRefund(String phone) {
        ShopServer server = running();
        synchronized (server) {
            Map<String, Object> refund = server.afterSale.refunds(phone).get(0);
            refund.put("status", 1);
            refund.put("pass_at", ShopServer.now());
            if (num(refund.get("state")) != 0) {
                refund.put("return_no", "TH" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + refund.get("id"));
                refund.put("return_order", ShopServer.obj("id", refund.get("id"), "status", 2, "express", "",
                        "express_no", "", "consignee_realname", "", "consignee_telphone", "", "reject_remark", "",
                        "reject_at", "", "pass_remark", "", "pass_at", "", "created_at", ShopServer.now()));
            }
        }
    }

    /** Test fixture: the user's refund applications, newest first. */
    public static List<Map<String, Object>> refundsOf(String phone) {
        ShopServer server = running();
        synchronized (server) {
            return new ArrayList<>(server.afterSale.refunds(phone));
        }
    }

    private static ShopServer running() {
        try {
            return ShopServer.ensureStarted();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
