/*
 * Screen for adding or editing an invoice title, switching between a personal layout (type 0) and
 * a company layout (type 1). configViews looks up every view, attaches listeners, registers this
 * activity with the invoice-title presenter and then calls initData. initData reads the data bean
 * held by that presenter: if it is non-null the screen goes into edit mode and fills the fields,
 * and if it is null it goes into add mode. Submitting re-checks the form and calls either
 * editInvoiceTitle or addInvoiceTitle. The matching callback closes the dialog, asks
 * ApplyInvoicePresenter to reload the title list, clears that presenter's data bean and finishes
 * the activity.
 */
package com.pririria.hysc.modules.invoice.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.AddInvoiceTitleBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.modules.invoice.interfaces.IInvoiceTitleContract;
import com.pririria.hysc.modules.invoice.presenter.ApplyInvoicePresenter;
import com.pririria.hysc.modules.invoice.presenter.InvoiceTitlePresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.RegTool;
import com.pririria.hysc.utils.ToastUtil;

/**
 * 编辑发票抬头界面。
 */
public class EditActivity extends BaseActivity<IInvoiceTitleContract.ViewCallback, IInvoiceTitleContract.ViewPresenter> implements IInvoiceTitleContract.ViewCallback {

    private Toolbar mLayoutToolbar;
    private TextView mTvToolbarTitle;    // 可能是"添加抬头"，也可能是"编辑抬头"。
    private CheckBox mCbSetDefault;

    /**
     * The value decides which rows are shown and whether a tax number is required. Only 0 and 1
     * are set here, except in initData, which copies whatever getType returns. Any value other
     * than 1 gets the personal layout: with a value of 2, both checkboxes end up unchecked.
     */
    private int mInvoiceTitleType = 0;    // 0代表个人，1代表单位。

    /**
     * These four views are looked up in initInvoiceTitleType. A checkbox and its title label both
     * set the same type value.
     */
    private CheckBox mCb0;
    private TextView mCb0Title;
    private CheckBox mCb1;
    private TextView mCb1Title;

    /**
     * Each form field has a row layout, an input box and a divider, and updateInvoiceTitleType
     * shows or hides the rows and dividers.
     */
    private View mLayoutInvoiceTitle;
    private EditText mEtInvoiceTitle;
    private View mLayoutInvoiceTitleDivider;

    private View mLayoutInvoiceNo;
    private EditText mEtInvoiceNo;
    private View mLayoutInvoiceNoDivider;

    private View mLayoutCompanyPhone;
    private EditText mEtCompanyPhone;
    private View mLayoutCompanyPhoneDivider;

    private View mLayoutBank;
    private EditText mEtBank;
    private View mLayoutBankDivider;

    private View mLayoutBankNo;
    private EditText mEtBankNo;
    private View mLayoutBankNoDivider;

    private View mLayoutCompanyAddress;
    private EditText mEtCompanyAddress;
    private View mLayoutCompanyAddressDivider;

    private View mLayoutMobile;
    private EditText mEtMobile;
    private View mLayoutMobileDivider;

    private View mLayoutEmail;
    private EditText mEtEmail;
    private View mLayoutEmailDivider;

    private TextView mTvSubmit;

    @Override
    protected IInvoiceTitleContract.ViewPresenter initPresenter() {
        // Both initData and submitForm ask this presenter whether there is a bean to edit, so the
        // add/edit choice depends on state held by the instance that getInstance returns.
        return InvoiceTitlePresenter.getInstance();
    }

