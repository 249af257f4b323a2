/*
 * Loads paged goods lists for a sort view through four variants: by token and category, by search
 * key, plus getmoneyGoodsList and getIntegralGoodsList. Each sends a category id and a page number
 * to its own endpoint, runs on the io scheduler, observes on the Android main thread and registers
 * its Subscription via addSubscribe. All four share err(code, msg) but report successes to four
 * different view methods, each with a GoodListModel. The view therefore knows which list a page
 * belongs to only by the callback it receives. Page requests are neither ordered nor cancelled
 * here, so two quick loads may arrive out of order.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.SortContract;
import com.pririria.hysc.mvp.model.GoodListModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SortPresenter extends RxPresenter<SortContract.View> implements SortContract.Presenter {
    /**
     * 获取商品列表
     * @param category_id
     * @param mPage
     */
    @Override
    public void getGoodList(String token,final int category_id, int mPage) {
        // category_id is an int here but a String in the other three variants, matching their
        // service calls. mPage is forwarded as given, so the caller decides where page numbering
        // starts.
        addSubscribe(
                HttpManager.getHttpService()
                        .getGoodsList(token,category_id,mPage)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<GoodListModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(GoodListModel model) {
                                mView.getGoodListSus(model);
                            }
                        })
        );
    }

    /**
     * 获取搜索商品列表
     * @param category_id
     * @param mPage
     */
    @Override
    public void getSearchGoodsList(String key, final String category_id, int mPage) {
        // Unlike getGoodList, no token is sent. key is forwarded unchanged, so an empty key still
        // makes a request, and its result goes to getSearchGoodsListSus rather than
        // getGoodListSus.
        addSubscribe(
                HttpManager.getHttpService()
                        .getSearchGoodsList(key,category_id,mPage)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<GoodListModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(GoodListModel model) {
                                mView.getSearchGoodsListSus(model);
                            }
                        })
        );
    }

    /**
     * 获取现金商品列表
     * @param category_id
     * @param mPage
     */
    @Override
    public void getmoneyGoodsList(String category_id, int mPage) {
        // No token is sent for this list either; each page is reported to getmoneyGoodsListSus.
        addSubscribe(
                HttpManager.getHttpService()
                        .getmoneyGoodsList(category_id,mPage)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<GoodListModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(GoodListModel model) {
                                mView.getmoneyGoodsListSus(model);
                            }
                        })
        );
    }

    /**
     * 获取积分商品列表
     * @param category_id
     * @param mPage
     */
    @Override
    public void getIntegralGoodsList(String category_id, int mPage) {
        // Same shape as getmoneyGoodsList but calls the integral endpoint and reports to
        // getIntegralGoodsListSus, so one GoodListModel type carries both kinds of list.
        addSubscribe(
                HttpManager.getHttpService()
                        .getIntegralGoodsList(category_id,mPage)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverImp<GoodListModel>() {
                            @Override
                            protected void onErr(int code, String msg) {
                                mView.err(code,msg);
                            }

                            @Override
                            protected void doNext(GoodListModel model) {
                                mView.getIntegralGoodsListSus(model);
                            }
                        })
        );
    }
}
