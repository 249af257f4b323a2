package com.pririria.hysc.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the attached view and the requests it started, which end when the view
 * detaches.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mCompositeSubscription.clear();
    }

    @Override
    public void registerCallback(T callback) {
        mView = callback;
    }

    @Override
    public void unregisterCallback(T callback) {
        if (mView == callback) {
            mView = null;
        }
    }
}
