/*
 * Drives the cart, order and address screens under Robolectric and checks the results twice: on
 * screen, and through the same IApi calls the app makes, read back with blocking single() calls.
 * Each test resets stored preferences and logs in its own phone number, so the shared ShopServer
 * keeps each user's carts, orders and addresses apart. It seeds state through the API and then
 * taps views. Replies arrive on other threads, so every check that depends on the server goes
 * through AppDriver.await, which keeps running the main looper, and tap idles the looper after
 * each click.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.IApi;
import com.pririria.hysc.modules.shop.activity.ShoppingCarActivity;
import com.pririria.hysc.modules.shop.fragments.ShoppingCarFragment;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.mvp.view.activity.order.AddressListActivity;
import com.pririria.hysc.mvp.view.activity.order.Address_editerAcitivity;
import com.pririria.hysc.mvp.view.activity.order.ExchangeActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.CartOrderRoutes;

/** The cart tab and cart screen, settling an order, paying it and the user's addresses. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    @Test
    public void cartCountsAndTotalChangeAsTheUserChangesThem() {
        // A phone number no other test uses, so this user's cart starts empty on the shared
        // server.
        String phone = "13800005001";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        // MainActivity is built directly rather than through AppDriver.start, because start calls
        // reset and would clear the token that login just kept in SPUtils.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cart lines are seeded through the API before the cart tab opens: item 11 once and item
        // 51 twice.
        api().FixCarGoods(token, 11, 1).toBlocking().single();
        api().FixCarGoods(token, 51, 2).toBlocking().single();

        // rl_2 switches MainActivity to the cart tab, and cartView then finds that tab's fragment
        // view by type.
        tap(main.findViewById(R.id.rl_2));
        View cart = cartView(main);
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        // Rows can be searched only after the cart request has come back and the adapter has laid
        // out both lines.
        AppDriver.await(() -> list.getChildCount() == 2);
        TextView total = cart.findViewById(R.id.total_tv);

        View tea = row(list, "高山绿茶 250g");
        tap(tea.findViewById(R.id.check_box));
        // Only checked lines count towards the total, so one tea gives 68.00 with no freight.
        assertEquals("合计：68.00 元 + 0 积分\n运费：0.00 元", total.getText().toString());
        // plus_tv raises the count on screen at once, so the total doubles to 2 × 68.00 = 136.00
        // before the server has the change; the await below waits for the update to land.
        tap(tea.findViewById(R.id.plus_tv));
        assertEquals("合计：136.00 元 + 0 积分\n运费：0.00 元", total.getText().toString());
        AppDriver.await(() -> cartNum(token, 11) == 2);

        tap(row(list, "氨基酸洗面奶").findViewById(R.id.check_box));
        // The two face-wash pieces add 2 × 39.90 = 79.80, so the total is 136.00 + 79.80 = 215.80
        // and freight is 12.00, which the later check shows is 6.00 per piece.
        assertEquals("合计：215.80 元 + 0 积分\n运费：12.00 元", total.getText().toString());
        assertEquals("结算(2)", ((TextView) cart.findViewById(R.id.settle_tv)).getText().toString());
        // minus_tv lowers item 51 to one piece. The total is read only after the server shows 1:
        // 136.00 + 39.90 = 175.90, with 6.00 freight.
        tap(row(list, "氨基酸洗面奶").findViewById(R.id.minus_tv));
        AppDriver.await(() -> cartNum(token, 51) == 1);
        assertEquals("合计：175.90 元 + 0 积分\n运费：6.00 元", total.getText().toString());
    }

    @Test
    public void editingDeletesTheChosenGoodsAndSettlingNeedsAChoice() {
        String phone = "13800005002";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        api().FixCarGoods(token, 11, 1).toBlocking().single();
        api().FixCarGoods(token, 61, 1).toBlocking().single();
        tap(main.findViewById(R.id.rl_2));
        View cart = cartView(main);
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        AppDriver.await(() -> list.getChildCount() == 2);

        // With nothing checked, settling stops at a toast and no order is made.
        tap(cart.findViewById(R.id.settle_tv));
        assertEquals("请至少选择一款商品", ShadowToast.getTextOfLatestToast());

        // In edit mode settle_tv deletes the checked lines instead of ordering them, as the next
        // await shows: item 61 goes and item 11 stays.
        tap(cart.findViewById(R.id.edit_tv));
        tap(row(list, "纯棉毛巾套装").findViewById(R.id.check_box));
        tap(cart.findViewById(R.id.settle_tv));
        AppDriver.await(() -> cartNum(token, 61) == 0);
        assertEquals(1, cartNum(token, 11));

        // Still in edit mode, checking all and settling deletes every remaining line, so the
        // server's cart ends empty.
        tap(cart.findViewById(R.id.all_select_cb));
        tap(cart.findViewById(R.id.settle_tv));
        AppDriver.await(() -> api().getShopCarGoods(token).toBlocking().single().getData().isEmpty());
    }

    @Test
    public void settlingMakesAnOrderOfTheChosenGoodsAndPayingByWechatLeavesItUnpaid() {
        String phone = "13800005003";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        // An address is stored before settling, and the order read back later carries it as its
        // address.
        api().newAddress(token, "13912345678", "张三", "广东省", "广州市", "天河区", "体育西路 1 号", "000000", 1).toBlocking().single();
        api().FixCarGoods(token, 11, 2).toBlocking().single();
        api().FixCarGoods(token, 51, 1).toBlocking().single();

        // Stock is read before settling so the drop by the two ordered pieces can be checked.
        int stock = teaStock();
        Activity carScreen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // Opened as its own activity rather than as a tab, the cart screen shows back_btn.
        assertEquals(View.VISIBLE, carScreen.findViewById(R.id.back_btn).getVisibility());
        RecyclerView list = carScreen.findViewById(R.id.recycler_view);
        AppDriver.await(() -> list.getChildCount() == 2);
        tap(row(list, "高山绿茶 250g").findViewById(R.id.check_box));
        // Only the tea line is checked, so the order should hold just its two pieces. awaitStarted
        // waits for the order request to return and for OrderActivity to start with the order's
        // sn.
        tap(carScreen.findViewById(R.id.settle_tv));
        Intent toOrder = awaitStarted(carScreen);
        assertEquals(OrderActivity.class.getName(), toOrder.getComponent().getClassName());
        String sn = toOrder.getStringExtra("sn");

        // Reading the order back checks what was settled: one detail line of two pieces, a total
        // of 2 × 68.00 = 136.00, and the stored address.
        OrderDetailModel.DataBean order = api().getOrderDetailModel(token, sn).toBlocking().single().getData();
        assertEquals(1, order.getDetails().size());
        assertEquals(2, order.getDetails().get(0).getNum());
        assertEquals("136.00", order.getTotal());
        assertEquals("张三", order.getAddress().getName());
        // Settled lines leave the cart, so only item 51 remains, and the tea's stock falls by the
        // 2 ordered pieces.
        List<ShopCarModel.DataBean> left = api().getShopCarGoods(token).toBlocking().single().getData();
        assertEquals(1, left.size());
        assertEquals(51, left.get(0).getId());
        assertEquals(stock - 2, teaStock());

        // The controller is kept so the screen can later be paused and resumed, as when the user
        // comes back from another app.
        ActivityController<OrderActivity> payScreen = Robolectric.buildActivity(OrderActivity.class, toOrder).setup();
        OrderActivity pay = payScreen.get();
        TextView due = pay.findViewById(R.id.tv_custom);
        // tv_custom shows the amount due only after the order detail has loaded.
        AppDriver.await(() -> due.getText().toString().equals("136.00元"));
        AppDriver.await(() -> ((TextView) pay.findViewById(R.id.tv_name)).getText().toString().equals("姓名:  张三"));
        // iv_3 picks points payment, which this cash-priced order refuses with a toast.
        tap(pay.findViewById(R.id.iv_3));
        assertEquals("当前商品不支持积分支付", ShadowToast.getTextOfLatestToast());
        // Paying with the method still selected goes through WeChat. With WeChat not installed the
        // app toasts, yet the server has already recorded pay method 1 and the order stays unpaid.
        tap(pay.findViewById(R.id.tv_pay));
        AppDriver.await(() -> "你没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        order = api().getOrderDetailModel(token, sn).toBlocking().single().getData();
        assertEquals(0, order.getPay_status());
        assertEquals(1, order.getPay_method());

        // back from WeChat the screen reads the order again; the test's mark stands in for the payment notice
        CartOrderRoutes.markPaid(AppDriver.server(), phone, sn);
        // On resume the screen reads the order again. Finding it paid, it starts ExchangeActivity
        // and finishes itself.
        payScreen.pause().resume();
        assertEquals(ExchangeActivity.class.getName(), awaitStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payingByAlipayEndsUnpaidAndPointsMustCoverTheOrder() {
        String phone = "13800005004";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        api().newAddress(token, "13912345678", "李四", "浙江省", "杭州市", "西湖区", "文三路 2 号", "000000", 1).toBlocking().single();
        // createOrder makes the order on the server directly, without the cart; the returned sn is
        // the only extra OrderActivity is given.
        String cash = CartOrderRoutes.createOrder(AppDriver.server(), phone, 71, 1);

        OrderActivity pay = Robolectric.buildActivity(OrderActivity.class, orderIntent(cash)).setup().get();
        // pay_order turns visible once the order has loaded and tv_name fills from its address, so
        // the taps below act on a loaded order.
        AppDriver.await(() -> pay.findViewById(R.id.pay_order).getVisibility() == View.VISIBLE);
        AppDriver.await(() -> ((TextView) pay.findViewById(R.id.tv_name)).getText().length() > 0);
        // iv_2 switches the payment method to Alipay before tv_pay is tapped.
        tap(pay.findViewById(R.id.iv_2));
        tap(pay.findViewById(R.id.tv_pay));
        // the server has taken the Alipay order (method 2); the SDK, which can't pay here, answers on
        // its own time after its own network tries, and the order stays unpaid
        AppDriver.await(() -> api().getOrderDetailModel(token, cash).toBlocking().single().getData().getPay_method() == 2);
        assertEquals(0, api().getOrderDetailModel(token, cash).toBlocking().single().getData().getPay_status());

        // A second order, of item 61, is priced in points. The new user's points don't cover it,
        // so paying stops at a 积分不足 toast.
        String points = CartOrderRoutes.createOrder(AppDriver.server(), phone, 61, 1);
        OrderActivity exchange = Robolectric.buildActivity(OrderActivity.class, orderIntent(points)).setup().get();
        AppDriver.await(() -> exchange.findViewById(R.id.pay_order).getVisibility() == View.VISIBLE);
        AppDriver.await(() -> ((TextView) exchange.findViewById(R.id.tv_name)).getText().length() > 0);
        tap(exchange.findViewById(R.id.tv_pay));
        // String.valueOf turns a missing toast into the text "null", so contains can be called
        // safely on every pass of the wait.
        AppDriver.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("积分不足"));
        OrderDetailModel.DataBean order = api().getOrderDetailModel(token, points).toBlocking().single().getData();
        // The order asks 300 points and stays unpaid after the refused payment.
        assertEquals("300", order.getTotal_consume_points());
        assertEquals(0, order.getPay_status());
    }

    @Test
    public void anAddressIsAddedEditedMadeDefaultAndDeleted() {
        String phone = "13800005005";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        // A fresh user has no addresses; add_address starts the editor.
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        tap(addresses.findViewById(R.id.add_address));
        // getNextStartedActivity hands over the intent the list started, so the editor is built
        // with the extras the app itself chose.
        Intent toAdd = shadowOf(addresses).getNextStartedActivity();
        Address_editerAcitivity add = Robolectric.buildActivity(Address_editerAcitivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.ed_address_detail)).setText("体育西路 1 号");
        // Tapping the address field opens a city picker; awaitDialog waits until a showing dialog
        // contains the title 城市选择.
        tap(add.findViewById(R.id.ed_address));
        Dialog picker = awaitDialog("城市选择");
        // Confirming without moving the picker keeps its starting choice, which the field then
        // shows as 广东省广州市越秀区.
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("广东省广州市越秀区", ((TextView) add.findViewById(R.id.ed_address)).getText().toString());
        // Saving without a name stops at a toast, and the server confirms nothing was stored.
        tap(add.findViewById(R.id.tv_save));
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertTrue(addresses(token).isEmpty());
        ((EditText) add.findViewById(R.id.ed_name)).setText("王五");
        tap(add.findViewById(R.id.tv_save));
        // The editor finishes only after the save reply comes back, so waiting for that puts the
        // reads below after the save.
        AppDriver.await(add::isFinishing);
        AddressListModel.DataBean first = addresses(token).get(0);
        assertEquals("王五", first.getName());
        assertEquals("13912345678", first.getMobile());
        // The stored area keeps only the district from the picker text, and the user's first
        // address comes back as primary.
        assertEquals("越秀区", first.getArea());
        assertEquals(1, first.getPrimary());

        // Passing the stored id opens the editor on that address. It loads the old detail from the
        // server, which the await confirms before the test edits it.
        Intent toEdit = new Intent(addresses, Address_editerAcitivity.class).putExtra("id", first.getId());
        Address_editerAcitivity edit = Robolectric.buildActivity(Address_editerAcitivity.class, toEdit).setup().get();
        EditText detail = edit.findViewById(R.id.ed_address_detail);
        AppDriver.await(() -> detail.getText().toString().equals("体育西路 1 号"));
        detail.setText("天河路 3 号");
        tap(edit.findViewById(R.id.tv_save));
        AppDriver.await(edit::isFinishing);
        assertEquals("天河路 3 号", addresses(token).get(0).getAddress());
        // A second editor on the same id checks that the back arrow finishes the screen straight
        // away, without saving.
        Address_editerAcitivity leave = Robolectric.buildActivity(Address_editerAcitivity.class, toEdit).setup().get();
        tap(leave.findViewById(R.id.iv_back_editer));
        assertTrue(leave.isFinishing());

        // A second address is added through the API, so the list has two rows to choose a default
        // from and to delete.
        api().newAddress(token, "13700000000", "赵六", "北京市", "北京市", "朝阳区", "建国路 8 号", "000000", 1).toBlocking().single();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address);
        AppDriver.await(() -> rows.getChildCount() == 2);
        // ck_defalut on the first address's row makes it primary again. The checks then expect
        // that address first in the server's list, with the other one not primary.
        tap(row(rows, "王五").findViewById(R.id.ck_defalut));
        AppDriver.await(() -> addresses(token).get(0).getPrimary() == 1);
        assertEquals("天河路 3 号", addresses(token).get(0).getAddress());
        assertEquals(0, addresses(token).get(1).getPrimary());

        // The delete is awaited on both the server and the list, because the row disappears only
        // after the delete reply.
        tap(row(rows, "赵六").findViewById(R.id.tv_address_del));
        AppDriver.await(() -> addresses(token).size() == 1 && rows.getChildCount() == 1);
        assertEquals("王五", addresses(token).get(0).getName());
    }

    @Test
    public void theOlderCartScreenChangesCountsDeletesAndSettles() {
        String phone = "13800005006";
        AppDriver.reset();
        String token = AppDriver.login(phone);
        // Reads the stock of goods 1's spec at index 1, so the cart can be filled one short of it.
        int stock = api().getGoodsdetail(1).toBlocking().single().getData().getItems().get(1).getStock();
        api().FixCarGoods(token, 41, 1).toBlocking().single();
        // Item 12 starts at stock − 1, so one plus reaches the stock and any further plus must be
        // refused.
        api().FixCarGoods(token, 12, stock - 1).toBlocking().single();
        // nothing in the app opens the older cart screen any more: it is hosted as a tab would be
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.pririria.hysc.mvp.view.fragment.ShoppingCarFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.car_rv);
        AppDriver.await(() -> list.getChildCount() == 2);

        tap(row(list, "高山绿茶 250g").findViewById(R.id.car_plus));
        // The first plus is accepted, and the server count reaches exactly the stock.
        AppDriver.await(() -> cartNum(token, 12) == stock);
        tap(row(list, "高山绿茶 250g").findViewById(R.id.car_plus));
        tap(row(list, "高山绿茶 250g").findViewById(R.id.car_plus));
        // Further pluses are refused with a 库存不足 toast, and the server count stays at the stock.
        AppDriver.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存不足"));
        assertEquals(stock, cartNum(token, 12));
        // an emptied count is left alone, and a chosen line that is deleted leaves the choice
        ((EditText) row(list, "高山绿茶 250g").findViewById(R.id.car_number)).setText("");
        // With the count text emptied, plus sends nothing and the server keeps the stock.
        tap(row(list, "高山绿茶 250g").findViewById(R.id.car_plus));
        assertEquals(stock, cartNum(token, 12));
        // The line is checked before it is deleted, so the later buy shows that a deleted checked
        // line no longer counts.
        tap(row(list, "高山绿茶 250g").findViewById(R.id.icon_check));
        tap(row(list, "高山绿茶 250g").findViewById(R.id.deleteView));
        AppDriver.await(() -> cartNum(token, 12) == 0 && list.getChildCount() == 1);

        View cup = row(list, "不锈钢保温杯");
        tap(cup.findViewById(R.id.icon_check));
        // tv_car_buy settles the checked cup. The order asks 800 points, has no address because
        // this user stored none, and removes item 41 from the cart.
        tap(host.findViewById(R.id.tv_car_buy));
        Intent toOrder = awaitStarted(host);
        assertEquals(OrderActivity.class.getName(), toOrder.getComponent().getClassName());
        OrderDetailModel.DataBean order = api().getOrderDetailModel(token, toOrder.getStringExtra("sn")).toBlocking().single().getData();
        assertEquals("800", order.getTotal_consume_points());
        assertNull(order.getAddress());
        assertEquals(0, cartNum(token, 41));
    }

    /** A tap, then the main looper runs: ButterKnife's clicks take the next tap only after that. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IApi api() {
        return HttpManager.getHttpService();
    }

    /** The stock of the spec 11 (高山绿茶 罐装). */
    private static int teaStock() {
        return api().getGoodsdetail(1).toBlocking().single().getData().getItems().get(0).getStock();
    }

    /**
     * Reads the whole cart from the server and returns the count on the line with that item id. It
     * returns 0 when no line has the id, which is how a deleted line shows.
     */
    private static int cartNum(String token, int itemId) {
        for (ShopCarModel.DataBean line : api().getShopCarGoods(token).toBlocking().single().getData()) {
            if (line.getId() == itemId) {
                return line.getNum();
            }
        }
        return 0;
    }

    /**
     * Returns addresses in the server's own order; the tests index into that order.
     */
    private static List<AddressListModel.DataBean> addresses(String token) {
        return api().getAddressList(token).toBlocking().single().getData();
    }

    private static Intent orderIntent(String sn) {
        // Carries only the sn extra; Robolectric.buildActivity supplies the component.
        return new Intent().putExtra("sn", sn);
    }

    private static View cartView(MainActivity main) {
        // The cart fragment is found by type among the fragments MainActivity has added, since the
        // tab was opened by a tap.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCarFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out child rows are searched, and AppDriver.texts skips views that are not
        // visible. The first row showing the exact text is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-slot array keeps what
        // the lambda took; without it that intent would be lost when the wait ends.
        AppDriver.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog awaitDialog(String title) {
        // The supplier reads the latest dialog again on each check, because a different dialog may
        // be shown while waiting.
        Supplier<Dialog> latest = ShadowDialog::getLatestDialog;
        AppDriver.await(() -> latest.get() != null && latest.get().isShowing()
                && AppDriver.texts(latest.get().getWindow().getDecorView()).contains(title));
        return latest.get();
    }

    private static void click(View root, String text) {
        // Visibility is not checked here, unlike in AppDriver.texts. The walk goes through every
        // child, so several views with the same text would all be tapped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            tap(root);
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                click(group.getChildAt(i), text);
            }
        }
    }
}