    @Override
    public void configViews() {
        // This must run before initEvent, because initEvent attaches listeners to mCb0, mCb0Title,
        // mCb1 and mCb1Title; if they were still null, that would throw.
        initInvoiceTitleType();

        mLayoutInvoiceTitle = findViewById(R.id.layout_invoice_title);
        mEtInvoiceTitle = findViewById(R.id.et_invoice_title);
        mLayoutInvoiceTitleDivider = findViewById(R.id.layout_invoice_title_divider);

        mLayoutInvoiceNo = findViewById(R.id.layout_invoice_no);
        mEtInvoiceNo = findViewById(R.id.et_invoice_no);
        mLayoutInvoiceNoDivider = findViewById(R.id.layout_invoice_no_divider);

        mLayoutMobile = findViewById(R.id.layout_mobile);
        mEtMobile = findViewById(R.id.et_mobile);
        mLayoutMobileDivider = findViewById(R.id.layout_mobile_divider);

        mLayoutEmail = findViewById(R.id.layout_email);
        mEtEmail = findViewById(R.id.et_email);
        mLayoutEmailDivider = findViewById(R.id.layout_email_divider);

        mLayoutBank = findViewById(R.id.layout_bank);
        mEtBank = findViewById(R.id.et_bank);
        mLayoutBankDivider = findViewById(R.id.layout_bank_divider);

        mLayoutBankNo = findViewById(R.id.layout_bank_no);
        mEtBankNo = findViewById(R.id.et_bank_no);
        mLayoutBankNoDivider = findViewById(R.id.layout_bank_no_divider);

        mLayoutCompanyAddress = findViewById(R.id.layout_company_address);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        mLayoutCompanyAddressDivider = findViewById(R.id.layout_company_address_divider);

        mLayoutCompanyPhone = findViewById(R.id.layout_company_phone);
        mEtCompanyPhone = findViewById(R.id.et_company_phone);
        mLayoutCompanyPhoneDivider = findViewById(R.id.layout_company_phone_divider);

        mTvSubmit = findViewById(R.id.tv_submit);
        mLayoutToolbar = findViewById(R.id.toolbar_layout);
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);

        mCbSetDefault = findViewById(R.id.cb_set_default);

        // initEvent runs only after every findViewById above, because it dereferences the toolbar,
        // the submit view and three of the input boxes.
        initEvent();

        // The callback is registered before initData and before any request can be sent, so the
        // add, edit and error callbacks reach this activity.
        mPresenter.registerCallback(this);

