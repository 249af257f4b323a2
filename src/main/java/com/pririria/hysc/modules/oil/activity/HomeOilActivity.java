/*
 * Hosts a web page that is opened with an auth code fetched for the logged-in user. configViews
 * wires the web listeners and, on Android 6.0 and later, first requests any missing location
 * permissions, deferring initData to onRequestPermissionsResult. The page talks back through a
 * JavaScript object registered as czb, and that object's stored key and value are added as a
 * request header when links are reloaded. App scheme links are handed to other apps, map links are
 * filtered depending on which map apps are installed, and back navigation walks the web history
 * before closing the screen.
 */
package com.pririria.hysc.modules.oil.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.base.OtherObserverImp;
import com.pririria.hysc.http.CzbApi;
import com.pririria.hysc.http.czbbean.AuthCodeBean;
import com.pririria.hysc.modules.oil.widget.CzbJsObject;
import com.pririria.hysc.modules.oil.widget.CzbPageJsObject;
import com.pririria.hysc.modules.oil.widget.CzbX5WebView;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MapUtils;
import com.pririria.hysc.utils.ToastUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：加油站Activity
 */

public class HomeOilActivity extends BaseActivity {

    private View mRootView;
    private CzbX5WebView mCzbX5WebView;
    private ProgressBar mProgressBar;
    private Toolbar mToolbar;
    private CzbJsObject mCzbJsObject;
    private CzbPageJsObject mCzbPageJsObject;
    private String aMapUri = "";

    /**
     * Request code matched in onRequestPermissionsResult to resume loading after the location
     * prompt.
     */
    public static final int REQUEST_CODE_LOCATION = 7001;

