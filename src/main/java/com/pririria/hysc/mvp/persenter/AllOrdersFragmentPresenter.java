/*
 * Loads one page of orders. getOrderList passes token and page to the HTTP service and runs the
 * request on the io scheduler. It delivers on the Android main thread and forwards either the
 * OrdersListModel or the error code and message to mView.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.AllOrdersFragmentContract;
import com.pririria.hysc.mvp.model.OrdersListModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllOrdersFragmentPresenter extends RxPresenter<AllOrdersFragmentContract.View> implements AllOrdersFragmentContract.Presenter {
    @Override
    public void getOrderList(String token,int page) {
        // page is sent as given. The presenter does not track pages, so the view must keep and
        // advance the page number and merge the results itself.
        addSubscribe(HttpManager.getHttpService().getOrderList(token,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<OrdersListModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code,message);
                    }

                    @Override
                    protected void doNext(OrdersListModel ordersListModel) {
                        mView.getOrderListSus(ordersListModel);

                    }
                })
        );
    }
}
