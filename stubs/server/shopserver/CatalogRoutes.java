package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Home, category, search and goods detail: banners, categories, the goods list with its filters,
 * hot words, goods detail, versions, share info with its QR code, and adding to the cart.
 */
public class CatalogRoutes {

    private final ShopServer server;
    private final JsonObject data;
    private int nextCartLineId = 1;

    @SuppressWarnings("unchecked")
    CatalogRoutes(ShopServer server) {
        this.server = server;
        data = server.seed("catalog");
        server.route("GET", "api/mapp/banner", req -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> banner : list("banners")) {
                if (((Number) banner.get("place")).intValue() == req.intParam("place", 0)) {
                    banners.add(banner);
                }
            }
            return ShopServer.ok(banners);
        });
        server.route("GET", "api/mapp/goods", req -> ShopServer.ok(
                ShopServer.page(search(req), req.intParam("page", 1), req.intParam("limit", 15))));
        server.route("GET", "api/mapp/goods/search", req -> ShopServer.ok(server.gson.fromJson(data.get("hot"), List.class)));
        server.route("GET", "api/mapp/goods/{goodId}", req -> {
            Map<String, Object> goods = goods(Integer.parseInt(req.path("goodId")));
            if (goods == null) {
                throw new ShopServer.HttpError(404, "商品不存在");
            }
            return ShopServer.ok(detail(goods), ShopServer.obj("desc_html_url", description(goods)));
        });
        server.route("GET", "api/mapp/categories", req -> ShopServer.ok(
                ShopServer.page(list("categories"), req.intParam("page", 1), req.intParam("limit", 20))));
        server.route("GET", "api/mapp/versions/{type}", req -> {
            JsonObject versions = data.getAsJsonObject("versions");
            if (!versions.has(req.path("type"))) {
                throw new ShopServer.HttpError(404, "没有该平台的版本");
            }
            return ShopServer.ok(server.gson.fromJson(versions.get(req.path("type")), Map.class));
        });
        server.route("GET", "api/mapp/share", req -> ShopServer.ok(share(server.phone(req), req.param("goods_id"))));
        server.route("GET", "api/mapp/miniprog/qrcode/biz", req -> {
            server.phone(req);
            return ShopServer.ok(ShopServer.obj("base64", "data:image/png;base64," + qrcode(req.param("path"))));
        });
        server.route("POST", "api/mapp/carts", req -> addToCart(server.phone(req), req.intParam("item_id", 0), req.intParam("num", 1)));
        server.route("GET", "static/{name}", req -> new ShopServer.Raw(
                req.path("name").endsWith(".png") ? png(req.path("name")) : update(req.path("name"))));
    }

    /** Test fixture: the user's cart lines {id, item_id, num, selected}. */
    public static List<Map<String, Object>> cart(ShopServer server, String phone) {
        return server.carts(phone);
    }

    /** Test fixture: publishes version no of the platform type. */
    public static void publishVersion(ShopServer server, String type, String no) {
        server.catalog.data.getAsJsonObject("versions").getAsJsonObject(type).addProperty("no", no);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return server.gson.fromJson(data.get(name), List.class);
    }

    private Map<String, Object> goods(int id) {
        for (Map<String, Object> g : server.goods()) {
            if (((Number) g.get("id")).intValue() == id) {
                return g;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> goods) {
        return (List<Map<String, Object>>) goods.get("items");
    }

    /** The lowest value of a price key over the goods' specs, as the list shows it. */
    private static String lowest(Map<String, Object> goods, String key) {
        double min = Double.MAX_VALUE;
        for (Map<String, Object> item : items(goods)) {
            min = Math.min(min, Double.parseDouble((String) item.get(key)));
        }
        return key.equals("consume_points") ? String.valueOf((long) min) : String.format("%.2f", min);
    }

    /**
     * The goods list of api/mapp/goods, filtered by search (name contains it), cate_id (the
     * category or its sub-categories) and type ("money", "integral" or a list such as "0,3"),
     * ordered by sale_price or sale_num ("asc"/"desc").
     */
    private List<Map<String, Object>> search(ShopServer.Req req) {
        String search = req.param("search");
        String cateId = req.param("cate_id");
        List<String> types = types(req.param("type"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> g : server.goods()) {
            String type = String.valueOf(((Number) g.get("type")).intValue());
            if ((search == null || ((String) g.get("name")).toLowerCase().contains(search.trim().toLowerCase()))
                    && (cateId == null || cateId.isEmpty() || inCategory(g, cateId))
                    && (types == null || types.contains(type))) {
                result.add(ShopServer.obj("id", g.get("id"), "name", g.get("name"), "type", g.get("type"),
                        "img_url", g.get("img_url"), "sale_price", lowest(g, "sale_price"),
                        "consume_points", lowest(g, "consume_points"), "sales_volume", g.get("sales_volume")));
            }
        }
        String order = req.param("sale_price") != null ? req.param("sale_price") : req.param("sale_num");
        if (order != null) {
            Comparator<Map<String, Object>> by = req.param("sale_price") != null
                    ? Comparator.comparingDouble(g -> Double.parseDouble((String) g.get("sale_price")))
                    : Comparator.comparingInt(g -> ((Number) g.get("sales_volume")).intValue());
            result.sort(order.equals("desc") ? by.reversed() : by);
        }
        return result;
    }

    private static List<String> types(String type) {
        if (type == null || type.isEmpty()) {
            return null;
        }
        if (type.equals("money")) {
            return Arrays.asList("0", "3");
        }
        if (type.equals("integral")) {
            return Arrays.asList("2", "3");
        }
        return Arrays.asList(type.split(","));
    }

    @SuppressWarnings("unchecked")
    private boolean inCategory(Map<String, Object> goods, String cateId) {
        int goodsCate = ((Number) goods.get("cate_id")).intValue();
        if (String.valueOf(goodsCate).equals(cateId)) {
            return true;
        }
        for (Map<String, Object> cate : list("categories")) {
            if (String.valueOf(((Number) cate.get("id")).intValue()).equals(cateId) && cate.get("next") != null) {
                for (Map<String, Object> next : (List<Map<String, Object>>) cate.get("next")) {
                    if (((Number) next.get("id")).intValue() == goodsCate) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The goods with its specs, each spec carrying the goods type, and the stock of all specs. */
    private Map<String, Object> detail(Map<String, Object> goods) {
        List<Map<String, Object>> items = new ArrayList<>();
        int stock = 0;
        for (Map<String, Object> item : items(goods)) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put("type", goods.get("type"));
            items.add(copy);
            stock += ((Number) item.get("stock")).intValue();
        }
        Map<String, Object> detail = new LinkedHashMap<>(goods);
        detail.put("items", items);
        detail.put("stock", stock);
        return detail;
    }

    /** The goods' description page, as a data URL: its name over its pictures. */
    @SuppressWarnings("unchecked")
    private static String description(Map<String, Object> goods) {
        StringBuilder html = new StringBuilder("<html><body><div class=\"picture\"><p>" + goods.get("name") + "</p>");
        for (Map<String, Object> image : (List<Map<String, Object>>) goods.get("images")) {
            html.append("<img src=\"").append(image.get("url")).append("\"/>");
        }
        html.append("</div></body></html>");
        return "data:text/html;charset=utf-8;base64," + Base64.getEncoder().encodeToString(
                html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The mini program card for a goods (goods_id given) or for the home page, shared by the user. */
    private Map<String, Object> share(String phone, String goodsId) {
        JsonObject share = data.getAsJsonObject("share");
        String from = "share_user=" + phone.hashCode();
        String path = goodsId == null || goodsId.isEmpty()
                ? share.get("homePath").getAsString() + "?" + from
                : share.get("goodsPath").getAsString() + "?id=" + goodsId + "&" + from;
        return ShopServer.obj("userName", share.get("userName").getAsString(), "path", path,
                "webpageUrl", share.get("webpageUrl").getAsString());
    }

    private static String qrcode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return Base64.getEncoder().encodeToString(encode(image));
    }

    /** The update package that a version's url names: a small archive holding the version number. */
    private byte[] update(String name) throws IOException {
        for (Map.Entry<String, JsonElement> version : data.getAsJsonObject("versions").entrySet()) {
            JsonObject fields = version.getValue().getAsJsonObject();
            if (fields.get("url").getAsString().endsWith("static/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version"));
                    zip.write(fields.get("no").getAsString().getBytes(StandardCharsets.UTF_8));
                }
                return out.toByteArray();
            }
        }
        return null;
    }

    /** A plain picture for the catalog's image URLs, its colour taken from the name. */
    private static byte[] png(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        return encode(image);
    }

    private static byte[] encode(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Adds num of the spec to the user's cart line for it, as long as the stock covers the line. */
    private Map<String, Object> addToCart(String phone, int itemId, int num) {
        Map<String, Object> item = server.item(itemId);
        if (item == null) {
            throw new ShopServer.HttpError(404, "商品不存在");
        }
        List<Map<String, Object>> cart = server.carts(phone);
        Map<String, Object> line = null;
        for (Map<String, Object> l : cart) {
            if (((Number) l.get("item_id")).intValue() == itemId) {
                line = l;
            }
        }
        if (num < 1) {
            return ShopServer.fail(-1, "数量不能小于1");
        }
        int total = num + (line == null ? 0 : ((Number) line.get("num")).intValue());
        if (total > ((Number) item.get("stock")).intValue()) {
            return ShopServer.fail(-1, "库存不足");
        }
        if (line == null) {
            cart.add(ShopServer.obj("id", nextCartLineId++, "item_id", itemId, "num", total, "selected", false));
        } else {
            line.put("num", total);
        }
        return ShopServer.ok(null);
    }
}
