/*
 * Requests a CategoryBeani for a token, parent id and page from the HTTP service. The request runs
 * on the io scheduler and the result is delivered on the Android main thread. The result or error
 * goes to mView, and the subscription is registered through addSubscribe.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.CategoryContract;
import com.pririria.hysc.mvp.model.CategoryBeani;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryPresenter extends RxPresenter<CategoryContract.View> implements CategoryContract.Presenter {

    @Override
    public void getCategoryList(String token,int pid,int page) {
        // pid and page go straight to the service. Each call starts its own subscription, so quick
        // repeated calls can deliver their results in any order.
        addSubscribe(HttpManager.getHttpService().getCategoryList(token,pid,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<CategoryBeani>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(CategoryBeani categoryBeani) {
                        mView.getCategoryListSus(categoryBeani);
                    }
                })
        );

    }
}
