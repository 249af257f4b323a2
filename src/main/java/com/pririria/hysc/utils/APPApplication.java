/*
 * Sets up the app process on top of Tinker's DefaultApplicationLike. Loading the class installs
 * app-wide SmartRefreshLayout header and footer styles, and onBaseContextAttached installs
 * MultiDex and then Tinker. onCreate stores the wrapped Application as a static context, then
 * starts Bugly, the X5 web core and Tencent IM, and sets the default HTTPS socket factory. The
 * static IS_DEBUG flag feeds the log setup, Bugly and get_IS_DEBUG alike, and getAppContext only
 * returns a context once onCreate has run.
 */
package com.pririria.hysc.utils;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.utils.text.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;

public class APPApplication extends DefaultApplicationLike {
    /**
     * Read by the static block when the class loads and again in onCreate, so changing it affects
     * LogUtil, Logger, Bugly and get_IS_DEBUG together.
     */
    private static boolean IS_DEBUG = false;
    private static final String TAG = "BaseApplication";

    //腾讯 im 的 SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Holds the wrapped Application, not this object, and stays null until onCreate assigns it.
     */
    private static Context context;

    static {
        // Runs once when the class loads, before any instance exists, so the header and footer
        // creators registered below are in place before any SmartRefreshLayout is built.
        LogUtil.init(TAG, IS_DEBUG);
        //=====设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The primary colours are main_red with a white accent. Header translation is
                // turned off so the content stays in place while the Material spinner is pulled
                // down.
                layout.setPrimaryColorsId(R.color.main_red,android.R.color.white);
                MaterialHeader materialHeader = new MaterialHeader(context);
                materialHeader.setColorSchemeColors(context.getResources().getColor(R.color.main_red));
                layout.setEnableHeaderTranslationContent(false);
                return materialHeader;
            }
        });
        //=====设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer dots use main_red both when idle and while animating, so loading more
                // shows no colour change.
                BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
                ballPulseFooter.setNormalColor(context.getResources().getColor(R.color.main_red));
                ballPulseFooter.setAnimatingColor(context.getResources().getColor(R.color.main_red));
                return ballPulseFooter;
            }
        });
    }

    /**
     * Passes the Tinker launch parameters through unchanged; all setup happens in
     * onBaseContextAttached and onCreate.
     */
    public APPApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return APPApplication.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before init so that code reached during SDK setup can already use
        // getAppContext.
        context = getApplication();

        // Logger is set up before init so the log call in the X5 callback follows the debug flag.
        Logger.init(IS_DEBUG);
        init();
        // Runs after the SDKs have started and only replaces the process-wide default used by
        // HttpsURLConnection.
        handleSSLHandshake();
    }

    /**
     * Starts Bugly first, then requests X5 preloading, then sets up Tencent IM. The X5 outcome is
     * only reported through the callback, not by this method's return.
     */
    private void init() {
        //腾讯 bugly 更新配置
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", IS_DEBUG);

        //预加载x5内核
        QbSdk.initX5Environment(getApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Logger.i("初始化X5内核", "加载内核是否成功:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });

        //用于 腾讯 im
        initTencentIM();
    }


    /**
     * 初始化腾讯im
     */
    private void initTencentIM() {
        /**
         * 1.第一步初始化TUIKit
         */
        TUIKitConfigs configs = TUIKit.getConfigs();
        //配置SDKConfig
        configs.setSdkConfig(new TIMSdkConfig(IM_SDK_APP_ID));
        //配置CustomFaceConfig
        configs.setCustomFaceConfig(new CustomFaceConfig());
        //配置GeneralConfig
        configs.setGeneralConfig(new GeneralConfig());
        //使用配置configs, 初始化UIKit
        TUIKit.init(getApplication(), IM_SDK_APP_ID, configs);

        /**
         * 2.第二步初始化IM SDK
         */
        if (SessionWrapper.isMainProcess(getApplication())) {
            //仅在主进程中初始化IM SDK
            TIMSdkConfig timSdkConfig = new TIMSdkConfig(IM_SDK_APP_ID).enableLogPrint(true);
            // TUIKit above is configured in every process, but the IM SDK itself is initialized
            // only here in the main process, with log printing enabled.
            TIMManager.getInstance().init(getApplication(), timSdkConfig);
        }
    }

    private void customAdaptForExternal() {
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addExternalAdaptInfoOfActivity(
                        GoodsDetailActivity.class,
                        //外部三方库重绘信息
                        new ExternalAdaptInfo(true, 400)
                );
    }

    /**
     * 处理https网络访问安全验证
     */
    public static void handleSSLHandshake() {
        // Builds a TLS context from the platform default trust store (the null KeyStore) and
        // installs its socket factory as the HttpsURLConnection default. Any exception leaves the
        // previous default in place.
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the same flag that is passed to the loggers and Bugly, boxed as a Boolean.
     */
    public static Boolean get_IS_DEBUG() {
        return IS_DEBUG;
    }

    /**
     * Context被初始化的时候
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes in first so that classes in secondary dex files can be loaded when Tinker
        // is installed next.
        MultiDex.install(base);

        // 安装tinker
        Beta.installTinker(this);
    }

    /**
     * Android  4.0（IceCreamSandwich） 以上的
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // DefaultApplicationLike is not an Application itself, so the callback is registered on
        // the wrapped Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
