/*
 * Drives the app's invoice, promotion, fans and withdrawal screens end to end under Robolectric,
 * and every test starts with AppDriver.reset() and a login under its own phone number. Screens are
 * built directly with Robolectric.buildActivity. When one screen starts another, the test reads
 * the started Intent through next() and builds the target with it, so the Intents and extras are
 * the ones the app itself produced. Each click() performs the click and then idles the main
 * looper, while AppDriver.await polls a condition until asynchronous replies have reached the
 * views. Assertions read visible strings through texts(), taken from a window's decor view or a
 * popup's content view.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.http.bean.WithDrawSubmitBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.invoice.activity.ApplyActivity;
import com.pririria.hysc.modules.invoice.activity.DetailActivity;
import com.pririria.hysc.modules.invoice.activity.EditActivity;
import com.pririria.hysc.modules.invoice.presenter.ApplyInvoicePresenter;
import com.pririria.hysc.modules.invoice.presenter.InvoiceTitlePresenter;
import com.pririria.hysc.modules.share.activity.MyShareActivity;
import com.pririria.hysc.modules.shop.activity.MyOrderListActivity;
import com.pririria.hysc.modules.share.activity.ShareDetailActivity;
import com.pririria.hysc.modules.withdraw.activity.WithDrawActivity;
import com.pririria.hysc.modules.withdraw.activity.WithDrawSuccessActivity;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.widget.NewMemberDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.observers.TestSubscriber;
import shopserver.AfterSaleRoutes;
import shopserver.ShopServer;

/** Invoice titles and invoices, the promotion with its fans and money, and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

    /**
     * Adds a personal title, turns it into a company title and then deletes it, all through the
     * one title popup of ApplyActivity; the popup view object is kept across steps, so each wait
     * rechecks its list after the edit screen closes.
     */
    @Test
    public void anInvoiceTitleIsAddedEditedAndDeleted() {
        AppDriver.reset();
        AppDriver.login("13800009001");
        // ApplyActivity is built here without an Intent, so the order number and total are set on
        // the presenter singleton before the screen is created.
        ApplyInvoicePresenter.getInstance().setOrderSn("S1");
        ApplyInvoicePresenter.getInstance().setOrderTotalPrice("68.00");
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        click(apply.findViewById(R.id.et_invoice_title));
        View popup = awaitPopup();

        // The popup's submit button starts EditActivity for a new title, and next(apply) hands
        // that Intent to the screen built on the following line.
        click(popup.findViewById(R.id.tv_submit));
        EditActivity add = Robolectric.buildActivity(EditActivity.class, next(apply)).setup().get();
        fillTitle(add, "张三", "13800009001", "zs@example.com");
        // Waiting on both conditions covers the save round trip and the refresh of the popup list,
        // not just the edit screen closing.
        AppDriver.await(() -> add.isFinishing() && texts(popup).contains("张三"));
        // No type checkbox was clicked, so the title carries the personal label; clicking cb1
        // below switches an edited title to the company label.
        assertTrue(texts(popup).contains("个人"));

        // The edit action opens EditActivity already filled with the existing name, as the next
        // assertion checks; the later assertFalse on the old name shows the entry was replaced,
        // not duplicated.
        click(popup.findViewById(R.id.layout_edit));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next(apply)).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_invoice_title)).getText().toString());
        click(edit.findViewById(R.id.cb1));
        ((EditText) edit.findViewById(R.id.et_invoice_no)).setText("91310000MA1K000001");
        fillTitle(edit, "某某科技有限公司", "13800009001", "cw@example.com");
        AppDriver.await(() -> edit.isFinishing() && texts(popup).contains("某某科技有限公司"));
        assertTrue(texts(popup).contains("企业"));
        assertFalse(texts(popup).contains("张三"));

        // Deleting asks for confirmation in a dialog whose right_btn confirms; the wait then
        // requires the company title to leave the list.
        click(popup.findViewById(R.id.layout_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppDriver.await(() -> !texts(popup).contains("某某科技有限公司"));
    }

    /**
     * A company title without a tax number neither closes the screen nor raises a toast, and the
     * same form with a number then saves.
     */
    @Test
    public void aCompanyTitleIsSentOnlyWithItsTaxNumber() {
        AppDriver.reset();
        AppDriver.login("13800009008");
        InvoiceTitlePresenter.getInstance().setInvoiceTitleListDataBean(null);
        EditActivity add = Robolectric.buildActivity(EditActivity.class).setup().get();
        click(add.findViewById(R.id.cb1));
        fillTitle(add, "某某科技有限公司", "13800009008", "cw@example.com");
        // Both checks run straight after the click, so the refusal has to happen without any toast
        // having been shown earlier in this test.
        assertFalse(add.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_invoice_no)).setText("91310000MA1K000001");
        click(add.findViewById(R.id.tv_submit));
        // With the tax number filled, the same submit closes the screen and raises the save
        // confirmation toast.
        AppDriver.await(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Follows one order from the order list through an invoice application to the invoice detail.
     */
    @Test
    public void anInvoiceAppliedForShowsItsDetail() {
        String phone = "13800009002";
        AppDriver.reset();
        AppDriver.login(phone);
        // placeOrder creates the order on the server for this phone and returns its order number,
        // which both ApplyActivity and DetailActivity are expected to show.
        String sn = AfterSaleRoutes.placeOrder(phone, 2, 2, 11, 1);
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        toList.putExtra("order_list_type", 4);
        // The controller is kept rather than only the activity, so the same list can later be
        // paused and resumed.
        ActivityController<MyOrderListActivity> list = Robolectric.buildActivity(MyOrderListActivity.class, toList).setup();
        // find() skips views that are not visible, so the wait ends only once a shown button
        // carries this exact text.
        AppDriver.await(() -> find(root(list.get()), "申请开票") != null);
        click(find(root(list.get()), "申请开票"));

        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, next(list.get())).setup().get();
        assertTrue(texts(apply).contains("订单编号：" + sn));
        click(apply.findViewById(R.id.et_invoice_title));
        View popup = awaitPopup();
        click(popup.findViewById(R.id.tv_submit));
        EditActivity add = Robolectric.buildActivity(EditActivity.class, next(apply)).setup().get();
        fillTitle(add, "李四", phone, "ls@example.com");
        AppDriver.await(() -> add.isFinishing() && texts(popup).contains("李四"));
        // Clicking the first row of the popup list picks the title just added, after which
        // ApplyActivity shows its type.
        click(((RecyclerView) popup.findViewById(R.id.rv_list)).getChildAt(0));
        assertTrue(texts(apply).contains("个人/非企业单位"));
        ((EditText) apply.findViewById(R.id.et_remark)).setText("办公用品");
        click(apply.findViewById(R.id.tv_submit));
        AppDriver.await(apply::isFinishing);

        // Cycling the kept list through pause and resume lets the following wait see the order
        // with its view-invoice button.
        list.pause().resume();
        AppDriver.await(() -> find(root(list.get()), "查看发票") != null);
        click(find(root(list.get()), "查看发票"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next(list.get())).setup().get();
        List<String> shown = texts(detail);
        assertTrue(shown.contains(sn));
        assertTrue(shown.contains("个人/非企业单位"));
        assertTrue(shown.contains("李四"));
        assertTrue(shown.contains("ls@example.com"));
        assertTrue(shown.contains("办公用品"));
    }

    /**
     * Joining the new-member activity from MainActivity's rl_3 tab adds a reward record: the total
     * moves from 260.00 to 270.00 (260.00 + 10.00) and a "+10.00" entry appears.
     */
    @Test
    public void joiningChangesThePromoteStateAndTheMoneyListShowsTheServersRecords() {
        AppDriver.reset();
        AppDriver.login("13800009003");
        // Before joining, the detail shows a count of 3, the 260.00 total and a +150.00 commission
        // line, but no reward line.
        List<String> before = shareDetail();
        assertTrue(before.contains("3"));
        assertTrue(before.contains("260.00"));
        assertTrue(before.contains("粉丝小林的订单佣金"));
        assertTrue(before.contains("+150.00"));
        assertFalse(before.contains("参与新人活动奖励"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_3));
        // The wait checks both the dialog's type and that it is showing, because the latest dialog
        // could be another one or not yet visible.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof NewMemberDialog
                && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_iv));

        // shareDetail() builds fresh screens on each call, so polling it picks up the updated
        // total.
        AppDriver.await(() -> shareDetail().contains("270.00"));
        List<String> after = shareDetail();
        assertTrue(after.contains("参与新人活动奖励"));
        assertTrue(after.contains("+10.00"));
    }

    /**
     * Lists fans, filters them by type through a popup menu and opens one fan's orders.
     */
    @Test
    public void fansAreListedByTypeWithTheirOrdersAndSubtotals() {
        AppDriver.reset();
        AppDriver.login("13800009004");
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class).setup().get();
        click(detail.findViewById(R.id.tab_fans));
        AppDriver.await(() -> texts(detail).contains("Momo"));
        assertTrue(texts(detail).contains("小林"));
        // The summary is matched as one whole string, double spaces included, so any change to its
        // layout or counts fails here.
        assertTrue(texts(detail).contains("一级粉丝2人  二级粉丝1人  订单4笔  佣金￥290.00"));

        click(detail.findViewById(R.id.fans_type));
        View menu = awaitPopup();
        // Index 2 of the menu content view is the third item; after it, one fan leaves the list
        // while the other stays.
        click(((ViewGroup) menu).getChildAt(2));
        AppDriver.await(() -> !texts(detail).contains("小林"));
        assertTrue(texts(detail).contains("Momo"));

        // The fan's orders are read from the same ShareDetailActivity window, so clicking a row
        // shows them without starting another screen.
        click(((RecyclerView) detail.findViewById(R.id.fans_rv)).getChildAt(0));
        AppDriver.await(() -> texts(detail).contains("订单编号：F900301"));
        assertTrue(texts(detail).contains("已到账 ￥30.00"));
    }

    /**
     * Withdraws 150 of a 260 balance to Alipay, after which a new MyShareActivity shows 110 left
     * (260 - 150) and a 150.00 record.
     */
    @Test
    public void aWithdrawalWithinTheBalanceLowersIt() {
        AppDriver.reset();
        AppDriver.login("13800009005");
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        AppDriver.await(() -> texts(share).contains("可提现佣金：￥260.00"));
        click(share.findViewById(R.id.withdraw_submit));
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, next(share)).setup().get();
        EditText input = withdraw.findViewById(R.id.input_price);
        // Once the balance loads, the amount field is filled with all of it, written without
        // decimals as "260".
        AppDriver.await(() -> input.getText().toString().equals("260"));

        // The fee line changes on setText alone, with no looper idle: for 150 the screen shows a
        // fee of 3.00.
        input.setText("150");
        assertTrue(texts(withdraw).contains("手续费：￥3.00"));
        // A payout method is chosen before submit, here the Alipay container.
        click(withdraw.findViewById(R.id.alipay_container));
        click(withdraw.findViewById(R.id.submit));
        AppDriver.await(withdraw::isFinishing);
        // After a successful submit the screen closes and the next started activity is
        // WithDrawSuccessActivity.
        assertEquals(WithDrawSuccessActivity.class.getName(), next(withdraw).getComponent().getClassName());

        // A new MyShareActivity is built instead of reusing the old one, so the balance is loaded
        // again.
        MyShareActivity again = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        AppDriver.await(() -> texts(again).contains("可提现佣金：￥110.00"));
        assertTrue(texts(again).contains("150.00"));
    }

    /**
     * Another device withdraws 200 while the screen still offers the 260 it loaded, so submitting
     * 260 exceeds the 60 left and the server refuses.
     */
    @Test
    public void aWithdrawalAboveTheBalanceShowsTheServersRefusal() {
        String phone = "13800009006";
        AppDriver.reset();
        AppDriver.login(phone);
        WithDrawActivity withdraw = openWithdraw();

        // meanwhile the same user takes 200 out on another device
        ShopServer server = AppDriver.server();
        TestSubscriber<WithDrawSubmitBean> otherDevice = new TestSubscriber<>();
        // Api.submitWithdraw is called with its own login token, made from server.makeCode for the
        // same phone, so this withdrawal bypasses the open screen.
        Api.submitWithdraw(otherDevice, server.login(phone, server.makeCode(phone)), 2, 200);
        // One onNext on the TestSubscriber means the server has answered, so the balance is
        // already lower before the screen submits.
        AppDriver.await(() -> otherDevice.getOnNextEvents().size() == 1);

        // the screen still offers the 260 it loaded before
        click(withdraw.findViewById(R.id.alipay_container));
        click(withdraw.findViewById(R.id.submit));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> dialog = texts(ShadowDialog.getLatestDialog());
        // The dialog shows the server's message and its code -1 beside a retry button, and the
        // screen stays open.
        assertTrue(dialog.contains("可提佣金不足"));
        assertTrue(dialog.contains("-1"));
        assertTrue(dialog.contains(withdraw.getString(R.string.text_retry)));
        assertFalse(withdraw.isFinishing());
    }

    /**
     * Choosing WeChat with no bound account opens a dialog offering cancel or binding, and the
     * screen stays open.
     */
    @Test
    public void aWeChatWithdrawalWithoutABoundAccountOffersTheBinding() {
        AppDriver.reset();
        AppDriver.login("13800009007");
        WithDrawActivity withdraw = openWithdraw();
        click(withdraw.findViewById(R.id.wechat_pay_container));
        click(withdraw.findViewById(R.id.submit));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> dialog = texts(ShadowDialog.getLatestDialog());
        assertTrue(dialog.contains("未绑定微信"));
        assertTrue(dialog.contains("取消"));
        assertTrue(dialog.contains("绑定微信"));
        assertFalse(withdraw.isFinishing());
    }

    /** Opens ShareDetailActivity as MyShareActivity does and returns what its first tab shows. */
    private static List<String> shareDetail() {
        MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        click(share.findViewById(R.id.share_detail_layout));
        Intent intent = next(share);
        assertEquals(ShareDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup().get();
        // The first wait accepts either total because callers use this before and after joining;
        // the second waits for a signed money record, so the list has loaded too.
        AppDriver.await(() -> texts(detail).contains("260.00") || texts(detail).contains("270.00"));
        AppDriver.await(() -> texts(detail).stream().anyMatch(t -> t.startsWith("+")));
        return texts(detail);
    }

    /**
     * The Intent carries no extras, and the screen is returned only once its amount field holds
     * the loaded 260, which both refusal tests rely on.
     */
    private static WithDrawActivity openWithdraw() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class);
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        EditText input = withdraw.findViewById(R.id.input_price);
        AppDriver.await(() -> input.getText().toString().equals("260"));
        return withdraw;
    }

    /**
     * Fills the three shared fields and submits; the tax number and type checkbox are not touched,
     * so callers set them first.
     */
    private static void fillTitle(EditActivity edit, String name, String mobile, String email) {
        ((EditText) edit.findViewById(R.id.et_invoice_title)).setText(name);
        ((EditText) edit.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) edit.findViewById(R.id.et_email)).setText(email);
        click(edit.findViewById(R.id.tv_submit));
    }

    private static View awaitPopup() {
        // Robolectric keeps only the most recent popup for the application, so the popup under
        // test must be the last one opened.
        AppDriver.await(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * getNextStartedActivity takes the Intent off Robolectric's queue, so each started Intent can
     * be read only once.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown view whose text is the given one, or null. */
    private static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so buttons present but not shown never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The comparison is exact on the full text, not a prefix or substring.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth first in index order, so the first match in that order
            // wins when several views share the text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The three overloads read the same AppDriver text collection from an activity window, a
     * dialog window or a plain view.
     */
    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        return AppDriver.texts(view);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, such as starting activities or
        // showing popups, before the test reads the next state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
