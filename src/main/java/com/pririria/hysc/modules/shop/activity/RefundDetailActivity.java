/*
 * Shows the detail of one after-sales request (refund, return or exchange) and lets the user
 * cancel it, edit it, enter return shipping or view shipping. configViews wraps the content in a
 * MultiLayoutLoader, and every onResume sets it to LOADING and asks the shared presenter for the
 * request detail. onGetRefundDetailCallback stores the detail in mDataBean and renders the title,
 * a three-node timeline, the result, the goods and the order info. When the detail carries a
 * return number, a second request runs, and onGetRefundOrderDetailCallback overrides parts of
 * those views before the loader turns to SUCCESS. Click handlers read the shared fields mDataBean,
 * mRefundOrderDetailDataBean and mCancelStatus, and the edit button picks its action from its
 * current label text.
 */
package com.pririria.hysc.modules.shop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.CancelRefundOrderBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.http.bean.RefundOrderDetailBean;
import com.pririria.hysc.modules.shop.interfaces.IRefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundListPresenter;
import com.pririria.hysc.modules.shop.presenters.SetRefundGoodsLogisticsInfoPresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.Utils;

/**
 * The activity is also the ViewCallback the presenter reports to. Every result callback below
 * writes into views assigned in createSuccessView, which the loader reaches through
 * bindSuccessView.
 */
