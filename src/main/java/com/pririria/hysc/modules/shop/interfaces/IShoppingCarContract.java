/*
 * Declares the shopping-cart contract. The presenter loads and refreshes the cart, adds items,
 * raises, lowers or sets item counts, clears the cart and creates an order. The view gets one
 * method per result, and refresh failures are reported separately through onRefreshNetworkError.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.ShoppingCarBean;

import java.util.List;

import okhttp3.RequestBody;

public interface IShoppingCarContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        void getShoppingCarList(String token);

        void refreshShoppingCarList(String token);

        /**
         * Takes the item id as a String, while increaseGoodsNum, decreaseGoodsNum and editGoodsNum
         * take an int.
         */
        void addGoodsInShoppingCar(String goodsItemId, int goodsNum, int position);

        void clearShoppingCar(String token);

        void increaseGoodsNum(String token, int goodsItemId, int position);

        void decreaseGoodsNum(String token, int goodsItemId, int position);

        /**
         * 购物车商品数量编辑
         *
         * @param token      身份令牌
         * @param goodsItems 订单id
         * @param position   索引
         */
        void editGoodsNum(String token, int goodsItems, int position);

        /**
         * The order body is a prebuilt OkHttp RequestBody, as in the goods-detail contract.
         */
        void createOrder(String token, RequestBody params);

    }

    interface ViewCallback extends BaseAuthView {

        void onEmptyData();

        void onShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> shoppingCarBeans);

        void onRefreshShoppingCarList(@NonNull List<ShoppingCarBean.DataBean> shoppingCarBeans);

        void onRefreshNetworkError(int code, String msg);

        void onAddGoodsInShoppingCar(@NonNull BaseOperationBean result);

        void onClearShoppingCar(@NonNull BaseOperationBean result);

        /**
         * The count-change results carry no position even though the requests take one, so any row
         * lookup must use state the view keeps.
         */
        void onIncreaseGoodsNum(@NonNull BaseOperationBean result);

        void onDecreaseGoodsNum(@NonNull BaseOperationBean result);

        void onEditGoodsNum(@NonNull BaseOperationBean result);

        void onCreateOrderLoad(OrderCreateBean.DataBean result);

    }

}
