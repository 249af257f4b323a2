/*
 * Runs a phone-number login screen with an SMS code, plus WeChat sign-in that can fall back to
 * binding a phone number. onViewClicked checks the phone format, the code and the agreement flag
 * before calling the presenter. The presenter answers through the LoginContract.View callbacks.
 * For WeChat, the app is registered and an auth request is sent. A code from WechatManager goes to
 * the presenter, and onSetWechatAuthCode requests auth info and then a social login. If that login
 * asks for a phone, the screen switches to bind mode. Any successful login stores the token and
 * closes the activity.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.SocialAuthInfoBean;
import com.pririria.hysc.mvp.contract.LoginContract;
import com.pririria.hysc.mvp.model.LoginModel;
import com.pririria.hysc.mvp.model.UserArgementModel;
import com.pririria.hysc.mvp.persenter.LoginPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.RegTool;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.widget.LoadingDialog;
import com.pririria.hysc.wxapi.IWechatManagerCallback;
import com.pririria.hysc.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter>
    implements LoginContract.View, IWechatManagerCallback {

  @BindView(R.id.back_iv)
  ImageView mBackIv;
  @BindView(R.id.textView3)
  TextView mBigTitle;
  @BindView(R.id.etxt_phone)
  EditText etxt_phone;
  @BindView(R.id.edittxt_code)
  EditText edittxt_code;
  @BindView(R.id.btn_Sendcode)
  TextView btn_Sendcode;
  @BindView(R.id.check_box)
  CheckBox check_box;
  @BindView(R.id.btn_login)
  TextView btn_login;
  @BindView(R.id.read_text)
  TextView read_text;
  @BindView(R.id.social_login_layout)
  View mSocialLoginLayout;
  @BindView(R.id.wechat_iv)
  ImageView mWechatIv;

  /**
   * Mirrors the agreement checkbox. It is changed only by the listener set in initDatas and is
   * checked before sending a code, logging in or starting WeChat auth.
   */
  private boolean flag = false;

  private LoadingDialog mLoadingDialog;
  /**
   * Holds the last WeChat auth code acted on. It starts empty, so the first non-empty code passes
   * the repeat check in onSetWechatAuthCode.
   */
  private String mWechatCode = "";
  private Subscription mSubscribe;
  private IWXAPI mWechatApi;
  /**
   * Becomes true once social login asks for a phone number; after that the login button sends the
   * phone and code together with the WeChat openid instead of doing a plain login.
   */
  private boolean isRegisterStatus = false;
  private BroadcastReceiver mBroadcastReceiver;
  private SocialAuthInfoBean.DataBean mSocialAuthInfoDataBean;

  private static final int CODE_TIME_DECREASE = 1;
  /**
   * Seconds left on the resend countdown; it is reset to 60 once the countdown reaches zero.
   */
  int num = 60;
  // Counts down the resend button once per second until it can be used again
  private Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          if (msg.what == CODE_TIME_DECREASE) {
            // Trace: getCodeSus sends the first tick at once, so num goes from 60 to 59 and the
            // button shows 59秒. Each later tick, one second apart, lowers it by one, so 0秒 shows
            // at 59 s. One tick later the button is re-enabled with its label restored.
            if (num == 0) {
              btn_Sendcode.setText("获取验证码");
              btn_Sendcode.setEnabled(true);
              // Clears any queued tick, and the reset of num lets the next getCodeSus start again
              // from 60.
              handler.removeMessages(CODE_TIME_DECREASE);
              num = 60;
              return;
            }
            num--;
            btn_Sendcode.setText(num + "秒");
            handler.sendEmptyMessageDelayed(CODE_TIME_DECREASE, 1000);
          }
        }
      };

  @Override
  protected LoginContract.Presenter initPresenter() {
    // The presenter is taken from getInstance rather than constructed here, and attachView links
    // its results back to this activity's View callbacks.
    mPresenter = LoginPresenter.getInstance();
    mPresenter.attachView(this);
    return mPresenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_valid_login;
  }

  @Override
  protected void setDefaultWindow() {
    super.setDefaultWindow();
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true, 0.2f)
        .fitsSystemWindows(false)
        .keyboardEnable(false)
        .init();
  }

  @Override
  public void initWindow() {

    // Stores this activity under the key "LoginActivity" so that other code can fetch it from
    // ActivityTaskManager.
    ActivityTaskManager.getInstance().putActivity("LoginActivity", LoginActivity.this);
    Logger.d(
        "获取存到activity管理器中的活动名称",
        "initWindow: " + ActivityTaskManager.getInstance().getActivity("LoginActivity"));
  }

  @Override
  public void configViews() {
    // Registers for WeChat results, and onDestroy unregisters it. The loading dialog cannot be
    // cancelled by the user, so it stays until an error callback or onDestroy dismisses it.
    WechatManager.getInstance().registerCallback(this);
    mLoadingDialog = new LoadingDialog(mContext);
    mLoadingDialog.setCancelable(false);
  }

  @OnClick({
    R.id.back_iv,
    R.id.btn_Sendcode,
    R.id.btn_login,
    R.id.read_text,
    R.id.wechat_iv,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        onBackPressed();
        break;
      case R.id.btn_Sendcode:
        // Checks run in order, phone format and then agreement; the first failure shows a toast
        // and returns without calling the presenter.
        String phone = etxt_phone.getText().toString().trim();
        Logger.d("打印输入的手机号", "onViewClicked: " + phone);
        if (phone.trim().isEmpty() || !RegTool.isMobile(phone)) {
          ToastUtil.makeText(this, "请正确填写手机号码", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!flag) {
          ToastUtil.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
          return;
        }
        Logger.d("打印P操作层是否为空getCode", "onViewClicked: " + String.valueOf(mPresenter));
        mPresenter.getCode(phone);
        break;
      case R.id.btn_login:
        String t = etxt_phone.getText().toString();
        String code = edittxt_code.getText().toString();
        // Login needs a valid phone, a non-blank code and the agreement; the loading dialog shows
        // only after all three pass.
        if (t.trim().isEmpty() || !RegTool.isMobile(t)) {
          ToastUtil.makeText(this, "请正确填写手机号码", Toast.LENGTH_SHORT).show();
          return;
        }
        if (code.trim().isEmpty()) {
          ToastUtil.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!flag) {
          ToastUtil.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
          return;
        }
        Logger.d("打印P操作层是否为空login", "onViewClicked: " + String.valueOf(mPresenter));
        mLoadingDialog.show();
        // In bind mode the phone and code are sent with the openid saved by onGetSocialAuthInfo;
        // without saved info a toast is shown instead.
        if (isRegisterStatus) {
          if (mSocialAuthInfoDataBean != null) {
            mPresenter.loginWithSocialAuth(
                "weixin", mSocialAuthInfoDataBean.getOpenid(), t, code);
          } else {
            ToastUtil.show(mContext, "绑定失败，请稍后再试");
          }
        } else {
          mPresenter.login(t, code);
        }
        break;
      case R.id.read_text:
        mPresenter.getUserAgreement();
        break;
      case R.id.wechat_iv:
        if (!flag) {
          ToastUtil.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
          return;
        }
        getWechatAuth();
        break;
      default:
        break;
    }
  }

  /**
   * Registers with WeChat under the app id and then sends an auth request for the snsapi_userinfo
   * scope. The answer is not returned here; this activity is registered with WechatManager in
   * configViews to receive it.
   */
  private void getWechatAuth() {
    String appId = "YOUR_WECHAT_APP_ID";
    registerToWechat(appId);
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    mWechatApi.sendReq(req);
  }

  @Override
  public void initDatas() {
    // flag changes only when the check state changes, so it starts false whatever the checkbox's
    // initial state is.
    check_box.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (isChecked) {
            flag = true;
          } else {
            flag = false;
          }
        });
  }

  @Override
  public void getCodeSus(Base base) {
    // Disables the send button and starts the countdown with an immediate first tick.
    btn_Sendcode.setEnabled(false);
    handler.sendEmptyMessage(CODE_TIME_DECREASE);
  }

  @Override
  public void loginSus(LoginModel model) {
    handleLoginSuccess(model);
  }

  private void handleLoginSuccess(@NonNull LoginModel model) {
    // Saves the token under the key "authorization" through SPUtils, then closes the screen;
    // getMeta() is dereferenced without a check.
    SPUtils.getInstance().put("authorization", model.getMeta().getToken());
    finish();
  }

  @Override
  public void getUserAgreementSus(UserArgementModel userArgementModel) {
    Log.e("结果", userArgementModel.getData().getContent());

    // Shows the agreement text in a dialog whose only button dismisses it.
    AlertDialog alertDialog =
        new AlertDialog.Builder(this)
            .setTitle("用户协议声明")
            .setMessage(userArgementModel.getData().getContent())
            .setPositiveButton("好的", onClickListener)
            .create();
    Window window = alertDialog.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.customStyleZoom);
    }
    alertDialog.show();
  }

  private DialogInterface.OnClickListener onClickListener =
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      };

  @Override
  public void err(int resultCode, String msg) {
    // Hides the loading dialog and shows the result code and message appended to the failure text.
    mLoadingDialog.dismiss();
    ToastUtil.makeText(this, "登录失败" + resultCode + msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void complete() {
    Log.e("日志-----------> ", "complete");
  }

  @Override
  public void showError(Throwable e) {
    Log.e("日志-----------> ", "showError");
  }

  @Override
  public void onSetWechatAuthCode(String code) {
    // Empty codes and repeats of the last code are ignored before the loading dialog shows, so one
    // WeChat callback delivered twice leads to only one auth info request.
    if (TextUtils.isEmpty(code) || mWechatCode.equals(code)) {
      LogUtil.d(LoginActivity.class, "mPresenter.getSocialAuthInfo 3 ...");
      return;
    }
    // Shows the loading dialog inside an Observable subscribed on the main thread; the
    // subscription is kept so onDestroy can unsubscribe it.
    mSubscribe =
        Observable.create(
                new Observable.OnSubscribe<Object>() {
                  @Override
                  public void call(Subscriber<? super Object> subscriber) {
                    mLoadingDialog.show();
                  }
                })
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe();
    LogUtil.d(LoginActivity.class, "mPresenter.getSocialAuthInfo 1...");
    LogUtil.d(LoginActivity.class, "mPresenter.getSocialAuthInfo 2...");
    // The code is recorded before the request, so the same code arriving again is ignored even
    // while this request is still running.
    mWechatCode = code;
    mPresenter.getSocialAuthInfo("weixin", code);
  }

  @Override
  public void onGetSocialAuthInfo(@NonNull SocialAuthInfoBean.DataBean dataBean) {
    // The info is kept so that a later bind in onViewClicked can reuse the openid; this first
    // attempt sends a null phone and code.
    mSocialAuthInfoDataBean = dataBean;
    mPresenter.loginWithSocialAuth("weixin", mSocialAuthInfoDataBean.getOpenid(), null, null);
  }

  @Override
  public void onGetSocialAuthInfoError(int code, String msg) {
    mLoadingDialog.dismiss();
    ToastUtil.show(mContext, msg);
  }

  @Override
  public void onLoginWithSocialAuth(@NonNull LoginModel model) {
    handleLoginSuccess(model);
  }

  @Override
  public void onLoginWithSocialAuthError(int code, String msg) {

    // Only the exact pair of code -1 and this message switches to bind mode, and any other error
    // becomes a toast. Either way the loading dialog is hidden.
    if (code == -1 && msg.equals("请填手机号")) {
      LogUtil.d(LoginActivity.class, "先去绑定 code:msg =====> " + code + ":" + msg);
      setRegisterStatus();
    } else {
      ToastUtil.show(mContext, msg);
      LogUtil.d(LoginActivity.class, "先去绑定 code:msg =====> 失败 " + code + ":" + msg);
    }
    mLoadingDialog.dismiss();
  }

  /**
   * Shows a notice and puts the screen in bind mode. The login button becomes the bind action, and
   * the social login row is hidden so that WeChat auth can't be started again from here.
   */
  private void setRegisterStatus() {
    new AlertDialog.Builder(mContext)
        .setMessage("请绑定手机号")
        .setNegativeButton(
            "好的",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {}
            })
        .setCancelable(false)
        .show();
    isRegisterStatus = true;
    btn_login.setText("确认绑定");
    mBigTitle.setText("请绑定手机号");
    mSocialLoginLayout.setVisibility(View.GONE);
  }

  private void setLoginStatus() {
    isRegisterStatus = false;
    btn_login.setText("登录");
    mBigTitle.setText("欢迎回来");
    mSocialLoginLayout.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    // Releases the WeChat registration, pending countdown ticks, the loading-dialog subscription,
    // the broadcast receiver and the WechatManager callback before the base class runs.
    if (mWechatApi != null) {
      mWechatApi.unregisterApp();
    }
    handler.removeCallbacksAndMessages(null);
    if (mSubscribe != null) {
      mSubscribe.unsubscribe();
    }
    mLoadingDialog.dismiss();
    if (mBroadcastReceiver != null) {
      unregisterReceiver(mBroadcastReceiver);
    }
    WechatManager.getInstance().unregisterCallback();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // The back key finishes the activity directly and returns true, so the default key handling
    // does not run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void registerToWechat(String appId) {
    // Each call creates a fresh API object and receiver. The earlier receiver is unregistered
    // first, so repeated WeChat taps never leave more than one registered.
    mWechatApi = WXAPIFactory.createWXAPI(this, appId, true);
    mWechatApi.registerApp(appId);
    if (mBroadcastReceiver != null) {
      unregisterReceiver(mBroadcastReceiver);
    }
    mBroadcastReceiver =
        new BroadcastReceiver() {

          @Override
          public void onReceive(Context context, Intent intent) {

            // On the WeChat refresh broadcast the app id is registered again with the current API
            // object.
            mWechatApi.registerApp(appId);
          }
        };
    registerReceiver(
        mBroadcastReceiver,
        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
  }

  @Override
  public void onAuthCodeCallback(String code) {
    // Passes the code from WechatManager to the presenter rather than handling it here.
    mPresenter.setWechatAuthCode(code);
  }
}
