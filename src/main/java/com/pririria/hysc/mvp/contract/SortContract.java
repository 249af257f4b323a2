/*
 * Pairs the sort view with its presenter. The presenter loads integral, money, paged and
 * keyword-searched goods lists for a category. All four answer with a GoodListModel through
 * separate callbacks, so the view knows which list arrived, and err carries a code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.GoodListModel;

public interface SortContract {

    interface View extends BaseContract.BaseView {
        void getmoneyGoodsListSus(GoodListModel model);

        void getGoodListSus(GoodListModel model);

        void err(int code, String msg);

        void getIntegralGoodsListSus(GoodListModel model);

        void getSearchGoodsListSus(GoodListModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIntegralGoodsList(String token, int categoryId);

        void getmoneyGoodsList(String token, int categoryId);

        /**
         * The only list call here that takes a page number.
         */
        void getGoodList(String token, int categoryId, int page);

        void getSearchGoodsList(String token, String keyword, int categoryId);
    }
}
