package com.pririria.hysc.base;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the attached view (mView), the registered callbacks (mViewList) and the
 * requests it started, which end when the view detaches.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected List<T> mViewList = new ArrayList<>();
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
        // After detach mView is null, so results that arrive late must check it.
        mView = null;
        // clear() unsubscribes the current requests but keeps the composite usable, so requests
        // added after a reattach still run.
        mCompositeSubscription.clear();
    }

    @Override
    public void registerCallback(T callback) {
        // A callback is added once. Equality decides duplicates.
        if (!mViewList.contains(callback)) {
            mViewList.add(callback);
        }
    }

    @Override
    public void unregisterCallback(T callback) {
        mViewList.remove(callback);
    }
}
