/*
 * Shows a goods detail rich-text page in a WebView. configViews finds the progress bar, sets up
 * the WebView with its JavaScript bridge, and then loads the "url" argument. After each page
 * finishes, a script is injected that stretches every image, sends image clicks to openImage, and
 * passes the body height and image count to setWebHeight. openImage opens ViewPhotoActivity on the
 * main thread with the clicked image's src. The subscriptions that the bridge calls create are
 * kept in two fields and unsubscribed in onDestroyView and onDestroy.
 */
package com.pririria.hysc.modules.shop.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.modules.common.activity.ViewPhotoActivity;
import com.pririria.hysc.utils.LogUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  商品详情详情-富文本 Fragment
 */
public class GoodsDetailWebViewFragment extends BaseFragment {

    /**
     * Assigned in initWebView and null before configViews has run, which is why
     * addImageClickListener checks it.
     */
    private WebView mWeb;
    /**
     * Holds the subscription of the latest openImage call; each call overwrites it.
     */
    private Subscription mSubscribe;
    /**
     * Holds the subscription of the latest setWebHeight call; each call overwrites it.
     */
    private Subscription mSubscribe1;
    /**
     * Looked up in configViews before initWebView, so it already exists when the chrome client
     * reports progress.
     */
    private ProgressBar mProgressBar;

    /**
     * 添加图片点击事件
     */
    private void addImageClickListener() {
        // Runs as a javascript: URL. For every img it sets width 100% and an onclick that calls
        // openImage(this.src). It gives the first element with class "picture" full width and no
        // padding, then calls setWebHeight(body offsetHeight, image count). This depends on
        // JavaScript being enabled and on the bridge being registered as "GoodsDetailListener".
        if(mWeb != null) {
            //设置响应js的Click事件
            mWeb.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {objs[i].style.width=\"100%\";\n    objs[i].onclick=function()      {          window.GoodsDetailListener.openImage(this.src);      }  \n}\nvar e = document.getElementsByClassName('picture')[0];\ne.style.width=\"100%\";e.style.padding=\"0\";\nvar bodys = document.getElementsByTagName('body');\nwindow.GoodsDetailListener.setWebHeight(bodys[0].offsetHeight, objs.length);\n})()");
        }
    }

    @Override
    public void configViews() {
        // The order matters: initData calls mWeb.loadUrl, so initWebView must assign mWeb first,
        // and the progress bar must exist before loading starts.
        mProgressBar = parentView.findViewById(R.id.progress);
        initWebView();
        initData();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // The page needs no presenter; everything it does happens in the WebView.
        return null;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {

    }

    private void initData() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            LogUtil.d(GoodsDetailWebViewFragment.class, "url为 not null");
            // A missing "url" key yields an empty string, which is still passed to loadUrl.
            String url = arguments.getString("url", "");
            mWeb.loadUrl(url);
        } else {
            // With no arguments nothing is loaded and the WebView stays blank.
            LogUtil.d(GoodsDetailWebViewFragment.class, "url为 null");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail_webview;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(GoodsDetailWebViewFragment.class, "onHiddenChanged... hidden ===> " + hidden);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.d(GoodsDetailWebViewFragment.class, "onVisible...");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(GoodsDetailWebViewFragment.class, "onResume...");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(GoodsDetailWebViewFragment.class, "onPause...");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWeb = parentView.findViewById(R.id.web);
        WebSettings webSettings = mWeb.getSettings();
        // JavaScript must be on for the injected image script and for the calls into the
        // GoodsDetailListener bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // Single-column layout together with the wide viewport fits rich-text content to the
        // screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setCacheMode(-1);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(0);
        // The name must match window.GoodsDetailListener in the injected script. mContext becomes
        // the context the bridge uses to start ViewPhotoActivity.
        mWeb.addJavascriptInterface(new GoodsDetailJsObject(mContext), "GoodsDetailListener");

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load, so a page whose certificate fails is never shown.
                sslErrorHandler.cancel();//证书错误时停止加载
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // JavaScript is enabled again before the injection. Because the script is injected
                // on every page finish, later navigations inside the WebView get the image
                // handlers too.
                webView.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(webView, s);
                //添加图片同点击事件
                addImageClickListener();
            }
        });

        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // For example, progress 45 shows the bar at 45, and progress 100 hides it.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    //JS点击对象
    public class GoodsDetailJsObject {
        private Context context;
        public GoodsDetailJsObject(Context context) {
            this.context = context;
        }

        /**
         * 点击图片，打开图片浏览器
         */
        @JavascriptInterface
        public void openImage(final String img) {
            // subscribeOn(mainThread) makes the OnSubscribe body, which builds the intent and
            // starts the activity, run on the main thread when subscribe() is called. The source
            // emits nothing and does not complete.
            mSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    //跳转到图片浏览器
                    Intent intent = new Intent();
                    // The image's src string from the page is passed unchanged under this key.
                    intent.putExtra("intent_key_image_url", img);
                    intent.setClass(context, ViewPhotoActivity.class);
                    context.startActivity(intent);
                }
            }).unsubscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }

        /**
         * 接收网页高度与图片数量的回调
         */
        @JavascriptInterface
        public void setWebHeight(final int height, final int imageCount) {
            // The source only completes. It is subscribed and observed on the main thread, and the
            // observer's callbacks do nothing with height or imageCount.
            mSubscribe1 = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Object o) {

                }
            });
        }
    }


    @Override
    public void onDestroy() {
        LogUtil.d(GoodsDetailWebViewFragment.class, "onDestroy...");
        // Both fields stay null until the page calls the bridge, hence the null checks.
        if(mSubscribe != null)
            mSubscribe.unsubscribe();
        if(mSubscribe1 != null)
            mSubscribe1.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(GoodsDetailWebViewFragment.class, "onDestroyView...");
        // onDestroyView runs before onDestroy, so these subscriptions are unsubscribed here first.
        // In RxJava, unsubscribing an already unsubscribed Subscription has no effect.
        if(mSubscribe != null)
            mSubscribe.unsubscribe();
        if(mSubscribe1 != null)
            mSubscribe1.unsubscribe();
        super.onDestroyView();
    }
}
