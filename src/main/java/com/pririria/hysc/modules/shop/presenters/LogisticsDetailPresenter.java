/*
 * Shared presenter that loads logistics tracking in three ways: for a whole order, for one goods
 * item in an order, or by tracking number, company code and phone. The first two share
 * handleGetDetail and differ only in the goodsId they pass. The third calls a separate Api
 * endpoint but handles its result the same way. Errors go to ApiUtils.handleNetworkError with the
 * current view. A payload goes to onGetOrderLogisticsDetailInfo, and a null payload goes to
 * onEmptyData.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.NewLogisticsDetailBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.ILogisticsDetailContract;
import com.pririria.hysc.utils.ApiUtils;

public class LogisticsDetailPresenter extends RxPresenter<ILogisticsDetailContract.ViewCallback> implements ILogisticsDetailContract.ViewPresenter {
    /**
     * Single shared instance; results reach whatever view is attached as mView when each response
     * arrives.
     */
    private static LogisticsDetailPresenter sInstance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls produce one
     * instance.
     */
    public static LogisticsDetailPresenter getInstance() {
        if (sInstance == null) {
            synchronized (LogisticsDetailPresenter.class) {
                if (sInstance == null) {
                    sInstance = new LogisticsDetailPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Delegates with goodsId -1, so order-level and item-level lookups go through one request path
     * that differs only in that argument.
     */
    @Override
    public void getOrderLogisticsDetailInfo(String token, String orderId) {
        handleGetDetail(token, orderId, -1);
    }

    private void handleGetDetail(String token, String orderId, int goodsId) {
        Api.getLogisticsDetail(new ObserverImp<NewLogisticsDetailBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                // The view is passed on as it is, cast to BaseAuthView, so the attached view must
                // implement that type for the cast to succeed.
                ApiUtils.handleNetworkError((BaseContract.BaseAuthView) LogisticsDetailPresenter.this.mView, errCode, msg);
            }

            @Override
            protected void doNext(NewLogisticsDetailBean body) {
                NewLogisticsDetailBean.DataBean data = body.getData();
                if (data != null) {
                    if (LogisticsDetailPresenter.this.mView != null) {
                        ((ILogisticsDetailContract.ViewCallback) LogisticsDetailPresenter.this.mView).onGetOrderLogisticsDetailInfo(data);
                    }
                } else if (LogisticsDetailPresenter.this.mView != null) {
                    ((ILogisticsDetailContract.ViewCallback) LogisticsDetailPresenter.this.mView).onEmptyData();
                }
            }
        }, token, orderId, goodsId);
    }

    @Override
    public void getGoodsLogisticsDetailInfo(String token, String orderId, int goodsId) {
        handleGetDetail(token, orderId, goodsId);
    }

    /**
     * Results land in the same onGetOrderLogisticsDetailInfo callback as the order lookups, so the
     * view cannot tell from the callback which query produced them.
     */
    @Override
    public void getOrderTracking(String token, String trackingNumber, String companyCode, String phone) {
        Api.getOrderTracking(new ObserverImp<NewLogisticsDetailBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                ApiUtils.handleNetworkError((BaseContract.BaseAuthView) LogisticsDetailPresenter.this.mView, errCode, msg);
            }

            @Override
            protected void doNext(NewLogisticsDetailBean body) {
                NewLogisticsDetailBean.DataBean data = body.getData();
                if (data != null) {
                    if (LogisticsDetailPresenter.this.mView != null) {
                        ((ILogisticsDetailContract.ViewCallback) LogisticsDetailPresenter.this.mView).onGetOrderLogisticsDetailInfo(data);
                    }
                } else if (LogisticsDetailPresenter.this.mView != null) {
                    ((ILogisticsDetailContract.ViewCallback) LogisticsDetailPresenter.this.mView).onEmptyData();
                }
            }
        }, token, trackingNumber, companyCode, phone);
    }
}