        // initData runs last because its setText calls fire the watchers added in initEvent, and
        // those watchers call updateSubmitStatus, which needs every input box and mTvSubmit to be
        // found already.
        initData();
    }

    private void initData() {
        // 如果有传过来数据，则表示要编辑该抬头。

        InvoiceTitleListBean.DataBean listDataBean = mPresenter.getInvoiceTitleListDataBean();
        if (listDataBean != null) {
            mTvToolbarTitle.setText("编辑抬头");

            // The type is assigned before the setText calls below. Watchers fired by those calls
            // therefore already use the edited title's type when they decide whether the tax
            // number is required.
            mInvoiceTitleType = listDataBean.getType();
            mEtInvoiceTitle.setText(listDataBean.getName());
            mEtInvoiceNo.setText(listDataBean.getTax_no());
            mEtMobile.setText(listDataBean.getMobile());
            mEtEmail.setText(listDataBean.getEmail());
            mEtBank.setText(listDataBean.getBank());
            mEtBankNo.setText(listDataBean.getBank_account());
            mEtCompanyAddress.setText(listDataBean.getAddress());
            mEtCompanyPhone.setText(listDataBean.getTel());

            // Only a primary value of 1 ticks the box; every other value leaves it unchecked.
            mCbSetDefault.setChecked(listDataBean.getPrimary() == 1 ? true : false);
        } else {
            mTvToolbarTitle.setText("添加抬头");

            mInvoiceTitleType = 0;
        }

        // Both branches end here, so the checkboxes and row visibility always match
        // mInvoiceTitleType. In add mode no setText runs, so the submit background keeps its
        // layout value until one of the watched fields changes.
        updateInvoiceTitleType();
    }

    private void initEvent() {
        mLayoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A CheckBox toggles itself when clicked, so clicking an already checked mCb0 would
        // uncheck it. updateInvoiceTitleType sets both boxes again from mInvoiceTitleType, which
        // makes the pair behave like radio buttons.
        mCb0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvoiceTitleType = 0;
                updateInvoiceTitleType();
            }
        });
        mCb0Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvoiceTitleType = 0;
                updateInvoiceTitleType();
            }
        });
        mCb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvoiceTitleType = 1;
                updateInvoiceTitleType();
            }
        });
        mCb1Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvoiceTitleType = 1;
                updateInvoiceTitleType();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Only the title, mobile and email boxes refresh the submit background. Typing a tax
        // number or switching the type leaves the background as it was last computed, until one of
        // these three boxes changes or submit is pressed.
        mEtInvoiceTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStatus();
            }
        });
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStatus();
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStatus();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: title, mobile and email must not be
     * empty once trimmed, mobile and email must pass RegTool, and type 1 also needs a tax number.
     * A title of "   " trims to "" and fails the first check. Bank, bank account, address and
     * company phone are never required. The method only changes the background; it never disables
     * the view.
     */
    private void updateSubmitStatus() {
        boolean isOk = true;
        if (TextUtils.isEmpty(mEtInvoiceTitle.getText().toString().trim())) {
            isOk = false;
        } else if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
            isOk = false;
        } else if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            isOk = false;
        } else if (!RegTool.isMobile(mEtMobile.getText().toString().trim())) {
            isOk = false;
        } else if (!RegTool.isEmail(mEtEmail.getText().toString().trim())) {
            isOk = false;
        } else if (mInvoiceTitleType == 1 && TextUtils.isEmpty(mEtInvoiceNo.getText().toString().trim())) {
            isOk = false;
        }

        if (isOk) {
            // One drawable is set when every check passes and the other when any check fails.
            mTvSubmit.setBackgroundResource(R.drawable.selector_round_red1_r5);
        } else {
            mTvSubmit.setBackgroundResource(R.drawable.shape_round_red1_r5_a65);
        }
    }

    /**
     * The checks from updateSubmitStatus are repeated here because the submit view stays clickable
     * whatever its background. A failed check shows no message; it only sets the failing
     * background and returns.
     */
    private void submitForm() {
        boolean isOk = true;
        if (TextUtils.isEmpty(mEtInvoiceTitle.getText().toString().trim())) {
            isOk = false;
        } else if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
            isOk = false;
        } else if (TextUtils.isEmpty(mEtEmail.getText().toString().trim())) {
            isOk = false;
        } else if (!RegTool.isMobile(mEtMobile.getText().toString().trim())) {
            isOk = false;
        } else if (!RegTool.isEmail(mEtEmail.getText().toString().trim())) {
            isOk = false;
        } else if (mInvoiceTitleType == 1 && TextUtils.isEmpty(mEtInvoiceNo.getText().toString().trim())) {
            isOk = false;
        }

        if (!isOk) {
            mTvSubmit.setBackgroundResource(R.drawable.shape_round_red1_r5_a65);

            return;
        }


        // 进行网络请求。
        InvoiceTitleListBean.DataBean listDataBean = mPresenter.getInvoiceTitleListDataBean();
        if (listDataBean != null) {
            // "编辑抬头"的网络请求。
            showDialog();
            // The dialog cannot be cancelled, so it stays until onEditInvoiceTitle,
            // onAddInvoiceTitle, onUnauthorized or onNetworkError dismisses it.
            actingDialog.setCancelable(false);
            // The id is turned into a string by concatenation. Hidden rows keep their text when
            // the type changes, so after switching from type 1 to type 0 the bank, address and
            // phone values typed earlier are still sent.
            mPresenter.editInvoiceTitle(ApiUtils.getToken(), listDataBean.getId() + "",
                    mInvoiceTitleType,
                    mEtInvoiceTitle.getText().toString().trim(),
                    mEtEmail.getText().toString().trim(),
                    mEtMobile.getText().toString().trim(),
                    mEtInvoiceNo.getText().toString().trim(),
                    mEtCompanyAddress.getText().toString().trim(),
                    mEtCompanyPhone.getText().toString().trim(),
                    mEtBank.getText().toString().trim(),
                    mEtBankNo.getText().toString().trim(),
                    mCbSetDefault.isChecked() ? 1 : 0);
        } else {
            // "添加抬头"的网络请求。
            showDialog();
            actingDialog.setCancelable(false);
            // The arguments are the same as for editInvoiceTitle, in the same order, minus the id.
            mPresenter.addInvoiceTitle(ApiUtils.getToken(),
                    mInvoiceTitleType,
                    mEtInvoiceTitle.getText().toString().trim(),
                    mEtEmail.getText().toString().trim(),
                    mEtMobile.getText().toString().trim(),
                    mEtInvoiceNo.getText().toString().trim(),
                    mEtCompanyAddress.getText().toString().trim(),
                    mEtCompanyPhone.getText().toString().trim(),
                    mEtBank.getText().toString().trim(),
                    mEtBankNo.getText().toString().trim(),
                    mCbSetDefault.isChecked() ? 1 : 0);
        }
    }

    /**
     * Type 1 shows every row and hides only the company phone divider. Any other type shows the
     * title, mobile and email rows and hides the email divider and all company-only rows.
     */
    private void updateInvoiceTitleType() {
        mCb0.setChecked(mInvoiceTitleType == 0);
        mCb1.setChecked(mInvoiceTitleType == 1);

        if (mInvoiceTitleType == 1) {
            // 单位。
            mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
            mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);
            mLayoutInvoiceNo.setVisibility(View.VISIBLE);
            mLayoutInvoiceNoDivider.setVisibility(View.VISIBLE);
            mLayoutMobile.setVisibility(View.VISIBLE);
            mLayoutMobileDivider.setVisibility(View.VISIBLE);
            mLayoutEmail.setVisibility(View.VISIBLE);
            mLayoutEmailDivider.setVisibility(View.VISIBLE);
            mLayoutBank.setVisibility(View.VISIBLE);
            mLayoutBankDivider.setVisibility(View.VISIBLE);
            mLayoutBankNo.setVisibility(View.VISIBLE);
            mLayoutBankNoDivider.setVisibility(View.VISIBLE);
            mLayoutCompanyAddress.setVisibility(View.VISIBLE);
            mLayoutCompanyAddressDivider.setVisibility(View.VISIBLE);
            mLayoutCompanyPhone.setVisibility(View.VISIBLE);
            mLayoutCompanyPhoneDivider.setVisibility(View.GONE);
        } else {
            // 个人。
            mLayoutInvoiceTitle.setVisibility(View.VISIBLE);
            mLayoutInvoiceTitleDivider.setVisibility(View.VISIBLE);
            mLayoutInvoiceNo.setVisibility(View.GONE);
            mLayoutInvoiceNoDivider.setVisibility(View.GONE);
            mLayoutMobile.setVisibility(View.VISIBLE);
            mLayoutMobileDivider.setVisibility(View.VISIBLE);
            mLayoutEmail.setVisibility(View.VISIBLE);
            mLayoutEmailDivider.setVisibility(View.GONE);
            mLayoutBank.setVisibility(View.GONE);
            mLayoutBankDivider.setVisibility(View.GONE);
            mLayoutBankNo.setVisibility(View.GONE);
            mLayoutBankNoDivider.setVisibility(View.GONE);
            mLayoutCompanyAddress.setVisibility(View.GONE);
            mLayoutCompanyAddressDivider.setVisibility(View.GONE);
            mLayoutCompanyPhone.setVisibility(View.GONE);
            mLayoutCompanyPhoneDivider.setVisibility(View.GONE);
        }
    }

    /**
     * This must be called before initEvent, which attaches click listeners to these four views.
     */
    private void initInvoiceTitleType() {
        mCb0 = findViewById(R.id.cb0);
        mCb0Title = findViewById(R.id.cb0_title);
        mCb1 = findViewById(R.id.cb1);
        mCb1Title = findViewById(R.id.cb1_title);
    }

    /**
     * 在这里进行状态栏的设置。
     */
    @Override
    protected void setDefaultWindow() {
        // After the base setup, the status bar is set to white with dark text, and
        // fitsSystemWindows keeps the content from being laid out under it.
        super.setDefaultWindow();

        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true).init();
    }

    /**
     * 当Activity被销毁的时候会调用此方法。
     */
    @Override
    protected void onDestroy() {
        // The callback is unregistered before the base teardown, so results that arrive later are
        // not delivered to this destroyed activity.
        mPresenter.unregisterCallback(this);

        ToastUtil.clear();

        super.onDestroy();
    }

    /**
     * 添加抬头接口请求结果回调。
     */
    @Override
    public void onAddInvoiceTitle(@Nullable AddInvoiceTitleBean.DataBean addInvoiceTitleBean) {
        // The request has finished, so the undismissable dialog is closed first. The nullable
        // result is not read.
        disMissDialog();
        ToastUtil.show(mContext, "保存成功");

        // 网络请求获取数据。
        ApplyInvoicePresenter.getInstance().getInvoiceTitleList(ApiUtils.getToken());
        ApplyInvoicePresenter.getInstance().updateInvoiceTitleDataBean(null);

        finish();
    }

    /**
     * 编辑抬头接口请求结果回调。
     */
    @Override
    public void onEditInvoiceTitle(@Nullable BaseOperation1Bean baseOperation1Bean) {
        // This follows the same steps as onAddInvoiceTitle; the operation result is not read.
        disMissDialog();
        ToastUtil.show(mContext, "保存成功");

        // 网络请求获取数据。
        ApplyInvoicePresenter.getInstance().getInvoiceTitleList(ApiUtils.getToken());
        ApplyInvoicePresenter.getInstance().updateInvoiceTitleDataBean(null);

        finish();
    }

    @Override
    public void onUnauthorized() {
        // Errors close the dialog but do not finish the activity, so the form stays filled and can
        // be submitted again.
        disMissDialog();
        ToastUtil.showUnauthorized(mContext);
    }

    @Override
    public void onNetworkError(int code, String msg) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    /**
     * These overrides are intentionally empty; complete, initDatas, initWindow and showError do
     * nothing on this screen.
     */
    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_activity_edit;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    @Override
    public void showError(Throwable e) {

    }

}
