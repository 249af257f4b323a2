/*
 * Declares the refund-detail contract. The presenter fetches a refund's detail and the related
 * order detail, and cancels a refund. It also keeps the order id, goods item id, refund type and a
 * list entry, which the screen sets and reads back through paired methods. The view receives each
 * result as a non-null bean, or empty and error signals.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.CancelRefundOrderBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.http.bean.RefundOrderDetailBean;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;

public interface IRefundDetailPresenter {

    /**
     * The one-argument getRefundListDataBean takes a non-null bean, but the no-argument form is
     * nullable, so readers must handle null.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        /**
         * 获取退款详情
         * refundsId - 退款id
         */
        void getRefundDetail(String refundsId);

        /**
         * 获取退款订单详情
         * orderId 订单id
         * goodsItemId 商品id
         */
        void getRefundOrderDetail(String orderId, String goodsItemId);

        /**
         * 取消退款申请
         */
        void cancelRefundOrder(String refundOrderId);

        /**
         * 设置刷新数据
         *
         * @param dataBean 刷新数据
         */
        void getRefundListDataBean(@NonNull RefundListBean.DataBean dataBean);

        /**
         * 获取刷新数据
         *
         * @return 刷新数据
         */
        @Nullable
        RefundListBean.DataBean getRefundListDataBean();

        /**
         * Both ids are Strings, matching the String ids the detail requests take.
         */
        void setGoodsItemId(String id);

        String getGoodsItemId();

        void setOrderId(String id);

        String getOrderId();

        /**
         * The type is nested in the RefundDetailPresenter class, so this interface depends on that
         * implementation class.
         */
        void setRefundType(RefundDetailPresenter.RefundDetailType refundType);

        RefundDetailPresenter.RefundDetailType getRefundType();

        /**
         * Three-argument overload that combines the refund id with the order and goods item ids;
         * the one-argument form takes the refund id alone.
         */
        void getRefundDetail(String refundId, String orderId, String goodsItemId);

    }

    interface ViewCallback extends BaseContract.BaseAuthView {

        @Override
        void onNetworkError(int code, String msg);

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        void onGetRefundOrderDetailCallback(@NonNull RefundOrderDetailBean.DataBean data);

        void onGetRefundDetailCallback(@NonNull RefundDetailBean.DataBean dataBean);

        void onCancelRefundOrder(@NonNull CancelRefundOrderBean.DataBean data);
    }

}
