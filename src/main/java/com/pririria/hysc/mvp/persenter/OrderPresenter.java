/*
 * Drives an order screen in two stages: loading addresses, order detail and order amount, then
 * starting one of three payment requests. All six methods run their HTTP call on the io scheduler,
 * observe on the Android main thread and register the Subscription through addSubscribe. Errors
 * take two routes: the three loading calls report through err(code, msg), while the three payment
 * calls report through paymentMoneyErr(code, msg). This lets the view treat a failed payment apart
 * from a failed load. The payment methods take the same four arguments and differ only in
 * endpoint, result model and success callback.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.OrderContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.IntegralModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.model.OrderMoneyModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;
import com.pririria.hysc.utils.text.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * The log line is written before subscribing, so it appears even when the request later fails.
     */
    @Override
    public void getAddressList(String app_token) {
        Logger.d("正在获取地址列表","getAddressList: ");
        addSubscribe(
                HttpManager.getHttpService().getAddressList(app_token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<AddressListModel>() {
                    @Override
                    protected void onErr(int code, String msg) {
                        mView.err(code,msg);
                    }

                    @Override
                    protected void doNext(AddressListModel model) {
                        mView.getAddressListSus(model);
                    }
                })
        );
    }

    /**
     * 获取订单详情
     * @param app_token
     * @param order_id
     */
    @Override
    public void getOrderDetail(String app_token, String order_id) {
        // Same request as the order-detail load in OrderDetailsActivityPresenter; failures use the
        // load-error route, err.
        addSubscribe(
                HttpManager.getHttpService().getOrderDetailModel(app_token, order_id)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<OrderDetailModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(OrderDetailModel model) {
                                mView.getOrderDetailSus(model);
                            }
                        })
        );
    }

    /**
     * 获取订单金额
     * @param token
     * @param order_id
     */
    @Override
    public void getOrderMoney(String token, String order_id) {
        // Only fetches the amount; no payment starts here, and one of the three payment methods
        // has to be called separately afterwards.
        addSubscribe(
                HttpManager.getHttpService().getOrderMoney(token, order_id)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<OrderMoneyModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(OrderMoneyModel model) {
                                mView.getOrderMoneySus(model);
                            }
                        })
        );
    }

    /**
     * 微信支付
     */
    @Override
    public void pos_WeiXin_payment(String token, String order_id, int address_id, int balance) {
        // address_id and balance are passed straight to the service as ints, and this method does
        // not check their range. A failure is sent to paymentMoneyErr, not err.
        addSubscribe(
                HttpManager.getHttpService().pos_WeiXin_payment(token, order_id, address_id, balance)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<WeiXin_pay_Model>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                // Payment failures use their own callback; switching this to err
                                // would merge them with load failures in the view.
                                mView.paymentMoneyErr(code,msg);
                            }

                            @Override
                            protected void doNext(WeiXin_pay_Model orderMoneyModelModel) {
                                mView.pos_WeiXin_paymentSus(orderMoneyModelModel);
                            }
                        })
        );
    }

    /**
     * 支付宝支付
     */
    @Override
    public void pos_ZhiFuBao_payment(String token, String order_id, int address_id, int balance) {
        // Same four arguments and error route as pos_WeiXin_payment. Success delivers a
        // ZhiFuBao_pay_Model to pos_ZhiFuBao_paymentoSus.
        addSubscribe(
                HttpManager.getHttpService().pos_ZhiFuBao_payment(token, order_id, address_id, balance)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<ZhiFuBao_pay_Model>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.paymentMoneyErr(code,msg);
                            }

                            @Override
                            protected void doNext(ZhiFuBao_pay_Model zhiFuBao_pay_Model) {
                                mView.pos_ZhiFuBao_paymentoSus(zhiFuBao_pay_Model);
                            }
                        })
        );
    }
    /**
     * 积分支付
     */
    @Override
    public void pos_Integral_payment(String token, String order_id, int address_id, int balance) {
        // Same call shape again, but the result is an IntegralModel rather than a pay model, and
        // failures still go to paymentMoneyErr.
        addSubscribe(
                HttpManager.getHttpService().pos_Integral_payment(token, order_id, address_id, balance)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<IntegralModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.paymentMoneyErr(code,msg);
                            }

                            @Override
                            protected void doNext(IntegralModel orderMoneyModelModel) {
                                mView.pos_Integral_paymentSus(orderMoneyModelModel);
                            }
                        })
        );
    }

}
