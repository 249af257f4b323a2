/*
 * Shows the member level screen. On start it asks the presenter for the level list and the user's
 * profile, using the stored "authorization" token. The presenter answers through getlevelsSus and
 * getloginprofileSus, which fill the horizontal level list, the experience bar and the text views.
 * Tapping a level stores its id, and rl_1 or rl_2 sets method to 1 or 2 and swaps the check
 * images. tv_pay then asks the presenter for an order for that id and method. The order reply
 * either starts PayHelper (method 1) or runs PayTask.payV2 on a new thread (method 2), whose
 * result comes back through mHandler as a toast.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.MemberCentre_rv_choce_Adapter;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.MemberCentreContract;
import com.pririria.hysc.mvp.model.LevelsModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;
import com.pririria.hysc.mvp.persenter.MemberCentrePresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.alipay.AuthResult;
import com.pririria.hysc.utils.alipay.PayResult;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.wxapi.PayHelper;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 会员中心页面
 */
public class MemberCentre extends BaseActivity<MemberCentreContract.View, MemberCentreContract.Presenter> implements MemberCentreContract.View {
    @BindView(R.id.rv_choce)
    RecyclerView rv_choce;

    @BindView(R.id.tv_vip_detail)
    TextView tv_vip_detail;

    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    /**
     * Created in initDatas and given its rows by getlevelsSus, so the list stays empty until the
     * levels request answers.
     */
    MemberCentre_rv_choce_Adapter myAdapter;
    @BindView(R.id.tv_ip_namne)
    TextView tv_ip_namne;

    @BindView(R.id.pb_progress_bar)
    ProgressBar pb_progress_bar;

    /**
     * Index order follows this annotation: getloginprofileSus writes 1 (amount), 2 (expiry), 3
     * (experience text) and 4 (mobile), and leaves 0, the pay button, alone.
     */
    @BindViews({R.id.tv_pay, R.id.tv_money, R.id.tv_time, R.id.progesss_value1,R.id.tv_name})
    List<TextView> tv_list;

    @BindViews({R.id.rl_1, R.id.rl_2})
    List<RelativeLayout> iv_list;

    /**
     * Index 0 is the check image beside rl_1 and index 1 the one beside rl_2; onViewClicked always
     * sets one selected and the other unselected.
     */
    @BindViews({R.id.iv_1, R.id.iv_2})
    List<ImageView> iv_list_2;

    // 支付类型
    int method = 1;

