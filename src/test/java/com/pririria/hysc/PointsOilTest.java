/*
 * Tests the points shop, points exchange, the oil partner page, the agreement screens and the
 * photo viewer. Each test resets the app, opens screens with Robolectric's setup, and waits in
 * AppDriver.await for the server's replies. Expected values are read from the server's seed JSON
 * through data(), or from the PointsOilRoutes and CartOrderRoutes helpers, so the checks follow
 * the seed rather than fixed lists. Points are checked with blocking IApi calls, which read the
 * server's state rather than the screen's.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.IApi;
import com.pririria.hysc.modules.common.activity.ViewDealDetailActivity;
import com.pririria.hysc.modules.common.activity.ViewPhotoActivity;
import com.pririria.hysc.modules.deal.activity.DealActivity;
import com.pririria.hysc.modules.oil.activity.HomeOilActivity;
import com.pririria.hysc.modules.oil.widget.CzbX5WebView;
import com.pririria.hysc.modules.pointshop.activity.HomeActivity;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.mvp.view.activity.me.Account_details;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.order.ExchangeActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.CartOrderRoutes;
import shopserver.PointsOilRoutes;

/**
 * Points shop, exchange, oil, agreements and the photo viewer, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsOilTest {

    @Test
    public void pointsShopListsTheServersPointsGoods() throws Exception {
        AppDriver.reset();
        AppDriver.login("13800010101");
        // Sets the user's points on the server before the screen asks for its profile.
        PointsOilRoutes.setPoints(AppDriver.server(), "13800010101", 1000);
        HomeActivity activity = open(HomeActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.goods_list_rv);
        // the catalog's goods of the points types (2 points, 3 points or cash), and no others
        List<String> names = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // Seed goods of type 2 or 3 are expected in the points list; every other type must not
        // appear in it.
        for (JsonElement goods : data("catalog").getAsJsonArray("goods")) {
            int type = goods.getAsJsonObject().get("type").getAsInt();
            (type == 2 || type == 3 ? names : others).add(goods.getAsJsonObject().get("name").getAsString());
        }
        AppDriver.await(() -> AppDriver.texts(list).containsAll(names));
        // No other goods may appear in the list.
        assertTrue(Collections.disjoint(AppDriver.texts(list), others));
        // the points come with the profile, a reply of its own
        TextView points = activity.findViewById(R.id.points_tv);
        AppDriver.await(() -> points.getText().length() > 0);
        assertEquals("拥有积分：1000", points.getText().toString());
    }

    @Test
    public void pointsShopEntriesNeedALoginAndGoodsOpenTheirDetail() throws Exception {
        AppDriver.reset();
        HomeActivity loggedOut = open(HomeActivity.class, new Intent());
        RecyclerView entries = loggedOut.findViewById(R.id.cate_recycler_view);
        // The entry row has four tiles; the third, at index 2, needs a login.
        AppDriver.await(() -> entries.getChildCount() == 4);
        entries.getChildAt(2).performClick();
        // Logged out, that tile starts the login screen instead of its own screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        // the logged-out screen's profile replies (401) clear the stored token; they land first
        AppDriver.settle(500);

        AppDriver.login("13800010102");
        HomeActivity activity = open(HomeActivity.class, new Intent());
        RecyclerView cates = activity.findViewById(R.id.cate_recycler_view);
        AppDriver.await(() -> cates.getChildCount() == 4);
        cates.getChildAt(2).performClick();
        // Logged in, the same tile starts Account_details.
        assertEquals(Account_details.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.goods_list_rv);
        // More than one row means the goods list has loaded.
        AppDriver.await(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the catalog id of the clicked row's title under "id".
        assertEquals(goodsId(name), detail.getIntExtra("id", 0));
    }

    @Test
    public void anExchangeTakesTheUsersPointsAndOneBeyondThemIsRefused() {
        String phone = "13800010201";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        PointsOilRoutes.setPoints(AppDriver.server(), phone, 1000);
        // The blocking call creates a delivery address on the server before any order is placed.
        api().newAddress(token, "13912345678", "王五", "广东省", "深圳市", "南山区", "科技园 1 号", "", 1).toBlocking().single();

        // 纯棉毛巾套装, 300 points
        ExchangeActivity done = exchange(CartOrderRoutes.createOrder(AppDriver.server(), phone, 61, 1));
        List<String> texts = AppDriver.texts(done.getWindow().getDecorView());
        assertTrue(texts.contains("兑换积分：    300"));
        assertTrue(texts.contains("支付方式：    积分"));
        assertTrue(texts.contains("返回首页"));
        // 1000 − 300 leaves 700 points on the server.
        assertEquals("700", points(token));

        // 不锈钢保温杯, 800 points: beyond the 700 left
        ExchangeActivity refused = exchange(CartOrderRoutes.createOrder(AppDriver.server(), phone, 41, 1));
        // 800 points is more than the 700 left, so the exchange fails.
        assertEquals("订单兑换失败", ((TextView) refused.findViewById(R.id.tv_information)).getText().toString());
        // A failed exchange takes no points.
        assertEquals("700", points(token));
        // The back button finishes the result screen.
        refused.findViewById(R.id.iv_exchange_back).performClick();
        AppDriver.await(refused::isFinishing);
    }

    @Test
    public void oilScreenLoadsThePartnerPageWithTheServersCode() {
        AppDriver.reset();
        // The oil screen reads the mobile number from the stored profile.
        loginWithProfile("13800010301");
        // Location permissions are granted before the screen opens.
        grantLocation();
        HomeOilActivity activity = open(HomeOilActivity.class, new Intent());
        // CzbX5WebView wraps a platform WebView, which getView returns; that WebView's shadow
        // records loaded URLs.
        android.webkit.WebView page = (android.webkit.WebView) ((CzbX5WebView) activity.findViewById(R.id.x5Webview)).getView();
        AppDriver.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String code = PointsOilRoutes.oilCode(AppDriver.server(), "13800010301");
        assertNotNull(code);
        // The page URL ends with the authCode the server issued for this phone.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("authCode=" + code));
    }

    @Test
    public void dealPageShowsTheServersAgreement() throws Exception {
        AppDriver.reset();
        DealActivity activity = open(DealActivity.class, new Intent());
        TextView content = activity.findViewById(R.id.content);
        AppDriver.await(() -> content.getText().length() > 0);
        // The text must equal agreements.user in the users seed file.
        assertEquals(data("users").getAsJsonObject("agreements").get("user").getAsString(), content.getText().toString());
    }

    @Test
    public void agreementDetailShowsTheAgreementImageOfItsType() {
        AppDriver.reset();
        Intent intent = new Intent();
        // The deal type picks which agreement image loads; the title extra becomes the toolbar
        // text.
        intent.putExtra("intent_key_deal_type", "returns");
        intent.putExtra("intent_key_activity_title", "售后协议");
        ViewDealDetailActivity activity = open(ViewDealDetailActivity.class, intent);
        assertEquals("售后协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Waits until the image shows the expected colour.
        AppDriver.await(() -> shows(activity.findViewById(R.id.image_iv), 0xFFE6F0F5));
    }

    @Test
    public void photoViewerShowsTheGivenImage() {
        AppDriver.reset();
        Intent intent = new Intent();
        intent.putExtra("intent_key_image_url",
                RuntimeEnvironment.getApplication().getString(R.string.base_url) + "agreements/recharge.png");
        ViewPhotoActivity activity = open(ViewPhotoActivity.class, intent);
        ImageView image = activity.findViewById(R.id.image);
        AppDriver.await(() -> shows(image, 0xFFF5F0E6));
    }

    @Test
    public void screensCloseWithoutWhatTheyNeed() {
        AppDriver.reset();
        grantLocation();
        // the oil screen needs a logged-in user's mobile for the partner's code
        assertTrue(open(HomeOilActivity.class, new Intent()).isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // the photo viewer needs an image URL
        assertTrue(open(ViewPhotoActivity.class, new Intent()).isFinishing());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass sets the component, so callers may pass a bare Intent. These controllers are
        // never ended.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs the phone in and keeps its profile as the me tab keeps it. */
    private static void loginWithProfile(String phone) {
        AppDriver.login(phone);
        // Stores a profile holding only the mobile number, under the key the app reads its profile
        // from.
        SPUtils.getInstance().put(Constants.SP_KEY_USER_INFO, "{\"mobile\":\"" + phone + "\"}");
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Pays the order with points on the order screen and opens the result screen it starts. */
    private static ExchangeActivity exchange(String sn) {
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("sn", sn));
        // Waits until the pay area is visible and the goods name is filled, meaning the order has
        // loaded.
        AppDriver.await(() -> order.findViewById(R.id.pay_order).getVisibility() == View.VISIBLE);
        AppDriver.await(() -> ((TextView) order.findViewById(R.id.tv_name)).getText().length() > 0);
        order.findViewById(R.id.tv_pay).performClick();
        // peek leaves the intent queued; get takes it on the next line.
        AppDriver.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), next.getComponent().getClassName());
        ExchangeActivity result = Robolectric.buildActivity(ExchangeActivity.class, next).setup().get();
        // ly_excha_contian becomes visible once the result screen has its reply.
        AppDriver.await(() -> result.findViewById(R.id.ly_excha_contian).getVisibility() == View.VISIBLE);
        return result;
    }

    private static String points(String token) {
        // Points come back as text, which is why the tests compare them with strings.
        return api().getLoginProfile(token).toBlocking().single().getData().getPoints();
    }

    private static IApi api() {
        return HttpManager.getHttpService();
    }

    /** The id of the catalog goods of that name. */
    private static int goodsId(String name) throws Exception {
        for (JsonElement goods : data("catalog").getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("name").getAsString().equals(name)) {
                return goods.getAsJsonObject().get("id").getAsInt();
            }
        }
        // Failing here means the clicked row showed a name that is not in the seed.
        throw new AssertionError("no goods " + name);
    }

    /** A seed file of the stand-in server. */
    private static JsonObject data(String name) throws Exception {
        // The path is relative to the working directory the tests run in.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/" + name + ".json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Whether the view shows a served agreement image, which is one plain colour. */
    private static boolean shows(ImageView view, int color) {
        // A missing view or a missing drawable counts as not shown.
        Drawable drawable = view == null ? null : view.getDrawable();
        // Only a bitmap is checked, and only its top-left pixel, which fits an image of one plain
        // colour.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) == color;
    }
}
