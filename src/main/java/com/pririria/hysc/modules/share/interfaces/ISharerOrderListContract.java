/*
 * Defines a paged fan list filtered by a depth value, plus a separate subtotal summary.
 * getFansList picks the depth and starts at the first page, getMoreFansList appends the next page
 * at that depth, and refresh reloads both the list and the subtotal.
 */
package com.pririria.hysc.modules.share.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.PromoteFansBean;
import com.pririria.hysc.http.bean.PromoteFansSubTotalBean;

import java.util.List;

public interface ISharerOrderListContract {

    interface ViewCallback extends BaseContract.BaseAuthView {
        /**
         * 加载粉丝列表
         */
        void onFansListLoad(@NonNull List<PromoteFansBean.DataBean> list, boolean isLoadMore);

        void onFansSubTotalLoad(@NonNull PromoteFansSubTotalBean.DataBean data);
    }

    interface ViewPresenter extends BaseContract.BasePresenter<ViewCallback> {

        /**
         * The presenter keeps deep and reuses it for later page and refresh calls.
         */
        void getFansList(String token, int deep);

        void getMoreFansList(String token);

        /**
         * 刷新数据
         */
        void refresh(String token);

        /**
         * 获取粉丝分销统计
         */
        void getFansSubTotal(String token);
    }
}
