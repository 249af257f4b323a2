/*
 * Declares the withdraw screen contract: the presenter sends requests for the withdrawable
 * commission, for submitting a withdrawal and for WeChat binding, and reports each result through
 * a matching ViewCallback method. Failures to load commission info have their own callback, while
 * other failures use the view's onNetworkError. getWechatAuthInfo depends on getWechatAuthParam
 * having succeeded first, because the app id it sends comes from the stored parameters.
 */
package com.pririria.hysc.modules.withdraw.interfaces;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.http.bean.WithDrawSubmitBean;

/**
 * 提现：可提佣金、提交提现，以及提现前的微信绑定。
 */
public interface IWithdrawContract extends BaseContract {

    interface ViewCallback extends BaseAuthView {

        void onSubmitWithdrawCallback(WithDrawSubmitBean.DataBean data);

        void onGetPromoteMoneyInfo(@NonNull PromoteMoneyInfoBean.DataBean promoteMoneyInfo);

        /**
         * 获取可提佣金失败（提交失败走 onNetworkError）
         */
        void onNetworkErrorForInfoCallback(int code, String msg);

        /**
         * Called when the commission info response arrives without a data object, in place of
         * onGetPromoteMoneyInfo.
         */
        void onEmptyData();

        void onGetWechatAuthParam(@NonNull WechatAuthParamBean.DataBean data);

        void onSetWechatAuthInfo(@NonNull AfterWechatAuthUserInfoBean.DataBean data);

        void onGetWechatAuthInfo(@NonNull WechatAuthInfoBean data);
    }

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        void getPromoteMoneyInfo(String token);

        /**
         * @param method 1 微信，2 支付宝
         * @param money  整元金额
         */
        void submitWithdraw(String token, int method, int money);

        void getWechatAuthParam(String token);

        void setWechatAuthInfo(String token, String openId, String unionId);

        /**
         * Does nothing unless a getWechatAuthParam response with data has already been stored.
         */
        void getWechatAuthInfo(String code);
    }
}
