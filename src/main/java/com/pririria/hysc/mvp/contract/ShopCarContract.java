/*
 * Pairs the shopping cart view with its presenter. The presenter loads cart goods, creates an
 * order from a prebuilt RequestBody, adds or deletes an item by id, and changes an item's
 * goods_num. Loading the cart and creating an order each have their own failure callback, and
 * other failures use err.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.NewAddressModel;
import com.pririria.hysc.mvp.model.ShopCarModel;

import okhttp3.RequestBody;

public interface ShopCarContract {

    interface View extends BaseContract.BaseView {
        void getShopCarGoodsSus(ShopCarModel shopCarModel);

        void getShopCarGoodsErr(int code, String msg);

        void err(int code, String msg);

        void createOrderSus(CreateModel createModel);

        /**
         * Both add and delete answer with a NewAddressModel, not a cart-specific type.
         */
        void addShopCarGoodsSus(NewAddressModel createModel);

        void deleteShopCarGoodsSus(NewAddressModel newAddressModel);

        /**
         * Receives the whole Base reply, not a code and message pair.
         */
        void createOrderErr(Base base);

        void FixCarGoodsSus(Base base);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getShopCarGoods(String token);

        void createOrder(String token,RequestBody body);

        void addShopCarGoods(String token,int id);

        void deleteShopCarGoods(String token,int id);

        void FixCarGoods(String token,int id,int goods_num);
    }
}
