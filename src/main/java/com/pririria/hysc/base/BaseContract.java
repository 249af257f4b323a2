/*
 * Declares shared contracts: a presenter that registers callbacks and attaches or detaches a view,
 * a view that reports errors and completion, and an auth view that adds network-error and
 * unauthorized events.
 */
package com.pririria.hysc.base;

public interface BaseContract {

    interface BasePresenter<T> {
        void unregisterCallback(T callback);
        void registerCallback(T callback);
        void attachView(T view);
        void detachView();
    }

    interface BaseView {
        void showError(Throwable throwable);
        void complete();
    }

    interface   BaseAuthView extends BaseContract.BaseView {
        void onNetworkError(int errorCode, String msg);
        void onUnauthorized();
    }

}
