/*
 * Collects return-shipment details (carrier, tracking number, sender, contact) for a refund order
 * and sends them through the presenter. The presenter supplies an init data bean in initDatas, and
 * configViews then shows the goods summary from it. In edit mode it also fills the four inputs
 * from that bean. Submitting checks the inputs, shows a progress dialog and calls the presenter
 * with the token and trimmed values. Every network callback shown here closes that dialog, and
 * success also closes the screen.
 */
package com.pririria.hysc.modules.shop.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.modules.shop.interfaces.ISetRefundGoodsLogisticsInfoPresenter;
import com.pririria.hysc.modules.shop.presenters.SetRefundGoodsLogisticsInfoPresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;

import java.util.List;

public class SetRefundGoodsLogisticsInfoActivity extends BaseActivity<ISetRefundGoodsLogisticsInfoPresenter.ViewCallback, ISetRefundGoodsLogisticsInfoPresenter.ViewPresenter> implements ISetRefundGoodsLogisticsInfoPresenter.ViewCallback {


    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    @BindView(R.id.cover_image)
    ImageView mCoverImage;
    @BindView(R.id.goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.spec)
    TextView mSpecTv;
    @BindView(R.id.price)
    TextView mPriceTv;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;

    /**
     * The four inputs are read by index: 0 carrier, 1 tracking number, 2 sender name, 3 contact;
     * initData and the submit checks both depend on this order.
     */
    @BindViews({R.id.et1, R.id.et2, R.id.et3, R.id.et4})
    List<EditText> mEtListTv;

    /**
     * Set only in initDatas from the presenter; initData and the submit handler read it, and a
     * null value makes initData close the screen.
     */
    private SetRefundGoodsLogisticsInfoPresenter.InitDataBean mInitDataBean;

    @Override
    public void initWindow() {

    }

    @Override
    protected ISetRefundGoodsLogisticsInfoPresenter.ViewPresenter initPresenter() {
        return SetRefundGoodsLogisticsInfoPresenter.getInstance();
    }

    @Override
    public void configViews() {
        // Registration here is paired with unregisterCallback in onDestroy, so the presenter stops
        // reaching this screen once it is torn down.
        mPresenter.registerCallback(this);
        initEvent();
        initData();
    }

    private void initData() {
        // If initDatas has not run yet or the presenter gave no bean, nothing can be shown or
        // submitted, so a toast is shown and the activity finishes.
        if (mInitDataBean == null) {
            ToastUtil.show(mContext, "没有数据");
            finish();
            return;
        }

        GlideImageLoader.loadImage(mInitDataBean.getImageUrl(), mCoverImage);
        mGoodsTitleTv.setText(mInitDataBean.getGoodsTitle());
        mSpecTv.setText(mInitDataBean.getGoodsItemName());
        mPriceTv.setText(Utils.getGoodsPriceOrPoint2Show(mInitDataBean.getPrice(), mInitDataBean.getPoints()));
        // Quantity is shown with an "x" prefix, so a goods number of 3 displays as "x3".
        mGoodsNum.setText("x" + mInitDataBean.getGoodsNum());

        // Only in edit status are the inputs pre-filled with the values saved earlier; otherwise
        // they stay as laid out.
        if (mInitDataBean.isEditStatus()) {
            mEtListTv.get(0).setText(mInitDataBean.getLogisticsCompany());
            mEtListTv.get(1).setText(mInitDataBean.getLogisticsSn());
            mEtListTv.get(2).setText(mInitDataBean.getOwnerName());
            mEtListTv.get(3).setText(mInitDataBean.getContact());
        }
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order and stop at the first blank field, so only one prompt
                // shows at a time; trimming means input of only spaces counts as empty.
                if (TextUtils.isEmpty(mEtListTv.get(0).getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入快递公司");
                    return;
                }
                if (TextUtils.isEmpty(mEtListTv.get(1).getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入快递单号");
                    return;
                }

                if (TextUtils.isEmpty(mEtListTv.get(2).getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入退货人");
                    return;
                }

                if (TextUtils.isEmpty(mEtListTv.get(3).getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入联系方式");
                    return;
                }


                // Shown before the request; the success, network-error and unauthorized callbacks
                // each dismiss it.
                showDialog();

                // Sends the same trimmed strings that passed the checks above, plus the refund
                // order id from the init bean.
                mPresenter.submitRefundLogisticsInfo(ApiUtils.getToken()
                        , mInitDataBean.getRefundOrderId()
                        , mEtListTv.get(0).getText().toString().trim()
                        , mEtListTv.get(1).getText().toString().trim()
                        , mEtListTv.get(2).getText().toString().trim()
                        , mEtListTv.get(3).getText().toString().trim()
                );

            }
        });
    }

    @Override
    public void initDatas() {
        mInitDataBean =
                mPresenter.getInitDataBean();

    }

    @Override
    protected void onDestroy() {
        mPresenter.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onNetworkError(int errCode, String errMsg) {
        // Both network-error paths close the dialog and show the same tip, so the user can edit
        // the inputs and submit again.
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, errCode, errMsg);
    }

    @Override
    public void onToastNetworkError(int errCode, String errMsg) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, errCode, errMsg);
    }

    @Override
    public void onSubmitRefundLogisticsInfoCallback(@NonNull BaseOperation1Bean dataBean) {
        // On success the screen finishes, so a second submission from this instance cannot follow.
        disMissDialog();
        ToastUtil.show(mContext, "操作成功");
        finish();
    }

    @Override
    public void onUnauthorized() {
        disMissDialog();
        ToastUtil.showUnauthorized(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_refund_goods_logistics_info;
    }
}
