/*
 * Runs invoice application against the server API. Each request method passes an ObserverImp to an
 * Api call and fans the outcome out to every view in mViewList when that list is non-null.
 * Successful responses are unpacked into the matching on-callback, and errors are split into
 * authorization failures and other network errors. The presenter also stores the selected invoice
 * title, order number and order total for views to set and read back. The requests do not read
 * these stored values and take all their inputs as arguments.
 */
package com.pririria.hysc.modules.invoice.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.ApplyInvoiceBean;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.invoice.interfaces.IApplyInvoiceContract;
import com.pririria.hysc.utils.ApiUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ApplyInvoicePresenter extends RxPresenter<IApplyInvoiceContract.ViewCallback>
        implements IApplyInvoiceContract.ViewPresenter {

    private static ApplyInvoicePresenter sInstance;

    private ApplyInvoicePresenter() {
    }

    /**
     * Lazily creates the single presenter; every getInstance caller shares it, so the stored
     * title, order number and total that one caller sets are the same fields another caller reads.
     */
    public static ApplyInvoicePresenter getInstance() {
        if (sInstance == null) {
            synchronized (ApplyInvoicePresenter.class) {
                if (sInstance == null) {
                    sInstance = new ApplyInvoicePresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Issues the same title-list request as getInvoiceTitleList; the only difference is that a
     * non-empty result goes to onGetInvoiceTitleListForPrimary, so a view can tell which request
     * produced the list.
     */
    @Override
    public void getInvoiceTitleListForPrimary(String token) {
        addSubscribe(Api.getInvoiceTitleList(new ObserverImp<InvoiceTitleListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        // For each attached view, a failure that ApiUtils.checkAuthorization flags
                        // becomes onUnauthorized, and any other code and message go to
                        // onToastNetworkError.
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onToastNetworkError(code, msg);
                        }
                    }
                }
            }

            @Override
            protected void doNext(InvoiceTitleListBean baseResponse) {
                List<InvoiceTitleListBean.DataBean> dataBeanList = baseResponse.getData();
                // A null list and a list of size zero are treated alike and reported as
                // onEmptyData, so views receive the list callback only with at least one element.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    if (mViewList != null) {
                        for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                            viewCallback.onGetInvoiceTitleListForPrimary(dataBeanList);
                        }
                    }
                } else {
                    if (mViewList != null) {
                        for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                            viewCallback.onEmptyData();
                        }
                    }
                }
            }
        }, token));
    }

    @Override
    public void getInvoiceTitleList(String token) {
        addSubscribe(Api.getInvoiceTitleList(new ObserverImp<InvoiceTitleListBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onToastNetworkError(code, msg);
                        }
                    }
                }
            }

            @Override
            protected void doNext(InvoiceTitleListBean baseResponse) {
                List<InvoiceTitleListBean.DataBean> dataBeanList = baseResponse.getData();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    if (mViewList != null) {
                        for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                            viewCallback.onGetInvoiceTitleList(dataBeanList);
                        }
                    }
                } else {
                    if (mViewList != null) {
                        for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                            viewCallback.onEmptyData();
                        }
                    }
                }

            }
        }, token));
    }

    /**
     * Selected invoice title, null until setInvoiceTitleDataBean is called; setting it notifies no
     * view.
     */
    private InvoiceTitleListBean.DataBean mInvoiceTitleListDataBean;

    @Override
    public void setInvoiceTitleDataBean(@NonNull InvoiceTitleListBean.DataBean dataBean) {
        mInvoiceTitleListDataBean = dataBean;
    }

    @Override
    @Nullable
    public InvoiceTitleListBean.DataBean getInvoiceTitleDataBean() {
        return mInvoiceTitleListDataBean;
    }

    /**
     * Wraps the view notification in an Observable subscribed on the Android main thread, so
     * onUpdateInvoiceTitleDataBean runs there even when this method is called from another thread;
     * the subscription is registered through addSubscribe. Unlike setInvoiceTitleDataBean, this
     * does not change the stored title.
     */
    @Override
    public void updateInvoiceTitleDataBean(@Nullable final InvoiceTitleListBean.DataBean dataBean) {
        addSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        viewCallback.onUpdateInvoiceTitleDataBean(dataBean);
                    }
                }
                // Completes right after notifying, because the stream exists only for its side
                // effect and emits no items.
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    @Override
    public void applyInvoice(String token, String orderSn, String orderTotalPrice, String taxTitleId) {
        addSubscribe(Api.applyInvoice(new ObserverImp<ApplyInvoiceBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onToastNetworkError(code, msg);
                        }
                    }
                }
            }

            @Override
            protected void doNext(ApplyInvoiceBean baseResponse) {
                // The data field is passed on even when null, so onApplyInvoice implementations
                // must handle a missing result.
                ApplyInvoiceBean.DataBean dataBean = baseResponse.getData();

                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        viewCallback.onApplyInvoice(dataBean);
                    }
                }
            }
        }, token, orderSn, orderTotalPrice, taxTitleId));
    }

    /**
     * Order number and total are plain stored values set and read by views; applyInvoice uses its
     * own arguments and does not read them.
     */
    private String mOrderSn = "";

    @Override
    public void setOrderSn(String orderSn) {
        this.mOrderSn = orderSn;
    }

    @Override
    public String getOrderSn() {
        return this.mOrderSn;
    }

    private String mOrderTotalPrice = "";

    @Override
    public void setOrderTotalPrice(String orderTotalPrice) {
        this.mOrderTotalPrice = orderTotalPrice;
    }

    @Override
    public String getOrderTotalPrice() {
        return this.mOrderTotalPrice;
    }

    /**
     * Passes the whole operation response to onDeleteInvoiceTitle without inspecting it, so the
     * view decides whether the deletion succeeded.
     */
    @Override
    public void deleteInvoiceTitle(String token, String titleId) {
        Api.deleteInvoiceTitle(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        if (ApiUtils.checkAuthorization(code, msg)) {
                            viewCallback.onUnauthorized();
                        } else {
                            viewCallback.onToastNetworkError(code, msg);
                        }
                    }
                }
            }

            @Override
            protected void doNext(BaseOperationBean baseResponse) {
                if (mViewList != null) {
                    for (IApplyInvoiceContract.ViewCallback viewCallback : mViewList) {
                        viewCallback.onDeleteInvoiceTitle(baseResponse);
                    }
                }
            }
        }, token, titleId);
    }

}
