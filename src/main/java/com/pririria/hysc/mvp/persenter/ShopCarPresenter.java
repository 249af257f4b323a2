/*
 * Backs a shopping-cart view. It loads cart goods, creates an order from a prepared request body,
 * sets an entry's quantity, and calls separate endpoints that step an entry down or up. Each
 * method issues one HTTP request on the io scheduler, observes on the Android main thread and
 * hands the Subscription to addSubscribe. Loading the cart has its own error callback; the four
 * changing calls write a debug log line and then report through err. No cart state is kept in this
 * class, so results only reach the view.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.ShopCarContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.NewAddressModel;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.utils.text.Logger;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarPresenter extends RxPresenter<ShopCarContract.View> implements ShopCarContract.Presenter {
    /**
     * Failures go to getShopCarGoodsErr instead of the shared err, keeping cart-load failures
     * apart from failures of the edit calls.
     */
    @Override
    public void getShopCarGoods(String app_token) {
        addSubscribe(HttpManager.getHttpService().getShopCarGoods(app_token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<ShopCarModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        mView.getShopCarGoodsErr(code, msg);
                    }

                    @Override
                    protected void doNext(ShopCarModel shopCarModel) {
                        mView.getShopCarGoodsSus(shopCarModel);
                    }
                })
        );

    }

    /**
     * json is a ready-built okhttp RequestBody that this method neither builds nor inspects, so
     * its content type and fields are set by the caller.
     */
    @Override
    public void createOrder(String app_token, RequestBody json) {
        addSubscribe(HttpManager.getHttpService().createOrderModel(app_token, json)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<CreateModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        // The log line is written before the view call, so it appears even if the
                        // view callback throws.
                        Logger.d("TAG", "onErr: ********创建订单失败");
                        mView.err(code, msg);
                    }

                    @Override
                    protected void doNext(CreateModel createModel) {
                        mView.createOrderSus(createModel);
                    }
                })
        );

    }

    /**
     * Sends the absolute quantity num for entry id, unlike add and delete, which pass only the id.
     * num is not range-checked here, so zero or negative values are sent as they are.
     */
    @Override
    public void FixCarGoods(String app_token, int id, int num) {
        addSubscribe(
                HttpManager.getHttpService().FixCarGoods(app_token, id, num)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<Base>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                Logger.d("TAG", "onErr: ********修改数量失败");
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(Base base) {
                                mView.FixCarGoodsSus(base);
                            }
                        })
        );

    }

    /**
     * Passes only the entry id, so the size of the change is set by the endpoint. The result
     * arrives as a NewAddressModel in deleteShopCarGoodsSus.
     */
    @Override
    public void deleteShopCarGoods(String token, int id) {
        addSubscribe(HttpManager.getHttpService().deleteShopCarGoods(token, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<NewAddressModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        Logger.d("TAG", "onErr: ********购物车商品数量减少1失败");
                        mView.err(code, msg);
                    }

                    @Override
                    protected void doNext(NewAddressModel newAddressModel) {
                        mView.deleteShopCarGoodsSus(newAddressModel);
                    }
                })
        );

    }

    /**
     * Mirrors deleteShopCarGoods for the increase. Repeated quick calls start one request each,
     * and each success is delivered separately.
     */
    @Override
    public void addShopCarGoods(String token, int id) {
        addSubscribe(HttpManager.getHttpService().addShopCarGoods(token, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<NewAddressModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        Logger.d("TAG", "onErr: ********购物车商品数量加了1失败");
                        mView.err(code, msg);
                    }

                    @Override
                    protected void doNext(NewAddressModel newAddressModel) {
                        mView.addShopCarGoodsSus(newAddressModel);
                    }
                })
        );

    }

}
