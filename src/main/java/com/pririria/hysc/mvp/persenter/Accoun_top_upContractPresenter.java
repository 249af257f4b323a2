/*
 * Sends three requests for a top-up screen. getdeposits fetches an Accoun_top_up_choceModel, while
 * posWeiXin and posZhiFuBao post an order number and deposit amount and get a WeiXin_pay_Model or
 * ZhiFuBao_pay_Model back. Every method builds the same chain on the Observable from
 * HttpManager.getHttpService(): the request runs on the RxJava io scheduler, results arrive on the
 * Android main thread, and the Subscription is handed to addSubscribe. Failures from all three go
 * to the single mView.err callback, so the callback alone does not show which request failed.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.Accoun_top_upContract;
import com.pririria.hysc.mvp.model.Accoun_top_up_choceModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Accoun_top_upContractPresenter extends RxPresenter<Accoun_top_upContract.View> implements Accoun_top_upContract.Presenter {
    @Override
    public void getdeposits(String token) {
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) makes
        // onErr and doNext run on the thread where the view may touch its widgets.
        addSubscribe(HttpManager.getHttpService().getdeposits(token)
        .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<Accoun_top_up_choceModel>() {
                    // ObserverImp decides when onErr or doNext is called; this subclass only
                    // forwards the code and message it receives.
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(Accoun_top_up_choceModel accountTopUpChoceModel) {
                        mView.getdepositsSus(accountTopUpChoceModel);
                    }
                })
        );

    }

    @Override
    public void posWeiXin(String token, String order_number, int deposit_amount) {
        // deposit_amount is an int, so only whole amounts can be sent; order_number is passed
        // exactly as given.
        addSubscribe(HttpManager.getHttpService().posWeiXin(token,order_number,deposit_amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<WeiXin_pay_Model>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code,message);
                    }

                    @Override
                    protected void doNext(WeiXin_pay_Model weiXinPayModel) {
                        // The pay model goes to the view as returned; this presenter reads none of
                        // its fields.
                        mView.posWeiXinSus(weiXinPayModel);

                    }
                })
        );
    }

    @Override
    public void posZhiFuBao(String token, String order_number, int deposit_amount) {
        // Same chain and argument order as posWeiXin; only the service method and the result type
        // differ.
        addSubscribe(HttpManager.getHttpService().posZhiFuBao(token,order_number,deposit_amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<ZhiFuBao_pay_Model>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(ZhiFuBao_pay_Model zhiFuBaoPayModel) {
                        mView.posZhiFuBaoSus(zhiFuBaoPayModel);
                    }
                })
        );

    }
}
