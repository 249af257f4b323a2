/*
 * Lets the user apply for a money-only refund on one order item, for its full line total, which
 * they cannot change. The screen runs in one of two modes. In edit mode the intent carries a
 * refund detail as JSON. In new mode the item comes from the order detail and list position held
 * by the shared refund presenter. Either mode fills the goods header, fixes the refund amount by
 * pay type and validates the chosen reason before submitting through the presenter. Reasons are
 * fetched lazily and cached, and picked photos are uploaded one by one before they join the grid.
 * A successful submit opens the refund detail and closes this screen.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.modules.shop.adapters.RefundPhotoAdapter;
import com.pririria.hysc.modules.shop.interfaces.IRefundOperationPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundOperationPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.FullyGridLayoutManager;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.PictureSelectorManager;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.widget.CustomSelectorPopup;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 仅退款（全额退款）申请：退款金额固定为该商品的合计，不可修改。与退货申请一样分新申请与修改两种模式，
 * intent 带有 JSON 格式的退款详情时为修改模式。
 */
public class RefundMoneyApplicationActivity extends BaseActivity<IRefundOperationPresenter.ViewCallback, IRefundOperationPresenter.ViewPresenter>
        implements IRefundOperationPresenter.ViewCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refund_reason_root_layout)
    LinearLayout mRefundReasonRootLayout;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.cover_image)
    ImageView mCoverImageIv;
    @BindView(R.id.goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.spec)
    TextView mSpecTv;
    @BindView(R.id.price)
    TextView mPriceTv;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.refund_price)
    TextView mRefundPriceTv;
    @BindView(R.id.refund_price_tips)
    TextView mRefundPriceTips;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.reason_retry_tv)
    TextView mReasonRetryTv;
    @BindView(R.id.reason_select_layout)
    View mReasonSelectLayout;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.show_refund_reason_tv)
    TextView mShowRefundReasonTv;

    /**
     * Non-null only in edit mode; submitForm and the two success callbacks use it to choose the
     * edit path and its ids.
     */
    private RefundDetailBean.DataBean mRefundDetailBean;
    /**
     * Set only in new mode; together with mListPosition it identifies the item being refunded.
     */
    private OrderDetailBean.DataBean mOrderDetailBean;
    private int mListPosition;

    /**
     * Stays at the error type until payType maps the order's pay method; showRefundPrice branches
     * on it.
     */
    private int mPayType = RefundGoodsApplicationActivity.PAY_TYPE_ERROR;
    /**
     * Keeps its default of 0 unless a points or money total is parsed, so submitForm rejects a
     * screen whose pay type could not be mapped.
     */
    private double mRefundPrice;

    private RefundPhotoAdapter mRefundPhotoAdapter;
    private CustomSelectorPopup mCustomSelectorPopup;
    private List<RefundReasonListBean.DataBean> mRefundReasonListBean;
    /**
     * The default type means no reason has been chosen yet; submitForm refuses to send while it is
     * still in place.
     */
    private int mReasonType = CustomSelectorPopup.DEFAULT_REASON_TYPE;

    @Override
    protected IRefundOperationPresenter.ViewPresenter initPresenter() {
        // The presenter is a shared instance, so this screen registers as a callback in
        // configViews and must unregister in onDestroy.
        return RefundOperationPresenter.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_money_application;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initWindow() {
    }

    @Override
    public void configViews() {
        // A three-column grid of refund photos with 8dp spacing between cells.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mRefundPhotoAdapter = new RefundPhotoAdapter();
        mRecyclerView.setAdapter(mRefundPhotoAdapter);
        mCustomSelectorPopup = new CustomSelectorPopup(mContext);
        // initEvent attaches listeners to the adapter and the popup, so both must be created just
        // above it.
        initEvent();

        // Registered before any request is sent, so reason-list, upload and apply results can
        // reach this screen.
        mPresenter.registerCallback(this);
        // If the parse yields a non-null bean, the screen is editing an existing refund; otherwise
        // it builds a new application from the presenter's order state.
        mRefundDetailBean = JSON.parseObject(getIntent().getStringExtra("intent_key_refund_detail_bean"), RefundDetailBean.DataBean.class);
        if (mRefundDetailBean != null) {
            handleEditStatusInitData();
        } else {
            handleNotEditStatusInitData();
        }
    }

    private void handleNotEditStatusInitData() {
        // Reads the order and item position that the earlier screen left in the shared presenter.
        mOrderDetailBean = mPresenter.getOrderDetailBean();
        mListPosition = mPresenter.getOrderDetailPosition();
        // The sentinel position means no item was handed over, so the screen cannot fill its
        // header; it shows an error toast and closes.
        if (mListPosition == RefundGoodsApplicationActivity.DEFAULT_ERROR_LIST_POSITION) {
            ToastUtil.show(mContext, "出错了，请稍后再试");
            finish();
            return;
        }
        OrderDetailBean.DataBean.DetailsBean detail = mOrderDetailBean.getDetails().get(mListPosition);
        mPayType = payType(mOrderDetailBean.getPay_method());
        GlideImageLoader.loadImage(detail.getImg_url(), mCoverImageIv);
        mGoodsTitleTv.setText(detail.getGoods_name());
        mSpecTv.setText(detail.getItem_name());
        mGoodsNum.setText("x" + detail.getNum());
        mPriceTv.setText(Utils.getGoodsPriceOrPoint2Show(detail.getPrice(), detail.getConsume_points()));
        // The refund amount is the item's whole line total, not its unit price times a user-chosen
        // quantity.
        showRefundPrice(detail.getTotal(), detail.getTotal_consume_points());
    }

    private void handleEditStatusInitData() {
        // Edit mode takes every displayed field from the refund detail's own item and order, and
        // never sets mOrderDetailBean or mListPosition.
        RefundDetailBean.DataBean.DetailBean detail = mRefundDetailBean.getDetail();
        mPayType = payType(mRefundDetailBean.getOrder().getPay_method());
        GlideImageLoader.loadImage(detail.getImg_url(), mCoverImageIv);
        mGoodsTitleTv.setText(detail.getGoods_name());
        mSpecTv.setText(detail.getItem_name());
        mGoodsNum.setText("x" + detail.getNum());
        mPriceTv.setText(Utils.getGoodsPriceOrPoint2Show(detail.getPrice(), detail.getConsume_points()));
        showRefundPrice(detail.getTotal(), detail.getTotal_consume_points());
    }

    /**
     * 支付方式 0 积分，1、2 现金
     */
    private int payType(int payMethod) {
        if (payMethod == 0) {
            return RefundGoodsApplicationActivity.PAY_TYPE_POINT;
        } else if (payMethod == 1 || payMethod == 2) {
            return RefundGoodsApplicationActivity.PAY_TYPE_MONEY;
        }
        // Any other method code maps to the error type; for example, 3 leads showRefundPrice to
        // print "???" and leaves the amount at 0.
        return RefundGoodsApplicationActivity.PAY_TYPE_ERROR;
    }

    /**
     * 全额退款：退款数额为该商品的合计（积分或金额）
     */
    private void showRefundPrice(String total, String totalPoints) {
        // Always two decimals: a points total of "150" shows as "150.00积分" and a money total of
        // "39.9" as "39.90元".
        DecimalFormat format = new DecimalFormat("0.00");
        if (mPayType == RefundGoodsApplicationActivity.PAY_TYPE_POINT) {
            mRefundPrice = Double.parseDouble(totalPoints);
            mRefundPriceTv.setText(format.format(mRefundPrice) + "积分");
        } else if (mPayType == RefundGoodsApplicationActivity.PAY_TYPE_MONEY) {
            mRefundPrice = Double.parseDouble(total);
            mRefundPriceTv.setText(format.format(mRefundPrice) + "元");
        } else {
            // mRefundPrice is not assigned here, so it keeps 0 and the submit check blocks the
            // form.
            mRefundPriceTv.setText("???");
        }
        mRefundPriceTips.setText("全额退款，不可修改");
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mReasonSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the reasons behind a loading dialog, and
                // onGetReasonListCallback opens the popup once they arrive; later taps reuse the
                // cached list.
                if (mRefundReasonListBean == null) {
                    showDialog();
                    mPresenter.getReasonList(ApiUtils.getToken(), "" + RefundOperationPresenter.STATE_REFUND_MONEY);
                } else {
                    showReasonPopup();
                }
            }
        });
        mReasonRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry link resends the same request without the loading dialog; it becomes
                // visible only after a reason-list error.
                mPresenter.getReasonList(ApiUtils.getToken(), "" + RefundOperationPresenter.STATE_REFUND_MONEY);
            }
        });
        mCustomSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that showReasonPopup dimmed, whichever way the
                // popup closed.
                setWindowAlpha(1f);
            }
        });
        mCustomSelectorPopup.setOnItemClickListener(new CustomSelectorPopup.OnItemClickListener() {
            @Override
            public void onClickLeftBtn() {
                mCustomSelectorPopup.dismiss();
            }

            @Override
            public void onClickRightBtn(int reasonType, String reasonString) {
                // Stores the reason type that is sent on submit and shows its text; the popup's
                // cancel button leaves the previous choice unchanged.
                mReasonType = reasonType;
                mShowRefundReasonTv.setText(reasonString);
                mCustomSelectorPopup.dismiss();
            }
        });
        mRefundPhotoAdapter.setOnItemClickListener(new RefundPhotoAdapter.OnItemClickListener() {
            @Override
            public void onClickLook(int position, String url) {
            }

            @Override
            public void onClickDelete(int position) {
                mRefundPhotoAdapter.deleteItem(position);
            }

            @Override
            public void onClickAdd() {
                // The picked images come back through onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorManager.selectRefundPhoto(RefundMoneyApplicationActivity.this);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    private void showReasonPopup() {
        // Dims the window to 70% opacity behind the bottom popup; the popup's dismiss listener
        // restores it.
        setWindowAlpha(0.7f);
        mCustomSelectorPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void submitForm() {
        // The reason is checked before the amount, so a screen with neither shows only the reason
        // toast.
        if (mReasonType == CustomSelectorPopup.DEFAULT_REASON_TYPE) {
            ToastUtil.show(mContext, "请选择原因");
            return;
        }
        if (mRefundPrice <= 0) {
            ToastUtil.show(mContext, "退款数额需要大于0");
            return;
        }
        String remark = mRemarkEt.getText().toString().trim();
        showDialog();
        // Edit mode sends the existing refund id. New mode sends the order id, the item id and the
        // pay type instead. Both send the fixed amount, the reason, the trimmed remark and the
        // photo beans the adapter holds from successful uploads.
        if (mRefundDetailBean != null) {
            mPresenter.applyRefundsForEdit(ApiUtils.getToken(), "" + mRefundDetailBean.getId(),
                    RefundOperationPresenter.STATE_REFUND_MONEY, mRefundPrice, mReasonType, remark, mRefundPhotoAdapter.getDataBeans());
        } else {
            mPresenter.applyRefunds(ApiUtils.getToken(), "" + mOrderDetailBean.getId(),
                    "" + mOrderDetailBean.getDetails().get(mListPosition).getItem_id(),
                    RefundOperationPresenter.STATE_REFUND_MONEY, mPayType, mRefundPrice, mReasonType, remark, mRefundPhotoAdapter.getDataBeans());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // 优先取压缩图，其次取裁剪图，都没有时取原图
                String imagePath = media.isCompressed() ? media.getCompressPath()
                        : media.isCut() ? media.getCutPath() : media.getPath();
                // Each selected image starts its own upload behind a loading dialog, and each
                // upload callback dismisses the dialog. The position comes from the adapter for
                // that path and is passed through the presenter.
                showDialog();
                mPresenter.uploadImage(ApiUtils.getToken(), imagePath, media.getMimeType(), mRefundPhotoAdapter.getUrlPosition(imagePath));
            }
        }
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
    protected void onDestroy() {
        // Unregistering before super stops the shared presenter from calling back into a destroyed
        // screen.
        mPresenter.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onUnauthorized() {
        // Every error and result callback first dismisses any loading dialog opened before the
        // request.
        disMissDialog();
        ToastUtil.show(mContext, "登录已过期，请重新登录");
    }

    @Override
    public void onNetworkError(int code, String message) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, message);
    }

    @Override
    public void onGetReasonListCallback(@Nullable RefundReasonListBean refundReasonListBean) {
        disMissDialog();
        // Only a non-empty list is cached. A null or empty result leaves the cache null, so the
        // next tap on the reason row fetches again.
        if (refundReasonListBean != null && refundReasonListBean.getData() != null && refundReasonListBean.getData().size() > 0) {
            mRefundReasonListBean = refundReasonListBean.getData();
            mCustomSelectorPopup.setData(mRefundReasonListBean);
            showReasonPopup();
        } else {
            ToastUtil.show(mContext, "没有内容，请稍后再试");
        }
    }

    @Override
    public void onGetReasonListErrorCallback(int code, String message) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, message);
        // Shows the retry link so the user can request the reasons again without leaving the
        // screen.
        mReasonRetryTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadImageCallback(@Nullable UploadImageBean.DataBean imageBean, String imageUrl, int position) {
        disMissDialog();
        if (imageBean != null) {
            // A photo joins the grid only after its upload succeeds, with both its path and the
            // server's image bean; a failed upload adds nothing.
            mRefundPhotoAdapter.addItem(imageUrl, imageBean);
        } else {
            ToastUtil.show(mContext, "图片上传失败");
        }
    }

    /**
     * 申请成功后进入退款详情，并关闭选择售后类型的界面
     */
    @Override
    public void onApplyRefundsCallback(@NonNull ApplyRefundsBean applyRefundsBean) {
        // New-mode success points the refund detail presenter at this order and item, then opens
        // the detail. It also removes the select-type screen from the task manager by name and
        // closes this one, so back does not return to either.
        disMissDialog();
        RefundDetailPresenter.getInstance().setOrderId("" + mOrderDetailBean.getId());
        RefundDetailPresenter.getInstance().setGoodsItemId("" + mOrderDetailBean.getDetails().get(mListPosition).getItem_id());
        startActivity(new Intent(mContext, RefundDetailActivity.class));
        ActivityTaskManager.getInstance().removeActivity("RefundSelectTypeActivity");
        finish();
    }

    @Override
    public void onApplyRefundsForEditCallback(@NonNull BaseOperation1Bean.DataBean dataBean) {
        disMissDialog();
        // Edit-mode success does the same as a new application, but reads the order id and item id
        // from the refund detail being edited.
        RefundDetailPresenter.getInstance().setOrderId("" + mRefundDetailBean.getOrder().getId());
        RefundDetailPresenter.getInstance().setGoodsItemId("" + mRefundDetailBean.getDetail().getItem_id());
        startActivity(new Intent(mContext, RefundDetailActivity.class));
        ActivityTaskManager.getInstance().removeActivity("RefundSelectTypeActivity");
        finish();
    }
}
