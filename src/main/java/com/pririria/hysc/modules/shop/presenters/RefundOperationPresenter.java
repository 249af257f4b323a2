/*
 * Singleton presenter behind the refund application form: it submits a new refund or an edit of an
 * existing one, uploads images one at a time and fetches the list of refund reasons, passing each
 * outcome to every view callback in mViewList. It also holds an order detail, a list position and
 * a state code, so one screen can set them and another read them back. Most failures go through
 * ApiUtils.handleNetworkError, while the reason list has its own error callback.
 */
package com.pririria.hysc.modules.shop.presenters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.IRefundOperationPresenter;
import com.pririria.hysc.utils.ApiUtils;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class RefundOperationPresenter extends RxPresenter<IRefundOperationPresenter.ViewCallback> implements IRefundOperationPresenter.ViewPresenter {

    private static RefundOperationPresenter sInstance;
    /**
     * Order detail handed over with setOrderDetailBean; null until then.
     */
    private OrderDetailBean.DataBean mOrderDetailBean;
    /**
     * -1 means no position has been set.
     */
    private int mOrderDetailPosition = -1;
    /**
     * -1 until setState is called; the constants below give 0 for refund money and 1 for refund
     * goods.
     */
    private int mState = -1;
    public static int STATE_REFUND_MONEY = 0;
    public static int STATE_REFUND_GOODS = 1;

    private RefundOperationPresenter() {

    }

    /**
     * Double-checked lock: the inner test stops two threads that both saw null from each creating
     * an instance.
     */
    public static RefundOperationPresenter getInstance() {

        if (sInstance == null) {

            synchronized (RefundOperationPresenter.class) {

                if (sInstance == null) {

                    sInstance = new RefundOperationPresenter();
                }
            }
        }

        return sInstance;
    }


    /**
     * Submits a new refund application; images holds UploadImageBean.DataBean entries, the same
     * type uploadImage delivers, and the whole response bean reaches the views without a null
     * check on its data.
     */
    @Override
    public void applyRefunds(String token, String orderId, String orderItemId, int refundRole, int refundType, double refundMoney, int reason, String desc, List<UploadImageBean.DataBean> images) {

        Api.applyRefunds(new ObserverImp<ApplyRefundsBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(ApplyRefundsBean applyRefundsBean) {

                for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    viewCallback.onApplyRefundsCallback(applyRefundsBean);
                }
            }
        }, token, orderId, orderItemId, refundRole, refundType, refundMoney, reason, desc, images);
    }

    /**
     * Edits an existing application keyed by orderItemId, with no orderId or refundType sent; null
     * data becomes onNetworkError with code -1, so the view sees a failure and not an empty
     * success.
     */
    @Override
    public void applyRefundsForEdit(String token, String orderItemId, int refundRole, double refundMoney, int reason, String desc, List<UploadImageBean.DataBean> images) {

        Api.applyRefundsForEdit(new ObserverImp<BaseOperation1Bean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(BaseOperation1Bean baseOperation1Bean) {

                BaseOperation1Bean.DataBean operation1DataBean = baseOperation1Bean.getData();

                if (operation1DataBean != null) {

                    for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onApplyRefundsForEditCallback(operation1DataBean);
                    }
                } else {

                    for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onNetworkError(-1, "操作失败");
                    }
                }
            }
        }, token, orderItemId, refundRole, refundMoney, reason, desc, images);
    }

    @Override
    public void setOrderDetailBean(@NonNull OrderDetailBean.DataBean orderDetailBean) {

        this.mOrderDetailBean = orderDetailBean;
    }

    @Nullable
    @Override
    public OrderDetailBean.DataBean getOrderDetailBean() {

        return mOrderDetailBean;
    }

    @Override
    public void setOrderDetailPosition(int position) {

        this.mOrderDetailPosition = position;
    }

    @Override
    public int getOrderDetailPosition() {

        return mOrderDetailPosition;
    }

    @Override
    public void setState(int state) {

        this.mState = state;
    }

    /**
     * The multipart part is built from the local file under form field "file" before the request
     * starts; path and position are echoed back so the view can match each result to its image
     * slot.
     */
    @Override
    public void uploadImage(String token, String path, String fileName, int position) {

        MultipartBody.Part part = ApiUtils.getMultipartBodyPartOfFile(new File(path), fileName, "file");

        Api.uploadImage(new ObserverImp<UploadImageBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(UploadImageBean uploadImageBean) {

                UploadImageBean.DataBean dataBean = uploadImageBean.getData();

                if (dataBean != null) {

                    for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onUploadImageCallback(dataBean, path, position);
                    }
                } else {

                    // Null data still calls back, with a null bean, so the view hears about every
                    // upload it started.
                    for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                        viewCallback.onUploadImageCallback(null, path, position);
                    }
                }
            }
        }, token, part);
    }

    /**
     * Fetches refund reasons for the given refundType string; errors use a dedicated callback in
     * place of the shared handler, and the response bean is passed through unchecked.
     */
    @Override
    public void getReasonList(String token, String refundType) {

        Api.getReasonList(new ObserverImp<RefundReasonListBean>() {

            @Override
            protected void onErr(int code, String msg) {

                for (IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    viewCallback.onGetReasonListErrorCallback(code, msg);
                }
            }

            @Override
            protected void doNext(RefundReasonListBean refundReasonListBean) {

                for(IRefundOperationPresenter.ViewCallback viewCallback : mViewList) {

                    viewCallback.onGetReasonListCallback(refundReasonListBean);
                }
            }
        }, token, refundType);
    }
}
