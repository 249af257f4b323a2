/*
 * Defines a paged list of one fan's orders. getOrderList starts at the first page for a token and
 * fan id, getMoreOrderList requests the next page, and refresh reloads the first page; results
 * arrive as the whole accumulated list.
 */
package com.pririria.hysc.modules.share.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.PromoteFansOrderListBean;

import java.util.List;

public interface IShareDetailOrderContract {

    interface ViewCallback extends BaseContract.BaseAuthView {
        /**
         * 订单数据加载完成回调
         *
         * @param list      订单数据列表
         * @param isLoadMore --true 本页数据已满，可能还有下一页
         */
        void onOrderListLoad(@NonNull List<PromoteFansOrderListBean.DataBean> list, boolean isLoadMore);
    }


    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        /**
         * Takes no token or fan id, so it can only reload what an earlier getOrderList call
         * selected.
         */
        void refresh();

        /**
         * 获取订单详细信息
         *
         * @param fansId 用户的粉丝id
         */
        void getOrderList(String token, String fansId);

        /**
         * 加载下一分页的订单列表
         */
        void getMoreOrderList();
    }
}
