/*
 * Drives the app's screens under Robolectric against the test server that AppDriver supplies,
 * covering login by phone and SMS code, refusal of bad codes, logout, the order badges on the me
 * tab and the WeChat sign-in path. Each test calls AppDriver.reset and uses a phone number of its
 * own. Each test builds its activities itself, either from the intent the previous screen recorded
 * or directly. Clicks go through click, which idles the main looper so that queued handlers and
 * posts run before the next check. Results that arrive later are waited for with AppDriver.await
 * on view text, toasts or server state. The server's codes and tokens maps are read directly to
 * get SMS codes and to confirm that logout dropped a token.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.AfterSaleRoutes;

/** Login by phone and SMS code, logout, the me tab and the refused WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void loginWithTheServersCodeShowsTheProfileOnTheMeTab() {
        String phone = "13800007001";
        AppDriver.reset();
        // setup runs create, start and resume, so the tab can be clicked at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = meTab(main.get());
        // The name line must show the logged-out text before the click below, which the test
        // expects to start LoginActivity.
        AppDriver.await(() -> name.getText().toString().equals("请登录"));

        click(name);
        // Under Robolectric the click only records the intent; the login screen is built from that
        // intent below.
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Main is paused while the login screen is in front, as on a device, so the resume below
        // runs its resume path again.
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        sendCode(login, phone);
        // The code comes from the server's map keyed by phone rather than from an SMS; waiting for
        // the key keeps the read below from getting null.
        AppDriver.await(() -> codes().containsKey(phone));
        ((EditText) login.findViewById(R.id.edittxt_code)).setText(codes().get(phone));
        click(login.findViewById(R.id.btn_login));
        // The login screen finishing is the sign that login succeeded.
        AppDriver.await(login::isFinishing);

        main.resume();
        // After resume the tab shows the default name of a new account, tv_show is expected at
        // zero, the logout row is visible, and the stored user info holds the phone.
        AppDriver.await(() -> name.getText().toString().equals("新用户"));
        assertEquals("0", ((TextView) main.get().findViewById(R.id.tv_show)).getText().toString());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.logout).getVisibility());
        assertEquals(phone, ApiUtils.getUserInfoBean().getMobile());
        // the share screen's join time
        assertTrue(ApiUtils.getUserInfoBean().getCreated_at().matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() {
        String phone = "13800007002";
        AppDriver.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText code = login.findViewById(R.id.edittxt_code);

        ((EditText) login.findViewById(R.id.etxt_phone)).setText(phone);
        // The agreement box is still unticked, so sending is refused with a toast and the server
        // records no code for this phone.
        click(login.findViewById(R.id.btn_Sendcode));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(codes().containsKey(phone));

        sendCode(login, phone);
        AppDriver.await(() -> codes().containsKey(phone));
        // The code field is still empty, so login is refused by a toast at once, which is why this
        // check does not await.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        // a code the server made, but for another phone
        code.setText(AppDriver.server().makeCode("13800007003"));
        // The server refuses a code issued for another phone; the refusal reaches the user as a
        // toast, the screen stays open and no login is stored.
        click(login.findViewById(R.id.btn_login));
        AppDriver.await(() -> "登录失败-1验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(ApiUtils.isLogin());
    }

    @Test
    public void logoutReturnsTheMeTabToItsLoggedOutState() throws Exception {
        AppDriver.reset();
        // The account is logged in through AppDriver before any screen exists; the returned token
        // is later checked against the server's tokens.
        String token = AppDriver.login("13800007004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = meTab(main);
        AppDriver.await(() -> name.getText().toString().equals("新用户"));
        // the tab loads the profile twice (refresh and resume): both answers come back first
        AppDriver.settle(500);

        click(main.findViewById(R.id.logout));
        // Logout asks for confirmation in a dialog, and right_btn is the button that goes ahead
        // with it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppDriver.await(() -> name.getText().toString().equals("请登录"));
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
        assertFalse(ApiUtils.isLogin());
        assertNull(ApiUtils.getUserInfoBean());
        // Logout must drop the token on the server too, not only the local login state.
        assertFalse(AppDriver.server().tokens.containsKey(token));
    }

    @Test
    public void theMeTabBadgesTheUsersOrdersByState() {
        String phone = "13800007005";
        AppDriver.reset();
        AppDriver.login(phone);
        // Two orders are placed for the logged-in phone before the main screen opens, so the me
        // tab's first load already counts them.
        AfterSaleRoutes.placeOrder(phone, 0, 0, 11, 1);
        AfterSaleRoutes.placeOrder(phone, 1, 0, 11, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meTab(main);

        View unreceived = main.findViewById(R.id.message_tint_3);
        // The third tint reaching GONE is the wait condition; the first two tints and their badges
        // are then expected visible.
        AppDriver.await(() -> unreceived.getVisibility() == View.GONE);
        assertEquals(View.GONE, badgeOf(unreceived).getVisibility());
        for (int tint : new int[] {R.id.message_tint, R.id.message_tint_2}) {
            assertEquals(View.VISIBLE, main.findViewById(tint).getVisibility());
            assertEquals(View.VISIBLE, badgeOf(main.findViewById(tint)).getVisibility());
        }
    }

    @Test
    public void weChatSignInEndsRefused() {
        AppDriver.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // The agreement box is ticked first, as the code button needs, and then the WeChat button
        // is clicked.
        click(login.findViewById(R.id.wechat_iv));

        // what WeChat would hand back to its entry screen after the user allowed the sign-in
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-auth-code";
        // Only create is run: onResp is called directly with the response above, and the entry
        // screen must finish right after handling it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());

        // Even after an allowed response the sign-in ends refused: a toast, the login screen still
        // open, and no authorization saved in SPUtils.
        AppDriver.await(() -> "第三方登录服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.getInstance().getString(Constants.SP_KEY_AUTHORIZATION).isEmpty());
    }

    /** Opens the me tab and returns its name line. */
    private static TextView meTab(MainActivity main) {
        // rl_3 opens the me tab; tv_name is then looked up from the whole activity.
        click(main.findViewById(R.id.rl_3));
        return main.findViewById(R.id.tv_name);
    }

    /** The badge that the me tab put beside an order count. */
    private static View badgeOf(View tint) {
        // Relies on the badge being the second child of the tint's parent; a layout that moves it
        // breaks this lookup.
        return ((ViewGroup) tint.getParent()).getChildAt(1);
    }

    /**
     * Fills the phone, ticks the agreement box, then asks for a code; without the tick the code
     * button only shows a toast.
     */
    private static void sendCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.etxt_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login.findViewById(R.id.btn_Sendcode));
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the handlers and posts the click queued, so checks after a
        // click see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> codes() {
        // The server's map from phone to the code it issued; tests read codes from it and check
        // for absent keys.
        return AppDriver.server().codes;
    }
}
