/*
 * Singleton presenter that loads and cancels after-sale refund records and passes each result to
 * every view callback in mViewList. Screens first store context on it (order id, goods item id,
 * the refund list entry and the refund type), and later calls read that state back, so the setters
 * must run before the one-argument getRefundDetail. A detail that loads with non-null data is
 * cached in mRefundDetailDataBean, and cancelRefundOrder takes its id from there. Network failures
 * go through ApiUtils.handleNetworkError or a toast callback, and a response whose data is null is
 * reported as empty.
 */
package com.pririria.hysc.modules.shop.presenters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.CancelRefundOrderBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.http.bean.RefundOrderDetailBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IRefundDetailPresenter;
import com.pririria.hysc.utils.ApiUtils;

public class RefundDetailPresenter extends RxPresenter<IRefundDetailPresenter.ViewCallback> implements IRefundDetailPresenter.ViewPresenter {

    /**
     * Single shared instance, created lazily by getInstance; because it outlives any one screen,
     * every field below carries over between screens until it is overwritten.
     */
    private static RefundDetailPresenter sInstance;
    /**
     * Last detail delivered by either getRefundDetail overload and read by cancelRefundOrder;
     * stays null until a detail with non-null data arrives.
     */
    private RefundDetailBean.DataBean mRefundDetailDataBean;
    /**
     * List entry handed over through the setter-style getRefundListDataBean(bean); null until that
     * is called.
     */
    private RefundListBean.DataBean mRefundListDataBean;
    /**
     * Starts as REFUND_NONE_TYPE so a reader can tell that no type has been chosen yet.
     */
    private RefundDetailType mRefundDetailType = RefundDetailType.REFUND_NONE_TYPE;
    /**
     * Together with mGoodsItemId, sent as request parameters by the one-argument getRefundDetail.
     */
    private String mOrderId;
    private String mGoodsItemId;

    public enum RefundDetailType {

        /**
         * 默认类型：未知
         */
        REFUND_NONE_TYPE,

        /**
         * 退款售后的详情类型
         */
        REFUND_MONEY_TYPE,

        /**
         * 退货退款售后的详情类型
         */
        REFUND_GOODS_TYPE,

        /**
         * 换货售后的详情类型
         */
        REFUND_CHANGE_GOODS_TYPE
    }

    private RefundDetailPresenter() {

    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * test stops two threads that both saw null from each creating one.
     */
    public static RefundDetailPresenter getInstance() {

        if (sInstance == null) {

            synchronized (RefundDetailPresenter.class) {

                if (sInstance == null) {

                    sInstance = new RefundDetailPresenter();
                }
            }
        }

        return sInstance;
    }


    /**
     * Loads the detail for the stored mOrderId and mGoodsItemId; appending "" turns each into a
     * string, so an unset id is sent as the text "null".
     */
    @Override
    public void getRefundDetail(String token) {

        Api.getRefundDetail(new ObserverImp<RefundDetailBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(RefundDetailBean refundDetailBean) {

                RefundDetailBean.DataBean refundDetailDataBean = refundDetailBean.getData();

                // Null data is treated as empty, and the cached detail keeps its previous value in
                // that case.
                if (refundDetailDataBean != null) {

                    mRefundDetailDataBean = refundDetailDataBean;

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onGetRefundDetailCallback(refundDetailDataBean);
                    }
                } else {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onEmptyData();
                    }
                }
            }
        }, token, mOrderId + "", mGoodsItemId + "");
    }

    /**
     * Same flow as the overload above but with the ids passed in; the stored mOrderId and
     * mGoodsItemId are not updated, though a result still replaces the cached detail.
     */
    @Override
    public void getRefundDetail(String token, String orderId, String itemId) {

        Api.getRefundDetail(new ObserverImp<RefundDetailBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(RefundDetailBean refundDetailBean) {

                RefundDetailBean.DataBean refundDetailDataBean = refundDetailBean.getData();

                if (refundDetailDataBean != null) {

                    mRefundDetailDataBean = refundDetailDataBean;

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onGetRefundDetailCallback(refundDetailDataBean);
                    }
                } else {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onEmptyData();
                    }
                }
            }
        }, token, orderId + "", itemId + "");
    }

    /**
     * Cancels the refund whose id comes from the cached detail, so a detail must have loaded
     * first; a request failure and a null data field both surface as a toast, the latter with a
     * fixed retry message and code -1.
     */
    @Override
    public void cancelRefundOrder(String token) {

        Api.cancelRefundOrder(new ObserverImp<CancelRefundOrderBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                    viewCallback.onToastNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(CancelRefundOrderBean cancelRefundOrderBean) {

                CancelRefundOrderBean.DataBean refundOrderData = cancelRefundOrderBean.getData();

                if (refundOrderData != null) {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onCancelRefundOrder(refundOrderData);
                    }
                } else {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onToastNetworkError(-1, "取消失败，请稍后再试");
                    }
                }
            }
        }, token, mRefundDetailDataBean.getId() + "");
    }

    /**
     * Despite its name this overload stores the bean; the no-argument overload returns it.
     */
    @Override
    public void getRefundListDataBean(@NonNull RefundListBean.DataBean refundListDataBean) {

        this.mRefundListDataBean = refundListDataBean;
    }

    @Nullable
    @Override
    public RefundListBean.DataBean getRefundListDataBean() {

        return mRefundListDataBean;
    }

    @Override
    public void setOrderId(String orderId) {

        this.mOrderId = orderId;
    }

    @Override
    public String getOrderId() {

        return mOrderId;
    }

    @Override
    public void setGoodsItemId(String itemId) {

        this.mGoodsItemId = itemId;
    }

    @Override
    public String getGoodsItemId() {

        return mGoodsItemId;
    }

    /**
     * Callers choose one of the RefundDetailType values; this presenter only stores and returns
     * it.
     */
    @Override
    public void setRefundType(RefundDetailType refundType) {

        this.mRefundDetailType = refundType;
    }

    @Override
    public RefundDetailType getRefundType() {

        return mRefundDetailType;
    }

    /**
     * Loads a refund order by its own id; unlike getRefundDetail, the result goes straight to the
     * views and is not cached.
     */
    @Override
    public void getRefundOrderDetail(String token, String refundOrderId) {

        Api.getRefundOrderDetail(new ObserverImp<RefundOrderDetailBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(RefundOrderDetailBean refundOrderDetailBean) {

                RefundOrderDetailBean.DataBean orderDetailDataBean = refundOrderDetailBean.getData();

                if (orderDetailDataBean != null) {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onGetRefundOrderDetailCallback(orderDetailDataBean);
                    }
                } else {

                    for (IRefundDetailPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onEmptyData();
                    }
                }
            }
        }, token, refundOrderId);
    }
}
