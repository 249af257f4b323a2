/*
 * Shows a full-screen, title-less dialog with a transparent background, a close text and a
 * WebView. Every constructor runs the same setup, in which initView configures the window before
 * setting the content, as Android requires for requestWindowFeature. Each call to show reloads a
 * bundled asset page into the WebView.
 */
package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

public class DealDialog extends Dialog {
    private TextView mCloseTv;
    private WebView mWebView;

    /**
     * All three constructors run the same init sequence, so the views exist once any constructor
     * returns.
     */
    public DealDialog(@NonNull Context context) {
        super(context);
        initView();
        initEvent();
        initData();
    }

    public DealDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        initEvent();
        initData();
    }

    protected DealDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        // The window is set up first because requestWindowFeature has to be called before
        // setContentView.
        initWindow();
        setContentView(R.layout.widget_dialog_deal);
        mCloseTv = findViewById(R.id.close);
        initWebView();
    }

    /**
     * setMixedContentMode exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        mWebView = findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached content is used whenever it exists, even if expired, before the network is tried.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            // Zero decor padding, together with MATCH_PARENT width and height, lets the content
            // reach the window edges.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    private void initData() {

    }

    @Override
    public void show() {
        super.show();
        LogUtil.d(DealDialog.class, "show...");
        // Loaded after super.show, so the page is reloaded on every show.
        mWebView.loadUrl("file:///android_asset/web/deal.html");
    }
}
