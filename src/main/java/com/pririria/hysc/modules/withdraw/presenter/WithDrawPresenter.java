/*
 * Sends the withdraw requests through Api, registers each subscription with addSubscribe, and
 * forwards results to the attached view mView. Most callbacks check mView for null before using
 * it. One shared instance comes from getInstance, so state persists between screens.
 * mWechatAuthParam, stored by getWechatAuthParam, supplies the app id for getWechatAuthInfo, which
 * is a silent no-op until that field is set. Errors go to ApiUtils.handleNetworkError, except
 * commission-info errors for which checkAuthorization returns false; those go to
 * onNetworkErrorForInfoCallback.
 */
package com.pririria.hysc.modules.withdraw.presenter;

import androidx.annotation.Nullable;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.OtherObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.http.bean.WithDrawSubmitBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.withdraw.interfaces.IWithdrawContract;
import com.pririria.hysc.utils.ApiUtils;

/**
 * 提现 presenter，单例；结果交给当前 attach 的页面。
 */
public class WithDrawPresenter extends RxPresenter<IWithdrawContract.ViewCallback>
        implements IWithdrawContract.ViewPresenter {

    /**
     * Grant type sent with the WeChat code exchange in getWechatAuthInfo.
     */
    public static final String DEFAULT_GRANT_TYPE = "authorization_code";
    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the only way to
     * obtain an instance.
     */
    private static WithDrawPresenter sInstance;
    /**
     * Null until a getWechatAuthParam response arrives. Each later response overwrites it,
     * including with null when that response has no data.
     */
    private WechatAuthParamBean.DataBean mWechatAuthParam;

    private WithDrawPresenter() {
    }

    /**
     * Creates the instance on the first call using a check, lock and recheck sequence; later calls
     * return the same object.
     */
    public static WithDrawPresenter getInstance() {
        if (sInstance == null) {
            synchronized (WithDrawPresenter.class) {
                if (sInstance == null) {
                    sInstance = new WithDrawPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getPromoteMoneyInfo(String token) {
        addSubscribe(Api.getPromoteMoneyInfo(new ObserverImp<PromoteMoneyInfoBean>() {
            @Override
            protected void onErr(int code, String msg) {
                if (mView == null) return;
                // When checkAuthorization returns true, the error goes to the shared handler.
                // Otherwise the screen gets the info-specific callback, so it can treat a failed
                // commission load separately from a failed submission.
                if (ApiUtils.checkAuthorization(code, msg)) {
                    ApiUtils.handleNetworkError(mView, code, msg);
                } else {
                    mView.onNetworkErrorForInfoCallback(code, msg);
                }
            }

            @Override
            protected void doNext(PromoteMoneyInfoBean bean) {
                if (mView == null) return;
                // A successful response without data is reported as empty rather than passed on,
                // because onGetPromoteMoneyInfo expects a non-null value.
                if (bean.getData() == null) {
                    mView.onEmptyData();
                } else {
                    mView.onGetPromoteMoneyInfo(bean.getData());
                }
            }
        }, token));
    }

    @Override
    public void submitWithdraw(String token, int method, int money) {
        addSubscribe(Api.submitWithdraw(new ObserverImp<WithDrawSubmitBean>() {
            @Override
            protected void onErr(int code, String msg) {
                // mView is passed without a null check, so handleNetworkError receives null if the
                // view has detached.
                ApiUtils.handleNetworkError(mView, code, msg);
            }

            @Override
            protected void doNext(WithDrawSubmitBean bean) {
                if (mView != null) {
                    // getData() may be null here; it is forwarded unchanged.
                    mView.onSubmitWithdrawCallback(bean.getData());
                }
            }
        }, token, method, money));
    }

    @Override
    public void getWechatAuthParam(String token) {
        addSubscribe(Api.getWechatAuthParam(new ObserverImp<WechatAuthParamBean>() {
            @Override
            protected void onErr(int code, String msg) {
                ApiUtils.handleNetworkError(mView, code, msg);
            }

            @Override
            protected void doNext(WechatAuthParamBean bean) {
                // 保存给 getWechatAuthInfo 使用
                mWechatAuthParam = bean.getData();
                // A response without data sets the field to null and notifies nobody, so a later
                // getWechatAuthInfo call returns early.
                if (mWechatAuthParam != null && mView != null) {
                    mView.onGetWechatAuthParam(mWechatAuthParam);
                }
            }
        }, token));
    }

    @Override
    public void setWechatAuthInfo(String token, String openId, String unionId) {
        addSubscribe(Api.uploadWechatAuth(new ObserverImp<AfterWechatAuthUserInfoBean>() {
            @Override
            protected void onErr(int code, String msg) {
                ApiUtils.handleNetworkError(mView, code, msg);
            }

            @Override
            protected void doNext(AfterWechatAuthUserInfoBean bean) {
                if (mView == null) return;
                if (bean.getData() != null) {
                    mView.onSetWechatAuthInfo(bean.getData());
                } else {
                    // Missing binding data becomes an error with code -1, so the view receives it
                    // through onNetworkError.
                    mView.onNetworkError(-1, "绑定微信失败");
                }
            }
        }, token, openId, unionId));
    }

    @Override
    public void getWechatAuthInfo(String code) {
        // Without the stored parameters there is no app id, so the method returns and no callback
        // reaches the view.
        if (mWechatAuthParam == null) return;
        // OtherObserverImp delivers a nullable result to onSuccess; a null body is reported to the
        // view as an error with code -1.
        addSubscribe(Api.getWechatAuthInfo(new OtherObserverImp<WechatAuthInfoBean>() {
            @Override
            protected void onFail(int errCode, String errMsg) {
                if (mView != null) {
                    mView.onNetworkError(errCode, errMsg);
                }
            }

            @Override
            protected void onSuccess(@Nullable WechatAuthInfoBean bean) {
                if (mView == null) return;
                if (bean != null) {
                    mView.onGetWechatAuthInfo(bean);
                } else {
                    mView.onNetworkError(-1, "授权失败");
                }
            }
        }, mWechatAuthParam.getAppid(), "YOUR_WECHAT_APP_SECRET", code, DEFAULT_GRANT_TYPE));
    }
}
