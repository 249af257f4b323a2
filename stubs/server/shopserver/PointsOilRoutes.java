package shopserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The oil partner's auth code and the agreement images of the deal pages. The points shop's goods
 * are the catalog's goods of the points types (CatalogRoutes); an exchange is an order paid with
 * points (CartOrderRoutes).
 */
public class PointsOilRoutes {

    private final ShopServer server;
    /** phone -> the oil partner's auth code for it */
    private final Map<String, String> oilCodes = new HashMap<>();

    PointsOilRoutes(ShopServer server) {
        this.server = server;
        // the oil partner's auth code, for a request signed as the app's CzbApi signs it
        server.route("POST", "services/v3/begin/getSecretCode", req -> {
            String phone = req.param("phone");
            String sign = md5(req.param("platformId") + phone + req.param("app_key") + req.param("timestamp"));
            if (!sign.equalsIgnoreCase(req.param("sign"))) {
                return ShopServer.fail(-1, "签名错误");
            }
            if (!oilCodes.containsKey(phone)) {
                oilCodes.put(phone, Long.toHexString(server.random.nextLong()));
            }
            return ShopServer.obj("result", oilCodes.get(phone));
        });
        // the agreement images that data/users.json "agreements" points at for the deal pages
        server.route("GET", "agreements/{name}", req -> {
            Path file = Paths.get("stubs", "server", "data", "agreements", req.path("name"));
            return new ShopServer.Raw(Files.exists(file) ? Files.readAllBytes(file) : null);
        });
    }

    /** Test fixture: the user's points. */
    public static void setPoints(ShopServer server, String phone, int points) {
        server.profile(phone).put("points", String.valueOf(points));
    }

    /** Test fixture: the oil partner's auth code handed out for the phone, or null. */
    public static String oilCode(ShopServer server, String phone) {
        return server.pointsOil.oilCodes.get(phone);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
