/*
 * Receives WeChat SDK callbacks for login, hands the code from a successful authorization to
 * WechatManager, and then closes itself. Each delivered intent is stored with setIntent and passed
 * to api.handleIntent, which calls back onReq or onResp on this activity. onResp logs the extras
 * of the current intent and shows a toast when the user denied or cancelled authorization. It
 * forwards the code on success and calls finish after handling the response.
 */
package com.pririria.hysc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @desc：微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate: ");


        // The API must exist before any handleIntent call, because handleIntent dispatches through
        // it.
        api = WXAPIFactory.createWXAPI(this, WxPayConfig.APP_ID);
        api.handleIntent(getIntent(), this);


        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent: ");


        super.onNewIntent(intent);
        // Reached when an existing instance receives a new intent; sending it through handleIntent
        // keeps getIntent in onResp pointing at this delivery.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent: ");

        // onResp reads its extras from getIntent, so the intent is stored before dispatch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq: onReqonReqonReqonReqonReq");

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "INTO onResp: ");

        // These are the extras of the intent that handleIntent stored last; the values below are
        // only logged, and -20000 and "-2000H" mark keys that are absent.
        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null) {

            LogUtil.d(TAG, "onResp... _wxapi_baseresp_errcode ===> " + mBundle.getInt("_wxapi_command_type", -20000));
            LogUtil.d(TAG, "onResp... _wxapi_baseresp_errcode ===> " + mBundle.getInt("_wxapi_baseresp_errcode", -20000));
            LogUtil.d(TAG, "onResp... _wxapi_baseresp_errcode ===> " + mBundle.getString("_wxapi_baseresp_errstr", "-2000H"));
            LogUtil.d(TAG, "onResp... _wxapi_baseresp_errcode ===> " + mBundle.getString("_wxapi_baseresp_transaction", "-2000H"));
            LogUtil.d(TAG, "onResp... _wxapi_baseresp_errcode ===> " + mBundle.getString("_wxapi_baseresp_openId", "-2000H"));

            // Bundle.getInt without a default returns 0 for a missing key, so an absent error code
            // passes this check; the token is only tested and logged masked.
            if (mBundle.getInt("_wxapi_baseresp_errcode") == 0) {
                String code = mBundle.getString("_wxapi_sendauth_resp_token");
                if (code != null) {
                    Log.i(TAG, "打印code: ***");
                }
            }

        }

        LogUtil.d(TAG, "onResp... baseResp.errCode ===> " + resp.errCode);

        // Only an authorization response carries a code; other response types reach the empty
        // switch below and then finish.
        if (resp instanceof SendAuth.Resp) {

            SendAuth.Resp baseResp = (SendAuth.Resp) resp;

            LogUtil.d(TAG, "onResp... baseResp.errCode ===> " + baseResp.errCode);
            LogUtil.d(TAG, "onResp... baseResp.errStr ===> " + baseResp.errStr);
            LogUtil.d(TAG, "onResp... baseResp.transaction ===> " + baseResp.transaction);
            LogUtil.d(TAG, "onResp... baseResp.openId ===> " + baseResp.openId);
            LogUtil.d(TAG, "onResp... baseResp.code ===> " + (baseResp.code != null ? "***" : null));
            LogUtil.d(TAG, "onResp... baseResp.state ===> " + baseResp.state);
            LogUtil.d(TAG, "onResp... baseResp.lang ===> " + baseResp.lang);
            LogUtil.d(TAG, "onResp... baseResp.country ===> " + baseResp.country);

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    ToastUtil.show(this, "您拒绝了微信授权");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    ToastUtil.show(this, "您取消了微信授权");

                    break;
                case BaseResp.ErrCode.ERR_OK:

                    // WechatManager passes the code to its registered callback unless it equals
                    // the last code it received.
                    WechatManager.getInstance().sendAuthCode(baseResp.code);

                    break;
                default:
                    break;
            }
        } else {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    break;
                case BaseResp.ErrCode.ERR_OK:

                    break;
                default:
                    break;
            }
        }
        // Runs after every response, so the activity closes once a callback has been handled.
        finish();
    }
}
