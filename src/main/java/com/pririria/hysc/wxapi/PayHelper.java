/*
 * Starts a WeChat Pay request from an order's payment data. It checks its inputs and checks that
 * WeChat is installed. It then copies the order fields into a PayReq and sends it. The WeChat SDK
 * delivers the payment result to WXPayEntryActivity in this package.
 */
package com.pririria.hysc.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.utils.text.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayHelper {

    private static final String TAG = "PayHelper";

    public void startWeChatPay(final Activity context, final WeiXin_pay_Model data) {

        if (context == null || data == null) {

            Logger.d(TAG, "微信支付被终止，原因为回调的数据为空或者上下文不存在 ");

            return;
        }

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, WxPayConfig.APP_ID, true);

        msgApi.registerApp(data.getData().getInfo().getAppid());

        // If WeChat is missing, the call ends with a short toast and sends no request.
        if (!msgApi.isWXAppInstalled()) {

            Toast.makeText(context, "你没有安装微信", Toast.LENGTH_SHORT).show();

            return;
        }

        PayReq payRequest = new PayReq();

        payRequest.appId = data.getData().getInfo().getAppid();

        payRequest.partnerId = data.getData().getInfo().getPartnerid();

        payRequest.prepayId = data.getData().getInfo().getPrepayid();

        payRequest.nonceStr = data.getData().getInfo().getNoncestr();

        payRequest.timeStamp = data.getData().getInfo().getTimestamp();

        // A fixed value for app payments; the other fields are copied unchanged, because the sign
        // from the data covers them.
        payRequest.packageValue = "Sign=WXPay";

        payRequest.sign = data.getData().getInfo().getSign();

        msgApi.sendReq(payRequest);
    }
}
