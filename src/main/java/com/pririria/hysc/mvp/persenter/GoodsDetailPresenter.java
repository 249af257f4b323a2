/*
 * Drives a goods detail screen: it loads one item, adds it to the cart, fetches share data and a
 * promotion QR code, and creates an order. Each method sends one request through the shared HTTP
 * service, runs it on the IO scheduler, observes on the Android main thread and registers the
 * subscription through addSubscribe. Each result goes to its own view method. Failures go to the
 * common err callback, except the cart call, which has its own error callback.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.GoodsDetailContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailPresenter extends RxPresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    @Override
    public void getGoodsDetail(int goodsId) {
        // goodsId is sent to the service as an int. The view receives the whole GoodsDetailModel.
        addSubscribe(HttpManager.getHttpService().getGoodsdetail(goodsId)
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
    public void addCarGoods(String token, int num, int goodsId) {
        // Calls the service method FixCarGoods with token, quantity and goods id in that order.
        // The reply is only the base type Base, with no goods payload.
        addSubscribe(HttpManager.getHttpService().FixCarGoods(token, num, goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<Base>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        // Reports through addCarGoodsErr rather than err, so the screen can handle
                        // a failed cart add apart from other request failures.
                        mView.addCarGoodsErr(errCode, errMess);
                    }

                    @Override
                    protected void doNext(Base model) {
                        mView.addCarGoodsSus(model);
                    }

                }));
    }
    @Override
    public void getshare(String token, String goodsId, int goodsNum) {
        // Here the goods id is a String and the quantity an int, unlike getGoodsDetail, which
        // takes an int id.
        addSubscribe(HttpManager.getHttpService().getshare(token,goodsId ,goodsNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<ShareModel>() {


                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(ShareModel model) {
                        // The view's success callback has the same name, getshare, as this method.
                        mView.getshare(model);
                    }
                }));
    }
    @Override
    public void getPromoteQRcode(String token, String Id) {
        // Id is sent with the token as given, and the reply is passed on as a PromoteQRcodeModel.
        addSubscribe(HttpManager.getHttpService().getPromoteQRcode(token,Id)


                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<PromoteQRcodeModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(PromoteQRcodeModel model) {
                        mView.getPromoteQRcodeSus(model);
                    }
                }));
    }
    @Override
    public void createOrder(String token, RequestBody goodsId) {
        // The order content arrives as a prebuilt OkHttp RequestBody, so the caller decides its
        // encoding. This method only adds the token.
        addSubscribe(HttpManager.getHttpService().createOrderModel(token,goodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<CreateModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(CreateModel model) {
                        mView.createOrderSus(model);
                    }
                }));
    }

}
