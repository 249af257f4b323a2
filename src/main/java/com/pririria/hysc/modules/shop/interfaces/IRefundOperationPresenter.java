/*
 * Declares the refund-application contract. The presenter loads refund reasons, uploads images one
 * at a time, and submits new or edited refund requests, while keeping an order detail bean and a
 * position that the screen sets and reads back. Uploaded image beans are passed to the submit
 * calls as lists. The view gets the reasons, each upload result with its position, and the submit
 * results.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.http.bean.UploadImageBean;

import java.util.List;

public interface IRefundOperationPresenter {

    /**
     * applyRefundsForEdit takes the amount before the count, the reverse of applyRefunds, so
     * arguments must be passed carefully by position.
     */
    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        void getReasonList(String type, String token);

        int getOrderDetailPosition();

        void setOrderDetailPosition(int orderDetailPosition);

        /**
         * May return null, so callers check before reading order fields; the setter accepts only
         * non-null beans.
         */
        @Nullable
        OrderDetailBean.DataBean getOrderDetailBean();

        void setOrderDetailBean(@NonNull OrderDetailBean.DataBean orderDetailBean);

        void setState(int state);

        /**
         * The position comes back in onUploadImageCallback together with an upload id, and the
         * result bean there may be null.
         */
        void uploadImage(String file, String type, String token, int position);

        /**
         * 申请退款
         *
         * @param token           身份令牌
         * @param orderId         订单id
         * @param orderNo         订单号
         * @param afterSalesType  售后类型：1-退货退款，2-退款
         * @param afterSalesNum   售后数量
         * @param afterSalesMoney 售后金额
         * @param cause_id        申请原因编号
         * @param cause           申请原因
         * @param image           上传图片
         */
        void applyRefunds(String token, String orderId, String orderNo,
                          int afterSalesType, int afterSalesNum,
                          double afterSalesMoney, int cause_id, String cause,
                          List<UploadImageBean.DataBean> image);

        /**
         * 编辑退款申请
         *
         * @param token      身份令牌
         * @param refundId   退款id
         * @param applyState 申请状态：1-退货退款，2-退款
         * @param applyNum   申请数量
         * @param applyRemit 申请金额
         * @param applyCause 申请理由
         * @param applyImage 上传图片
         */
        void applyRefundsForEdit(String token, String refundId,
                                 int applyState, double applyRemit, int applyNum,
                                 String applyCause, List<UploadImageBean.DataBean> applyImage);

    }

    interface ViewCallback extends BaseContract.BaseAuthView {

        @Override
        void onNetworkError(int code, String msg);

        void onGetReasonListCallback(@Nullable RefundReasonListBean result);

        /**
         * Reason-list failures arrive through this method with their own code and text, rather
         * than through onNetworkError.
         */
        void onGetReasonListErrorCallback(int errCode, String error);

        void onUploadImageCallback(@Nullable UploadImageBean.DataBean result, String uploadImageId, int position);

        void onApplyRefundsCallback(@NonNull ApplyRefundsBean data);

        void onApplyRefundsForEditCallback(@NonNull BaseOperation1Bean.DataBean data);

    }

}
