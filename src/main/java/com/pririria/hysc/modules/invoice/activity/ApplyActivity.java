/*
 * Shows an order's number and price, lets the user choose an invoice title from a bottom popup
 * list, and submits an invoice application for that order with the chosen title's id and a remark.
 * Every request goes through the presenter from ApplyInvoicePresenter.getInstance(), and the
 * answers come back through the ViewCallback methods at the end of the class. Before each request
 * a progress dialog is shown, and the result callbacks close it. The chosen title lives only in
 * mInvoiceTitleListDataBean, which updateInvoiceTitle renders into up to eight label rows. While a
 * popup is open the whole window's alpha is lowered to 0.4, and dismissing a popup brings it back
 * to 1.
 */
package com.pririria.hysc.modules.invoice.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.ApplyInvoiceBean;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.modules.invoice.interfaces.IApplyInvoiceContract;
import com.pririria.hysc.modules.invoice.presenter.ApplyInvoicePresenter;
import com.pririria.hysc.modules.invoice.presenter.InvoiceTitlePresenter;
import com.pririria.hysc.modules.invoice.widget.ExplainPopup;
import com.pririria.hysc.modules.invoice.widget.InvoiceTitleListPopup;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplyActivity extends BaseActivity<IApplyInvoiceContract.ViewCallback, IApplyInvoiceContract.ViewPresenter> implements IApplyInvoiceContract.ViewCallback {

    public static final String TOOLBAR_TITLE = "申请开票";

    private Toolbar mToolbarLayout;

    private TextView mTvToolbarTitle;

    private View mLayoutRoot;

    private ExplainPopup mExplainPopup;

    private ImageView mIvTips;

    private InvoiceTitleListPopup mInvoiceTitleListPopup;

    private ValueAnimator mEnterBgAnimation;

    private ValueAnimator mOutBgAnimation;

    private EditText mEtInvoiceTitleType;

    private ImageView mIvRightArrow;

    private TextView mTvSubmit;

    private EditText mEtRemark;

    private TextView mTvOrderSn;

    private TextView mTvOrderPrice;

    private View mLayoutInvoiceTitle;

    private TextView mTvInvoiceTitle;

    private View mLayoutInvoiceTitleDivider;

    private View mLayoutInvoiceNo;

    private TextView mTvInvoiceNo;

    private View mLayoutInvoiceNoDivider;

    private View mLayoutMobile;

    private TextView mTvMobile;

    private View mLayoutMobileDivider;

    private View mLayoutEmail;

    private TextView mTvEmail;

    private View mLayoutEmailDivider;

    private View mLayoutBank;

    private TextView mTvBank;

    private View mLayoutBankDivider;

    private View mLayoutBankNo;

    private TextView mTvBankNo;

    private View mLayoutBankNoDivider;

    private View mLayoutCompanyAddress;

    private TextView mTvCompanyAddress;

    private View mLayoutCompanyAddressDivider;

    private View mLayoutCompanyPhone;

    private TextView mTvCompanyPhone;

    private View mLayoutCompanyPhoneDivider;

    private ConfirmDialog mDeleteInvoiceDialog;

    /**
     * Currently chosen invoice title, or null when none is chosen. It is assigned only in
     * onUpdateInvoiceTitleDataBean, and submitForm does nothing while it is null.
     */
    private InvoiceTitleListBean.DataBean mInvoiceTitleListDataBean = null;

    /**
     * Id of the title the user asked to delete. It is stored when the confirm dialog opens and
     * read only when that dialog's right button is pressed. It stays 0 until a delete has been
     * requested.
     */
    private int mDeleteInvoiceTitleId = 0;

    @Override
    protected IApplyInvoiceContract.ViewPresenter initPresenter() {
        return ApplyInvoicePresenter.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_activity_apply;
    }

    @Override
    public void initDatas() {

    }

    /**
     * The view lookups and popup construction must come before initEvent, which attaches listeners
     * to these objects and would fail on nulls. The callback is registered before any request is
     * made, so every answer can reach this activity.
     */
    @Override
    public void configViews() {
        mLayoutRoot = findViewById(R.id.layout_root);
        mExplainPopup = new ExplainPopup(mContext);
        mIvTips = findViewById(R.id.iv_tips);
        mInvoiceTitleListPopup = new InvoiceTitleListPopup(mContext);
        mEtInvoiceTitleType = findViewById(R.id.et_invoice_title);
        mIvRightArrow = findViewById(R.id.iv_right_arrow);
        mTvSubmit = findViewById(R.id.tv_submit);
        mEtRemark = findViewById(R.id.et_remark);
        mTvOrderSn = findViewById(R.id.tv_order_sn);
        mTvOrderPrice = findViewById(R.id.tv_order_price);
        mLayoutInvoiceTitle = findViewById(R.id.layout_invoice_title);
        mTvInvoiceTitle = findViewById(R.id.tv_invoice_title);
        mLayoutInvoiceTitleDivider = findViewById(R.id.layout_invoice_title_divider);
        mLayoutInvoiceNo = findViewById(R.id.layout_invoice_no);
        mTvInvoiceNo = findViewById(R.id.tv_invoice_no);
        mLayoutInvoiceNoDivider = findViewById(R.id.layout_invoice_no_divider);
        mLayoutMobile = findViewById(R.id.layout_mobile);
        mTvMobile = findViewById(R.id.tv_mobile);
        mLayoutMobileDivider = findViewById(R.id.layout_mobile_divider);
        mLayoutEmail = findViewById(R.id.layout_email);
        mTvEmail = findViewById(R.id.tv_email);
        mLayoutEmailDivider = findViewById(R.id.layout_email_divider);
        mLayoutBank = findViewById(R.id.layout_bank);
        mTvBank = findViewById(R.id.tv_bank);
        mLayoutBankDivider = findViewById(R.id.layout_bank_divider);
        mLayoutBankNo = findViewById(R.id.layout_bank_no);
        mTvBankNo = findViewById(R.id.tv_bank_no);
        mLayoutBankNoDivider = findViewById(R.id.layout_bank_no_divider);
        mLayoutCompanyAddress = findViewById(R.id.layout_company_address);
        mTvCompanyAddress = findViewById(R.id.tv_company_address);
        mLayoutCompanyAddressDivider = findViewById(R.id.layout_company_address_divider);
        mLayoutCompanyPhone = findViewById(R.id.layout_company_phone);
        mTvCompanyPhone = findViewById(R.id.tv_company_phone);
        mLayoutCompanyPhoneDivider = findViewById(R.id.layout_company_phone_divider);
        mToolbarLayout = findViewById(R.id.toolbar_layout);
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        // One confirm dialog is built here and reused for every delete request.
        mDeleteInvoiceDialog = new ConfirmDialog(mContext);
        mDeleteInvoiceDialog.setContentText("确认删除？");
        // 背景动画
        initBgAnimation();
        // 注册监听器
        initEvent();
        // 注册Callback
        mPresenter.registerCallback(this);
        // 初始化数据
        initData();
    }

    @Override
    public void initWindow() {

    }

    /**
     * Fills the two header texts from the presenter's order getters, each value placed after a
     * fixed prefix.
     */
    private void initData(){
        mTvOrderSn.setText("订单编号：" + mPresenter.getOrderSn());
        mTvOrderPrice.setText("订单价格：￥" + mPresenter.getOrderTotalPrice());
    }

    private void initEvent() {

        // Toolbar 点击返回
        mToolbarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 提示按钮 点击事件
        mIvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dimming starts at the same moment the popup appears at the bottom of the root
                // layout. The popup's dismiss listener later runs the reverse animation.
                mEnterBgAnimation.start();
                mExplainPopup.showAtLocation(mLayoutRoot, Gravity.BOTTOM, 0, 0);
            }
        });

        // Explain Popup dismiss 监听
        mExplainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both popups share mOutBgAnimation, so any dismissal restores full window alpha.
                // This includes the dismiss() call made after a title is picked.
                mOutBgAnimation.start();
            }
        });

        mIvRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出进度对话框
                showDialog();
                // Loading the list can be cancelled by the user. The delete and submit paths set
                // the dialog to non-cancelable instead.
                actingDialog.setCancelable(true);
                // 获取发票抬头列表
                mPresenter.getInvoiceTitleList(ApiUtils.getToken());
            }
        });

        // Tapping the title-type field does the same as tapping the arrow: it shows the cancelable
        // dialog and fetches the title list.
        mEtInvoiceTitleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出进度对话框
                showDialog();
                actingDialog.setCancelable(true);
                // 获取发票抬头列表
                mPresenter.getInvoiceTitleList(ApiUtils.getToken());
            }
        });

        // InvoiceTitleList Popup dismiss 监听
        mInvoiceTitleListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mOutBgAnimation.start();
            }
        });

        // InvoiceTitleList Popup 点击事件
        mInvoiceTitleListPopup.setOnClickItemListener(new InvoiceTitleListPopup.OnClickItemListener() {
            @Override
            public void onClickInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> dataList, int position) {
                // position comes from the popup and indexes into the same list the popup was given
                // through setRvData.
                InvoiceTitleListBean.DataBean currentDataBean = dataList.get(position);
                mPresenter.updateInvoiceTitleDataBean(currentDataBean);
                mInvoiceTitleListPopup.dismiss();
            }

            @Override
            public void onClickAddInvoiceTitle() {
                // The add path passes null to InvoiceTitlePresenter, while the edit path below
                // passes the tapped bean. That value is the only difference between the two paths
                // before EditActivity is started.
                InvoiceTitlePresenter.getInstance().setInvoiceTitleListDataBean(null);
                Intent intent = new Intent(ApplyActivity.this, EditActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickEditInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> dataList, int position) {
                InvoiceTitlePresenter.getInstance().setInvoiceTitleListDataBean(dataList.get(position));
                Intent intent = new Intent(ApplyActivity.this, EditActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickDeleteInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> dataList, int position) {
                mDeleteInvoiceDialog.show();
                // The id is captured here, while dataList is at hand. The dialog's right-button
                // handler reads it later, after the user confirms.
                mDeleteInvoiceTitleId = dataList.get(position).getId();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        mDeleteInvoiceDialog.setOnClickItemListener(new ConfirmDialog.OnClickItemListener() {
            @Override
            public void onClickLeftBtn() {
                mDeleteInvoiceDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                mDeleteInvoiceDialog.dismiss();
                // 弹出进度对话框
                showDialog();
                // The dialog cannot be cancelled during a delete. onDeleteInvoiceTitle starts a
                // new list fetch without closing it, so it stays up until a list callback or an
                // error callback closes it.
                actingDialog.setCancelable(false);
                // 删除发票抬头
                mPresenter.deleteInvoiceTitle(ApiUtils.getToken(), mDeleteInvoiceTitleId + "");
            }
        });

    }

    /**
     * With no title chosen the tap is ignored without any message. In that state
     * updateInvoiceTitle has set the submit button to its alternate background. Otherwise it sends
     * the token, the order number, the title id as text and the raw remark, and onApplyInvoice
     * closes the page on success.
     */
    private void submitForm() {

        if (mInvoiceTitleListDataBean == null) {
            return;
        }

        // 弹出进度对话框
        showDialog();
        actingDialog.setCancelable(false);

        mPresenter.applyInvoice(ApiUtils.getToken(), mPresenter.getOrderSn(), mInvoiceTitleListDataBean.getId() + "", mEtRemark.getText().toString());

    }

    /**
     * Three layouts: all eight rows for type 1, three rows (title, mobile, email) for any other
     * type, and empty title, email and mobile rows when nothing is chosen. Each row's divider
     * always gets the same visibility as its row, so no stray separators remain.
     */
    private void updateInvoiceTitle() {
        if (mInvoiceTitleListDataBean != null) {  // 发票抬头获取到了
            // The selector background is used only while a title is chosen. The null branch swaps
            // in a different drawable so the button looks different when a submit would be
            // ignored.
            mTvSubmit.setBackgroundResource(R.drawable.selector_round_red1_r5);
            if (mInvoiceTitleListDataBean.getType() == 1) {   // type == 1 是企业单位
                mEtInvoiceTitleType.setText("企业单位");
                mTvInvoiceTitle.setText(mInvoiceTitleListDataBean.getName());
                mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
                mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);
                mTvInvoiceNo.setText(mInvoiceTitleListDataBean.getTax_no());
                mLayoutInvoiceNo.setVisibility(View.VISIBLE);
                mLayoutInvoiceNoDivider.setVisibility(View.VISIBLE);
                mTvEmail.setText(mInvoiceTitleListDataBean.getEmail());
                mLayoutEmail.setVisibility(View.VISIBLE);
                mLayoutEmailDivider.setVisibility(View.VISIBLE);
                mTvBank.setText(mInvoiceTitleListDataBean.getBank());
                mLayoutBank.setVisibility(View.VISIBLE);
                mLayoutBankDivider.setVisibility(View.VISIBLE);
                mTvBankNo.setText(mInvoiceTitleListDataBean.getBank_account());
                mLayoutBankNo.setVisibility(View.VISIBLE);
                mLayoutBankNoDivider.setVisibility(View.VISIBLE);
                mTvCompanyAddress.setText(mInvoiceTitleListDataBean.getAddress());
                mLayoutCompanyAddress.setVisibility(View.VISIBLE);
                mLayoutCompanyAddressDivider.setVisibility(View.VISIBLE);
                mTvCompanyPhone.setText(mInvoiceTitleListDataBean.getTel());
                mLayoutCompanyPhone.setVisibility(View.VISIBLE);
                mLayoutCompanyPhoneDivider.setVisibility(View.VISIBLE);
                mTvMobile.setText(mInvoiceTitleListDataBean.getMobile());
                mLayoutMobile.setVisibility(View.VISIBLE);
                mLayoutMobileDivider.setVisibility(View.VISIBLE);
            } else {  // 其他 type 是个人/非企业单位
                // 隐藏不使用的视图
                mLayoutInvoiceNo.setVisibility(View.GONE);
                mLayoutInvoiceNoDivider.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutBankDivider.setVisibility(View.GONE);
                mLayoutBankNo.setVisibility(View.GONE);
                mLayoutBankNoDivider.setVisibility(View.GONE);
                mLayoutCompanyAddress.setVisibility(View.GONE);
                mLayoutCompanyAddressDivider.setVisibility(View.GONE);
                mLayoutCompanyPhone.setVisibility(View.GONE);
                mLayoutCompanyPhoneDivider.setVisibility(View.GONE);
                // 显示使用的视图
                mEtInvoiceTitleType.setText("个人/非企业单位");
                mTvInvoiceTitle.setText(mInvoiceTitleListDataBean.getName());
                mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
                mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);
                mTvMobile.setText(mInvoiceTitleListDataBean.getMobile());
                mLayoutMobile.setVisibility(View.VISIBLE);
                mLayoutMobileDivider.setVisibility(View.VISIBLE);
                mTvEmail.setText(mInvoiceTitleListDataBean.getEmail());
                mLayoutEmail.setVisibility(View.VISIBLE);
                mLayoutEmailDivider.setVisibility(View.VISIBLE);
            }
        } else {  // 发票抬头没有获取到
            // The empty state matches the non-type-1 shape: title, email and mobile rows are shown
            // with blank text, and the five company rows are hidden.
            mTvSubmit.setBackgroundResource(R.drawable.shape_round_red1_r5_a65);
            mEtInvoiceTitleType.setText("");
            mTvInvoiceTitle.setText("");
            mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
            mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);
            mTvInvoiceNo.setText("");
            mLayoutInvoiceNo.setVisibility(View.GONE);
            mLayoutInvoiceNoDivider.setVisibility(View.GONE);
            mTvEmail.setText("");
            mLayoutEmail.setVisibility(View.VISIBLE);
            mLayoutEmailDivider.setVisibility(View.VISIBLE);
            mTvBank.setText("");
            mLayoutBank.setVisibility(View.GONE);
            mLayoutBankDivider.setVisibility(View.GONE);
            mTvBankNo.setText("");
            mLayoutBankNo.setVisibility(View.GONE);
            mLayoutBankNoDivider.setVisibility(View.GONE);
            mTvCompanyAddress.setText("");
            mLayoutCompanyAddress.setVisibility(View.GONE);
            mLayoutCompanyAddressDivider.setVisibility(View.GONE);
            mTvCompanyPhone.setText("");
            mLayoutCompanyPhone.setVisibility(View.GONE);
            mLayoutCompanyPhoneDivider.setVisibility(View.GONE);
            mTvMobile.setText("");
            mLayoutMobile.setVisibility(View.VISIBLE);
            mLayoutMobileDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Gives the status bar a white background with dark icons and text, and makes the layout
        // fit the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void complete() {
    }

    /**
     * Builds two 300 ms animators that feed each frame's float into updateWindowBackground.
     * Halfway through, the enter animation gives an alpha of about 0.7 (from 1 toward 0.4), and
     * the out animation gives the same value going back toward 1.
     */
    private void initBgAnimation() {
        // 进入动画
        mEnterBgAnimation = ValueAnimator.ofFloat(1f, 0.4f);
        mEnterBgAnimation.setDuration(300);
        mEnterBgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Object; because the animators are built with
                // ofFloat, it holds a Float.
                float alpha = (Float) animation.getAnimatedValue();
                updateWindowBackground(alpha);
            }
        });
        // 退出动画
        mOutBgAnimation = ValueAnimator.ofFloat(0.4f, 1f);
        mOutBgAnimation.setDuration(300);
        mOutBgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                updateWindowBackground(alpha);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not of a single view. The edited
     * LayoutParams take effect only after they are passed back through setAttributes.
     */
    private void updateWindowBackground(float a) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = a;
        window.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerCallback in configViews, so the presenter holds no reference to this
        // activity once it is destroyed.
        mPresenter.unregisterCallback(this);
        ToastUtil.clear();
        // The progress dialog is closed before super.onDestroy so it does not stay attached to a
        // finishing window.
        disMissDialog();
        super.onDestroy();
    }

    @Override
    public void onEmptyData() {
        // 关闭进度对话框
        disMissDialog();
        
        // An empty list still opens the popup, with no rows, so the user can reach the add-title
        // action.
        mInvoiceTitleListPopup.setRvData(new ArrayList<>());
        // 弹出发票抬头列表Popup窗口
        mEnterBgAnimation.start();
        mInvoiceTitleListPopup.showAtLocation(mLayoutRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onToastNetworkError(int code, String msg) {
        // 关闭进度对话框
        disMissDialog();
        // Closes the dialog and shows the error code and message through ToastUtil. onNetworkError
        // below does exactly the same.
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    @Override
    public void onGetInvoiceTitleList(@NonNull List<InvoiceTitleListBean.DataBean> dataList) {
        // 关闭进度对话框
        disMissDialog();
        
        mInvoiceTitleListPopup.setRvData(dataList);
        // 弹出发票抬头列表Popup窗口
        mEnterBgAnimation.start();
        mInvoiceTitleListPopup.showAtLocation(mLayoutRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Picks the first entry whose primary flag is 1 and hands it to the presenter. If no entry
     * matches, nothing is selected and the current choice is kept. Unlike onGetInvoiceTitleList,
     * this callback does not open the popup.
     */
    @Override
    public void onGetInvoiceTitleListForPrimary(@NonNull List<InvoiceTitleListBean.DataBean> dataList) {
        // 关闭进度对话框
        disMissDialog();
        
        // 获取默认的一条
        for (InvoiceTitleListBean.DataBean dataBean : dataList) {
            if (dataBean.getPrimary() == 1) {  // 找到默认的一条
                mPresenter.updateInvoiceTitleDataBean(dataBean);
                break;
            }
        }
    }

    @Override
    public void onApplyInvoice(@Nullable ApplyInvoiceBean.DataBean dataBean) {
        // 关闭进度对话框
        disMissDialog();
        // 关闭当前页面
        finish();
    }

    @Override
    public void onUpdateInvoiceTitleDataBean(@Nullable InvoiceTitleListBean.DataBean dataBean) {
        // The field is stored before redrawing, because updateInvoiceTitle reads only the field.
        mInvoiceTitleListDataBean = dataBean;
        updateInvoiceTitle();
    }

    @Override
    public void onDeleteInvoiceTitle(@NonNull BaseOperationBean dataBean) {
        // The popup's list is refreshed by fetching it again. The currently chosen title is not
        // touched here, even if it was the one deleted.
        mPresenter.getInvoiceTitleList(ApiUtils.getToken());
    }

    @Override
    public void onUnauthorized() {
        // Any request may end here, so the progress dialog is closed first.
        disMissDialog();
        ToastUtil.showUnauthorized(mContext);
    }

    @Override
    public void onNetworkError(int code, String msg) {
        // Same handling as onToastNetworkError: the progress dialog is closed and the code and
        // message are shown as a toast.
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }
}
