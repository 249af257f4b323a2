/*
 * Declares both sides of the invoice-application contract. The presenter requests invoice title
 * lists, applies an invoice for an order, deletes titles, and holds the selected title, order
 * number and order total between calls. The view receives each outcome through the matching
 * on-callback, and onEmptyData covers a list that comes back null or empty.
 */
package com.pririria.hysc.modules.invoice.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.ApplyInvoiceBean;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;

import java.util.List;

public interface IApplyInvoiceContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        void getInvoiceTitleListForPrimary(String token);

        void getInvoiceTitleList(String token);

        /**
         * Stores the chosen title in memory and sends no request; updateInvoiceTitleDataBean is
         * the call that forwards a title, possibly null, to the views.
         */
        void setInvoiceTitleDataBean(@NonNull InvoiceTitleListBean.DataBean dataBean);

        @Nullable
        InvoiceTitleListBean.DataBean getInvoiceTitleDataBean();

        void updateInvoiceTitleDataBean(@Nullable InvoiceTitleListBean.DataBean dataBean);

        void applyInvoice(String token, String orderSn, String orderTotalPrice, String titleId);

        void setOrderSn(String orderSn);

        String getOrderSn();

        void setOrderTotalPrice(String orderTotalPrice);

        String getOrderTotalPrice();

        void deleteInvoiceTitle(String token, String titleId);

    }

    interface ViewCallback extends BaseAuthView {


        void onEmptyData();

        void onGetInvoiceTitleList(@NonNull List<InvoiceTitleListBean.DataBean> dataBeanList);

        void onUpdateInvoiceTitleDataBean(@Nullable InvoiceTitleListBean.DataBean dataBean);

        void onApplyInvoice(@Nullable ApplyInvoiceBean.DataBean dataBean);

        void onDeleteInvoiceTitle(@NonNull BaseOperationBean bean);

        void onGetInvoiceTitleListForPrimary(@NonNull List<InvoiceTitleListBean.DataBean> dataBeanList);

        /**
         * Receives request failures that are not authorization failures; authorization failures go
         * to onUnauthorized, inherited from BaseAuthView.
         */
        void onToastNetworkError(int code, String msg);
    }

}
