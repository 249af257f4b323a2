/*
 * JavaScript bridge with the same methods as the map-enabled one. A navigation request only posts
 * a toast on the UI thread asking the user to install a map app. The page's key/value pair is kept
 * for getKey and getValue. After destroy clears the Activity, navigation requests are ignored.
 */
package com.pririria.hysc.modules.oil.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pririria.hysc.utils.ToastUtil;

/**
 * 加油页面调用的 JS 对象（未装地图应用时）：无法导航，只提示；另可设置跳转时附带的请求头
 */
public class CzbPageJsObject {

    private Activity mActivity;
    private String mKey;
    private String mValue;

    public CzbPageJsObject(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @JavascriptInterface
    public void startNavigate(double lat, double lng, String name) {
        final Activity activity = mActivity;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, "请先安装高德、百度或腾讯地图");
            }
        });
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public void destroy() {
        mActivity = null;
    }
}
