/*
 * Runs the commission withdrawal screen. It loads the withdrawable balance into a multi-state
 * loader, lets the user enter a whole-yuan amount capped at that balance, and shows a 2% fee
 * rounded up. Submitting is allowed only for amounts of 100 or more with WeChat or Alipay chosen.
 * Server errors open a dialog. When the message reports an unbound WeChat account, its right
 * button starts a bind flow: fetch the auth parameters, register with WeChat and send an auth
 * request. The auth code then comes back through WechatManager, goes to the presenter, and the
 * resulting openid and unionid are saved before the user is asked to submit again.
 */
package com.pririria.hysc.modules.withdraw.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.http.bean.WithDrawSubmitBean;
import com.pririria.hysc.modules.withdraw.interfaces.IWithdrawContract;
import com.pririria.hysc.modules.withdraw.presenter.WithDrawPresenter;
import com.pririria.hysc.modules.withdraw.widget.WithdrawTipsPopup;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.widget.CustomDialog;
import com.pririria.hysc.widget.WithdrawExplainDialog;
import com.pririria.hysc.wxapi.IWechatManagerCallback;
import com.pririria.hysc.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class WithDrawActivity extends BaseActivity<IWithdrawContract.ViewCallback,
        IWithdrawContract.ViewPresenter> implements IWithdrawContract.ViewCallback,
        IWechatManagerCallback {
    /**
     * These values are passed as the method argument of submitWithdraw: 2 when Alipay is checked,
     * otherwise 1.
     */
    public static final int WECHAT_METHOD = 1;
    public static final int APLIPAY_METHOD = 2;
    /**
     * These are the button labels used for the unbound-WeChat error dialog.
     */
    public static final String TO_BIND_WECAHT = "绑定微信";
    public static final String CANCEL = "取消";

    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /**
     * Formats amounts with exactly two decimals, so a balance of 256.8 shows as 256.80.
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * 手续费率
     */
    public static final float SERVICE_CHARGE_RATE = 0.02F;
    /**
     * This is the floor of mMaxWithdraw, and it is the cap that the input watcher enforces on
     * typed amounts.
     */
    private int mCanWithdraw;
    private MultiLayoutLoader mMultiLayoutLoader;
    private View mSuccessView;
    /**
     * This is the exact balance parsed from the server; the submit check compares against it, not
     * against the floored value.
     */
    private float mMaxWithdraw;
    /**
     * This flag is written only by updateSubmitStatus and read by submitWithdrawClick to ignore
     * taps while the amount or method is invalid.
     */
    private boolean mSubmitStatus = false;
    RelativeLayout mWechatPayContainer;
    RelativeLayout mAlipayContainer;
    RadioButton mWechatRadio;
    RadioButton mAlipayRadio;
    ImageView mServiceChargeIcon;
    TextView mSubmit;
    View mDividerHidden;
    TextView mWithdrawBtn;
    EditText mInputPriceEt;
    TextView mMaxWithdrawTv;
    private WithdrawExplainDialog mWithdrawExplainDialog;
    TextView mServiceCharge;
    private WithdrawTipsPopup mWithdrawTipsPopup;
    private IWXAPI mWechatApi;
    /**
     * The error message must equal this text, together with code -1, for the dialog to offer
     * WeChat binding.
     */
    public static final String UN_BIND_WECHAT = "未绑定微信";
    private CustomDialog mErrorDialog;

    /**
     * Returns the process-wide presenter, so this screen shares it with any other user of
     * getInstance.
     */
    @Override
    protected IWithdrawContract.ViewPresenter initPresenter() {
        //noinspection unchecked
        return WithDrawPresenter.getInstance();
    }

    /**
     * The fee is rounded up to a whole yuan. For example, 256 × 0.02 = 5.12, which ceil turns into
     * 6, and the label shows ￥6.00.
     */
    private void updateServiceCharge(int value) {
        float serviceCharge = (float)Math.ceil(value * SERVICE_CHARGE_RATE);
        mServiceCharge.setText("手续费：￥" + mDecimalFormat.format(serviceCharge));
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initWindow() {
        LogUtil.d(WithDrawActivity.class, "initWindow...");
    }

    @Override
    public void configViews() {
        // The success view is built by createSuccessView when the loader asks for it; the form
        // fields used below are assigned only there.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);
        // The loader starts in LOADING and switches to SUCCESS, EMPTY or NETWORK_ERROR in the
        // presenter callbacks further down.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mWithdrawExplainDialog = new WithdrawExplainDialog(this);
        mWithdrawTipsPopup = new WithdrawTipsPopup(mContext,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mErrorDialog = new CustomDialog(this);
        // Registers this screen so that the WeChat auth code reaches onAuthCodeCallback; onDestroy
        // removes the registration again.
        WechatManager.getInstance().registerCallback(this);
        // initEvent calls methods on the success-view fields, so it relies on the loader having
        // built that view by this point.
        initEvent();
        initData();
    }

    private View createSuccessView() {
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_withdraw_success_view,
                null);
        mWechatPayContainer = mSuccessView.findViewById(R.id.wechat_pay_container);
        mAlipayContainer = mSuccessView.findViewById(R.id.alipay_container);
        mWechatRadio = mSuccessView.findViewById(R.id.wechat_radio);
        mAlipayRadio = mSuccessView.findViewById(R.id.alipay_radio);
        mServiceChargeIcon = mSuccessView.findViewById(R.id.service_charge_icon);
        mSubmit = mSuccessView.findViewById(R.id.submit);
        mDividerHidden = mSuccessView.findViewById(R.id.divider_hidden);
        mWithdrawBtn = mSuccessView.findViewById(R.id.withdraw_btn);
        mInputPriceEt = mSuccessView.findViewById(R.id.input_price);
        mMaxWithdrawTv = mSuccessView.findViewById(R.id.max_withdraw);
        mServiceCharge = mSuccessView.findViewById(R.id.service_charge);
        return mSuccessView;
    }

    /**
     * Requests the balance; the answer arrives in onGetPromoteMoneyInfo, onEmptyData or
     * onNetworkErrorForInfoCallback.
     */
    private void initData() {
        mPresenter.getPromoteMoneyInfo(ApiUtils.getToken());
    }

    private void initEvent() {
        // The divider is shown only while the tips popup is open, however the popup is closed.
        mWithdrawTipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDividerHidden.setVisibility(View.GONE);
            }
        });
        mInputPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = String.valueOf(s);
                LogUtil.d(WithDrawActivity.class, "onTextChanged... ===> " + value);
                String price = String.valueOf(s);
                // An amount above the floored balance is replaced with the cap and the cursor
                // moves to the end. With a balance of 256.8, typing 300 becomes 256. The setText
                // call re-enters this watcher, but the second pass sees 256, which is not above
                // the cap, so it stops.
                if (s.length() > 0 && Integer.parseInt(price) > mCanWithdraw) {
                    mInputPriceEt.setText("" + mCanWithdraw);
                    mInputPriceEt.setSelection(String.valueOf(mCanWithdraw).length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String afterStr = String.valueOf(s);
                LogUtil.d(WithDrawActivity.class, "afterTextChanged... ===> " + afterStr);
                // The submit state is recomputed after every edit, including the clamping rewrite
                // above.
                updateSubmitStatus();
            }
        });
        mWechatRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWechatPay();
            }
        });
        mWechatPayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWechatPay();
            }
        });
        mAlipayRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAlipay();
            }
        });
        mAlipayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAlipay();
            }
        });
        mServiceChargeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens under the icon, moved 10dp left and 2dp up, and the divider is
                // revealed until the dismiss listener hides it.
                int offsetX = UIUtil.dp2px(mContext, 10);
                int offsetY = UIUtil.dp2px(mContext, 2);
                mWithdrawTipsPopup.showAsDropDown(mServiceChargeIcon, -offsetX, -offsetY);
                mDividerHidden.setVisibility(View.VISIBLE);
            }
        });
        mWithdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWithdrawExplainDialog.show();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdrawClick();
            }
        });
        // Retry repeats the balance request; the loader's state changes again once the result
        // arrives.
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                mPresenter.getPromoteMoneyInfo(ApiUtils.getToken());
            }
        });
        mErrorDialog.setOnItemClickListener(new CustomDialog.OnItemClickListener() {
            @Override
            public void onLeftBtnClick() {
                mErrorDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                // Only the unbound-WeChat error starts the bind flow from the right button; any
                // other message just closes the dialog.
                if (mErrorDialog.getErrorMsg().equals(UN_BIND_WECHAT)) {
                    mPresenter.getWechatAuthParam(ApiUtils.getToken());
                }
                mErrorDialog.dismiss();
            }
        });
    }

    private void updateSubmitStatus() {
        // An empty field counts as 0 and keeps the fee label unchanged; any other text is parsed
        // as a whole number.
        String inputValue = mInputPriceEt.getText().toString();
        int value = 0;
        if (!TextUtils.isEmpty(inputValue)) {
            value = Integer.parseInt(inputValue);
            updateServiceCharge(value);
        }
        // Submitting is enabled only for an amount of at least 100 with either payment method
        // checked. For example, 150 with WeChat checked enables it, while 99 or no method disables
        // it.
        if (value >= 100
                && (mWechatRadio.isChecked() || mAlipayRadio.isChecked())) {
            mSubmitStatus = true;
            mSubmit.setBackgroundResource(R.drawable.shape_round_withdraw_submit_ok);
        } else {
            mSubmitStatus = false;
            mSubmit.setBackgroundResource(R.drawable.shape_round_withdraw_submit);
        }
    }

    @OnClick(R.id.back_icon)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                onBackPressed();
                break;
            default:
        }
    }

    private void submitWithdrawClick() {
        // The flag reflects the last updateSubmitStatus call, so an amount under 100 or no chosen
        // method makes a tap do nothing.
        if (!mSubmitStatus) return;
        String value = String.valueOf(mInputPriceEt.getText());
        if (!TextUtils.isEmpty(value)) {
            int price = Integer.parseInt(value);
            // This compares against the unfloored balance, so with 256.8 available a request for
            // 256 passes.
            if (mMaxWithdraw < price) {
                ToastUtil.show(mContext, "提现金额，不能大于可提佣金");
                return;
            }
            // The method sent is Alipay when its radio is checked and WeChat otherwise, so the
            // WeChat value is also the default.
            if (price > 0) {
                mPresenter.submitWithdraw(ApiUtils.getToken(),
                        mAlipayRadio.isChecked() ? APLIPAY_METHOD : WECHAT_METHOD, price);
            } else {
                ToastUtil.show(mContext, "只支持提现≧100元整");
            }
        }
    }

    private void doAlipay() {
        // The two radios are set by hand: both are cleared and then one is checked, so exactly one
        // stays selected. The submit state is then refreshed because it depends on a method being
        // chosen.
        mWechatRadio.setChecked(false);
        mAlipayRadio.setChecked(false);
        mAlipayRadio.setChecked(true);
        updateSubmitStatus();
    }

    private void doWechatPay() {
        mWechatRadio.setChecked(false);
        mAlipayRadio.setChecked(false);
        mWechatRadio.setChecked(true);
        updateSubmitStatus();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * 注册微信
     *
     * @param appId 应用ID
     */
    private void registerToWechat(String appId) {
        // Each bind attempt creates a new API object with the server's app id and also registers
        // it again whenever the WeChat refresh broadcast arrives.
        mWechatApi = WXAPIFactory.createWXAPI(this, appId, true);
        // 将应用的appId注册到微信
        mWechatApi.registerApp(appId);
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mWechatApi.registerApp(appId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        // The WeChat API exists only if a bind attempt reached registerToWechat.
        if (mWechatApi != null) {
            mWechatApi.unregisterApp();
        }
        // Dropping the WechatManager registration keeps later auth codes from reaching this
        // destroyed screen.
        WechatManager.getInstance().unregisterCallback();
        super.onDestroy();
    }

    @Override
    public void onSubmitWithdrawCallback(WithDrawSubmitBean.DataBean data) {
        // After a successful submit the screen opens the success page and finishes, so back does
        // not return to the filled-in form.
        startActivity(new Intent(this, WithDrawSuccessActivity.class));
        finish();
    }

    @Override
    public void onGetPromoteMoneyInfo(@NonNull PromoteMoneyInfoBean.DataBean promoteMoneyInfo) {
        getIntent();
        // The balance arrives as a string and is parsed as a float. For example, "256.80" gives
        // 256.8, and its floor, 256, becomes mCanWithdraw.
        mMaxWithdraw = Float.parseFloat(promoteMoneyInfo.getWithdraw());
        LogUtil.d(WithDrawActivity.class, "mMaxWithdraw ===> " + mMaxWithdraw);
        mCanWithdraw = (int) Math.floor(mMaxWithdraw);
        LogUtil.d(WithDrawActivity.class, "mMaxWithdraw ===> " + mMaxWithdraw);
        // The amount field is prefilled with the whole-yuan maximum; this setText also fires the
        // text watcher.
        mInputPriceEt.setText("" + mCanWithdraw);
        mMaxWithdrawTv.setText("可提佣金：￥" + mDecimalFormat.format(mMaxWithdraw));
        // The fee and submit state are refreshed explicitly before the form is shown by switching
        // the loader to SUCCESS.
        updateServiceCharge(mCanWithdraw);
        updateSubmitStatus();
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    }

    @Override
    public void onNetworkErrorForInfoCallback(int code, String msg) {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onGetWechatAuthParam(@NonNull WechatAuthParamBean.DataBean data) {
        // WeChat registration must happen before sendReq, because mWechatApi is only assigned in
        // registerToWechat.
        registerToWechat(data.getAppid());
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = data.getScope();
        // The auth result is not returned here; it comes back as a code through WechatManager into
        // onAuthCodeCallback.
        mWechatApi.sendReq(req);
    }

    @Override
    public void onSetWechatAuthInfo(@NonNull AfterWechatAuthUserInfoBean.DataBean data) {
        ToastUtil.show(this, "微信绑定成功，请再次提交提现申请");
    }

    @Override
    public void onGetWechatAuthInfo(@NonNull WechatAuthInfoBean data) {
        // This step completes the bind by sending the openid and unionid from the auth exchange to
        // the presenter together with the user token; onSetWechatAuthInfo then asks the user to
        // submit again.
        mPresenter.setWechatAuthInfo(ApiUtils.getToken(), data.getOpenid(), data.getUnionid());
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.show(mContext, "登录已过期");
    }

    @Override
    public void onNetworkError(int code, String msg) {
        // The message is trimmed before it is matched, and only code -1 with the unbound-WeChat
        // text gets the cancel and bind buttons; any other error gets the later and retry labels.
        if (code == -1 && msg.trim().equals(UN_BIND_WECHAT)) {
            mErrorDialog.setLeftBtnText(CANCEL);
            mErrorDialog.setRightBtnText(TO_BIND_WECAHT);
        } else {
            mErrorDialog.setLeftBtnText(mContext.getResources().getString(R.string.text_later_retry));
            mErrorDialog.setRightBtnText(mContext.getResources().getString(R.string.text_retry));
        }
        mErrorDialog.setErrorCodeTv(code);
        mErrorDialog.setErrorMsgTv(msg);
        mErrorDialog.show();
    }

    /**
     * This is the first server step after WeChat auth: the code is exchanged for the account
     * identifiers.
     */
    @Override
    public void onAuthCodeCallback(String code) {
        mPresenter.getWechatAuthInfo(code);
    }
}
