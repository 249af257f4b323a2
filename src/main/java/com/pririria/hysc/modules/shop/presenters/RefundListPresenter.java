/*
 * Singleton presenter that pages through the user's refund list and hands the accumulated rows to
 * each view callback in mViewList. getRefundList restarts at page DEFAULT_PAGE and replaces the
 * rows; getMoreRefundList requests the next page and appends to them. Both share mPage and mData,
 * and each result carries a has-more flag that is true when the page came back full.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IRefundListPresenter;
import com.pririria.hysc.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundListPresenter extends RxPresenter<IRefundListPresenter.ViewCallback> implements IRefundListPresenter.ViewPresenter {

    private static RefundListPresenter sInstance;
    /**
     * Rows from every page loaded since the last refresh; views receive this same list object, not
     * a copy, so later appends show up in it.
     */
    private List<RefundListBean.DataBean> mData = new ArrayList<>();
    /**
     * Page number of the most recent request, counted from 1.
     */
    private int mPage = DEFAULT_PAGE;
    public static final int DEFAULT_PAGE = 1;
    /**
     * Page size sent with every request, and also the threshold for the has-more flag.
     */
    public static final int DEFAULT_LIMIT = 15;

    private RefundListPresenter() {

    }

    /**
     * Double-checked lock: the inner test stops two threads that both saw null from each creating
     * an instance.
     */
    public static RefundListPresenter getInstance() {

        if (sInstance == null) {

            synchronized (RefundListPresenter.class) {

                if (sInstance == null) {

                    sInstance = new RefundListPresenter();
                }
            }
        }

        return sInstance;
    }

    /**
     * Resets to page 1 before the request, so a refresh after several getMoreRefundList calls
     * starts over.
     */
    @Override
    public void getRefundList(String token) {

        this.mPage = DEFAULT_PAGE;

        Api.getRefundList(new ObserverImp<RefundListBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(RefundListBean refundListBean) {

                List<RefundListBean.DataBean> data = refundListBean.getData();

                if (data != null && data.size() > 0) {

                    mData.clear();
                    mData.addAll(data);

                    for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                        // Has-more flag: a full page of 15 rows gives true, while 7 rows gives
                        // false and tells the view to stop asking for more.
                        viewCallback.onRefundList(mData, data.size() >= DEFAULT_LIMIT);
                    }
                } else {

                    // A null or empty first page is reported as empty, and mData is left as it
                    // was.
                    for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onEmptyData();
                    }
                }
            }
        }, token, mPage, DEFAULT_LIMIT);
    }

    @Override
    public void getMoreRefundList(String token) {

        // Incremented before the request and rolled back on error, so a retry fetches the same
        // page again.
        ++mPage;

        Api.getRefundList(new ObserverImp<RefundListBean>() {

            @Override
            protected void onErr(int code, String msg) {

                --mPage;

                for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                    viewCallback.onToastNetworkError(code, msg);
                }
            }

            @Override
            protected void doNext(RefundListBean refundListBean) {

                List<RefundListBean.DataBean> data = refundListBean.getData();

                if (data != null && data.size() > 0) {

                    mData.addAll(data);

                    for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onRefundList(mData, data.size() >= DEFAULT_LIMIT);
                    }
                } else {

                    // An empty later page is not an error: the rows so far are sent again with
                    // has-more false, and mPage stays advanced.
                    for (IRefundListPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onRefundList(mData, false);
                    }
                }
            }
        }, token, mPage, DEFAULT_LIMIT);
    }
}