    @Override
    public void initWindow() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_oil;
    }

    @Override
    public void configViews() {
        mRootView = findViewById(R.id.root_view);
        mCzbX5WebView = findViewById(R.id.x5Webview);
        mProgressBar = findViewById(R.id.progress);
        mToolbar = findViewById(R.id.toolbar);
        // Listeners are attached before any load so the JS object and URL handling are already in
        // place when the first page loads.
        initEvent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needRequestPermissions = CheckPermissionUtil.checkPermission(mContext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            // If any location permission is missing, loading waits for the permission result;
            // otherwise initData runs straight away, as it also does on versions before 6.0.
            if (needRequestPermissions.length > 0) {
                requestPermissions(needRequestPermissions, REQUEST_CODE_LOCATION);
                return;
            }
        }

        initData();
    }

    private void initData() {
        ProfileModel.DataBean userInfoBean = ApiUtils.getUserInfoBean();
        // Without a stored user there is no mobile number to request the auth code with, so the
        // screen closes.
        if (userInfoBean == null) {
            ToastUtil.show(mContext, "请先登录");
            finish();
            return;
        }

        // The dialog shown here is dismissed in both onSuccess and onFail.
        showDialog();
        // After the observer come the same number used as platformType in the page URL, the user's
        // mobile number, an app key and the current time in milliseconds as a string.
        CzbApi.getAuthCode(new OtherObserverImp<AuthCodeBean>() {
            @Override
            protected void onSuccess(@Nullable AuthCodeBean bean) {
                String s = String.valueOf(bean);
                LogUtil.d(HomeOilActivity.class, "getAuthCode... doNext ===> " + s);
                disMissDialog();
                // A null bean or a null result loads an inline failure message instead of the
                // page.
                if (bean != null && bean.getResult() != null) {
                    mCzbX5WebView.loadUrl("https://open.czb365.com/redirection/todo/?" +
                            "platformType=98650325&" +
                            "authCode=" + bean.getResult());
                } else {
                    mCzbX5WebView.loadData("加载失败，请稍后再试...", "text/html", "UTF-8");
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                disMissDialog();
                LogUtil.d(HomeOilActivity.class, "getAuthCode... code:msg ===> " + code + ":" + msg);
                ToastUtil.show(mContext, "出错了，请稍后再试");
            }
        }, 98650325, userInfoBean.getMobile(), "YOUR_CZB_APP_KEY", System.currentTimeMillis() + "");
    }

    private void initEvent() {
        setWebViewListener();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * The JS object type depends on whether any of the three map apps checked by MapUtils is
     * installed. Either way it is registered under the name czb, and shouldOverrideUrlLoading
     * repeats the same check to pick which object supplies the header.
     */
    private void setWebViewListener() {
        //原生注入JS
        if (MapUtils.isGdMapInstalled(mContext) ||
                MapUtils.isBaiduMapInstalled(mContext) ||
                MapUtils.isTencentMapInstalled(mContext)) {
            mCzbJsObject = new CzbJsObject(this, mRootView);
            mCzbX5WebView.addJavascriptInterface(mCzbJsObject, "czb");
        } else {
            mCzbPageJsObject = new CzbPageJsObject(this);
            mCzbX5WebView.addJavascriptInterface(mCzbPageJsObject, "czb");
        }

        mCzbX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView arg0, int arg1) {
                super.onProgressChanged(arg0, arg1);
                // Progress 100 hides the bar; any lower value shows the bar at that value.
                if (arg1 == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(arg1);
                }
            }


            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView arg0, String arg1) {
                super.onReceivedTitle(arg0, arg1);
                Log.e("标题", arg1);
            }
        });


        mCzbX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                LogUtil.e("url=", url);
                // These app scheme links are not loaded in the page. The web view steps back one
                // page and the link is opened as a view intent, and a toast appears if
                // startActivity throws because no app handles it.
                if (url.startsWith("weixin://") || (url.contains("alipays://platformapi"))) {
                    /**
                     *跳转应用操作
                     */
                    mCzbX5WebView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                    } catch (Exception e) {
                        Toast.makeText(HomeOilActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();

                    }
                    return true;
                }

                LogUtil.d(HomeOilActivity.class, "url ===> " + url);
                // With no map app installed, route links and the checked map site links are
                // swallowed so the page stays where it is.
                if (!MapUtils.isGdMapInstalled(mContext) &&
                        !MapUtils.isBaiduMapInstalled(mContext) &&
                        !MapUtils.isTencentMapInstalled(mContext)) {
                    // 未安装地图应用时拦截地图跳转
                    if (url.startsWith("androidamap://route")) {
                        LogUtil.d(HomeOilActivity.class, "1");
                        return true;
                    }

                    if (url.startsWith("http://ditu.amap.com") ||
                            url.startsWith("https://ditu.amap.com")) {
                        LogUtil.d(HomeOilActivity.class, "2");
                        return true;
                    }
                }

                // Every other link is loaded here by hand, adding the JS object's key and value as
                // one extra header when the key is set. Returning true stops the web view from
                // also loading the link on its own.
                if (MapUtils.isGdMapInstalled(mContext) ||
                        MapUtils.isBaiduMapInstalled(mContext) ||
                        MapUtils.isTencentMapInstalled(mContext)) {
                    if (mCzbJsObject != null && mCzbJsObject.getKey() != null) {
                        Map<String, String> extraHeadersMap = new HashMap<>();
                        extraHeadersMap.put(mCzbJsObject.getKey(), mCzbJsObject.getValue());
                        view.loadUrl(url, extraHeadersMap);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    if (mCzbPageJsObject != null && mCzbPageJsObject.getKey() != null) {
                        Map<String, String> extraHeadersMap = new HashMap<>();
                        extraHeadersMap.put(mCzbPageJsObject.getKey(), mCzbPageJsObject.getValue());
                        view.loadUrl(url, extraHeadersMap);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });
    }

    //重写手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through goBack instead of closing the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void goBack() {
        // 如果有历史记录，或webview显示的前一个页面
        if (mCzbX5WebView.canGoBack()) {
            mCzbX5WebView.goBack(); // goBack()表示返回webView的前一个页面
            // If stepping back lands on one of the checked map site pages, one more step back is
            // taken so that map page in the history is passed over.
            if (mCzbX5WebView.getUrl().startsWith("http://m.amap.com")
                    || mCzbX5WebView.getUrl().startsWith("http://ditu.amap.com/")
                    || mCzbX5WebView.getUrl().startsWith("https://m.amap.com")
                    || mCzbX5WebView.getUrl().startsWith("https://ditu.amap.com/")) {
                mCzbX5WebView.goBack();
            }
        } else {
            // With no web history left, back closes the screen.
            finish();
        }
    }

    @Override
    protected void setDefaultWindow() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initData runs once the prompt returns, whatever the grant results are.
        if (requestCode == REQUEST_CODE_LOCATION) {
            for (int result : grantResults) {
            }
            initData();
        }
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used; the activity makes its requests itself.
        return null;
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // Only one of the two JS objects is ever created in setWebViewListener, so each is
        // null-checked before being destroyed ahead of the base teardown.
        if (mCzbJsObject != null) {
            mCzbJsObject.destroy();
        }
        if (mCzbPageJsObject != null) {
            mCzbPageJsObject.destroy();
        }
        super.onDestroy();
    }
}