    // 标签定义
    private static final int SDK_PAY_FLAG = 1;
    /**
     * pos_ZhiFuBao_paySus posts only SDK_PAY_FLAG; this value selects the authorization branch of
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    // 跳入当前会员信息需要用到的会员等级id
    String id;

    // 使用handler通知支付结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is built while the activity is created, so it runs on that thread's looper,
        // which lets the toasts below be shown even though the payment result is produced on a
        // worker thread.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by payV2, cast without a check.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MemberCentre.this.getBaseContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表支付失败
                        Toast.makeText(MemberCentre.this.getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code为“200”，则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Success and failure toasts both include the auth code taken from the
                        // result map.
                        Toast.makeText(MemberCentre.this.getBaseContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MemberCentre.this.getBaseContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_member_centre;
    }

    @Override
    protected MemberCentreContract.Presenter initPresenter() {
        // The view is attached before the presenter is returned, so its callbacks can reach this
        // activity from the first request on.
        mPresenter = new MemberCentrePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initWindow() {

        // 存入当前的activity
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);

        // The activity is registered in ActivityTaskManager under the key "GoodsDetail", and this
        // log reads it back by the same key.
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // 获取会员等级列表
        mPresenter.getlevels(SPUtils.getInstance().getString("authorization"));

        // 获取用户当前会员
        mPresenter.getloginprofile(SPUtils.getInstance().getString("authorization"));

        // The bar shows 1 of 100 until getloginprofileSus sets the real ratio.
        pb_progress_bar.setMax(100);
        pb_progress_bar.setProgress(1);

        // 设置rv_choce的参数
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置为横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_choce.setLayoutManager(layoutManager);
        // The adapter starts without data and is filled later by getlevelsSus.
        myAdapter = new MemberCentre_rv_choce_Adapter(mContext);
        rv_choce.setAdapter(myAdapter);

        // 设置item之间的间隔
        rv_choce.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets a 12dp gap on its right.
                outRect.right = UIUtil.dp2px(mContext, 12);
            }
        });

        // item点击事件
        myAdapter.setOnItemClickListener(new MemberCentre_rv_choce_Adapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos, List<LevelsModel.DataBean> lists) {
                Logger.d("TAG", "onClick: " + lists.get(pos).getPrice());

                // The price arrives as a string, so a null or non-numeric value makes this throw
                // before id is recorded.
                Double aDouble = Double.parseDouble(lists.get(pos).getPrice());
                DecimalFormat df = new DecimalFormat("");
                // The formatted price is only printed and plays no part in the order.
                System.out.println(df.format(aDouble));

                // 记录当前选择购买哪个等级的会员
                id = "" + lists.get(pos).getId();
            }
        });


    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @OnClick({R.id.fl_back, R.id.tv_pay, R.id.tv_vip_detail, R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {

        // Any click from the five bound views lands here and is told apart by view id.
        switch (view.getId()) {

            // 返回
            case R.id.fl_back:
                this.finish();
                break;

            // 微信
            case R.id.rl_1:
                // method is what tv_pay later sends to the presenter, so the images and this value
                // change together.
                method = 1;
                Logger.d("TAG", "打印当前用户选择的支付方式: 微信" + method);
                iv_list_2.get(0).setImageResource(R.drawable.isxuanzhong);
                iv_list_2.get(1).setImageResource(R.drawable.unxuan);
                break;

            // 支付宝支付
            case R.id.rl_2:
                // Selects method 2 and moves the check mark to the second image.
                method = 2;
                Logger.d("TAG", "打印当前用户选择的支付方式:支付宝 " + method);
                iv_list_2.get(0).setImageResource(R.drawable.unxuan);
                iv_list_2.get(1).setImageResource(R.drawable.isxuanzhong);
                break;


            // 马上开通支付接口
            case R.id.tv_pay:
                // 校验选中的id
                if (id != null) {

                    // 最后校验支付类型 1 微信支付  2支付宝支付
                    switch (method) {
                        // method starts at 1, and the cases above only ever set 1 or 2.
                        case 1:
                            // The order reply comes back through pos_WeiXin_paySus.
                            mPresenter.pos_WeiXin_pay(SPUtils.getInstance().getString("authorization"), id, method);
                            break;

                        case 2:
                            // The order reply comes back through pos_ZhiFuBao_paySus, which starts
                            // the PayTask flow.
                            mPresenter.pos_ZhiFuBao_pay(SPUtils.getInstance().getString("authorization"), id, method);
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {

                    // 都没有选择会员等级
                    Toast.makeText(getApplicationContext(), "请选择要购买的会员等级", Toast.LENGTH_SHORT).show();
                }

                break;


            // 会员说明
            case R.id.tv_vip_detail:
                // Opens the membership description screen on top of this one.
                startActivity(new Intent(getApplicationContext(), MemberCenterDescription.class));

                break;
        }

    }

    // 获取当前会员信息接口
    @Override
    public void getloginprofileSus(ProfileModel getloginprofile) {

        // The array is read at indexes 0 to 4, with 0 used for an unknown level or a missing meta
        // block.
        String[] stringArray = getResources().getStringArray(R.array.memberType);

        // Without meta there are no experience values, so only the default type name is shown.
        if (getloginprofile.getMeta() != null) {
            // 动态显示会员类型
            Logger.d("TAG", "打印会员信息: " + getloginprofile.getData().getLevel().getDiscount());

            // The experience values are strings, for example "30.00" becomes 30.0f; a non-numeric
            // value throws here.
            float cur_exp = Float.parseFloat(getloginprofile.getMeta().getLevel_exp().getCur_exp());


            //当前会员等级要升级的经验值
            String next_lv_exp = getloginprofile.getMeta().getLevel_exp().getNext_lv_exp();
            // An empty next-level value is treated as 0, which sends the code below to the
            // full-bar case.
            float next_lv_exp0 = Float.parseFloat(TextUtils.isEmpty(next_lv_exp) ? "0.00" : next_lv_exp);

            // 制定最大值
            pb_progress_bar.setMax(100);


            // 当前经验值之比
            float rate;
            // A next value of 0 would make the division produce Infinity or NaN, so the bar is
            // shown full instead.
            if (next_lv_exp0 == 0) {
                rate = 100;

            } else {
                // Example: cur_exp 30 and next_lv_exp0 120 give 100 * 0.25 = 25.
                rate = 100 * (cur_exp / next_lv_exp0);
            }
            LogUtil.d(MemberCentre.class, "rate ===> " + rate);

            // The cast drops the fraction (24.9 becomes 24), and ProgressBar clamps the value to
            // the 100 maximum set above.
            pb_progress_bar.setProgress((int) rate);

            // 累计充值金额
            tv_list.get(1).setText("￥ " + getloginprofile.getMeta().getLevel_exp().getCur_exp());

            // 到期时间
            tv_list.get(2).setText("你的会员将在" + getloginprofile.getData().getLevel_expired_at() + "到期>");

            // 当前经验值/升下一级需要的经验值
            tv_list.get(3).setText((int) cur_exp + "/" + (int) next_lv_exp0 + "  升下一级");

            //账号
            tv_list.get(4).setText(getloginprofile.getData().getMobile());

            // 按会员等级显示会员类型
            switch (getloginprofile.getData().getLevel().getName()) {

                // The level name is a digit string, and "1" to "4" map to the same array index.
                case "1":
                    tv_ip_namne.setText(stringArray[1]);

                    break;

                case "2":
                    tv_ip_namne.setText(stringArray[2]);

                    break;

                case "3":
                    tv_ip_namne.setText(stringArray[3]);
                    break;

                case "4":
                    tv_ip_namne.setText(stringArray[4]);
                    break;

                default:
                    tv_ip_namne.setText(stringArray[0]);
                    break;
            }

        } else {
            // With no meta block, the first entry of the type array is shown.
            tv_ip_namne.setText(stringArray[0]);
        }

    }

    // 会员等级列表
    @Override
    public void getlevelsSus(LevelsModel levelsModel) {
        // Replaces the adapter's rows with the levels from the response.
        myAdapter.setLists(levelsModel.getData());
    }

    // 微信支付
    @Override
    public void pos_WeiXin_paySus(WeiXin_pay_Model pos_WeiXin_pay) {
        // The order data from the server is handed to PayHelper to start the method 1 payment.
        new PayHelper().startWeChatPay(this, pos_WeiXin_pay);
    }

    // 支付宝支付
    @Override
    public void pos_ZhiFuBao_paySus(ZhiFuBao_pay_Model pos_ZhiFuBao_pay) {

        // The signed order string from the server is passed to payV2 unchanged.
        final String orderInfo = pos_ZhiFuBao_pay.getData().getInfo();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves the payment UI, which is why this
                // runs on its own thread and not the UI thread.
                PayTask alipay = new PayTask(MemberCentre.this);
                // The second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.d("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map crosses back to the UI thread here and is read in the
                // SDK_PAY_FLAG branch of mHandler.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    @Override
    public void err(int code, String msg) {
        // Presenter errors are shown as a network error toast built from the code and message.
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 重新进入到正在运行状态，重新获取会员信息
        Logger.d("TAG", "重新进入到正在运行状态，重新获取地址onResume: ");
        // The profile is fetched again each time the activity resumes, so the level, expiry and
        // bar refresh after returning from another screen.
        mPresenter.getloginprofile(SPUtils.getInstance().getString("authorization"));
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Sets the status bar to red1 with light icons and keeps the content below it.
        ImmersionBar.with(this).statusBarColor(R.color.red1).statusBarDarkFont(false, 0.2f).fitsSystemWindows(true).init();


    }
}
