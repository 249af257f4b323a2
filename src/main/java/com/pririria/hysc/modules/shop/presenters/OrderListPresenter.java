/*
 * Keeps one presenter per order type and pages through that type's order list. The accumulated
 * rows are cached in mData, and every result is broadcast to all views in mViewList rather than to
 * a single view. getOrderList and refreshOrderList reset to page 1 and replace mData, while
 * getMoreOrderList advances mPage and appends. Each request asks for 15 rows, and a full page of
 * 15 signals that more may follow. cancelOrder and confirmTake notify the views with the order id
 * but leave mData unchanged.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IOrderListPresenter;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OrderListPresenter extends RxPresenter<IOrderListPresenter.ViewCallback> implements IOrderListPresenter.ViewPresenter {
    /**
     * The requests and the more-pages test below use the literal 15 rather than this constant, so
     * the two must be changed together.
     */
    public static final int DEFAULT_LIMIT = 15;
    public static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_TYPE = 0;
    /**
     * Keyed by order type, so each type has its own presenter and its own mData and mPage. For
     * example, getInstance(0) and getInstance(2) page independently.
     */
    private static HashMap<Integer, OrderListPresenter> sInstanceMap = new HashMap<>();
    /**
     * Rows loaded so far across pages. The same list object is passed to the views on every
     * update, so they see it change in place.
     */
    private List<OrderListBean.DataBean> mData = new ArrayList();
    private int mType = 0;
    private int mPage = 1;

    private OrderListPresenter() {
    }

    /**
     * Creates the presenter for this type lazily under the class lock, then sets its mType to the
     * key so it always requests its own type.
     */
    public static OrderListPresenter getInstance(int order_type) {
        if (sInstanceMap.get(Integer.valueOf(order_type)) == null) {
            synchronized (OrderListPresenter.class) {
                if (sInstanceMap.get(Integer.valueOf(order_type)) == null) {
                    sInstanceMap.put(Integer.valueOf(order_type), new OrderListPresenter());
                }
            }
        }
        OrderListPresenter presenter = sInstanceMap.get(Integer.valueOf(order_type));
        if (presenter != null) {
            presenter.setType(order_type);
        }
        return sInstanceMap.get(Integer.valueOf(order_type));
    }

    private void setType(int type) {
        this.mType = type;
    }

    @Override
    public void getOrderList(String token) {
        // Captured only for the log line; the request itself reads mType.
        final int type = this.mType;
        LogUtil.d(OrderListPresenter.class, "getOrderList... mType ===> " + type);
        // Starts over from the first page, discarding any load-more progress.
        this.mPage = 1;
        Api.getOrderList(new ObserverImp<OrderListBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(OrderListBean body) {
                List<OrderListBean.DataBean> data = body.getData();
                // A non-empty page replaces the cache. hasMore is size >= 15, so 15 rows gives
                // true and 9 rows gives false. A null or empty page sends onEmptyData to every
                // view and leaves mData as it was.
                if (data != null && data.size() > 0) {
                    OrderListPresenter.this.mData.clear();
                    OrderListPresenter.this.mData.addAll(data);
                    Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                    while (it.hasNext()) {
                        IOrderListPresenter.ViewCallback viewCallback = it.next();
                        viewCallback.onGetOrderList(OrderListPresenter.this.mData, data.size() >= 15);
                    }
                    return;
                }
                Iterator<IOrderListPresenter.ViewCallback> it2 = OrderListPresenter.this.mViewList.iterator();
                while (it2.hasNext()) {
                    IOrderListPresenter.ViewCallback viewCallback2 = it2.next();
                    viewCallback2.onEmptyData();
                }
            }
        }, token, this.mType, this.mPage, 15);
    }

    /**
     * Same request and success handling as getOrderList, but failures are reported through
     * onToastNetworkError instead of onNetworkError, and nothing is logged.
     */
    @Override
    public void refreshOrderList(String token) {
        this.mPage = 1;
        Api.getOrderList(new ObserverImp<OrderListBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(OrderListBean body) {
                List<OrderListBean.DataBean> data = body.getData();
                if (data != null && data.size() > 0) {
                    OrderListPresenter.this.mData.clear();
                    OrderListPresenter.this.mData.addAll(data);
                    Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                    while (it.hasNext()) {
                        IOrderListPresenter.ViewCallback viewCallback = it.next();
                        viewCallback.onGetOrderList(OrderListPresenter.this.mData, data.size() >= 15);
                    }
                    return;
                }
                Iterator<IOrderListPresenter.ViewCallback> it2 = OrderListPresenter.this.mViewList.iterator();
                while (it2.hasNext()) {
                    IOrderListPresenter.ViewCallback viewCallback2 = it2.next();
                    viewCallback2.onEmptyData();
                }
            }
        }, token, this.mType, this.mPage, 15);
    }

    @Override
    public void getMoreOrderList(String token) {
        // The page is advanced before the request and is rolled back on error, so a failed
        // load-more retries that page on the next attempt.
        this.mPage++;
        // Captures the page this request is for, so the error handler can tell whether mPage has
        // moved on since the request was sent.
        final int page = this.mPage;
        Api.getOrderList(new ObserverImp<OrderListBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                // Rolls back only if nothing else changed mPage in the meantime. For example, if
                // page 3 fails after a refresh has reset mPage to 1, mPage stays at 1 instead of
                // dropping to 0.
                if (OrderListPresenter.this.mPage == page) {
                    OrderListPresenter.this.mPage--;
                }
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(OrderListBean body) {
                List<OrderListBean.DataBean> data = body.getData();
                if (data != null && data.size() > 0) {
                    // Appends rather than replaces, so mData holds every page loaded since the
                    // last reset.
                    OrderListPresenter.this.mData.addAll(data);
                    Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                    while (it.hasNext()) {
                        IOrderListPresenter.ViewCallback viewCallback = it.next();
                        viewCallback.onGetOrderList(OrderListPresenter.this.mData, data.size() >= 15);
                    }
                    return;
                }
                // An empty later page does not mean an empty list: views get the existing mData
                // with hasMore false, which ends paging.
                Iterator<IOrderListPresenter.ViewCallback> it2 = OrderListPresenter.this.mViewList.iterator();
                while (it2.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it2.next();
                    callback.onGetOrderList(OrderListPresenter.this.mData, false);
                }
            }
        }, token, this.mType, this.mPage, 15);
    }

    /**
     * Success is always reported as true with the captured orderId, without inspecting the
     * response body. mData still holds the order until the list is reloaded.
     */
    @Override
    public void cancelOrder(String token, final String orderId) {
        Api.cancelOrder(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean body) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onCancelOrder(true, orderId);
                }
            }
        }, token, orderId);
    }

    /**
     * Follows cancelOrder: every view gets onConfirmTake(true, orderId) on success and a toast on
     * failure, and the cached rows are not touched.
     */
    @Override
    public void confirmTake(String token, final String orderId) {
        Api.confirmTake(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean body) {
                Iterator<IOrderListPresenter.ViewCallback> it = OrderListPresenter.this.mViewList.iterator();
                while (it.hasNext()) {
                    IOrderListPresenter.ViewCallback callback = it.next();
                    callback.onConfirmTake(true, orderId);
                }
            }
        }, token, orderId);
    }
}
