/*
 * Sends shopping-cart requests through Api and fans each result out to every callback in
 * mViewList, so several registered views observe the same cart. Loading and refreshing the list
 * report null or empty data as onEmptyData, while quantity changes, adding, clearing and order
 * creation pass the response on directly. Failures from every method except refreshShoppingCarList
 * go to ApiUtils.handleNetworkError once per callback; refreshShoppingCarList routes some errors
 * to onRefreshNetworkError instead. The presenter keeps no cart state of its own, and the caller
 * supplies the auth token on each call.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.ShoppingCarBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IShoppingCarContract;
import com.pririria.hysc.utils.ApiUtils;

import java.util.List;

import okhttp3.RequestBody;

public class ShoppingCarPresenter extends RxPresenter<IShoppingCarContract.ViewCallback> implements IShoppingCarContract.ViewPresenter {

    /**
     * Holds the shared instance returned by getInstance, so callbacks registered on it receive the
     * results of requests started anywhere through it.
     */
    private static ShoppingCarPresenter sInstance;

    /**
     * Creates the instance on first call inside a class lock, checking again within the lock so
     * two threads that both passed the first null check still construct only one.
     */
    public static ShoppingCarPresenter getInstance() {
        if (sInstance == null) {
            synchronized (ShoppingCarPresenter.class) {
                if (sInstance == null) {
                    sInstance = new ShoppingCarPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every callback receives the same data list object, so a change one callback makes to it is
     * seen by the callbacks after it.
     */
    @Override
    public void getShoppingCarList(String authToken) {
        Api.getShoppingCarGoodsList(new ObserverImp<ShoppingCarBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(ShoppingCarBean bean) {
                List<ShoppingCarBean.DataBean> shoppingCarBeans = bean.getData();
                // A null list and an empty list are both reported as an empty cart.
                if (shoppingCarBeans != null && shoppingCarBeans.size() > 0) {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        callback.onShoppingCarList(shoppingCarBeans);
                    }
                } else {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        callback.onEmptyData();
                    }
                }
            }
        }, authToken);
    }

    /**
     * Sends the same request as getShoppingCarList; only the error handling differs.
     */
    @Override
    public void refreshShoppingCarList(String authToken) {
        Api.getShoppingCarGoodsList(new ObserverImp<ShoppingCarBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                // When ApiUtils.checkAuthorization returns true the error takes the shared
                // handleNetworkError path; otherwise each callback gets onRefreshNetworkError with
                // the same code and message.
                if (ApiUtils.checkAuthorization(errCode, errMsg)) {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        ApiUtils.handleNetworkError(callback, errCode, errMsg);
                    }
                } else {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        callback.onRefreshNetworkError(errCode, errMsg);
                    }
                }
            }

            @Override
            protected void doNext(ShoppingCarBean bean) {
                List<ShoppingCarBean.DataBean> carBeans = bean.getData();
                if (carBeans != null && carBeans.size() > 0) {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        callback.onShoppingCarList(carBeans);
                    }
                } else {
                    for (IShoppingCarContract.ViewCallback callback : mViewList) {
                        callback.onEmptyData();
                    }
                }
            }
        }, authToken);
    }

    /**
     * cartId picks the cart line and number is passed to Api as given; the response bean is
     * relayed without checking its contents, so judging success inside the bean is left to the
     * callbacks.
     */
    @Override
    public void decreaseGoodsNum(String authToken, int cartId, int number) {
        Api.decreaseShoppingCarGoodsNum(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    callback.onDecreaseGoodsNum(bean);
                }
            }
        }, authToken, cartId, number);
    }

    /**
     * Same flow as decreaseGoodsNum, ending in onIncreaseGoodsNum.
     */
    @Override
    public void increaseGoodsNum(String authToken, int cartId, int number) {
        Api.increaseShoppingCarGoodsNum(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    callback.onIncreaseGoodsNum(bean);
                }
            }
        }, authToken, cartId, number);
    }

    /**
     * Same flow again, with the bean relayed through onEditGoodsNum.
     */
    @Override
    public void editGoodsNum(String authToken, int cartId, int number) {
        Api.editShoppingCarGoodsNum(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    callback.onEditGoodsNum(bean);
                }
            }
        }, authToken, cartId, number);
    }

    /**
     * Adds cartNum units of productId; the result goes to onAddGoodsInShoppingCar on every
     * callback, including callbacks that did not start the request.
     */
    @Override
    public void addGoodsInShoppingCar(String authToken, int productId, int cartNum) {
        Api.addShoppingCar(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    callback.onAddGoodsInShoppingCar(bean);
                }
            }
        }, authToken, productId, cartNum);
    }

    /**
     * Clears the whole cart for the token; callbacks get only the operation bean and nothing here
     * reloads the list, so a fresh list needs a separate getShoppingCarList or
     * refreshShoppingCarList call.
     */
    @Override
    public void clearShoppingCar(String authToken) {
        Api.clearShoppingCar(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    callback.onClearShoppingCar(bean);
                }
            }
        }, authToken);
    }

    /**
     * params is an OkHttp RequestBody built by the caller and handed to Api as is.
     */
    @Override
    public void createOrder(String authToken, RequestBody params) {
        Api.createOrder(new ObserverImp<OrderCreateBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    ApiUtils.handleNetworkError(callback, errCode, errMsg);
                }
            }

            @Override
            protected void doNext(OrderCreateBean bean) {
                for (IShoppingCarContract.ViewCallback callback : mViewList) {
                    // Only the bean's data part is forwarded, unlike the other operations, which
                    // pass the whole bean.
                    callback.onCreateOrderLoad(bean.getData());
                }
            }
        }, authToken, params);
    }
}
