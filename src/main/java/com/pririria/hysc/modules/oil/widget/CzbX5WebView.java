/*
 * Tencent X5 WebView that, from either constructor, turns on JavaScript, DOM storage and
 * geolocation, so loaded pages can run scripts, keep local storage and request location.
 */
package com.pririria.hysc.modules.oil.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 加油页面用的 X5 WebView：开启 JS（页面调用注入的 czb 对象）、本地存储和定位
 */
public class CzbX5WebView extends WebView {

    public CzbX5WebView(Context context) {
        super(context);
        initSettings();
    }

    public CzbX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
    }
}
