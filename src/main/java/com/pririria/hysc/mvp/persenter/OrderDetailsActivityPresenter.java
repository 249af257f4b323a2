/*
 * Loads data for an order-details screen: the detail of one order, and the user's address list.
 * Each request goes through the shared HTTP service on the io scheduler and is delivered on the
 * Android main thread. The two calls share no state, so they may be issued in either order or
 * together. Both report failures through the same err(code, msg) view callback, while successes go
 * to separate view methods.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.OrderDetailsActivityContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsActivityPresenter extends RxPresenter<OrderDetailsActivityContract.View> implements OrderDetailsActivityContract.Presenter {

    /**
     * 获取订单详情
     * @param app_token
     * @param order_id
     */
    @Override
    public void getOrderDetail(String app_token, String order_id) {
        // The Subscription is registered with the base presenter through addSubscribe. order_id is
        // sent as the given string, with no check for null or empty.
        addSubscribe(
                HttpManager.getHttpService()
                        .getOrderDetailModel(app_token, order_id)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<OrderDetailModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(OrderDetailModel model) {
                                mView.getOrderDetailSus(model);
                            }
                        })
        );
    }

    /**
     * 获取收货地址列表
     * @param app_token
     */
    @Override
    public void getAddressList(String app_token) {
        // Calls the same getAddressList service method as OrderPresenter does, so the view
        // receives the same AddressListModel shape on both screens.
        addSubscribe(
                HttpManager.getHttpService().getAddressList(app_token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<AddressListModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        mView.err(code, msg);
                    }

                    @Override
                    protected void doNext(AddressListModel model) {
                        mView.getAddressListSus(model);
                    }
                })
        );
    }
}
