/*
 * Drives the order, logistics and refund screens under Robolectric and checks what each one shows
 * once the server has replied. Each test first resets the app and logs in its own phone number. It
 * then seeds orders through AfterSaleRoutes and walks the screens as a user would: click on a
 * view, take the intent it started, and open that screen. open records every controller in opened,
 * and closeScreens ends them after the test. click idles the main looper, so dialogs, popups and
 * started intents exist before the next step. Replies arrive asynchronously, so every check of
 * server data waits in AppDriver.await first.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pririria.hysc.modules.shop.activity.LogisticsDetailActivity;
import com.pririria.hysc.modules.shop.activity.MyOrderListActivity;
import com.pririria.hysc.modules.shop.activity.OrderDetailActivity;
import com.pririria.hysc.modules.shop.activity.RefundActivity;
import com.pririria.hysc.modules.shop.activity.RefundDetailActivity;
import com.pririria.hysc.modules.shop.activity.RefundGoodsApplicationActivity;
import com.pririria.hysc.modules.shop.activity.RefundListActivity;
import com.pririria.hysc.modules.shop.activity.RefundMoneyApplicationActivity;
import com.pririria.hysc.modules.shop.activity.RefundSelectTypeActivity;
import com.pririria.hysc.modules.shop.activity.SetRefundGoodsLogisticsInfoActivity;
import com.pririria.hysc.modules.shop.presenters.OrderDetailPresenter;
import com.pririria.hysc.mvp.view.activity.me.AllOrdersFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.AfterSaleRoutes;

/** My orders by state, cancel and confirm, order detail and logistics, refunds and their logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSaleTest {

    /** catalog items: 11 罐装 68.00, 12 袋装 48.00 */
    private static final int TIN = 11;
    private static final int BAG = 12;

    /**
     * Controllers from open and from the fragment host, in start order. open removes the ones
     * already finished, and closeScreens ends the rest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens register with shared presenters; ending them keeps later tests' callbacks clean. */
    @After
    public void closeScreens() {
        // Reversing the list ends the newest screen first, the way a back stack unwinds.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            // Runs the remaining lifecycle steps, so the screens stop taking presenter callbacks.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theListsShowOrdersByState() {
        String phone = login("13800006001");
        // The two middle arguments set the order's state. As the assertions below show, (0,0)
        // lists as 待付款, (1,0) as 待发货, (1,1) as 待收货 and (2,2) as 已完成. The last two arguments are
        // the item id and its count.
        String unpaid = AfterSaleRoutes.placeOrder(phone, 0, 0, TIN, 1);
        String toShip = AfterSaleRoutes.placeOrder(phone, 1, 0, TIN, 2);
        String toReceive = AfterSaleRoutes.placeOrder(phone, 1, 1, BAG, 1);
        String done = AfterSaleRoutes.placeOrder(phone, 2, 2, BAG, 3);

        MyOrderListActivity list = orderList(0);
        View all = page(list, 0);
        // The page for all orders fills in asynchronously, so the test waits for the last order
        // placed before it checks the rest.
        AppDriver.await(() -> texts(all).contains("订单编号：" + done));
        assertShows(texts(all), "订单编号：" + unpaid, "订单编号：" + toShip, "订单编号：" + toReceive,
                "待付款", "待发货", "待收货", "已完成");

        // Each row gives the one order, status and total expected on tabs 1 to 4. A total is the
        // price times the count: 2 × 68.00 = 136.00 and 3 × 48.00 = 144.00.
        String[][] tabs = {{"订单编号：" + unpaid, "待付款", "68.00元"}, {"订单编号：" + toShip, "待发货", "136.00元"},
                {"订单编号：" + toReceive, "待收货", "48.00元"}, {"订单编号：" + done, "已完成", "144.00元"}};
        // Page `type` must show only tabs[type - 1]. The child count of 1 proves the other three
        // orders were filtered out.
        for (int type = 1; type <= 4; type++) {
            ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(type);
            View tab = page(list, type);
            String[] only = tabs[type - 1];
            AppDriver.await(() -> texts(tab).contains(only[0]));
            assertShows(texts(tab), only);
            assertEquals(1, rows(tab).getChildCount());
        }
    }

    @Test
    public void cancellingAndConfirmingMoveAnOrder() {
        String phone = login("13800006002");
        String unpaid = AfterSaleRoutes.placeOrder(phone, 0, 0, TIN, 1);
        String shipped = AfterSaleRoutes.placeOrder(phone, 1, 1, BAG, 1);

        View toPay = page(orderList(1), 1);
        AppDriver.await(() -> texts(toPay).contains("订单编号：" + unpaid));
        // On an unpaid row, left_tv starts the cancel. The server call only runs after the confirm
        // dialog is accepted.
        click(row(toPay, unpaid).findViewById(R.id.left_tv));
        confirmDialog();
        // After the cancel, the 待付款 page reloads and is left with no rows.
        AppDriver.await(() -> rows(toPay).getChildCount() == 0);

        View toReceive = page(orderList(3), 3);
        AppDriver.await(() -> texts(toReceive).contains("订单编号：" + shipped));
        // confirm_take_tv confirms receipt and also asks for confirmation in a dialog.
        click(row(toReceive, shipped).findViewById(R.id.confirm_take_tv));
        confirmDialog();
        AppDriver.await(() -> rows(toReceive).getChildCount() == 0);

        // A freshly opened list of all orders shows the final states: the cancelled order closed,
        // the received one completed.
        View all = page(orderList(0), 0);
        AppDriver.await(() -> texts(all).contains("订单编号：" + unpaid));
        assertEquals("已关闭", status(row(all, unpaid)));
        assertEquals("已完成", status(row(all, shipped)));
    }

    /**
     * A short screen keeps the list smaller than its ten orders, so scrolling has to rebind rows
     * to other orders.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void theOlderListLoadsThroughTheBaseUrlAndCancelsAnUnpaidOrder() {
        String phone = login("13800006003");
        // Five orders to ship and four completed ones fill the list. The unpaid order is placed
        // last.
        for (int i = 0; i < 5; i++) {
            AfterSaleRoutes.placeOrder(phone, 1, 0, BAG, 1);
        }
        for (int i = 0; i < 4; i++) {
            AfterSaleRoutes.placeOrder(phone, 2, 2, BAG, 1);
        }
        String unpaid = AfterSaleRoutes.placeOrder(phone, 0, 0, TIN, 1);
        // The fragment is hosted by a bare FragmentActivity. commitNow attaches it at once, so its
        // views exist on the next line.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AllOrdersFragment.newInstance()).commitNow();
        View decor = host.get().getWindow().getDecorView();
        // This list writes the order number with an ASCII colon, so row() below is passed the
        // whole prefixed text.
        AppDriver.await(() -> texts(decor).contains("订单编号:" + unpaid));
        assertTrue(texts(decor).contains("交易完成"));

        View row = row(decor.findViewById(R.id.recycler), "订单编号:" + unpaid);
        // btn2 is the action on the unpaid row that the confirm dialog and the toast 已删除 follow.
        click(row.findViewById(R.id.btn2));
        confirmDialog();
        AppDriver.await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(decor).contains("订单编号:" + unpaid));
        RecyclerView list = decor.findViewById(R.id.recycler);
        // Ten orders were placed and one was removed, which leaves 9 items in the adapter.
        assertEquals(9, list.getAdapter().getItemCount());
        // scrolled down, the rows of the completed orders come back for the ones to ship
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i);
                // A rebound row must not keep a hidden layout from an order shown in it earlier.
                assertEquals(View.VISIBLE, shown.findViewById(R.id.order_layout).getVisibility());
                if ("待发货".equals(((TextView) shown.findViewById(R.id.tv_static)).getText().toString())) {
                    assertEquals(View.VISIBLE, shown.findViewById(R.id.btn1).getVisibility());
                    // performClick returns false when no click listener is set, so a to-ship row's
                    // visible btn1 must have no action.
                    assertFalse(shown.findViewById(R.id.btn1).performClick());
                }
            }
            // Forty steps of 60 pixels move the list 2400 pixels in all, rebinding rows as they
            // leave and enter.
            list.scrollBy(0, 60);
        }
        View all = page(orderList(0), 0);
        AppDriver.await(() -> texts(all).contains("订单编号：" + unpaid));
        // The newer list shows the order removed from the older list as closed.
        assertEquals("已关闭", status(row(all, unpaid)));
    }

    @Test
    public void theDetailShowsTheOrderAndItsParcelTrace() {
        String phone = login("13800006004");
        String shipped = AfterSaleRoutes.placeOrder(phone, 1, 1, BAG, 2);

        View toReceive = page(orderList(3), 3);
        AppDriver.await(() -> texts(toReceive).contains("订单编号：" + shipped));
        // Clicking the row starts the detail screen; open asserts that the intent targets it.
        OrderDetailActivity detail = open(OrderDetailActivity.class, clickFor(row(toReceive, shipped)));
        AppDriver.await(() -> texts(detail).contains("订单编号：" + shipped));
        assertTrue(texts(detail).contains("收货人：张三"));
        // The order is two bags at 48.00 each: 2 × 48.00 = 96.00.
        assertTrue(texts(detail).contains("实付：96.00 元"));

        Intent intent = clickFor(detail.findViewById(R.id.view_logistics));
        // The logistics button passes the order number under intent_key_order_id.
        assertEquals(shipped, intent.getStringExtra("intent_key_order_id"));
        LogisticsDetailActivity logistics = open(LogisticsDetailActivity.class, intent);
        AppDriver.await(() -> texts(logistics).contains("物流公司：顺丰速运"));
        List<String> trace = texts(logistics);
        // The tracking number is SF followed by the last six characters of the order number.
        assertTrue(trace.contains("物流单号：SF" + shipped.substring(shipped.length() - 6)));
        // The trace lists the newest step first, so delivering comes above collected.
        assertTrue(trace.indexOf("派送员正在派送") < trace.indexOf("快件已揽收"));
        // A shipped order that has not been received has no signed-for step.
        assertFalse(trace.contains("已签收"));
    }

    @Test
    public void aRefundWithAReasonAndAPhotoShowsInTheRefundListAndItsDetail() throws Exception {
        String phone = login("13800006005");
        String sn = AfterSaleRoutes.placeOrder(phone, 1, 0, TIN, 2);
        // selectType reaches the refund type choice; refund_money_layout starts the application
        // for a money-only refund.
        RefundMoneyApplicationActivity apply = open(RefundMoneyApplicationActivity.class,
                clickFor(R.id.refund_money_layout, selectType(sn)));
        // Two tins at 68.00 each give 136.00 to refund.
        assertTrue(texts(apply).contains("136.00元"));
        pickReason(apply, "不想要了");

        // The first cell of the photo grid is the add button; clicking it starts the picker for a
        // result.
        click(((RecyclerView) apply.findViewById(R.id.recycler_view)).getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(apply).getNextStartedActivityForResult();
        File photo = File.createTempFile("refund", ".jpg");
        // Four known bytes let the end of the test check the upload by its size.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // Hands the picker's result back as PictureSelector packs it, which runs the screen's
        // result handling.
        shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Two cells means the picked photo plus the add button.
        AppDriver.await(() -> ((RecyclerView) apply.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        ((EditText) apply.findViewById(R.id.remark_et)).setText("买重了");
        click(apply.findViewById(R.id.submit));
        // Submitting finishes the application and starts the refund detail, whose intent is read
        // next.
        AppDriver.await(apply::isFinishing);

        RefundDetailActivity detail = open(RefundDetailActivity.class, shadowOf(apply).getNextStartedActivity());
        AppDriver.await(() -> texts(detail).contains("审核中"));
        // The detail joins the reason and the remark with a vertical bar.
        assertShows(texts(detail), "退款详情", "136.00元", "原因/说明：不想要了|买重了");

        RefundListActivity list = open(RefundListActivity.class, null);
        AppDriver.await(() -> texts(list).contains("退款申请审核中"));
        assertShows(texts(list), "退：136.00元", "不想要了|买重了");

        // The server's record of the refund must hold exactly the one uploaded image.
        List<?> imgs = (List<?>) AfterSaleRoutes.refundsOf(phone).get(0).get("imgs");
        assertEquals(1, imgs.size());
        try (InputStream in = new URL((String) ((Map<?, ?>) imgs.get(0)).get("url")).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            // Reads until read returns end of stream, which it signals with a value below one.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The served file has the same 4 bytes that were written.
            assertEquals(4, out.size());
        }
    }

    @Test
    public void sendingTheReturnedGoodsLogisticsChangesTheReturn() {
        String phone = login("13800006006");
        // A completed order of one bag is the one the goods are returned for.
        String sn = AfterSaleRoutes.placeOrder(phone, 2, 2, BAG, 1);
        RefundGoodsApplicationActivity apply = open(RefundGoodsApplicationActivity.class,
                clickFor(R.id.refund_goods_layout, selectType(sn)));
        pickReason(apply, "质量问题");
        click(apply.findViewById(R.id.submit));
        AppDriver.await(apply::isFinishing);
        // Approving the refund on the server lets the detail offer the step for the return's
        // logistics.
        AfterSaleRoutes.passRefund(phone);

        RefundDetailActivity detail = open(RefundDetailActivity.class, shadowOf(apply).getNextStartedActivity());
        TextView action = detail.findViewById(R.id.edit_refund_tv);
        // The action button only shows 填写物流 once the detail has loaded the approved refund.
        AppDriver.await(() -> action.getVisibility() == View.VISIBLE && "填写物流".contentEquals(action.getText()));
        assertTrue(texts(detail).contains("退货待审核中"));

        SetRefundGoodsLogisticsInfoActivity form = open(SetRefundGoodsLogisticsInfoActivity.class, clickFor(action));
        // The fields are filled in order: company, tracking number, sender and phone.
        int[] fields = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        String[] values = {"圆通快递", "YT123456", "李四", "13900000000"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        click(form.findViewById(R.id.submit_tv));
        AppDriver.await(form::isFinishing);

        // The form has finished, so the detail is brought back to the foreground, where it reloads
        // the refund.
        backTo(detail);
        AppDriver.await(() -> "查看物流".contentEquals(action.getText()));
        // All four values appear together in one multi-line text.
        assertShows(texts(detail), "快递公司：圆通快递\n快递单号：YT123456\n退货人：李四\n联系方式：13900000000");
        // The same action button, now labelled 查看物流, opens the return's trace.
        LogisticsDetailActivity logistics = open(LogisticsDetailActivity.class, clickFor(action));
        AppDriver.await(() -> texts(logistics).contains("物流单号：YT123456"));
        assertTrue(texts(logistics).contains("快件已揽收"));
    }

    @Test
    public void cancellingARefundClosesItAndItCanBeAppliedForAgain() {
        String phone = login("13800006007");
        String sn = AfterSaleRoutes.placeOrder(phone, 1, 0, BAG, 1);
        RefundMoneyApplicationActivity apply = open(RefundMoneyApplicationActivity.class,
                clickFor(R.id.refund_money_layout, selectType(sn)));
        pickReason(apply, "其他");
        click(apply.findViewById(R.id.submit));
        AppDriver.await(apply::isFinishing);

        RefundDetailActivity detail = open(RefundDetailActivity.class, shadowOf(apply).getNextStartedActivity());
        AppDriver.await(() -> texts(detail).contains("审核中"));
        // textView61 is the detail's cancel action; the dialog after it confirms the cancel.
        click(detail.findViewById(R.id.textView61));
        confirmDialog();
        // A successful cancel closes the detail and shows the toast 取消成功.
        AppDriver.await(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        RefundListActivity list = open(RefundListActivity.class, null);
        AppDriver.await(() -> texts(list).contains("退款申请已取消"));

        // The intent has no extras; the reopened detail must still show the cancelled refund, with
        // 修改退款申请 as its action.
        RefundDetailActivity cancelled = open(RefundDetailActivity.class, new Intent(detail, RefundDetailActivity.class));
        AppDriver.await(() -> texts(cancelled).contains("修改退款申请"));
        RefundSelectTypeActivity select = open(RefundSelectTypeActivity.class,
                clickFor(cancelled.findViewById(R.id.edit_refund_tv)));
        RefundMoneyApplicationActivity edit = open(RefundMoneyApplicationActivity.class,
                clickFor(select.findViewById(R.id.refund_money_layout)));
        pickReason(edit, "不想要了");
        click(edit.findViewById(R.id.submit));
        AppDriver.await(edit::isFinishing);
        RefundDetailActivity reviewed = open(RefundDetailActivity.class, shadowOf(edit).getNextStartedActivity());
        // The new reason replaces the old one, and the refund is back under review.
        AppDriver.await(() -> texts(reviewed).contains("原因/说明：不想要了"));
        assertTrue(texts(reviewed).contains("审核中"));
    }

    @Test
    public void theOlderRefundScreenShowsAPickedPhoto() {
        login("13800006009");
        RefundActivity refund = open(RefundActivity.class, null);
        RecyclerView photos = refund.findViewById(R.id.recycler_view);
        // The first cell of the grid starts the picker, as on the newer application screen.
        click(photos.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(refund).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/refund.jpg");
        shadowOf(refund).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Checked without a wait: receiving the result updates the grid directly, leaving the
        // photo plus the add button.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void aRefundWithoutAReasonOrOverTheItemsTotalIsRefused() {
        String phone = login("13800006008");
        String sn = AfterSaleRoutes.placeOrder(phone, 1, 0, TIN, 1);
        RefundGoodsApplicationActivity goods = open(RefundGoodsApplicationActivity.class,
                clickFor(R.id.refund_goods_layout, selectType(sn)));
        click(goods.findViewById(R.id.submit));
        // Submitting with no reason chosen is refused with a toast before any request is made.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());

        // refund_price opens an amount dialog. 68.01 is one cent above the single tin's 68.00, so
        // the screen refuses it.
        click(goods.findViewById(R.id.refund_price));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_et)).setText("68.01");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("不能超过68.00元", ShadowToast.getTextOfLatestToast());

        RefundMoneyApplicationActivity money = open(RefundMoneyApplicationActivity.class,
                new Intent(goods, RefundMoneyApplicationActivity.class));
        click(money.findViewById(R.id.submit));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // Idling runs any posted work, so a finish that was queued would show before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(goods.isFinishing() || money.isFinishing());
        // Neither attempt reached the server, which still holds no refunds for the phone.
        assertTrue(AfterSaleRoutes.refundsOf(phone).isEmpty());
    }

    // ----- helpers -----

    private static void assertShows(List<String> texts, String... expected) {
        for (String text : expected) {
            // The message lists every shown text, so a failure says what was on screen.
            assertTrue(text + " not in " + texts, texts.contains(text));
        }
    }

    private static String login(String phone) {
        // The reset clears the state left by earlier tests; each test then logs in a phone number
        // of its own.
        AppDriver.reset();
        AppDriver.login(phone);
        return phone;
    }

    /** Starts the screen; the ones that finished end first, as the system ends them. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Iterates over a copy, because finished controllers are removed from opened inside the
        // loop.
        for (ActivityController<?> controller : new ArrayList<>(opened)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                opened.remove(controller);
            }
        }
        if (intent == null) {
            // Without an intent, the screen gets a plain explicit one with no extras.
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        // Fails fast when a click started a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen begins its first loads at once.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Returns to the screen as the system does when the one above it finished. */
    private void backTo(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                // Pausing then resuming runs the screen's resume step again, as happens when the
                // screen above it finishes.
                controller.pause().resume();
            }
        }
    }

    private MyOrderListActivity orderList(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        // order_list_type picks the page the list opens on: 0 for all orders, 1 to 4 for single
        // states.
        intent.putExtra("order_list_type", type);
        return open(MyOrderListActivity.class, intent);
    }

    /** The order's detail, then its first item's after-sale button: the choice of refund type. */
    private RefundSelectTypeActivity selectType(String sn) {
        // The order id goes to the shared presenter, because the detail is opened with no extras.
        OrderDetailPresenter.getInstance().setOrderId(sn);
        OrderDetailActivity detail = open(OrderDetailActivity.class, null);
        // after_sale_btn only exists once the order's items are bound, so this also waits for the
        // detail's reply.
        AppDriver.await(() -> detail.findViewById(R.id.after_sale_btn) != null);
        return open(RefundSelectTypeActivity.class, clickFor(detail.findViewById(R.id.after_sale_btn)));
    }

    /** The page of MyOrderListActivity that lists orders of the type. */
    private static View page(MyOrderListActivity list, int type) {
        // The pager creates its fragments and their views lazily, so this waits for both.
        AppDriver.await(() -> fragment(list, type) != null && fragment(list, type).getView() != null);
        return fragment(list, type).getView();
    }

    private static Fragment fragment(MyOrderListActivity list, int type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their order_list_type argument, not by their position.
            if (f.getArguments() != null && f.getArguments().getInt("order_list_type") == type) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView rows(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    /** The list row that shows the text (an order number). */
    private static View row(View list, String sn) {
        // Takes either a page or its RecyclerView, which is what the older list passes.
        RecyclerView rows = list instanceof RecyclerView ? (RecyclerView) list : rows(list);
        // Text that already starts with 订单 is matched whole; a bare order number gets the newer
        // list's full-width prefix.
        String text = sn.startsWith("订单") ? sn : "订单编号：" + sn;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached children are searched, so the row must be on screen.
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.order_status_tv)).getText().toString();
    }

    private static void pickReason(Activity apply, String reason) {
        click(apply.findViewById(R.id.reason_select_layout));
        // The reasons popup opens after the click has been handled, so the test waits for it to be
        // showing.
        AppDriver.await(() -> latestPopup() != null && latestPopup().isShowing());
        ViewGroup reasons = latestPopup().getContentView().findViewById(R.id.reason_layout);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (texts(reasons.getChildAt(i)).contains(reason)) {
                // Every entry whose texts contain the reason is clicked through its inner
                // reason_layout.
                click(reasons.getChildAt(i).findViewById(R.id.reason_layout));
            }
        }
        // right_btn confirms the choice and closes the popup.
        click(latestPopup().getContentView().findViewById(R.id.right_btn));
        // The chosen reason must be copied into the screen's reason field.
        assertEquals(reason, ((TextView) apply.findViewById(R.id.show_refund_reason_tv)).getText().toString());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmDialog() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks the view and returns the intent of the screen it starts. */
    private static Intent clickFor(View view) {
        click(view);
        // Taking the intent removes it from the queue of started activities, so the next call sees
        // only later starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent clickFor(int id, Activity from) {
        return clickFor(from.findViewById(id));
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppDriver.texts(view);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, such as dialogs and started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
