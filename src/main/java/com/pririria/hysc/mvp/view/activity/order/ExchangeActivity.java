/*
 * Shows the result screen after an exchange order is placed. It reads a result code and an order
 * number from the launching intent. It then asks the presenter for the order detail and the
 * address list, using the stored authorization token, and fills the views when getOrderDetailSus
 * is called back. The result container and the bottom button stay hidden until that callback runs.
 * Afterwards the button's text decides whether a click opens the main screen or the order screen,
 * while the back key and the two back views just finish this screen.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.ExchangeContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.persenter.ExchangePresenter;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.text.Logger;

import java.util.List;

public class ExchangeActivity extends BaseActivity<ExchangeContract.View, ExchangeContract.Presenter> implements ExchangeContract.View
{
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_information)
    TextView tv_information;

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.ly_excha_contian)
    LinearLayout ly_excha_contian;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.iv_exchange_back)
    ImageView iv_exchange_back;
    /**
     * Views are filled in the order of the ids listed here, so getOrderDetailSus relies on these
     * positions: 0 order number, 1 points or amount, 2 payment method, 3 recipient, 4 address.
     */
    @BindViews({R.id.tv_order_sn, R.id.tv_order_point, R.id.tv_echa_pay_or, R.id.tv_order_user, R.id.tv_order_address})
    List<TextView> tv_i;
    private int i;


    @Override
    protected ExchangeContract.Presenter initPresenter()
    {
        // The view is attached before the presenter is returned, so the requests started in
        // initDatas can call back into this activity.
        mPresenter = new ExchangePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void configViews()
    {
        // Registers this screen with ActivityTaskManager under the key "GoodsDetail" so it can be
        // looked up by that key; the log line only reads the entry back.
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
        // Both views are shown again only at the end of getOrderDetailSus, so if that callback
        // never runs, the screen shows no result content.
        ly_excha_contian.setVisibility(View.INVISIBLE);//默认隐藏该布局
        tv_back.setVisibility(View.INVISIBLE);//默认隐藏该布局
    }

    @Override
    public void initDatas()
    {
        // The dialog is dismissed in getOrderDetailSus, showError and err.
        showDialog();
        // The intent must carry extras, because a missing bundle throws here. A missing "code"
        // reads as 0, which getOrderDetailSus treats as success.
        Bundle bundle = getIntent().getExtras();
        code = bundle.getInt("code");
        // Both requests use the same stored token, and the order is looked up by the "sn" extra.
        // The address-list reply reaches getAddressListSus, which does nothing with it.
        mPresenter.getOrderDetail(SPUtils.getInstance().getString("authorization"), bundle.getString("sn"));
        mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
    }

    @Override
    public void showError(Throwable e)
    {
        disMissDialog();
    }

    @Override
    public void complete()
    {

    }

    @Override
    public void err(int i, String err)
    {
        disMissDialog();
        ToastUtils.showShort(err);
    }

    /**
     * Result code copied from the intent in initDatas: 0 selects the success layout, and any other
     * value selects the failure layout.
     */
    int code;

    @Override
    public void getOrderDetailSus(OrderDetailModel orderDetailModel)
    {
        // Example: code 0 with pay_method 1 shows the total with a currency sign and the second
        // payment label, while code 3 shows only the order number and points next to the failure
        // icon.
        if (code == 0)
        {
            tv_i.get(0).setText("订单编号：    " + orderDetailModel.getData().getSn());
            // pay_method 0 shows the consumed points, and 1 and 2 show the total. Any other value
            // leaves rows 1 and 2 with their layout text.
            switch (orderDetailModel.getData().getPay_method())
            {
                case 0:
                    tv_i.get(1).setText("兑换积分：    " + orderDetailModel.getData().getTotal_consume_points());
                    tv_i.get(2).setText("支付方式：    积分");
                    break;
                case 1:
                    tv_i.get(1).setText("支付金额：    ￥" + orderDetailModel.getData().getTotal());
                    tv_i.get(2).setText("支付方式：    微信");
                    break;
                case 2:
                    tv_i.get(1).setText("支付金额：    ￥" + orderDetailModel.getData().getTotal());
                    tv_i.get(2).setText("支付方式：    支付宝");
                    break;

            }
            // The recipient row shows the name and mobile number. The address row repeats the
            // name, then joins province, city, area and street with no separators.
            tv_i.get(3).setText("收货人：       " + orderDetailModel.getData().getAddress().getName() + " " + orderDetailModel.getData().getAddress().getMobile());
            tv_i.get(4).setText("收货地址：    " + orderDetailModel.getData().getAddress().getName() + " " + orderDetailModel.getData().getAddress().getProvince() + orderDetailModel.getData().getAddress().getCity() + orderDetailModel.getData().getAddress().getArea() + orderDetailModel.getData().getAddress().getAddress());
            tv_information.setText("恭喜你，你的商品兑换成功，请耐心等待快递小哥上门");
            // onViewClicked compares against this exact text to send the user to the main screen.
            tv_back.setText("返回首页");
            disMissDialog();
        } else
        {
            Logger.d("TAG", "兑换失败: ");
            // This branch sets only rows 0 and 1, the icon and the message, so the other rows and
            // the button keep their layout values.
            tv_i.get(0).setText("订单编号：    " + orderDetailModel.getData().getSn());
            tv_i.get(1).setText("兑换积分：    " + orderDetailModel.getData().getTotal_consume_points());
            iv_icon.setImageResource(R.drawable.exchangefaile);
            tv_information.setText("订单兑换失败");
            disMissDialog();
        }

        // Runs after either branch and reveals the views hidden in configViews.
        ly_excha_contian.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAddressListSus(AddressListModel addressListModel)
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_exchange;
    }

    @Override
    public void initWindow()
    {
    }


    /**
     * The generated binding sends clicks from all three ids to this one handler, which tells them
     * apart by view id.
     */
    @OnClick({R.id.fl_back, R.id.iv_exchange_back, R.id.tv_back})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_exchange_back:
                finish();
                break;

            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_back:
                // Only these two exact button texts lead anywhere, and any other text makes the
                // click do nothing. Each path starts the next screen and then finishes this one.
                if (tv_back.getText().equals("重新支付"))
                {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), OrderActivity.class);
                    startActivity(intent);
                    finish();
                } else if (tv_back.getText().equals("返回首页"))
                {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finish();
            // 不执行父类点击事件
            return true;
        }
        // 继续执行父类其他点击事件
        return super.onKeyDown(keyCode, event);
    }

}
