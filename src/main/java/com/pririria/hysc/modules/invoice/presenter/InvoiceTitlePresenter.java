/*
 * Creates and edits invoice titles on the server through one shared presenter instance.
 * addInvoiceTitle and editInvoiceTitle each pass every form field, plus the token, to the matching
 * Api call with an ObserverImp, register the subscription through addSubscribe, and broadcast the
 * result to every view in mViewList. Authorization failures become onUnauthorized and other
 * failures become onNetworkError. A separately stored title record lets views hand an existing
 * title to this presenter and read it back.
 */
package com.pririria.hysc.modules.invoice.presenter;

import androidx.annotation.Nullable;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.AddInvoiceTitleBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.invoice.interfaces.IInvoiceTitleContract;
import com.pririria.hysc.utils.ApiUtils;

public class InvoiceTitlePresenter extends RxPresenter<IInvoiceTitleContract.ViewCallback>
        implements IInvoiceTitleContract.ViewPresenter {

    private static InvoiceTitlePresenter sInstance;

    private InvoiceTitlePresenter() {
    }

    /**
     * Lazily builds the one presenter; all callers share it and therefore share the stored title
     * record.
     */
    public static InvoiceTitlePresenter getInstance() {
        if (sInstance == null) {
            synchronized (InvoiceTitlePresenter.class) {
                if (sInstance == null) {
                    sInstance = new InvoiceTitlePresenter();
                }
            }
        }
        return sInstance;
    }


    /**
     * Forwards the arguments in their declared order. invoice_type and isDefault go as ints and
     * the rest as strings, with no validation here, so empty or null fields reach the API call
     * unchanged.
     */
    @Override
    public void addInvoiceTitle(String token, int invoice_type, String invoiceUp, String title, String taxNo, String
            bizRegisterAddr, String bizCompanyPhone, String bizBankName, String bizBankAccount,String email, int isDefault) {
        addSubscribe(Api.addInvoiceTitle(new ObserverImp<AddInvoiceTitleBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IInvoiceTitleContract.ViewCallback viewCallback : mViewList) {
                        // Uses onNetworkError, inherited from the base view, rather than the
                        // toast-specific callback the apply-invoice presenter uses.
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onNetworkError(code, msg);
                        }
                    }
                }

            }

            @Override
            protected void doNext(AddInvoiceTitleBean baseResponse) {
                // The added title's data may be null and is still delivered to every view.
                AddInvoiceTitleBean.DataBean dataBean = baseResponse.getData();
                if (mViewList != null) {
                    for (IInvoiceTitleContract.ViewCallback viewCallback : mViewList) {
                        viewCallback.onAddInvoiceTitle(dataBean);
                    }
                }
            }
        }, token, invoice_type, invoiceUp, title, taxNo, bizRegisterAddr, bizCompanyPhone, bizBankName,
                bizBankAccount, email, isDefault));
    }

    /**
     * Unlike adding, editing also takes the title id, which comes before the token, and a
     * title_type string; all arguments are forwarded in their declared order.
     */
    @Override
    public void editInvoiceTitle(String id, String token, int invoice_type, String title_type, String invoiceUp,
                                 String tax_no, String business_register_address, String business_company_phone,
                                 String business_bank_name, String business_bank_account,String email, int is_default) {
        addSubscribe(Api.editInvoiceTitle(new ObserverImp<BaseOperation1Bean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IInvoiceTitleContract.ViewCallback viewCallback : mViewList) {
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onNetworkError(code, msg);
                        }
                    }
                }
            }

            @Override
            protected void doNext(BaseOperation1Bean baseResponse) {
                if (mViewList != null) {
                    for (IInvoiceTitleContract.ViewCallback viewCallback : mViewList) {
                        // The whole response object is passed on without checks, so the view
                        // judges whether the edit took effect.
                        viewCallback.onEditInvoiceTitle(baseResponse);
                    }
                }
            }
        }, id, token, invoice_type, title_type, invoiceUp, tax_no, business_register_address,
                business_company_phone, business_bank_name, business_bank_account, email, is_default));
    }


    /**
     * Nullable title record set by views; no request here reads or updates it, so it changes only
     * through setInvoiceTitleListDataBean.
     */
    private InvoiceTitleListBean.DataBean mInvoiceTitleListDataBean;

    @Override
    public void setInvoiceTitleListDataBean(@Nullable InvoiceTitleListBean.DataBean dataBean) {
        mInvoiceTitleListDataBean = dataBean;
    }


    @Override
    @Nullable
    public InvoiceTitleListBean.DataBean getInvoiceTitleListDataBean() {
        return mInvoiceTitleListDataBean;
    }

}
