/*
 * Declares the logistics-detail contract. The presenter fetches tracking for a whole order or for
 * one goods item, and the view gets both results as the same NewLogisticsDetailBean.DataBean type,
 * or an empty-data signal.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.NewLogisticsDetailBean;

public interface ILogisticsDetailContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        /**
         * 获取订单物流信息
         * orderId - 订单id
         * logisticsType - 物流呼叫类型
         */
        void getOrderLogisticsDetailInfo(String orderId, String logisticsType);

        /**
         * 获取商品物流信息
         * orderId - 订单id
         * goodsId - 商品id
         * position - item索引
         */
        void getGoodsLogisticsDetailInfo(String orderId, String goodsId, int position);

        void getOrderTracking(String secret_key, String orderId, String type, String trackingNo);

    }

    interface ViewCallback extends BaseAuthView {

        void onEmptyData();

        void onGetOrderLogisticsDetailInfo(@NonNull NewLogisticsDetailBean.DataBean logisticsDetail);

        /**
         * Carries no position, unlike getGoodsLogisticsDetailInfo, so matching the result to a row
         * relies on state the view keeps.
         */
        void onGetGoodsLogisticsDetailInfo(@NonNull NewLogisticsDetailBean.DataBean logisticsDetail);
    }

}
