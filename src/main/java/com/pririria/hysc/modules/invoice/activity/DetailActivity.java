/*
 * Shows a read-only invoice detail screen for one order, built from an order record passed as a
 * JSON string in the launching intent. configViews binds every row, value and divider view, wires
 * the contact row and the toolbar back button, and then fills the views from the intent. The
 * invoice's is_personal flag chooses between two layouts: company invoices show every row, while
 * personal invoices hide the tax, bank, account, address and phone rows. If the record or its
 * invoice is missing, the screen shows an error toast and closes itself.
 */
package com.pririria.hysc.modules.invoice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;

public class DetailActivity extends BaseActivity {

    private Toolbar mToolbarLayout;

    private View mLayoutContact;

    /**
     * Each invoice field has three views: a row container, the TextView holding the value, and a
     * divider. initData shows or hides the container and its divider together, so no divider is
     * left without its row.
     */
    private View mLayoutOrderSn;
    private TextView mTvOrderSn;
    private View mLayoutOrderSnDivider;

    private View mLayoutOrderPrice;
    private TextView mTvOrderPrice;
    private View mLayoutOrderPriceDivider;

    private TextView mTvInvoiceTitleType;
    private View mLayoutInvoiceTitleType;
    private View mLayoutInvoiceTitleTypeDivider;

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

    private TextView mTvRemark;

    @Override
    public int getLayoutId() {
        return R.layout.invoice_activity_detail;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter; all of its data comes from the intent extra read in
        // initData.
        return null;
    }

    /**
     * Left empty on purpose, because the window styling for this screen is applied in
     * setDefaultWindow.
     */
    @Override
    public void initWindow() {
    }

    @Override
    protected void setDefaultWindow() {
        // The base defaults run first, so the white status bar with dark icons set below replaces
        // them. fitsSystemWindows keeps the content below the status bar.
        super.setDefaultWindow();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Left empty because the views must be bound before data can be shown. Loading happens at the
     * end of configViews, through initData.
     */
    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        mLayoutOrderSn = findViewById(R.id.layout_order_sn);
        mTvOrderSn = findViewById(R.id.tv_order_sn);
        mLayoutOrderSnDivider = findViewById(R.id.layout_order_sn_divider);
        mLayoutOrderPrice = findViewById(R.id.layout_order_price);
        mTvOrderPrice = findViewById(R.id.tv_order_price);
        mLayoutOrderPriceDivider = findViewById(R.id.layout_order_price_divider);
        mTvInvoiceTitleType = findViewById(R.id.tv_invoice_title_type);
        mLayoutInvoiceTitleType = findViewById(R.id.layout_invoice_title_type);
        mLayoutInvoiceTitleTypeDivider = findViewById(R.id.layout_invoice_title_type_divider);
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
        mTvRemark = findViewById(R.id.tv_remark);
        mLayoutContact = findViewById(R.id.layout_contact);
        mToolbarLayout = findViewById(R.id.toolbar_layout);
        // Both calls depend on the views found above; calling them earlier would dereference null
        // fields. initData may finish the activity, in which case the listeners set just before
        // are harmless.
        initEvent();
        initData();
    }

    private void initData() {
        // The extra key must match the one used by the screen that starts this activity. The value
        // is an OrderListBean.DataBean serialized to JSON.
        String model = getIntent().getStringExtra("intent_key_order_list_bean_data_bean");
        OrderListBean.DataBean dataBean = JSON.parseObject(model, OrderListBean.DataBean.class);
        // Every later line dereferences getInvoice(), so an order without an invoice is rejected
        // here along with a null parse result.
        if (dataBean == null || dataBean.getInvoice() == null) {
            ToastUtil.show(mContext, "出错了，请稍后再试...");
            // finish() does not stop this method, so the return is needed to skip filling views
            // from null data.
            finish();
            return;
        }
        mTvOrderSn.setText(dataBean.getSn());
        // The total is appended as-is after the currency sign, so its formatting depends on how
        // getTotal() converts to a string. For example, a total of 12.5 shows as "￥12.5".
        mTvOrderPrice.setText("￥" + dataBean.getTotal());
        mTvRemark.setText(dataBean.getInvoice().getRemark());
        // Only the value 0 selects the company layout; any other value, not just 1, takes the
        // personal branch.
        if (dataBean.getInvoice().getIs_personal() == 0) {
            // Company branch: it fills and shows all eight rows (title, tax number, email, bank,
            // bank account, address, phone, mobile). Visibility is set explicitly in both
            // branches, so the result does not depend on the defaults in the layout XML.
            mTvInvoiceTitleType.setText("企业单位");

            mTvInvoiceTitle.setText(dataBean.getInvoice().getName());
            mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
            mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);

            mTvInvoiceNo.setText(dataBean.getInvoice().getTax_no());
            mLayoutInvoiceNo.setVisibility(View.VISIBLE);
            mLayoutInvoiceNoDivider.setVisibility(View.VISIBLE);

            mTvEmail.setText(dataBean.getInvoice().getEmail());
            mLayoutEmail.setVisibility(View.VISIBLE);
            mLayoutEmailDivider.setVisibility(View.VISIBLE);

            mTvBank.setText(dataBean.getInvoice().getBank());
            mLayoutBank.setVisibility(View.VISIBLE);
            mLayoutBankDivider.setVisibility(View.VISIBLE);

            mTvBankNo.setText(dataBean.getInvoice().getBank_account());
            mLayoutBankNo.setVisibility(View.VISIBLE);
            mLayoutBankNoDivider.setVisibility(View.VISIBLE);

            mTvCompanyAddress.setText(dataBean.getInvoice().getAddress());
            mLayoutCompanyAddress.setVisibility(View.VISIBLE);
            mLayoutCompanyAddressDivider.setVisibility(View.VISIBLE);

            mTvCompanyPhone.setText(dataBean.getInvoice().getTel());
            mLayoutCompanyPhone.setVisibility(View.VISIBLE);
            mLayoutCompanyPhoneDivider.setVisibility(View.VISIBLE);

            mTvMobile.setText(dataBean.getInvoice().getMobile());
            mLayoutMobile.setVisibility(View.VISIBLE);
            mLayoutMobileDivider.setVisibility(View.VISIBLE);
        } else {
            // Personal branch: it hides the five company-only rows with GONE, so they take up no
            // space, and shows only the title, mobile and email rows.
            mTvInvoiceTitleType.setText("个人/非企业单位");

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

            // Personal invoices use the same name field as the title that company invoices use.
            mTvInvoiceTitle.setText(dataBean.getInvoice().getName());
            mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
            mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);

            mTvMobile.setText(dataBean.getInvoice().getMobile());
            mLayoutMobile.setVisibility(View.VISIBLE);
            mLayoutMobileDivider.setVisibility(View.VISIBLE);

            mTvEmail.setText(dataBean.getInvoice().getEmail());
            mLayoutEmail.setVisibility(View.VISIBLE);
            mLayoutEmailDivider.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        mLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the contact row passes this fixed number to Utils.callPhone. Whether the
                // call is dialed directly or the dialer is opened depends on that helper.
                Utils.callPhone("4000000000");
            }
        });
        mToolbarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts the same as the system back action.
                onBackPressed();
            }
        });
    }
}
