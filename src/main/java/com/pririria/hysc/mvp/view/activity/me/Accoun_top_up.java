/*
 * Runs the account top-up screen: initDatas asks the presenter for the amount options,
 * getdepositsSus hands them to a three-column grid, and taps on the grid set or clear the chosen
 * amount held in key. The method field records the payment choice from the two radio-style images.
 * The pay button sends the stored authorization token, key and method to the presenter, which
 * answers through posWeiXinSus or posZhiFuBaoSus. WeChat payment is handed to PayHelper. The
 * Alipay order string is paid on a background thread whose result map goes through mHandler, which
 * shows the success or fail dialog on the main thread.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.Accoun_top_up_choce_Adapter;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.common.activity.ViewDealDetailActivity;
import com.pririria.hysc.mvp.contract.Accoun_top_upContract;
import com.pririria.hysc.mvp.model.Accoun_top_up_choceModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;
import com.pririria.hysc.mvp.persenter.Accoun_top_upContractPresenter;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.GridItemDecoration;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.alipay.AuthResult;
import com.pririria.hysc.utils.alipay.PayResult;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.widget.DealDialog;
import com.pririria.hysc.widget.PayFailDialog;
import com.pririria.hysc.widget.PaySuccessDialog;
import com.pririria.hysc.wxapi.PayHelper;
import com.pririria.hysc.wxapi.WXPayEntryActivity;

import java.util.List;
import java.util.Map;

//账户  充值
public class Accoun_top_up extends BaseActivity<Accoun_top_upContract.View, Accoun_top_upContract.Presenter> implements Accoun_top_upContract.View{

    /**
     * Order follows the BindViews array: index 0 is the WeChat image and index 1 the Alipay image,
     * and onViewClicked and initDatas depend on that order.
     */
    @BindViews({R.id.iv_weixin, R.id.iv_zhifubao})
    List<ImageView> iv_list;
    /**
     * Created in configViews and filled by getdepositsSus, which dereferences it, so it must exist
     * before the deposit list arrives.
     */
    Accoun_top_up_choce_Adapter accoun_top_up_choce_adapter;
    @BindView(R.id.re_choce)
    RecyclerView re_choce;

    @BindView(R.id.tv_pay)  //确认充值
            TextView tv_pay;

    @BindView(R.id.fl_back)  //返回键
            FrameLayout fl_back;

    @BindView(R.id.alipay_layout)
    RelativeLayout mAlipayLayout;

    @BindView(R.id.wechat_layout)
    RelativeLayout mWechatLayout;

    @BindView(R.id.textView37)  //充值协议
            TextView mWithdrawDeal;

    int method;      //支付方式判断 1.微信 2. 支付宝
    /**
     * Null until an option is tapped, and "" after the chosen option is tapped again; the pay
     * button refuses both.
     */
    String key; //金额

    @Override
    protected Accoun_top_upContract.Presenter initPresenter() {
        // The view is attached before the presenter is returned so that its callbacks can reach
        // this activity.
        mPresenter = new Accoun_top_upContractPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Red status bar with light icons; fitsSystemWindows keeps the layout from drawing under
        // the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false,0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @OnClick({
            R.id.iv_weixin,
            R.id.wechat_layout,
            R.id.iv_zhifubao,
            R.id.alipay_layout,
            R.id.textView37,
            R.id.fl_back,
            R.id.tv_pay
    })
    public void onViewClicked(View view) {
        // The icon and its whole row share one case, so tapping either one selects that payment
        // method.
        switch (view.getId()) {
            //微信
            case R.id.iv_weixin:
            case R.id.wechat_layout:
                method=1;
                // Both images are set on every tap so that exactly one of them shows as selected.
                iv_list.get(0).setImageResource(R.drawable.isxuanzhong);
                iv_list.get(1).setImageResource(R.drawable.unxuan);
                break;
            //支付宝
            case R.id.iv_zhifubao:
            case R.id.alipay_layout:
                method=2;
                iv_list.get(1).setImageResource(R.drawable.isxuanzhong);
                iv_list.get(0).setImageResource(R.drawable.unxuan);
                break;
            //返回键
            case R.id.fl_back:
                finish();
                break;
            case R.id.textView37:
                Intent withdraw_protocol_intent = new Intent(mContext, ViewDealDetailActivity.class);
                withdraw_protocol_intent.putExtra("intent_key_activity_title", "充值协议");
                withdraw_protocol_intent.putExtra("intent_key_deal_type", "recharge");
                startActivity(withdraw_protocol_intent);
                break;

            case R.id.tv_pay: //确认充值
                Logger.d("TAG","打印支付方式: "+method+"------"+key);
                // TextUtils.isEmpty covers both null (nothing chosen yet) and "" (an option chosen
                // and then tapped again).
                if(TextUtils.isEmpty(key)){
                    Toast.makeText(this, "请选择充值的金额", Toast.LENGTH_SHORT).show();
                }else {
                    // Any value other than 1 falls through to the Alipay request; this class only
                    // ever assigns 1 or 2.
                    if( method==1){
                        mPresenter.posWeiXin(SPUtils.getInstance().getString("authorization"),key,method);
                    }else {
                        mPresenter.posZhiFuBao(SPUtils.getInstance().getString("authorization"),key,method);
                    }
                }
                break;
        }
    }


    @Override
    public void initWindow() {
        //存到activity管理器中
        ActivityTaskManager.getInstance().putActivity("GoodsDetail",this);
        Logger.d("获取存到activity管理器中的活动名称","initWindow: "+ ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accoun_top_up;
    }

    private DealDialog mDealDialog;

    @Override
    public void configViews() {
        mDealDialog = new DealDialog(mContext);

            //加载recyclerview

        re_choce.setLayoutManager(new GridLayoutManager(mContext,3));
        // A 15dp gap between cells and 15dp outer margins, converted to pixels for the decoration.
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(mContext)
                .size(UIUtil.dp2px(mContext,15))
                .margin(UIUtil.dp2px(mContext, 15), UIUtil.dp2px(mContext, 15));
        re_choce.addItemDecoration(new GridItemDecoration(builder));
        accoun_top_up_choce_adapter=new Accoun_top_up_choce_Adapter(getApplicationContext());

        // 设置adapter
        re_choce.setAdapter(accoun_top_up_choce_adapter);

        accoun_top_up_choce_adapter.setOnItemClickListener(new Accoun_top_up_choce_Adapter.OnItemClickListener(){
            @Override
            public void onClick(View view, int position, List<Accoun_top_up_choceModel.DataBean> dataList) {

                    // The option's key string is both the selection marker and the amount later
                    // sent to the presenter.
                    String price = dataList.get(position).getKey();

                LogUtil.i(Accoun_top_up.class, "onClick... key ===> " + price);

                // 再次点击已选金额则取消选择
                if (price.equals(key)) {
                    key = "";
                } else {
                    key = price;
                }

            }
        });

        // 实例化支付成功/失败 Dialog
        mPaySuccessDialog = new PaySuccessDialog(mContext);
        mPayFailDialog = new PayFailDialog(mContext);
        initEvent();
    }

    private PaySuccessDialog mPaySuccessDialog;
    private PayFailDialog mPayFailDialog;
    /**
     * Must run after both dialogs are created; configViews creates them just before calling this.
     */
    private void initEvent() {
        // In both dialogs the left button goes to the Me tab, and the right button only dismisses
        // the dialog so the user stays here to top up or retry.
        mPaySuccessDialog.setOnItemClickListener(new PaySuccessDialog.OnItemClickListener() {
            @Override
            public void onLeftBtnClick() {
                // 进入个人账户
                toMeFragment();
            }

            @Override
            public void onRightBtnClick() {
                // 继续充值
                mPaySuccessDialog.dismiss();
            }
        });

        mPayFailDialog.setOnItemClickListener(new PayFailDialog.OnItemClickListener() {
            @Override
            public void onLeftBtnClick() {
                // 进入个人账户
                toMeFragment();
            }

            @Override
            public void onRightBtnClick() {
                // 重新支付
                mPayFailDialog.dismiss();
            }
        });
    }
    /**
     * Opens MainActivity with the extra "id" set to 3; this activity is not finished here.
     */
    private void toMeFragment() {
        LogUtil.d(WXPayEntryActivity.class, "toMeFragment...");

        // 跳转至【我的】
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("id", 3);
        startActivity(intent);
    }

    @Override
    public void initDatas() {
        //默认选中微信
        method=1;
        // Only index 0 is set here; the Alipay image keeps whatever image the layout gives it.
        iv_list.get(0).setImageResource(R.drawable.isxuanzhong);

        //获取充值金额选项
        mPresenter.getdeposits(SPUtils.getInstance().getString("authorization"));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getdepositsSus(Accoun_top_up_choceModel accoun_top_up_choceModel) {
        // This log prints the whole list of amount options received.
        Logger.d("TAG","getdepositsSus: "+accoun_top_up_choceModel.getData());

        // Replaces the adapter's list with the options from the server.
        accoun_top_up_choce_adapter.setLists(accoun_top_up_choceModel.getData());

    }

    @Override
    public void posWeiXinSus(WeiXin_pay_Model weiXin_pay_model) {
        PayHelper payHelper=new PayHelper();
        // The WeChat result is not reported back to this class, so neither payment dialog is shown
        // for this path here.
        payHelper.startWeChatPay(this,weiXin_pay_model);
        Logger.d("TAG","posWeiXinSus:+++打印微信的appid： "+weiXin_pay_model.getData().getInfo().getAppid() );
    }

    /**
     * Values of Message.what that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    public void posZhiFuBaoSus(ZhiFuBao_pay_Model zhiFuBao_pay_model) {
        // The server-built order string is passed unchanged to the Alipay SDK.
        final String orderInfo=zhiFuBao_pay_model.getData().getInfo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment flow, which is why it runs on its
                // own thread; true asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(Accoun_top_up.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.d("msp", result.toString()+"");

                // The result cannot touch views from this thread, so it is posted to mHandler and
                // handled on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void err(int code, String message) {
        // Presenter failures are shown as a toast built from the error code and message.
        ToastUtil.showNetworkErrorTips(mContext, code, message);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.toString();
                    LogUtil.d(Accoun_top_up.class, "handleMessage... payResult ===> " + resultInfo);

                    String threadName = Thread.currentThread().getName();
                    LogUtil.d(Accoun_top_up.class, "Thread.name ===> " + threadName);

                    // Only getResultStatus decides the outcome; any status other than "9000" shows
                    // the fail dialog.
                    String resultStatus = payResult.getResult();
                    String resultStatus1 = payResult.getResultStatus();

                    // resultStatus 为“9000”表示支付成功
                    if (TextUtils.equals(resultStatus1, "9000")) {
                        mPaySuccessDialog.show();
                    } else {
                        mPayFailDialog.show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Accoun_top_up.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Accoun_top_up.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
