/*
 * Opens the home, category, search and goods-detail screens, including the older home and detail
 * screens, and checks what they show against the catalog ShopServer serves. It also checks the
 * cart lines, orders and downloads that the taps produce. Tests that need no user only reset
 * stored preferences; tests that add to a cart log in their own phone number, so
 * CatalogRoutes.cart reads back that user's lines alone. Every tap goes through click, which idles
 * the main looper, and anything that depends on a request goes through AppDriver.await.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.modules.shop.activity.SearchActivity;
import com.pririria.hysc.modules.shop.fragments.GoodsDetailWebViewFragment;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.mvp.view.dialog.VersionDialog;
import com.pririria.hysc.utils.HistorySearchUtil;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.CatalogRoutes;

/** Home, category, search and goods detail against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Test
    public void homeShowsTheServersBannersAndMoneyGoods() {
        AppDriver.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.goods_list_rv);
        Banner banner = main.findViewById(R.id.banner);
        RecyclerView recommend = main.findViewById(R.id.recommend_goods_recycler_view);
        // The wait covers all three lists, since they load from separate requests that may return
        // in any order.
        AppDriver.await(() -> goods.getAdapter().getItemCount() > 0 && banner.getVisibility() == View.VISIBLE
                && recommend.getAdapter().getItemCount() > 0);

        // The banner's first child is its ViewPager, and its adapter count gives the number of
        // banner pages.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, recommend.getAdapter().getItemCount());
        // AppDriver.texts collects titles and price texts from the visible laid-out rows only.
        List<String> texts = AppDriver.texts(goods);
        assertTrue(texts.containsAll(List.of("高山绿茶 250g", "￥48.00", "法国干红葡萄酒 750ml", "氨基酸洗面奶")));
        assertFalse(texts.contains("红茶礼盒"));
        click(goods.getChildAt(0));
        // Clicking the first row starts GoodsDetailActivity for goods 1; detailId also checks the
        // target class.
        assertEquals(1, detailId(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void aCategoryShowsItsGoods() {
        AppDriver.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rl_1 switches to the category tab, whose menu and content lists load from the server.
        click(main.findViewById(R.id.rl_1));
        ListView menu = main.findViewById(R.id.lv_menu);
        ListView home = main.findViewById(R.id.lv_home);
        AppDriver.await(() -> home.getChildCount() > 0);
        assertEquals(List.of("酒水茶饮", "个护美妆", "家居生活", "服饰珠宝"), AppDriver.texts(menu));

        // Each content row holds a grid of sub-categories, and its second cell is 新品茶叶.
        GridView sub = home.getChildAt(0).findViewById(R.id.gv_next);
        assertEquals("新品茶叶", ((TextView) sub.getChildAt(1)).getText().toString());
        // performItemClick at position 1 fires the grid's item listener, which starts
        // SearchActivity for that sub-category.
        sub.performItemClick(sub.getChildAt(1), 1, 1);
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        // Built from that intent, SearchActivity runs the category search, and the wait holds
        // until exactly the two tea goods show.
        AppDriver.await(() -> titles(search).equals(List.of("高山绿茶 250g", "红茶礼盒")));
    }

    @Test
    public void searchShowsOnlyMatchingGoodsAndAnEmptyWordSearchesNothing() {
        AppDriver.reset();
        // SearchPresenter is a singleton reached through getInstance, so a query left by an
        // earlier test is replaced with nulls before the screen opens.
        SearchPresenter.getInstance().setSearchQuery(null, null, null, 1, 15);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.hot_search_rv);
        // Four hot-search entries load while the results area stays hidden.
        AppDriver.await(() -> hot.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, search.findViewById(R.id.goods_layout).getVisibility());

        EditText input = search.findViewById(R.id.input_search);
        // A word of only spaces is refused with a toast, shows no results and is not saved to the
        // search history.
        input.setText("  ");
        click(search.findViewById(R.id.submit_search));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.goods_layout).getVisibility());
        assertTrue(HistorySearchUtil.getData().isEmpty());

        input.setText("茶");
        click(search.findViewById(R.id.submit_search));
        // A real word shows the matching goods and becomes the first history entry.
        AppDriver.await(() -> titles(search).size() == 2);
        assertEquals(List.of("高山绿茶 250g", "红茶礼盒"), titles(search));
        assertEquals("茶", HistorySearchUtil.getData().get(0).getTitle());

        // order_num_layout flips the ordering: one click puts 红茶礼盒 first, and a second click
        // brings back the earlier order.
        click(search.findViewById(R.id.order_num_layout));
        AppDriver.await(() -> titles(search).get(0).equals("红茶礼盒"));
        click(search.findViewById(R.id.order_num_layout));
        AppDriver.await(() -> titles(search).get(0).equals("高山绿茶 250g"));

        input.setText("咖啡");
        click(search.findViewById(R.id.submit_search));
        // A word that matches nothing shows the empty-result text inside frame_layout.
        AppDriver.await(() -> AppDriver.texts(search.findViewById(R.id.frame_layout)).contains("没有找到相关商品"));
    }

    @Test
    public void goodsDetailAddsTheChosenSpecAndCountToTheCart() {
        AppDriver.reset();
        String phone = "13800004001";
        // The login makes adding to the cart go through, since the cart line is checked later.
        AppDriver.login(phone);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 1)).setup().get();
        TextView price = detail.findViewById(R.id.price_tv);
        AppDriver.await(() -> price.getText().length() > 0);
        assertEquals("￥48.00", price.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.over_tv).getVisibility());
        GoodsDetailWebViewFragment description = (GoodsDetailWebViewFragment)
                detail.getSupportFragmentManager().findFragmentById(R.id.web_parent_layout);
        // The description fragment is given inline HTML as a data: URL rather than a page address.
        assertTrue(description.getArguments().getString("url").startsWith("data:text/html"));

        click(detail.findViewById(R.id.join_car_tv));
        // join_car_tv opens the spec popup; its second chip is the spec with 5 in stock.
        View popup = latestPopup().getContentView();
        ViewGroup specs = popup.findViewById(R.id.flow_text_layout);
        click(specs.getChildAt(1));
        assertEquals("库存 5", ((TextView) popup.findViewById(R.id.stock_num)).getText().toString());
        // tv_add raises the count from 1 to 2 before the popup is confirmed.
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.confirm_tv));
        AppDriver.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // The cart is read on the server through CatalogRoutes, not through the app: one line,
        // item 12, count 2.
        List<Map<String, Object>> cart = CatalogRoutes.cart(AppDriver.server(), phone);
        assertEquals(1, cart.size());
        assertEquals(12, ((Number) cart.get(0).get("item_id")).intValue());
        assertEquals(2, ((Number) cart.get(0).get("num")).intValue());
    }

    @Test
    public void buyNowOrdersTheChosenSpecAndCount() {
        AppDriver.reset();
        AppDriver.login("13800004005");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 5)).setup().get();
        AppDriver.await(() -> ((TextView) detail.findViewById(R.id.price_tv)).getText().length() > 0);
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.pay_tv)).getText().toString());
        // For goods 5, pay_tv opens the same popup; confirming it after one tv_add creates an
        // order and starts OrderActivity.
        click(detail.findViewById(R.id.pay_tv));
        View popup = latestPopup().getContentView();
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.confirm_tv));
        // peekNextStartedActivity leaves the intent in place so the next line can take it.
        AppDriver.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), toOrder.getComponent().getClassName());
        assertFalse(toOrder.getExtras().getString("sn").isEmpty());
    }

    @Test
    public void theSpecPopupStopsAtTheStock() {
        AppDriver.reset();
        String phone = "13800004002";
        AppDriver.login(phone);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 1)).setup().get();
        AppDriver.await(() -> ((TextView) detail.findViewById(R.id.price_tv)).getText().length() > 0);
        click(detail.findViewById(R.id.join_car_tv));
        View popup = latestPopup().getContentView();
        click(((ViewGroup) popup.findViewById(R.id.flow_text_layout)).getChildAt(1));
        // Five taps from a count of 1 would reach 6, but the popup stops at the stock of 5 and
        // toasts 库存不足.
        for (int i = 0; i < 5; i++) {
            click(popup.findViewById(R.id.tv_add));
        }
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) popup.findViewById(R.id.tv_buy_num)).getText().toString());
        click(popup.findViewById(R.id.confirm_tv));
        // Confirming adds all 5 pieces to the cart.
        AppDriver.await(() -> CatalogRoutes.cart(AppDriver.server(), phone).size() == 1);
        assertEquals(5, ((Number) CatalogRoutes.cart(AppDriver.server(), phone).get(0).get("num")).intValue());
    }

    @Test
    public void goodsDetailSendsAGuestToLoginAndShowsAnErrorForUnknownGoods() {
        // reset clears the stored token, so this test runs as a guest.
        AppDriver.reset();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 3)).setup().get();
        AppDriver.await(() -> ((TextView) detail.findViewById(R.id.price_tv)).getText().length() > 0);
        assertEquals("包邮", ((TextView) detail.findViewById(R.id.freight_num)).getText().toString());
        // A guest's tap on pay_tv starts LoginActivity.
        click(detail.findViewById(R.id.pay_tv));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Goods 99 is unknown to the server, so the screen shows its retry text instead of
        // details.
        GoodsDetailActivity unknown = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 99)).setup().get();
        AppDriver.await(() -> AppDriver.texts(unknown.findViewById(R.id.frame_layout)).contains("网络错误，点击重试"));
    }

    @Test
    public void shareShowsTheGoodsCardWithTheServersQrCode() {
        AppDriver.reset();
        AppDriver.login("13800004003");
        // Storage permissions are granted up front so saving the share card doesn't stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent(GoodsDetailActivity.class, 2)).setup().get();
        AppDriver.await(() -> ((TextView) detail.findViewById(R.id.price_tv)).getText().length() > 0);
        // Goods 2 has both a money price and a points price, shown together in one line.
        assertEquals("￥128.00/500积分", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());

        click(detail.findViewById(R.id.share_iv));
        // The wait holds until the popup's fl_qrcode exists and is visible, since the code image
        // depends on a server reply.
        AppDriver.await(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.fl_qrcode) != null
                && latestPopup().getContentView().findViewById(R.id.fl_qrcode).getVisibility() == View.VISIBLE);
        View card = latestPopup().getContentView();
        assertEquals("红茶礼盒", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(card.findViewById(R.id.fl_qrcode).getBackground());

        // iv_3 on the card saves it to the gallery.
        click(card.findViewById(R.id.iv_3));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The server is shared by all tests, so the newer version is published here and set back
        // to 1.0.0 in finally.
        CatalogRoutes.publishVersion(AppDriver.server(), "android", "1.1.0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until the version check has returned and a VersionDialog has been added.
            AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof VersionDialog);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
            assertEquals("1.1.0", ((TextView) dialog.getDialog().findViewById(R.id.tv_v_content)).getText().toString());

            // 更新 downloads the package that the version names
            shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
            // Package installs were allowed just before, so pressing tv_v_ok goes on to the
            // download.
            click(dialog.getDialog().findViewById(R.id.tv_v_ok));
            File apk = new File(main.getCacheDir(), main.getPackageName() + ".apk");
            // The package lands in the cache dir as <package>.apk. The wait ends once the file has
            // bytes, and opening it as a zip checks that it is a whole archive with a version
            // entry.
            AppDriver.await(() -> apk.length() > 0);
            try (ZipFile zip = new ZipFile(apk)) {
                assertNotNull(zip.getEntry("version"));
            }
        } finally {
            // Runs even when a check fails, so later tests see version 1.0.0 and get no update
            // dialog.
            CatalogRoutes.publishVersion(AppDriver.server(), "android", "1.0.0");
        }
    }

    @Test
    public void theOlderGoodsDetailAddsTheChosenSpecAndRefusesOneOutOfStock() {
        AppDriver.reset();
        String phone = "13800004004";
        AppDriver.login(phone);
        com.pririria.hysc.mvp.view.activity.GoodsDetailActivity detail = Robolectric.buildActivity(
                com.pririria.hysc.mvp.view.activity.GoodsDetailActivity.class,
                detailIntent(com.pririria.hysc.mvp.view.activity.GoodsDetailActivity.class, 4)).setup().get();
        ViewGroup specs = detail.findViewById(R.id.rv_guige);
        // The older screen lists specs in rv_guige, and both are waited for before any tap.
        AppDriver.await(() -> specs.getChildCount() == 2);
        assertEquals("800积分", ((TextView) detail.findViewById(R.id.tv_price_)).getText().toString());

        // btn_join_car opens the spec chooser. The second spec has no stock, so tv_buy is refused
        // with a toast.
        click(detail.findViewById(R.id.btn_join_car));
        click(specs.getChildAt(1));
        click(detail.findViewById(R.id.tv_buy));
        assertEquals("库存不足，请选择其他！", ShadowToast.getTextOfLatestToast());

        // The first spec, item 41, is chosen and raised to 2 before tv_buy adds it.
        click(specs.getChildAt(0));
        click(detail.findViewById(R.id.tv_add));
        click(detail.findViewById(R.id.tv_buy));
        AppDriver.await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> cart = CatalogRoutes.cart(AppDriver.server(), phone);
        assertEquals(41, ((Number) cart.get(0).get("item_id")).intValue());
        assertEquals(2, ((Number) cart.get(0).get("num")).intValue());
    }

    @Test
    public void theOlderHomeListsPointsAndMoneyGoodsAndOpensACategory() {
        AppDriver.reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The older HomeFragment is hosted in a plain FragmentActivity and attached with commitNow
        // so its views exist at once.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.pririria.hysc.mvp.view.fragment.HomeFragment()).commitNow();
        RecyclerView points = host.findViewById(R.id.rv_custon);
        RecyclerView money = host.findViewById(R.id.rv_money);
        AppDriver.await(() -> points.getAdapter().getItemCount() > 0 && money.getAdapter().getItemCount() > 0);
        // The older home lists the points goods and the money goods separately.
        assertEquals(4, points.getAdapter().getItemCount());
        assertEquals(5, money.getAdapter().getItemCount());

        GridView cates = host.findViewById(R.id.gridview);
        assertEquals("新品茶叶", AppDriver.texts(cates.getChildAt(1)).get(0));
        // Its category grid opens the search just as the category tab does, with the same two
        // results.
        cates.performItemClick(cates.getChildAt(1), 1, 1);
        Intent toSearch = shadowOf(host).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        AppDriver.await(() -> titles(search).equals(List.of("高山绿茶 250g", "红茶礼盒")));
    }

    /**
     * The id goes in an extras Bundle, the form both detail screens are given here.
     */
    private static Intent detailIntent(Class<? extends Activity> screen, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Asserts that the intent targets the newer GoodsDetailActivity and returns its id extra.
     */
    private static int detailId(Intent intent) {
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getExtras().getInt("id");
    }

    /** The goods titles that the search results show, in order. */
    private static List<String> titles(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.goods_recycler_view);
        List<String> titles = new ArrayList<>();
        // Returns an empty list while the results are hidden, so waits that compare lists keep
        // waiting instead of failing.
        if (list == null || search.findViewById(R.id.goods_layout).getVisibility() != View.VISIBLE) {
            return titles;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows with no goods_title view are skipped.
            TextView title = list.getChildAt(i).findViewById(R.id.goods_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the last popup shown in the app; this is null before any popup has
        // shown, which the share wait checks for.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A click followed by one idle of the main looper, so the click's effects run before the next
     * line.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
