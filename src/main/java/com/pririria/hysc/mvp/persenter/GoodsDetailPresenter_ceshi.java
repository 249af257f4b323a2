/*
 * A smaller goods detail presenter bound to good_detail_Contract. It loads one item and adds items
 * to the cart, using the same IO-then-main-thread Rx chain and registering each subscription
 * through addSubscribe. Unlike GoodsDetailPresenter, its cart call goes to the service's
 * addCarGoods and reports failures through the general err callback.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.good_detail_Contract;
import com.pririria.hysc.mvp.model.GoodsDetailModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenter_ceshi extends RxPresenter<good_detail_Contract.View> implements good_detail_Contract.Presenter {

    @Override
    public void getGoodsDetail(int good_id) {
        // Uses the same getGoodsdetail service call as GoodsDetailPresenter, so both presenters
        // receive the same GoodsDetailModel type for an id.
        addSubscribe(HttpManager.getHttpService().getGoodsdetail(good_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GoodsDetailModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(GoodsDetailModel model) {
                        mView.getGoodsDetailSus(model);
                    }
                }));
    }

    @Override
    public void addCarGoods(String token, int num, int good_id) {
        // Arguments go in the order token, quantity, goods id. A successful reply is handed to the
        // view as a Base.
        addSubscribe(HttpManager.getHttpService().addCarGoods(token, num, good_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<Base>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(Base model) {
                        mView.addCarGoodsSus(model);
                    }

                }));
    }

}
