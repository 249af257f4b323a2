package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.RefundListBean;

import java.util.List;

/**
 * Refund list contract, filtered by after-sales status, with first load and paging.
 */
public interface IRefundListPresenter {

    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        void getRefundList(String afterSalesStatus);

        void getMoreRefundList(String afterSalesStatus);

    }

    interface ViewCallback extends BaseContract.BaseAuthView {

        @Override
        void onNetworkError(int code, String msg);

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        /**
         * isRefresh separates replacing the list from appending a further page.
         */
        void onRefundList(@NonNull List<RefundListBean.DataBean> dataBeans, boolean isRefresh);

    }

}