public class RefundDetailActivity extends BaseActivity<IRefundDetailPresenter.ViewCallback, IRefundDetailPresenter.ViewPresenter>
        implements IRefundDetailPresenter.ViewCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /**
     * Switches the content of mFrameLayout between the loading, network-error, empty and success
     * layouts. Callbacks below change its status.
     */
    private MultiLayoutLoader mMultiLayoutLoader;
    private TextView mResultStatusTv;
    private TextView mResultStatusTimeTv;
    private TextView mRefundTotalPriceTv;
    private TextView mPrice1TitleTv;
    private ImageView mCoverImage;
    private TextView mGoodsTitleTv;
    private TextView mSpecTv;
    private TextView mPriceTv;
    private TextView mGoodsNumTv;
    private TextView mReasonTv;
    private TextView mApplyCreateTimeTv;
    private TextView mRefundOrderSnTv;
    private TextView mCancelRefundOrderTv;
    private TextView mContactWorkerTv;
    private View mRefundStatusLayout1;
    private TextView mRefundStatusLayout1Title;
    private TextView mRefundStatusLayout1Time;
    private View mTimeLineLayout1;
    private View mRefundStatusLayout3;
    private TextView mRefundStatusLayout3Title;
    private TextView mRefundStatusLayout3Time;
    private View mCircle3View;
    private View mRefundStatusLayout2;
    private View mCircle2View;
    private TextView mRefundStatusLayout2Title;
    private TextView mRefundStatusLayout2Time;
    private View mTimeLineLayout2;
    private View mRefundSaleDescLayout;
    private TextView mRefundSaleDescTv;
    private TextView mEditRefundTv;
    private View mSuccessView;
    private View mRefundTotalPriceLayout;
    private View mRefundPayMethodLayout;
    private TextView mPayMethodTv;
    /**
     * Holds the kind word picked from the state in handleTimeViewsAndOther. It is later joined
     * into the cancel and edit labels and compared in the approved branch, so those literals must
     * stay the same.
     */
    private String mRefundStr;
    /**
     * Gate read by the cancel click. handleTimeViewsAndOther sets it true for statuses -1 and 0
     * and false for -2, 1 and 2; any other status keeps the previous value.
     */
    private boolean mCancelStatus;
    /**
     * Latest request detail. It is read by every handle method and by the edit click, which
     * serialises it or reads its goods detail.
     */
    private RefundDetailBean.DataBean mDataBean;
    /**
     * Set only by onGetRefundOrderDetailCallback, so it stays null while no return number has
     * produced a second response. Both logistics branches of the edit click check it for null.
     */
    private RefundOrderDetailBean.DataBean mRefundOrderDetailDataBean = null;
    private RefundListBean.DataBean mRefundListDataBean;

    @Override
    protected IRefundDetailPresenter.ViewPresenter initPresenter() {
        // The presenter is a shared instance, so this screen attaches itself with registerCallback
        // and detaches in onDestroy instead of owning the presenter.
        return RefundDetailPresenter.getInstance();
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {
    }

    /**
     * Listeners in initEvent are attached to views assigned in createSuccessView, so initEvent is
     * called only after the loader has been created and added.
     */
    @Override
    public void configViews() {
        // Anonymous subclass that supplies the content shown in the SUCCESS state. Every other
        // state is drawn by the loader itself.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);
        initEvent();
    }

    /**
     * Inflates the content layout and caches every view the render and fix methods write into. The
     * loader's bindSuccessView is the only caller.
     */
    private View createSuccessView() {
        // The parent is passed only so layout params resolve. With attachToRoot false, adding the
        // view is left to the loader.
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_refund_detail_success, mFrameLayout, false);
        mResultStatusTv = mSuccessView.findViewById(R.id.text1);
        mResultStatusTimeTv = mSuccessView.findViewById(R.id.date_time);
        mRefundTotalPriceTv = mSuccessView.findViewById(R.id.price1);
        mPrice1TitleTv = mSuccessView.findViewById(R.id.price1_title);
        mRefundTotalPriceLayout = mSuccessView.findViewById(R.id.layout1);
        mRefundPayMethodLayout = mSuccessView.findViewById(R.id.layout2);
        mPayMethodTv = mSuccessView.findViewById(R.id.price2);
        mCoverImage = mSuccessView.findViewById(R.id.cover_image);
        mGoodsTitleTv = mSuccessView.findViewById(R.id.goods_title);
        mSpecTv = mSuccessView.findViewById(R.id.spec);
        mPriceTv = mSuccessView.findViewById(R.id.price);
        mGoodsNumTv = mSuccessView.findViewById(R.id.goods_num);
        mReasonTv = mSuccessView.findViewById(R.id.text5);
        mApplyCreateTimeTv = mSuccessView.findViewById(R.id.text7);
        mRefundOrderSnTv = mSuccessView.findViewById(R.id.text8);
        mCancelRefundOrderTv = mSuccessView.findViewById(R.id.textView61);
        mContactWorkerTv = mSuccessView.findViewById(R.id.textView39);
        mRefundStatusLayout1 = mSuccessView.findViewById(R.id.refund_status_layout1);
        mRefundStatusLayout1Title = mSuccessView.findViewById(R.id.refund_status_layout1_title);
        mRefundStatusLayout1Time = mSuccessView.findViewById(R.id.refund_status_layout1_time);
        mTimeLineLayout1 = mSuccessView.findViewById(R.id.time_line_layout1);
        mRefundStatusLayout3 = mSuccessView.findViewById(R.id.refund_status_layout3);
        mRefundStatusLayout3Title = mSuccessView.findViewById(R.id.refund_status_layout3_title);
        mRefundStatusLayout3Time = mSuccessView.findViewById(R.id.refund_status_layout3_time);
        mCircle3View = mSuccessView.findViewById(R.id.circle3);
        mRefundStatusLayout2 = mSuccessView.findViewById(R.id.refund_status_layout2);
        mCircle2View = mSuccessView.findViewById(R.id.circle2);
        mRefundStatusLayout2Title = mSuccessView.findViewById(R.id.refund_status_layout2_title);
        mRefundStatusLayout2Time = mSuccessView.findViewById(R.id.refund_status_layout2_time);
        mTimeLineLayout2 = mSuccessView.findViewById(R.id.time_line_layout2);
        mRefundSaleDescLayout = mSuccessView.findViewById(R.id.refund_sale_desc_layout);
        mRefundSaleDescTv = mSuccessView.findViewById(R.id.refund_sale_desc);
        mEditRefundTv = mSuccessView.findViewById(R.id.edit_refund_tv);
        return mSuccessView;
    }

    /**
     * LOADING is set first so that onUnauthorized and onToastNetworkError, which act only while
     * LOADING, can switch to the error view. The callback is registered before the request so the
     * response reaches this screen.
     */
    private void initData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mPresenter.registerCallback(this);
        mPresenter.getRefundDetail(ApiUtils.getToken());
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means that after returning from the edit or logistics screens,
        // the detail shows the server's new state.
        super.onResume();
        // The text is cleared because the status-2 branch of fixHandleTimeViewsAndOther appends
        // shipping lines to whatever mRefundSaleDescTv already holds. Without the reset, each
        // resume would stack another copy of those lines.
        mRefundSaleDescTv.setText("");
        initData();
    }

    private void initEvent() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Silently ignores taps while mCancelStatus is false. Otherwise it asks for confirmation,
        // and the result arrives in onCancelRefundOrder or in one of the error callbacks, each of
        // which dismisses the progress dialog.
        mCancelRefundOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!mCancelStatus) {
                    return;
                }

                new AlertDialog.Builder(mContext).setMessage("确认取消吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog is shown before the request and closed by
                                // whichever callback answers it.
                                showDialog();
                                mPresenter.cancelRefundOrder(ApiUtils.getToken());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disMissDialog();
                    }
                }).create().show();
            }
        });

        mContactWorkerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone("4000000000");
            }
        });

        // Retry runs the same path as onResume, putting the loader back into LOADING before
        // requesting again.
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                initData();
            }
        });

        // Dispatches on the button's visible label, which handleTimeViewsAndOther and
        // fixHandleTimeViewsAndOther set. Each compared literal must match those labels exactly;
        // for example, status -2 with state 1 produces "修改退货申请" and reaches the second branch. Any
        // other text only shows a toast.
        mEditRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditRefundTv.getText().toString();

                // The two modify branches act the same: they hand the whole detail to
                // RefundSelectTypeActivity as a JSON string under one extra key.
                if (content.equals("修改退款申请")) {
                    Intent intent = new Intent(mContext, RefundSelectTypeActivity.class);
                    intent.putExtra("intent_key_refund_detail_bean", JSON.toJSONString(mDataBean));
                    startActivity(intent);
                } else if (content.equals("修改退货申请") || content.equals("修改换货申请")) {
                    Intent intent = new Intent(mContext, RefundSelectTypeActivity.class);
                    intent.putExtra("intent_key_refund_detail_bean", JSON.toJSONString(mDataBean));
                    startActivity(intent);
                } else if (content.equals("填写物流")) {
                    // The logistics screen gets its data through the presenter's shared instance
                    // rather than through Intent extras. Each field is converted to a string by
                    // concatenating it with an empty string.
                    SetRefundGoodsLogisticsInfoPresenter.InitDataBean initDataBean = new SetRefundGoodsLogisticsInfoPresenter.InitDataBean();
                    initDataBean.setImageUrl("" + mDataBean.getDetail().getImg_url());
                    initDataBean.setGoodsTitle("" + mDataBean.getDetail().getGoods_name());
                    initDataBean.setGoodsItemName("" + mDataBean.getDetail().getItem_name());
                    initDataBean.setPrice("" + mDataBean.getDetail().getPrice());
                    initDataBean.setPoints("" + mDataBean.getDetail().getConsume_points());
                    initDataBean.setGoodsNum("" + mDataBean.getDetail().getNum());
                    // When no order detail has loaded, the whole init bean is replaced by null
                    // before it is handed over, so the logistics screen receives no goods data
                    // either.
                    if (mRefundOrderDetailDataBean != null) {
                        initDataBean.setRefundOrderId("" + mRefundOrderDetailDataBean.getId());
                    } else {
                        initDataBean = null;
                    }
                    // The data must be stored on the presenter before startActivity, because the
                    // new screen reads it from there.
                    SetRefundGoodsLogisticsInfoPresenter.getInstance().setInitDataBean(initDataBean);
                    startActivity(new Intent(mContext, SetRefundGoodsLogisticsInfoActivity.class));
                } else if (content.equals("修改物流")) {
                    ToastUtil.show(mContext, "不支持修改物流");
                } else if (content.equals("查看物流")) {
                    // Viewing shipping needs the express number and the consignee phone from the
                    // second response. Until that response arrives, only a toast is shown.
                    if (mRefundOrderDetailDataBean != null) {
                        Intent intent = new Intent(mContext, LogisticsDetailActivity.class);
                        intent.putExtra("intent_key_logistics_sn", mRefundOrderDetailDataBean.getExpress_no());
                        intent.putExtra("intent_key_logistics_owner", mRefundOrderDetailDataBean.getConsignee_telphone());
                        startActivity(intent);
                    } else {
                        ToastUtil.show(mContext, "无物流信息，请稍后再试");
                    }

                } else {
                    ToastUtil.show(mContext, "不能进行该操作");
                }
            }
        });

    }

    /**
     * Gives this screen a white status bar with dark icons. fitsSystemWindows keeps the content
     * below it.
     */
    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        //重置状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerCallback in initData, so that the shared presenter stops reporting to
        // this activity before it is torn down.
        mPresenter.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Only a screen that is still loading turns into the error view, so content that is already
     * shown stays visible behind the toast.
     */
    @Override
    public void onUnauthorized() {
        if (mMultiLayoutLoader.getStatus() == MultiLayoutLoader.Status.LOADING) {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        }
        ToastUtil.showUnauthorized(mContext);
    }

    /**
     * Unlike the toast variant, this switches to the error view whatever the current status is.
     */
    @Override
    public void onNetworkError(int errorCode, String errorMsg) {
        disMissDialog();
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    /**
     * Dismisses any progress dialog and falls back to the error view only while LOADING, then
     * toasts the code and message.
     */
    @Override
    public void onToastNetworkError(int errorCode, String errorMsg) {
        disMissDialog();
        if (mMultiLayoutLoader.getStatus() == MultiLayoutLoader.Status.LOADING) {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        }
        ToastUtil.showNetworkErrorTips(mContext, errorCode, errorMsg);
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    /**
     * State 0, 1 and 2 pick the refund, return or exchange title. Exchange also hides the amount
     * and pay method rows. The helpers then run in a fixed order: handleTimeViewsAndOther must run
     * before anything reads mRefundStr, and it builds the base timeline that the second response
     * may later override.
     */
    @Override
    public void onGetRefundDetailCallback(@NonNull RefundDetailBean.DataBean dataBean) {
        //渲染视图
        mDataBean = dataBean;

        if (mDataBean.getState() == 0) {
            mToolbarTitleTv.setText("退款详情");
        } else if (mDataBean.getState() == 1) {
            mToolbarTitleTv.setText("退货详情");
        } else if (mDataBean.getState() == 2) {
            mToolbarTitleTv.setText("换货详情");
            mRefundTotalPriceLayout.setVisibility(View.GONE);
            mRefundPayMethodLayout.setVisibility(View.GONE);
        }

        // The pay method text comes from the original order, not from the request itself.
        mPayMethodTv.setText(Utils.getPayMethodString(mDataBean.getOrder().getPay_method()));

        // The second request is started first, but its response is handled later in
        // onGetRefundOrderDetailCallback. The synchronous renders below therefore always run
        // before any override.
        handleRefundOrderDetail();

        handleTimeViewsAndOther();

        handleRefundResultView();

        handleRefundGoodsView();

        handleOrderInfo();
    }

    /**
     * The return number decides the flow. When it is empty, the loader shows content at once.
     * Otherwise SUCCESS waits for onGetRefundOrderDetailCallback, and if that request fails, the
     * error callbacks set the loader status instead.
     */
    private void handleRefundOrderDetail() {
        //填写物流时间节点
        String refundOrderId = mDataBean.getReturn_no();
        if (!TextUtils.isEmpty(refundOrderId)) {
            //有节点详情了，请求数据
            mPresenter.getRefundOrderDetail(ApiUtils.getToken(), refundOrderId);
        } else {
            //无返货详情
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
        }
    }

    /**
     * Builds the kind word, the cancel label, the three timeline nodes (application, seller step,
     * completion), the description block, the edit button and the cancel gate from state and
     * status. Because views persist across resumes, each status branch resets sizes and colours
     * that an earlier render may have changed.
     */
    private void handleTimeViewsAndOther() {
        if (mDataBean.getState() == 0) {
            mRefundStatusLayout1Title.setText("申请退款");
            mPrice1TitleTv.setText("退款总金额");
            mRefundStr = "退款";
        } else if (mDataBean.getState() == 1) {
            mRefundStatusLayout1Title.setText("申请退货");
            mPrice1TitleTv.setText("退货总金额");
            mRefundStr = "退货";
        } else if (mDataBean.getState() == 2) {
            mRefundStatusLayout1Title.setText("申请换货");
            mPrice1TitleTv.setText("换货总金额");
            mRefundStr = "换货";
        } else {
            mRefundStatusLayout1Title.setText("申请--");
            mRefundTotalPriceLayout.setVisibility(View.GONE);
            mRefundPayMethodLayout.setVisibility(View.GONE);
            mRefundStr = "--";
        }

        //申请时间
        mRefundStatusLayout1Time.setText(mDataBean.getCreated_at());

        // For example, state 1 yields "取消退货".
        mCancelRefundOrderTv.setText("取消" + mRefundStr);
        // The apply time is filled in but the node's time stays hidden. The same time is shown
        // elsewhere by handleOrderInfo.
        mRefundStatusLayout1Time.setVisibility(View.GONE);

        // 状态：-2 已取消，-1 已驳回，0 审核中，1 已通过，2 已关闭
        int status = mDataBean.getStatus();
        // Status codes follow the comment above. An unmatched status leaves every timeline view
        // and mCancelStatus as the last render left them.
        switch (status) {
            case -2:
                //已取消
                mRefundStatusLayout2Title.setText("申请已取消");
                mRefundStatusLayout2Time.setVisibility(View.GONE);

                mCircle2View.setBackgroundResource(R.drawable.shape_circle_green);
                // Context.getColor(int) exists only from API 23. Older devices go through
                // Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }

                mCircle3View.setBackgroundResource(R.drawable.shape_circle_green);
                // The third circle is set back to 12dp in every branch, because the status -1 and
                // 1 branches of fixHandleTimeViewsAndOther enlarge it to 18dp and the same view is
                // reused on the next load.
                ViewGroup.LayoutParams layoutParams = mCircle3View.getLayoutParams();
                layoutParams.width = UIUtil.dp2px(mContext, 12);
                layoutParams.height = UIUtil.dp2px(mContext, 12);
                mCircle3View.setLayoutParams(layoutParams);

                mRefundStatusLayout3Title.setText("完成");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                // The description block stays visible but its text is hidden, so no remark is
                // shown for a cancelled request.
                mRefundSaleDescLayout.setVisibility(View.VISIBLE);
                mRefundSaleDescTv.setVisibility(View.GONE);

                //重新申请
                mEditRefundTv.setVisibility(View.VISIBLE);
                // A cancelled request can be edited. For example, state 0 gives "修改退款申请", which
                // the edit click routes to RefundSelectTypeActivity. Cancelling again is disabled.
                mEditRefundTv.setText("修改" + mRefundStr + "申请");
                mCancelRefundOrderTv.setBackgroundResource(R.drawable.shape_round_black5_disable);
                mCancelStatus = false;
                break;

            case -1:
                //已驳回
                mRefundStatusLayout2Title.setText("申请已驳回");
                mRefundStatusLayout2Time.setVisibility(View.GONE);

                // A rejection marks the seller node with the warning icon enlarged to 18dp. The
                // approved branch shrinks it back.
                mCircle2View.setBackgroundResource(R.drawable.warning);
                ViewGroup.LayoutParams layoutParams2 = mCircle2View.getLayoutParams();
                layoutParams2.width = UIUtil.dp2px(mContext, 18);
                layoutParams2.height = UIUtil.dp2px(mContext, 18);
                mCircle2View.setLayoutParams(layoutParams2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.text_main_gray));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.text_main_gray));
                }

                mCircle3View.setBackgroundResource(R.drawable.shape_circle_gray);
                ViewGroup.LayoutParams layoutParams3 = mCircle3View.getLayoutParams();
                layoutParams3.width = UIUtil.dp2px(mContext, 12);
                layoutParams3.height = UIUtil.dp2px(mContext, 12);
                mCircle3View.setLayoutParams(layoutParams3);

                mRefundStatusLayout3Title.setText("完成");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                mRefundSaleDescTv.setVisibility(View.VISIBLE);

                // The seller's rejection remark fills the description, and both editing and
                // cancelling stay available.
                mRefundSaleDescTv.setText(mDataBean.getReject_remark());

                //重新申请
                mEditRefundTv.setVisibility(View.VISIBLE);
                mEditRefundTv.setText("修改" + mRefundStr + "申请");

                mCancelRefundOrderTv.setBackgroundResource(R.drawable.shape_round_black5);
                mCancelStatus = true;

                break;

            case 0:
                //审核中
                mRefundStatusLayout2Title.setText("卖家处理中");
                mRefundStatusLayout2Time.setVisibility(View.GONE);

                // While the request is under review, the first line turns green and the second
                // stays gray. The description block and the edit button are hidden, and only
                // cancelling is possible.
                mCircle2View.setBackgroundResource(R.drawable.shape_circle_green);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout1.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.text_main_gray));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.text_main_gray));
                }

                mCircle3View.setBackgroundResource(R.drawable.shape_circle_gray);
                ViewGroup.LayoutParams layoutParams4 = mCircle3View.getLayoutParams();
                layoutParams4.width = UIUtil.dp2px(mContext, 12);
                layoutParams4.height = UIUtil.dp2px(mContext, 12);
                mCircle3View.setLayoutParams(layoutParams4);

                mRefundStatusLayout3Title.setText("完成");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                mRefundSaleDescLayout.setVisibility(View.GONE);
                mRefundSaleDescTv.setVisibility(View.GONE);

                mEditRefundTv.setVisibility(View.GONE);

                mCancelRefundOrderTv.setBackgroundResource(R.drawable.shape_round_black5);
                mCancelStatus = true;
                break;

            case 1:
                //已通过
                mRefundStatusLayout2Title.setText("卖家已同意");
                mRefundStatusLayout2Time.setVisibility(View.GONE);

                // Resets the seller circle to 12dp in case an earlier rejection render enlarged
                // it.
                ViewGroup.LayoutParams layoutParams6 = mCircle2View.getLayoutParams();
                layoutParams6.width = UIUtil.dp2px(mContext, 12);
                layoutParams6.height = UIUtil.dp2px(mContext, 12);
                mCircle2View.setLayoutParams(layoutParams6);
                mCircle2View.setBackgroundResource(R.drawable.shape_circle_green);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.text_main_gray));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.text_main_gray));
                }

                mCircle3View.setBackgroundResource(R.drawable.shape_circle_gray);
                ViewGroup.LayoutParams layoutParams5 = mCircle3View.getLayoutParams();
                layoutParams5.width = UIUtil.dp2px(mContext, 12);
                layoutParams5.height = UIUtil.dp2px(mContext, 12);
                mCircle3View.setLayoutParams(layoutParams5);

                mRefundStatusLayout3Title.setText("完成");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                mRefundSaleDescTv.setVisibility(View.VISIBLE);
                // The pass remark is shown only when non-empty; otherwise the text is hidden.
                if (!TextUtils.isEmpty(mDataBean.getPass_remark())) {
                    mRefundSaleDescTv.setText(mDataBean.getPass_remark());
                } else {
                    mRefundSaleDescTv.setVisibility(View.GONE);
                }

                // For a refund, the whole description block is also hidden when there is no
                // remark. For return or exchange, the label is preset to "填写物流" while the button
                // stays hidden. A status-2 response in fixHandleTimeViewsAndOther is what makes it
                // visible.
                if (mRefundStr.equals("退款")) {
                    mEditRefundTv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mDataBean.getPass_remark())) {
                        mRefundSaleDescLayout.setVisibility(View.GONE);
                    }
                } else if (mRefundStr.equals("退货") || mRefundStr.equals("换货")) {
                    mEditRefundTv.setVisibility(View.GONE);
                    mEditRefundTv.setText("填写物流");
                } else {
                    mEditRefundTv.setVisibility(View.GONE);
                }

                // Once the seller has agreed, the request can no longer be cancelled.
                mCancelRefundOrderTv.setBackgroundResource(R.drawable.shape_round_black5_disable);
                mCancelStatus = false;
                break;

            case 2:
                //已关闭
                mRefundStatusLayout2Title.setText("申请已关闭");
                mRefundStatusLayout2Time.setVisibility(View.GONE);

                // A closed request shows all nodes green, hides the description and the edit
                // button, and disables cancelling.
                mCircle2View.setBackgroundResource(R.drawable.shape_circle_green);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }

                mCircle3View.setBackgroundResource(R.drawable.shape_circle_green);
                ViewGroup.LayoutParams layoutParams7 = mCircle3View.getLayoutParams();
                layoutParams7.width = UIUtil.dp2px(mContext, 12);
                layoutParams7.height = UIUtil.dp2px(mContext, 12);
                mCircle3View.setLayoutParams(layoutParams7);

                mRefundStatusLayout3Title.setText("完成");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                mRefundSaleDescLayout.setVisibility(View.GONE);
                mRefundSaleDescTv.setVisibility(View.GONE);

                mEditRefundTv.setVisibility(View.GONE);

                mCancelRefundOrderTv.setBackgroundResource(R.drawable.shape_round_black5_disable);
                mCancelStatus = false;
                break;

            default:
                break;
        }
    }

    /**
     * Joins the reason and the customer remark with "|". For example, reason "A" and remark "B"
     * show "原因/说明：A|B". If the joined text is empty, the whole row is hidden.
     */
    private void handleOrderInfo() {
        //原因说明
        StringBuilder desc = new StringBuilder();
        desc.append(mDataBean.getReason());
        if (!TextUtils.isEmpty(mDataBean.getCustomer_remark())) {
            desc.append("|");
            desc.append(mDataBean.getCustomer_remark());
        }

        if (!TextUtils.isEmpty(desc.toString())) {
            mReasonTv.setText("原因/说明：" + desc.toString());
        } else {
            mReasonTv.setVisibility(View.GONE);
        }

        //申请时间
        String applyTime = "申请时间：" + mDataBean.getCreated_at();
        mApplyCreateTimeTv.setText(applyTime);

        //售后单号
        if (!TextUtils.isEmpty(mDataBean.getReturn_no())) {
            String returnNo = "售后单号：" + mDataBean.getReturn_no();
            mRefundOrderSnTv.setText(returnNo);
        } else {
            mRefundOrderSnTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the goods card from the request's detail block. Utils chooses whether price or points
     * are shown.
     */
    private void handleRefundGoodsView() {
        //退货退款商品
        GlideImageLoader.loadImage(mDataBean.getDetail().getImg_url(), mCoverImage);
        mGoodsTitleTv.setText(mDataBean.getDetail().getGoods_name());
        mSpecTv.setText(mDataBean.getDetail().getItem_name());

        String pointOrPrice2Show = Utils.getGoodsPriceOrPoint2Show(mDataBean.getDetail().getPrice(), mDataBean.getDetail().getConsume_points());
        mPriceTv.setText(pointOrPrice2Show);

        // The count is prefixed with "x", so 2 shows as "x2".
        mGoodsNumTv.setText("x" + mDataBean.getDetail().getNum());
    }

    /**
     * Maps the request status to a result label and a time. Cancelled and closed show no time, and
     * an unknown status shows "???" for both. The amount shown below depends on pay type.
     */
    private void handleRefundResultView() {
        // 状态：-2 已取消，-1 已驳回，0 审核中，1 已通过，2 已关闭
        String state_str = "???";
        String status_time = "";
        //退款结果视图渲染
        int status = mDataBean.getStatus();
        switch (status) {
            case -2:
                //已取消
                state_str = "已取消";
                break;

            case -1:
                //已驳回
                state_str = "已驳回";
                status_time = mDataBean.getReject_at();
                break;

            case 0:
                //审核中
                state_str = "审核中";
                status_time = mDataBean.getCreated_at();
                break;

            case 1:
                //已通过
                state_str = "已通过";
                status_time = mDataBean.getPass_at();
                break;

            case 2:
                //已关闭
                state_str = "已关闭";
                break;

            default:
                status_time = "???";
                break;
        }

        mResultStatusTv.setText(state_str);
        mResultStatusTimeTv.setText(status_time);

        // 支付方式：1 现金，0 积分
        StringBuilder price_amount = new StringBuilder();
        if (mDataBean.getPay_type() == 1) {
            price_amount.append(mDataBean.getApply_price());
            price_amount.append("元");
        } else if (mDataBean.getPay_type() == 0) {
            price_amount.append(mDataBean.getApply_points());
            price_amount.append("积分");
        } else {
            price_amount.append("???");
        }
        mRefundTotalPriceTv.setText(price_amount.toString());
    }

    /**
     * After a successful cancel, the list presenter reloads so the list screen reflects the
     * change, and this screen closes.
     */
    @Override
    public void onCancelRefundOrder(@NonNull CancelRefundOrderBean.DataBean dataBean) {
        disMissDialog();
        ToastUtil.show(mContext, "取消成功");
        RefundListPresenter.getInstance().getRefundList(ApiUtils.getToken());
        finish();
    }

    /**
     * The stored bean is used both by the overrides and by the logistics branches of the edit
     * click. SUCCESS is set only after both overrides have been applied.
     */
    @Override
    public void onGetRefundOrderDetailCallback(@NonNull RefundOrderDetailBean.DataBean dataBean) {
        mRefundOrderDetailDataBean = dataBean;
        fixHandleTimeViewsAndOther();
        fixHandleRefundResultView();
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    }

    /**
     * Overrides the timeline from the return order's own status, which can differ from the request
     * status used earlier. Only the views touched in each case change; status 0 and unknown values
     * keep the first render.
     */
    private void fixHandleTimeViewsAndOther() {
        int status = mRefundOrderDetailDataBean.getStatus();
        switch (status) {
            case -1:
                //已驳回
                String rejectTime = mRefundOrderDetailDataBean.getReject_at();
                // The result label and time set here are written again, with the same values, by
                // fixHandleRefundResultView, which runs next.
                mResultStatusTv.setText("已驳回");
                mResultStatusTimeTv.setText(rejectTime);

                mCircle2View.setBackgroundResource(R.color.green1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout1.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }

                // A rejected return order marks the final node with the warning icon enlarged to
                // 18dp, and its title becomes the rejection label.
                mCircle3View.setBackgroundResource(R.drawable.warning);
                ViewGroup.LayoutParams layoutParams2 = mCircle3View.getLayoutParams();
                layoutParams2.width = UIUtil.dp2px(mContext, 18);
                layoutParams2.height = UIUtil.dp2px(mContext, 18);
                mCircle3View.setLayoutParams(layoutParams2);

                mRefundStatusLayout3Title.setText("已驳回");
                mRefundStatusLayout3Time.setVisibility(View.GONE);

                // Both branches hide the edit button. They differ only in whether the rejection
                // remark is shown.
                if (TextUtils.isEmpty(mRefundOrderDetailDataBean.getReject_remark())) {
                    mRefundSaleDescLayout.setVisibility(View.GONE);
                    mRefundSaleDescTv.setVisibility(View.GONE);
                    mEditRefundTv.setVisibility(View.GONE);
                } else {
                    mRefundSaleDescLayout.setVisibility(View.VISIBLE);
                    mRefundSaleDescTv.setVisibility(View.VISIBLE);
                    mRefundSaleDescTv.setText(mRefundOrderDetailDataBean.getReject_remark());
                    mEditRefundTv.setVisibility(View.GONE);
                }

                break;

            case 0:
                //待审核
                break;

            case 1:
                //已完成
                mRefundOrderDetailDataBean.getPass_at();

                // A completed return order turns both lines green and puts an 18dp success icon on
                // the final node.
                mCircle2View.setBackgroundResource(R.drawable.shape_circle_green);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout1.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTimeLineLayout2.setBackgroundColor(mContext.getColor(R.color.green1));
                } else {
                    mTimeLineLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.green1));
                }
                mCircle3View.setBackgroundResource(R.drawable.success_green);
                ViewGroup.LayoutParams layoutParams3 = mCircle3View.getLayoutParams();
                layoutParams3.width = UIUtil.dp2px(mContext, 18);
                layoutParams3.height = UIUtil.dp2px(mContext, 18);
                mCircle3View.setLayoutParams(layoutParams3);

                // Without a pass remark, the description and edit button are hidden. With one, the
                // remark replaces the description text, and the edit button keeps whatever
                // visibility it had.
                if (TextUtils.isEmpty(mRefundOrderDetailDataBean.getPass_remark())) {
                    mRefundSaleDescLayout.setVisibility(View.GONE);
                    mRefundSaleDescTv.setVisibility(View.GONE);
                    mEditRefundTv.setVisibility(View.GONE);
                } else {
                    mRefundSaleDescLayout.setVisibility(View.VISIBLE);
                    mRefundSaleDescTv.setVisibility(View.VISIBLE);
                    mRefundSaleDescTv.setText(mRefundOrderDetailDataBean.getPass_remark());
                }
                break;

            case 2:
                //其他
                mRefundOrderDetailDataBean.getCreated_at();

                // The label follows the express number: empty gives "填写物流", otherwise "查看物流".
                // These are the literals the edit click checks for its logistics branches.
                mEditRefundTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mRefundOrderDetailDataBean.getExpress_no())) {
                    mEditRefundTv.setText("填写物流");
                } else {
                    mEditRefundTv.setText("查看物流");
                }

                // A leading line break is added only when text is already present. For example,
                // existing "OK", company "X" and number "123" produce "OK\n快递公司：X\n快递单号：123\n".
                // Each non-empty field adds one labelled line, and the phone line has no trailing
                // break.
                StringBuilder desc = new StringBuilder();
                String originDesc = mRefundSaleDescTv.getText().toString().trim();
                if (!TextUtils.isEmpty(originDesc)) {
                    desc.append("\n");
                }
                if (!TextUtils.isEmpty(mRefundOrderDetailDataBean.getExpress())) {
                    desc.append("快递公司：");
                    desc.append(mRefundOrderDetailDataBean.getExpress());
                    desc.append("\n");
                }
                if (!TextUtils.isEmpty(mRefundOrderDetailDataBean.getExpress_no())) {
                    desc.append("快递单号：");
                    desc.append(mRefundOrderDetailDataBean.getExpress_no());
                    desc.append("\n");
                }
                if (!TextUtils.isEmpty(mRefundOrderDetailDataBean.getConsignee_realname())) {
                    desc.append("退货人：");
                    desc.append(mRefundOrderDetailDataBean.getConsignee_realname());
                    desc.append("\n");
                }
                if (!TextUtils.isEmpty(mRefundOrderDetailDataBean.getConsignee_telphone())) {
                    desc.append("联系方式：");
                    desc.append(mRefundOrderDetailDataBean.getConsignee_telphone());
                }

                // The combined text is written and shown only when non-empty. The surrounding
                // layout's visibility is left as the earlier render set it.
                String tempString = originDesc + desc.toString();
                if (!TextUtils.isEmpty(tempString)) {
                    mRefundSaleDescTv.setText(tempString);
                    mRefundSaleDescTv.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Sets the result label and time from the return order's status, after the timeline override.
     * For example, status 2 shows "退货待审核中" with the creation time. An unknown status keeps the
     * values from handleRefundResultView.
     */
    private void fixHandleRefundResultView() {
        int status = mRefundOrderDetailDataBean.getStatus();
        switch (status) {
            case -1:
                //已驳回
                String rejectTime = mRefundOrderDetailDataBean.getReject_at();
                mResultStatusTv.setText("已驳回");
                mResultStatusTimeTv.setText(rejectTime);
                break;

            case 0:
                //待审核
                String verifyTime = mRefundOrderDetailDataBean.getCreated_at();
                mResultStatusTv.setText("审核中");
                mResultStatusTimeTv.setText(verifyTime);
                break;

            case 1:
                //已完成
                String passTime = mRefundOrderDetailDataBean.getPass_at();
                mResultStatusTv.setText("已完成");
                mResultStatusTimeTv.setText(passTime);
                break;

            case 2:
                //其他
                String createdAt = mRefundOrderDetailDataBean.getCreated_at();
                mResultStatusTv.setText("退货待审核中");
                mResultStatusTimeTv.setText(createdAt);
                break;

            default:
                break;
        }
    }
}
