/*
 * Shared presenter for the goods page. It makes five network calls through Api and passes each
 * result to whichever view is currently attached as mView. Each call hands Api an ObserverImp
 * whose onErr and doNext check mView for null before calling back, so a response that arrives with
 * no view attached is dropped. The goods detail load reports failure as a full network error or an
 * empty state. Share info, QR code, order creation and quantity edits report failure as toasts. No
 * request state is kept between calls beyond the one shared instance.
 */
package com.pririria.hysc.modules.shop.presenters;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.GoodsDetailBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.QRcodeBean;
import com.pririria.hysc.http.bean.ShareInfoBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IGoodsDetailContract;

import okhttp3.RequestBody;

public class GoodsDetailPresenter extends RxPresenter<IGoodsDetailContract.ViewCallback> implements IGoodsDetailContract.ViewPresenter {
    /**
     * Created once by getInstance and kept for the life of the process, so the attached mView, not
     * this field, decides who receives results.
     */
    private static GoodsDetailPresenter sInstance;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static GoodsDetailPresenter getInstance() {
        if (sInstance == null) {
            synchronized (GoodsDetailPresenter.class) {
                if (sInstance == null) {
                    sInstance = new GoodsDetailPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getGoodsDetail(int goods_id) {
        // On success with a payload, the view gets the data and then body.getMeta(), in that
        // order. A null payload gives onEmptyData instead, so a missing body shows as an empty
        // page rather than as an error.
        Api.getGoodsDetail(new ObserverImp<GoodsDetailBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(GoodsDetailBean body) {
                GoodsDetailBean.DataBean data = body.getData();
                if (data != null) {
                    // Both returns below keep a non-null payload from reaching the empty-data
                    // branch, even when no view is attached.
                    if (GoodsDetailPresenter.this.mView != null) {
                        ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onGetGoodsDetail(data);
                        ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onGetGoodsDetailMeta(body.getMeta());
                        return;
                    }
                    return;
                }
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onEmptyData();
                }
            }
        }, goods_id);
    }

    @Override
    public void getShareInfo(String token, String goods_id, int type) {
        // A null payload becomes a toast with the fixed code -9010 and message, so the view
        // handles it through the same onToastNetworkError path as a transport failure.
        Api.getShareInfo(new ObserverImp<ShareInfoBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(ShareInfoBean body) {
                ShareInfoBean.DataBean data = body.getData();
                if (data != null) {
                    if (GoodsDetailPresenter.this.mView != null) {
                        ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onGetShareInfo(data);
                    }
                } else if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(-9010, "数据异常");
                }
            }
        }, token, goods_id, type);
    }

    @Override
    public void getQRcode(String token, String path) {
        // Same shape as getShareInfo. A payload goes to onGetQRcode and a null payload becomes the
        // -9010 toast, with path passed to Api unchanged.
        Api.getQRcode(new ObserverImp<QRcodeBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(QRcodeBean body) {
                QRcodeBean.DataBean data = body.getData();
                if (data != null) {
                    if (GoodsDetailPresenter.this.mView != null) {
                        ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onGetQRcode(data);
                    }
                } else if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(-9010, "数据异常");
                }
            }
        }, token, path);
    }

    @Override
    public void createOrder(String token, RequestBody requestBody) {
        // The request body is forwarded as given. A null payload is reported with code -1 and a
        // different message than the -9010 used by share info and QR code, so a view that checks
        // the code sees these as different cases.
        Api.createOrder(new ObserverImp<OrderCreateBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(OrderCreateBean body) {
                OrderCreateBean.DataBean data = body.getData();
                if (data != null) {
                    if (GoodsDetailPresenter.this.mView != null) {
                        ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onCreateOrderLoad(data);
                    }
                } else if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(-1, "网络异常，请稍后再试");
                }
            }
        }, token, requestBody);
    }

    /**
     * item_id is final so the anonymous observer can return it with the response, which lets the
     * view match the result to the cart row it changed. The body is forwarded without checking its
     * data.
     */
    @Override
    public void editGoodsNum(String token, final int item_id, int num) {
        Api.editShoppingCarGoodsNum(new ObserverImp<BaseOperationBean>() {
            @Override
            protected void onErr(int errCode, String msg) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onToastNetworkError(errCode, msg);
                }
            }

            @Override
            protected void doNext(BaseOperationBean body) {
                if (GoodsDetailPresenter.this.mView != null) {
                    ((IGoodsDetailContract.ViewCallback) GoodsDetailPresenter.this.mView).onEditGoodsNum(body, item_id);
                }
            }
        }, token, item_id, num);
    }
}
