/*
 * Receives the WeChat Pay result, shows a success or failure dialog, and closes itself when that
 * dialog is dismissed. onCreate creates and registers the SDK API, and every incoming intent,
 * first or new, goes to api.handleIntent, which calls onResp. onResp acts only on payment
 * responses. ERR_OK shows PaySuccessDialog, ERR_COMM and ERR_USER_CANCEL show PayFailDialog, and
 * non-payment responses finish at once. In both dialogs the left button also opens MainActivity,
 * and the dismiss listener of each dialog calls finish.
 */
package com.pririria.hysc.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.widget.PayFailDialog;
import com.pririria.hysc.widget.PaySuccessDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @desc：微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private PaySuccessDialog mPaySuccessDialog;
    private PayFailDialog mPayFailDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WxPayConfig.APP_ID, true);
        api.registerApp(WxPayConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent matches the response being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp resp) {

        String json = resp.toString();
        LogUtil.d(WXPayEntryActivity.class, "onResp... BaseResp ===> " + json);
        String jsons = resp.transaction;
        LogUtil.d(WXPayEntryActivity.class, "onResp... baseResp.transaction ===> " + jsons);

        LogUtil.d(TAG, "onResp: " + resp.errCode);

        // Only pay responses open a dialog; any other command type finishes immediately.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:

                    LogUtil.d(WXPayEntryActivity.class, "失败");

                    // 失败与取消一样显示失败弹窗
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    LogUtil.d(WXPayEntryActivity.class, "onResp... 用户取消了");

                    // A new dialog is built for each response and stored in the field, so that the
                    // listener callbacks can dismiss it.
                    mPayFailDialog = new PayFailDialog(this);

                    mPayFailDialog.setOnItemClickListener(new PayFailDialog.OnItemClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            mPayFailDialog.dismiss();
                            // MainActivity is started after dismiss, whose listener has already
                            // called finish on this activity.
                            toMeFragment();


                        }

                        @Override
                        public void onRightBtnClick() {
                            mPayFailDialog.dismiss();

                        }
                    });

                    // Any dismissal finishes this activity, whether it comes from a button or from
                    // the back key cancelling the dialog.
                    mPayFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });

                    mPayFailDialog.show();

                    break;
                case BaseResp.ErrCode.ERR_OK:

                    LogUtil.d(WXPayEntryActivity.class, "成功");

                    mPaySuccessDialog = new PaySuccessDialog(this);

                    mPaySuccessDialog.setOnItemClickListener(new PaySuccessDialog.OnItemClickListener() {
                        @Override
                        public void onLeftBtnClick() {

                            mPaySuccessDialog.dismiss();
                            toMeFragment();
                        }

                        @Override
                        public void onRightBtnClick() {
                            // The right button only dismisses, which still finishes this activity
                            // through the dismiss listener.
                            mPaySuccessDialog.dismiss();
                        }
                    });

                    mPaySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });

                    mPaySuccessDialog.show();

                    break;
                // Other pay codes show no dialog and do not call finish here.
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Starts MainActivity with the int extra "id" set to 3.
     */
    private void toMeFragment() {

        LogUtil.d(WXPayEntryActivity.class, "toMeFragment...");

        Intent intent=new Intent(this,MainActivity.class);
        intent.putExtra("id",3);
        startActivity(intent);

    }
}
