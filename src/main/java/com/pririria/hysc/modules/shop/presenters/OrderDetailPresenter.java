/*
 * Shared presenter for a single order's detail page. setOrderId stores the id, and getOrderDetail
 * later sends it with the token and passes the result to the attached view. Because the id is held
 * in the one shared instance, setOrderId must run before getOrderDetail, and each later setOrderId
 * changes what the next load fetches.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IOrderDetailContract;
import com.pririria.hysc.utils.ApiUtils;

public class OrderDetailPresenter extends RxPresenter<IOrderDetailContract.ViewCallback> implements IOrderDetailContract.ViewPresenter {
    private static OrderDetailPresenter sInstance;
    /**
     * Starts as an empty string, so a load made before setOrderId sends an empty id.
     */
    private String mOrderId = "";

    /**
     * Private, so getInstance is the only way to obtain the presenter.
     */
    private OrderDetailPresenter() {
    }

    public static OrderDetailPresenter getInstance() {
        if (sInstance == null) {
            synchronized (OrderDetailPresenter.class) {
                if (sInstance == null) {
                    sInstance = new OrderDetailPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads mOrderId when the request is built, not when the response arrives. Errors go to
     * ApiUtils.handleNetworkError, and a null payload reaches the view as onEmptyData.
     */
    @Override
    public void getOrderDetail(String token) {
        Api.getOrderDetail(new ObserverImp<OrderDetailBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                ApiUtils.handleNetworkError((BaseContract.BaseAuthView) OrderDetailPresenter.this.mView, errCode, msg);
            }

            @Override
            protected void doNext(OrderDetailBean body) {
                OrderDetailBean.DataBean data = body.getData();
                if (data != null) {
                    if (OrderDetailPresenter.this.mView != null) {
                        ((IOrderDetailContract.ViewCallback) OrderDetailPresenter.this.mView).onGetOrderDetail(data);
                    }
                } else if (OrderDetailPresenter.this.mView != null) {
                    ((IOrderDetailContract.ViewCallback) OrderDetailPresenter.this.mView).onEmptyData();
                }
            }
        }, token, this.mOrderId);
    }

    @Override
    public void setOrderId(String order_id) {
        this.mOrderId = order_id;
    }
}
