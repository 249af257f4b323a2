/*
 * Pairs a goods detail view with its presenter. The presenter loads a product by id without a
 * token and adds goods_num units to the cart. Each answer has its own callback, and err carries a
 * code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.GoodsDetailModel;

public interface good_detail_Contract {

    interface View extends BaseContract.BaseView {
        void getGoodsDetailSus(GoodsDetailModel detailModel);

        void err(int code, String msg);

        void addCarGoodsSus(Base detailModel);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodsDetail(int id);

        void addCarGoods(String token,int goods_id, int goods_num);
    }
}
