/*
 * Backs a member-centre view with four independent requests: login profile, levels, and two pay
 * requests. Each one goes through the shared HTTP service, and the result is handed back to the
 * attached view. Every call is wired the same way: the request runs on the io scheduler, its
 * unsubscription also runs there, and results are observed on the Android main thread. Each
 * Subscription is handed to addSubscribe from RxPresenter. Successes go to a view method specific
 * to the request, but all four failures go to the single err(code, msg) callback. If the view
 * needs to tell failures apart, it must track which request it started.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.MemberCentreContract;
import com.pririria.hysc.mvp.model.LevelsModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberCentrePresenter extends RxPresenter<MemberCentreContract.View> implements MemberCentreContract.Presenter {
    /**
     * Keeps no state of its own, so calling this twice starts two parallel requests, and
     * getloginprofileSus may then run twice in whichever order the responses arrive.
     */
    @Override
    public void getloginprofile(String app_token) {
        // The Subscription returned by subscribe is passed to the base presenter rather than
        // stored here.
        addSubscribe(
                HttpManager.getHttpService()
                        .getLoginProfile(app_token)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<ProfileModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                // Runs on the main thread because of observeOn above, so the view
                                // may update widgets directly from err.
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(ProfileModel model) {
                                mView.getloginprofileSus(model);
                            }
                        })
        );
    }

    /**
     * Same pipeline as getloginprofile; only the endpoint, the LevelsModel result and the
     * getlevelsSus callback differ.
     */
    @Override
    public void getlevels(String app_token) {
        addSubscribe(
                HttpManager.getHttpService()
                        .getlevels(app_token)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<LevelsModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(LevelsModel model) {
                                mView.getlevelsSus(model);
                            }
                        })
        );
    }


    /**
     * total_money is forwarded as a string and pay_type as an int, both unchanged. This method
     * does no check on the amount, so an empty or malformed value is still sent, and a failed call
     * reaches the view through err.
     */
    @Override
    public void pos_WeiXin_pay(String app_token, String total_money, int pay_type) {
        addSubscribe(
                HttpManager.getHttpService()
                        .pos_WeiXin_pay(app_token, total_money, pay_type)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<WeiXin_pay_Model>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(WeiXin_pay_Model model) {
                                mView.pos_WeiXin_paySus(model);
                            }
                        })
        );
    }

    /**
     * Mirrors pos_WeiXin_pay with the ZhiFuBao endpoint and the pos_ZhiFuBao_paySus callback.
     * Because both share err, a view that starts both at once cannot tell their failures apart
     * from err alone.
     */
    @Override
    public void pos_ZhiFuBao_pay(String app_token, String total_money, int pay_type) {
        addSubscribe(
                HttpManager.getHttpService()
                        .pos_ZhiFuBao_pay(app_token, total_money, pay_type)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<ZhiFuBao_pay_Model>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code, msg);
                            }

                            @Override
                            protected void doNext(ZhiFuBao_pay_Model model) {
                                mView.pos_ZhiFuBao_paySus(model);
                            }
                        })
        );
    }


}
