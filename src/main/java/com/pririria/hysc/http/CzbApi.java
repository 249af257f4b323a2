/*
 * Lazily builds one ICzbApi client through HttpManager.create, using the czb_base_url string
 * resource. getAuthCode signs its arguments, sends the request on the io scheduler and hands the
 * result to the observer on the main thread. The returned Subscription lets the caller cancel the
 * request, for example by passing it to RxPresenter.addSubscribe.
 */
package com.pririria.hysc.http;

import com.blankj.utilcode.util.EncryptUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.http.czbbean.AuthCodeBean;
import com.pririria.hysc.utils.APPApplication;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加油合作方接口（ICzbApi，基础地址为 czb_base_url 设置），结果在主线程交给 observer
 */
public class CzbApi {

    private static ICzbApi sCzbApi;

    /**
     * Synchronized so that concurrent first calls still build only one client.
     */
    private static synchronized ICzbApi api() {
        if (sCzbApi == null) {
            sCzbApi = HttpManager.create(APPApplication.getAppContext().getString(R.string.czb_base_url), ICzbApi.class);
        }
        return sCzbApi;
    }

    /**
     * 签名：按请求顺序拼接 platformId、phone、app_key、timestamp 后取 MD5
     */
    public static Subscription getAuthCode(Observer<AuthCodeBean> observer, int platformId, String phone, String appKey, String timestamp) {
        // String concatenation turns platformId into decimal text, so 7, "p", "k" and "t" give
        // "7pkt", which is then hashed to an MD5 hex string.
        String sign = EncryptUtils.encryptMD5ToString(platformId + phone + appKey + timestamp);
        return api().getAuthCode(platformId, phone, appKey, timestamp, sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
