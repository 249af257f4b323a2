/*
 * Declares the contract for creating and editing invoice titles. The presenter sends the full set
 * of title fields to add or edit a title, and it keeps one title record, possibly null, for views
 * to read back. The view learns each result through onAddInvoiceTitle or onEditInvoiceTitle.
 */
package com.pririria.hysc.modules.invoice.interfaces;

import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.AddInvoiceTitleBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;

public interface IInvoiceTitleContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {


        void addInvoiceTitle(String token, int invoice_type, String invoiceUp, String title, String taxNo,
                             String bizRegisterAddr, String bizCompanyPhone, String bizBankName,
                             String bizBankAccount,String email, int isDefault);

        void editInvoiceTitle(String id, String token, int invoice_type, String title_type, String invoiceUp, String tax_no, String business_register_address, String business_company_phone,
                              String business_bank_name, String business_bank_account,String email, int is_default);

        /**
         * Holds the record in memory only; passing null clears it, and no request here sends it to
         * the server.
         */
        void setInvoiceTitleListDataBean(@Nullable InvoiceTitleListBean.DataBean dataBean);

        @Nullable
        InvoiceTitleListBean.DataBean getInvoiceTitleListDataBean();

    }

    interface ViewCallback extends BaseAuthView {

        void onAddInvoiceTitle(@Nullable AddInvoiceTitleBean.DataBean dataBean);

        void onEditInvoiceTitle(@Nullable BaseOperation1Bean bean);

    }
}
