/*
 * Loads the data an exchange screen needs: one order's details and the user's address list. Each
 * is fetched through the shared HTTP service and handed to the attached view. Both methods build
 * the same Rx chain. The network work runs on the IO scheduler and results arrive on the Android
 * main thread. Each subscription is registered through addSubscribe, so the base presenter holds
 * it.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.ExchangeContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangePresenter extends RxPresenter<ExchangeContract.View> implements ExchangeContract.Presenter {

    @Override
    public void getOrderDetail(String order_id, String token) {
        // The order id and token go to the service unchanged. The model reaches doNext on the main
        // thread, so the view can update its widgets directly.
        addSubscribe(HttpManager.getHttpService().getOrderDetailModel(order_id,token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<OrderDetailModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(OrderDetailModel model) {
                        mView.getOrderDetailSus(model);
                    }
                }));
    }

    @Override
    public void getAddressList(String token) {
        // Failures here go to the same err callback as the order detail request, so from the
        // callback alone the view cannot tell which request failed.
        addSubscribe(HttpManager.getHttpService().getAddressList(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<AddressListModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(AddressListModel model) {
                        mView.getAddressListSus(model);
                    }
                }));
    }
}
