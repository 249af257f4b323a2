/*
 * Drives an order checkout screen: on each resume it reads the order number from the intent's "sn"
 * extra and the stored "authorization" token, then asks the presenter for the address list, the
 * order detail and the order amount. The view callbacks fill the address card and the goods list.
 * The type of the first order item decides which payment rows are offered and what totals appear.
 * The pay button sends the chosen method, sn and address id to one of three presenter payment
 * calls. Their success callbacks either start an external payment or open ExchangeActivity, and a
 * later order-detail reload with the pay flag set completes a finished payment the same way.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.Order_Goods_Detail_Adapter;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.OrderContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.IntegralModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.model.OrderMoneyModel;
import com.pririria.hysc.mvp.model.PaymentIntegralModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;
import com.pririria.hysc.mvp.persenter.OrderPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.alipay.AuthResult;
import com.pririria.hysc.utils.alipay.PayResult;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.wxapi.PayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
  填写订单
 */
public class OrderActivity extends BaseActivity<OrderContract.View, OrderContract.Presenter> implements OrderContract.View {
    /**
     * Index 0, 1 and 2 are the check images for methods 1, 2 and 3, in annotation order; a
     * selection sets isxuanzhong on one and unxuan on the other two.
     */
    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3})
    List<ImageView> iv_list;
    /**
     * Indices follow the id order. 2, 3 and 4 hold name, mobile and address, 5 the total points, 0
     * and 6 the points side, and 1 and 8 the cash side; 7 is hidden whenever a single route
     * applies.
     */
    @BindViews({R.id.tv_custom, R.id.tv_money, R.id.tv_name, R.id.tv_number, R.id.tv_address, R.id.tv_point,
            R.id.tv_custom_te, R.id.or_tv,R.id.tv_pay_sta})
    List<TextView> tv;
    Order_Goods_Detail_Adapter order_goods_detail_adapter;
    @BindView(R.id.order_goods_detail_rv)
    RecyclerView order_goods_detail_rv;
    @BindView(R.id.nes_sc)
    NestedScrollView nes_sc;
    @BindView(R.id.pay_order)
    ConstraintLayout pay_order;
    @BindView(R.id.add_no)
    RelativeLayout add_no;
    @BindView(R.id.add)
    LinearLayout add;
    /**
     * Passed to startActivityForResult when opening AddressListActivity and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_GET_ADDRESS = 977;
    /**
     * Order number taken from the intent; it goes with every presenter request and into the
     * ExchangeActivity bundle.
     */
    String sn = null;
    /**
     * Payment route read by the pay button: 1 and 2 are the cash methods, and 3 is points. It
     * starts at 1 unless the order detail forces 3.
     */
    int method = 1;
    /**
     * Index 0 to 3 follow the ids; type 2 orders hide 0 and 1, and type 0 orders hide 2 and make 3
     * invisible.
     */
    @BindViews({R.id.rv_l1, R.id.rv_l2, R.id.rv_l3, R.id.rl_custom})
    List<RelativeLayout> rv_manage;
    /**
     * True for type 3 and type 0 orders; methods 1 and 2 can only be picked while it is true.
     */
    private Boolean money = false;
    /**
     * True only for type 0 orders; it blocks method 3.
     */
    private Boolean only_money = false;
    /**
     * -1 means no address is chosen, and the pay button then refuses to pay.
     */
    private int default_address_ID = -1;
    /**
     * Set to 1 by a pay tap, or by a resume with no sn extra. While it is 1, getOrderDetailSus
     * checks the pay status and leaves for ExchangeActivity once it reads 1.
     */
    int pay = 0;
    private AddressListModel.DataBean mCurrentSelectAddressBean;//当前选中的收货地址
    @BindView(R.id.order_iv_back)
    ImageView order_iv_back;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * Set for type 3 orders; choosing a method then hides the split totals and copies the chosen
     * side into the just_show views.
     */
    private boolean mIsHotGoods = false;
    @BindView(R.id.just_show_layout)
    View mJustShowLayout;
    @BindView(R.id.just_show_title)
    TextView mJustShowTitle;
    @BindView(R.id.just_show_pay)
    TextView mJustShowPay;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the result map from PayTask.payV2 posted in
                    // pos_ZhiFuBao_paymentoSus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.makeText(getBaseContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getBaseContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getBaseContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 支付宝支付业务
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        //设置状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected OrderContract.Presenter initPresenter() {
        // The view is attached before the presenter is returned, so presenter callbacks can reach
        // this activity.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initWindow() {
        // This loading dialog is dismissed only at the end of getOrderDetailSus.
        showDialog();
        // Stored under the key "GoodsDetail" so other code can look this screen up through
        // ActivityTaskManager.
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);
        Logger.i("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
        Logger.i("获取状态栏高度", "attachView: " + Utils.getStatusBarHeight(getApplicationContext()));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void configViews() {
        // Both the content and the pay bar stay invisible until getOrderDetailSus fills them.
        nes_sc.setVisibility(View.INVISIBLE);
        pay_order.setVisibility(View.INVISIBLE);
        order_goods_detail_rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        order_goods_detail_adapter = new Order_Goods_Detail_Adapter(getApplicationContext());
        order_goods_detail_rv.setAdapter(order_goods_detail_adapter);
        // Tapping the filled address card reopens address selection, just as the empty-address row
        // does.
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectAddressForResult();
            }
        });
    }

    /**
     * 去选择或管理收货地址
     */
    private void toSelectAddressForResult() {
        // Sends the boolean extra intent_key_select_address; the picked address returns in
        // onActivityResult under intent_key_address_list_model_data_bean.
        Intent intent = new Intent();
        intent.putExtra("intent_key_select_address", true);
        intent.setClass(getApplicationContext(), AddressListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_GET_ADDRESS);
    }

    @Override
    public void initDatas() {

    }

    @OnClick({R.id.iv_1,R.id.add_no, R.id.tv_pay, R.id.iv_2, R.id.iv_3,R.id.fl_back,2131297105})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_no:
                toSelectAddressForResult();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_1:
                // Cash methods are refused unless the order type set money, which happens for type
                // 3 and type 0 orders.
                if (money) {
                    method = 1;
                    Logger.d("TAG", "打印当前用户选择的支付方式: " + method);
                    iv_list.get(0).setImageResource(R.drawable.isxuanzhong);
                    iv_list.get(1).setImageResource(R.drawable.unxuan);
                    iv_list.get(2).setImageResource(R.drawable.unxuan);
                    // For hot goods only one side is shown: tv 8 and tv 1 are copied into the
                    // just_show title and amount, and the split views are hidden.
                    if(mIsHotGoods){
                        tv.get(0).setVisibility(View.GONE);
                        tv.get(6).setVisibility(View.GONE);
                        tv.get(7).setVisibility(View.GONE);
                        tv.get(1).setVisibility(View.GONE);
                        tv.get(8).setVisibility(View.GONE);
                        mJustShowLayout.setVisibility(View.VISIBLE);
                        mJustShowTitle.setText(tv.get(8).getText());
                        mJustShowPay.setText(tv.get(1).getText());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "当前商品不支持现金支付", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_2:
                if (money) {
                    method = 2;
                    Logger.d("TAG", "打印当前用户选择的支付方式: " + method);
                    iv_list.get(0).setImageResource(R.drawable.unxuan);
                    iv_list.get(1).setImageResource(R.drawable.isxuanzhong);
                    iv_list.get(2).setImageResource(R.drawable.unxuan);
                    if(mIsHotGoods){
                        tv.get(0).setVisibility(View.GONE);
                        tv.get(6).setVisibility(View.GONE);
                        tv.get(7).setVisibility(View.GONE);
                        tv.get(1).setVisibility(View.GONE);
                        tv.get(8).setVisibility(View.GONE);
                        mJustShowLayout.setVisibility(View.VISIBLE);
                        mJustShowTitle.setText(tv.get(8).getText());
                        mJustShowPay.setText(tv.get(1).getText());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "当前商品不支持现金支付", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_3:
                // Method 3 is refused only for type 0 orders; every other type, including ones
                // with no branch in getOrderDetailSus, may choose points.
                if (only_money) {
                    Toast.makeText(getApplicationContext(), "当前商品不支持积分支付", Toast.LENGTH_SHORT).show();
                } else {
                    method = 3;
                    Logger.d("TAG", "打印当前用户选择的支付方式: " + method);
                    iv_list.get(0).setImageResource(R.drawable.unxuan);
                    iv_list.get(1).setImageResource(R.drawable.unxuan);
                    iv_list.get(2).setImageResource(R.drawable.isxuanzhong);
                    // Mirrors the cash case but copies the points side, tv 6 and tv 0, into the
                    // just_show views.
                    if(mIsHotGoods){
                        tv.get(1).setVisibility(View.GONE);
                        tv.get(8).setVisibility(View.GONE);
                        tv.get(7).setVisibility(View.GONE);
                        tv.get(0).setVisibility(View.GONE);
                        tv.get(6).setVisibility(View.GONE);
                        mJustShowLayout.setVisibility(View.VISIBLE);
                        mJustShowTitle.setText(tv.get(6).getText());
                        mJustShowPay.setText(tv.get(0).getText());
                    }

                }
                break;
            case R.id.tv_pay:
                // pay is set before the address check, so even a refused tap makes the next
                // order-detail reload check the payment status.
                pay = 1;
                if (default_address_ID == -1) {
                    Toast.makeText(getApplicationContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();
                    Logger.d("当前地址为空", " 用户点击结算按钮: ");
                } else {
                    // Each branch sends the stored token, sn, method and address id. Replies
                    // arrive in pos_WeiXin_paymentSus, pos_ZhiFuBao_paymentoSus or
                    // pos_Integral_paymentSus.
                    switch (method) {

                        case 1:
                            //用户点击结算按钮
                            mPresenter.pos_WeiXin_payment(SPUtils.getInstance().getString("authorization"), sn, method, default_address_ID);

                            break;
                        case 2:
                            mPresenter.pos_ZhiFuBao_payment(SPUtils.getInstance().getString("authorization"), sn, method, default_address_ID);
                            break;
                        case 3:
                            mPresenter.pos_Integral_payment(SPUtils.getInstance().getString("authorization"), sn, method, default_address_ID);
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "内部错误", Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
                break;

        }
    }

    @Override
    public void getAddressListSus(AddressListModel model) {
        // An address picked in AddressListActivity takes priority, because this callback fires
        // again on every resume and would otherwise replace it with the default.
        if (mCurrentSelectAddressBean != null) {
            /*
              如果当前有获得到用户选择的收货地址，就不需要重新设置默认的收货地址，否则会覆盖用户选择的收货地址信息
             */
            showSelectAddress();
        } else {
            if (model.getData().isEmpty()) {
                Logger.d("判断当前地址是否为空", "getAddressListSus: 当前地址为空");
                default_address_ID = -1;
                add.setVisibility(View.GONE);
                add_no.setVisibility(View.VISIBLE);
            } else {
                // If several entries have primary 1, the last one wins. If none does,
                // selectedIndex is 0.
                selectedIndex = 0;
                // The scan keeps the last entry whose primary is 1; for primaries 0, 1, 0, 1 it
                // picks index 3.
                for (int i = 0; i < model.getData().size(); i++) {
                    if (model.getData().get(i).getPrimary() == 1) {
                        Logger.d("打印当前默认地址ID", "getAddressListSus: " + model.getData().get(i).getId());
                        selectedIndex = i;
                    }
                }
                if (!"".equals(selectedIndex + "")) {

                    // The picked entry's id becomes the address sent with payment, and the card
                    // shows name, mobile and the joined province, city, area and address.
                    default_address_ID = model.getData().get(selectedIndex).getId();
                    add_no.setVisibility(View.GONE);
                    add.setVisibility(View.VISIBLE);
                    Logger.d("打印当前默认地址", "getAddressListSus: " + model.getData().get(selectedIndex).getPrimary());
                    tv.get(2).setText("姓名:  " + model.getData().get(selectedIndex).getName());
                    tv.get(3).setText(model.getData().get(selectedIndex).getMobile());
                    tv.get(4).setText("地址:  " + model.getData().get(selectedIndex).getProvince() + model.getData().get(selectedIndex).getCity() + model.getData().get(selectedIndex).getArea() + model.getData().get(selectedIndex).getAddress());
                } else {
                    default_address_ID = -1;
                    add.setVisibility(View.GONE);
                    add_no.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Written and read only by getAddressListSus.
     */
    private int selectedIndex;

    @Override
    public void getOrderDetailSus(OrderDetailModel model) {
        Logger.d("订单详情", "getOrderDetailSus: " + model.getData().getPrice());
        List<OrderDetailModel.DataBean.DetailsBean> list = new ArrayList<>();
        for (int i = 0; i < model.getData().getDetails().size(); i++) {
            list.add(model.getData().getDetails().get(i));
        }

        // The adapter receives the model's details list directly.
        order_goods_detail_adapter.setList(model.getData().getDetails());
        tv.get(5).setText(model.getData().getTotal_consume_points() + "积分");
        // Only the first detail is checked, so a mixed order is handled by its first item's type.
        if (model.getData().getDetails().get(0).getType() == 3) {
            mIsHotGoods = true;
            money = true;
            tv.get(0).setText(model.getData().getTotal_consume_points());
            tv.get(1).setText("￥" + model.getData().getTotal());

        } else {
            if (model.getData().getDetails().get(0).getType() == 2) {
                // Points-only orders select method 3 and hide the cash rows, so the user cannot
                // pick another route.
                method = 3;
                Logger.d("TAG", "打印当前用户选择的支付方式: " + method);
                iv_list.get(0).setImageResource(R.drawable.unxuan);
                iv_list.get(1).setImageResource(R.drawable.unxuan);
                iv_list.get(2).setImageResource(R.drawable.isxuanzhong);
                tv.get(1).setVisibility(View.GONE);
                tv.get(7).setVisibility(View.GONE);
                tv.get(8).setVisibility(View.GONE);
                rv_manage.get(0).setVisibility(View.GONE);
                rv_manage.get(1).setVisibility(View.GONE);
                tv.get(0).setText(model.getData().getTotal_consume_points());
                // The cash text is set even though it was just hidden; only the points total stays
                // visible.
                tv.get(1).setText("￥ 0.0");

            } else {
                if (model.getData().getDetails().get(0).getType() == 0) {
                    // Cash-only orders show the total with the 元 suffix in tv 0 and hide the
                    // points row.
                    only_money = true;
                    money = true;
                    tv.get(6).setText("应付：");
                    tv.get(0).setText(model.getData().getTotal() + "元");
                    tv.get(1).setVisibility(View.GONE);
                    tv.get(7).setVisibility(View.GONE);
                    tv.get(8).setVisibility(View.GONE);
                    rv_manage.get(2).setVisibility(View.GONE);
                    rv_manage.get(3).setVisibility(View.INVISIBLE);
                }
            }
        }
            /*
              支付成功之后，跳转到结果界面并关闭当前界面，
              否则当前界面不会回退
             */
        if (pay == 1){
            int pay_statsu=model.getData().getPay_status();
            if (pay_statsu == 1){
                Logger.d("TAG", "支付成功: ");

                Logger.d("支付成功回调", "paymentMoneySus: " + model.getMsg());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("code", model.getCode());
                bundle.putString("sn", sn);
                intent.setClass(getApplication(), ExchangeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                finish();
            }
        }else {
            Logger.d("TAG", "打印当前的订单支付状态: 0代付款，1支付成功，2支付失败"+model.getData().getPay_status());
        }
        // Reached on every reply unless the screen was finished above, so the first detail reply
        // reveals the page and closes the dialog from initWindow.
        nes_sc.setVisibility(View.VISIBLE);
        pay_order.setVisibility(View.VISIBLE);
        disMissDialog();

    }

    @Override
    public void getOrderMoneySus(OrderMoneyModel model) {
        Logger.d("获取订单金额", "getOrderMoneySus: " + model.getData().getTotal());
    }

    @Override
    public void paymentMoneySus(PaymentIntegralModel model) {
        Logger.d("支付成功回调", "paymentMoneySus: " + model.getMsg());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("code", model.getCode());
        bundle.putString("sn", sn);
        intent.setClass(getApplication(), ExchangeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void paymentMoneyErr(int code, String msg) {
        Toast.makeText(getApplicationContext(),code+"     "+msg,Toast.LENGTH_SHORT).show();
        Logger.d("支付失败", "paymentMoneyErr: " + msg);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("sn", sn);
        intent.setClass(getApplication(), ExchangeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void err(int code, String msg) {
        // Every error is shown except code -1 with the message 积分不足 (insufficient points), which
        // stays silent.
        if (code!=-1||!msg.trim().equals("积分不足")){
            ToastUtil.showNetworkErrorTips(mContext,code,msg);
        }
    }

    @Override
    public void pos_WeiXin_paymentSus(WeiXin_pay_Model weiXin_pay_model) {

        PayHelper payUtils = new PayHelper();
            //调起微信Sdk支付的入口
        payUtils.startWeChatPay(this, weiXin_pay_model);
        }

    @Override
    public void pos_ZhiFuBao_paymentoSus(ZhiFuBao_pay_Model model) {
        // The signed order string from the reply is handed unchanged to PayTask.payV2.
        final String orderInfo  = model.getData().getInfo();  // 订单信息
        Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 runs on a new thread, and its result map returns to the main thread
                    // through mHandler.
                    PayTask alipay = new PayTask(OrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Logger.d("msp", result.toString());

                    // what is SDK_PAY_FLAG, so handleMessage reads the map as a PayResult and
                    // toasts by its status.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    @Override
    public void pos_Integral_paymentSus(IntegralModel model) {

        Logger.d("支付成功回调", "paymentMoneySus: " + model.getMsg());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("code", model.getCode());
        bundle.putString("sn", sn);
        intent.setClass(getApplication(), ExchangeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("TAG", "重新进入到正在运行状态，重新获取地址onResume: ");
        String gSn = getIntent().getStringExtra("sn");//获取订单sn
        // With an sn extra, sn is refreshed and all three requests go out. Without one, the kept
        // sn is reused, the amount request is skipped, and pay is set so a paid order moves on to
        // ExchangeActivity.
        if(!TextUtils.isEmpty(gSn)){
            sn=gSn;
            Logger.d("获取购物车结算传递过来的订单号", "initDatas: " + sn);
            Logger.d("打印填写订单页的token值","initDatas: "+!TextUtils.isEmpty(SPUtils.getInstance().getString("authorization")));


            mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
            mPresenter.getOrderDetail(SPUtils.getInstance().getString("authorization"), sn);
            mPresenter.getOrderMoney(SPUtils.getInstance().getString("authorization"), sn);
        }else {
            mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
            mPresenter.getOrderDetail(SPUtils.getInstance().getString("authorization"), sn);
            pay = 1;//点击了支付按钮
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(OrderActivity.class, "onActivityResult... ===> REQUEST_CODE_FOR_GET_ADDRESS 977");
        LogUtil.d(OrderActivity.class, "onActivityResult... resultCode ===>  " + resultCode);
        if (requestCode == REQUEST_CODE_FOR_GET_ADDRESS) {
            LogUtil.d(OrderActivity.class, "onActivityResult... 1  ");
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    LogUtil.d(OrderActivity.class, "onActivityResult... 2  ");
                    mCurrentSelectAddressBean = data.getParcelableExtra("intent_key_address_list_model_data_bean");
                    String s =String.valueOf(mCurrentSelectAddressBean);
                    LogUtil.d(OrderActivity.class, "onActivityResult... mCurrentSelectAddressBean ===>  " + s);
                    showSelectAddress();
                }
            }
        }
    }

    /**
     * Does nothing while no address has been picked. Otherwise the picked id replaces
     * default_address_ID, so the next payment uses it.
     */
    private void showSelectAddress(){
        /*
          判断当前选中的收货地址数据对象是否为空
         */
        if(mCurrentSelectAddressBean!=null){
            /*
              如果当前选择的收货地址数据对象不为空，就给默认地址的相关id赋值为选择的
              收货地址的Id，
             */
                default_address_ID=mCurrentSelectAddressBean.getId();
                add_no.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                tv.get(2).setText("姓名:  "+ mCurrentSelectAddressBean.getName());
                tv.get(3).setText(mCurrentSelectAddressBean.getMobile());
                tv.get(4).setText("地址:  "+ mCurrentSelectAddressBean.getProvince()+ mCurrentSelectAddressBean.getCity()+ mCurrentSelectAddressBean.getArea()+ mCurrentSelectAddressBean.getAddress());
            // The textView8 badge in the card shows only when the picked address has primary 1.
            TextView textView8 = add.findViewById(R.id.textView8);
            if(mCurrentSelectAddressBean.getPrimary()==1){
                textView8.setVisibility(View.VISIBLE);
             }else {
                textView8.setVisibility(View.GONE);
            }

        }
    }

}
