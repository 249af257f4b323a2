/*
 * A process-wide singleton that passes login codes from WXEntryActivity to one registered callback
 * and skips a code equal to the last one received. A callback must be registered before the code
 * arrives; with none set, the code is recorded but not delivered.
 */
package com.pririria.hysc.wxapi;

/**
 * @desc：微信管理者
 *
 */
public class WechatManager {

    private static WechatManager sInstance;
    private IWechatManagerCallback mCallback;
    private String mLastCode = "";

    private WechatManager() {
    }

    public static WechatManager getInstance() {
        if (sInstance == null) {
            synchronized (WechatManager.class) {
                if (sInstance == null) {
                    sInstance = new WechatManager();
                }
            }
        }
        return sInstance;
    }

    public void registerCallback(IWechatManagerCallback callback) {
        this.mCallback = callback;
    }

    public void unregisterCallback() {
        this.mCallback = null;
    }

    public void sendAuthCode(String code) {
        // For the codes A, A, B in turn, the callback receives A and then B.
        if (mCallback != null && !mLastCode.equals(code)) {
            mCallback.onAuthCodeCallback(code);
        }
        mLastCode = code;
    }
}
