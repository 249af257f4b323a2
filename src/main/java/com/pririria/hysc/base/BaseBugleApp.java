package com.pririria.hysc.base;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker 入口 Application，把真正的应用逻辑委托给 APPApplication
 */
public class BaseBugleApp extends TinkerApplication {

    public BaseBugleApp() {
        // Passing 15 turns on dex, so and resource patching; the delegate class is named as a
        // string, so renaming it breaks startup.
        super(
                15,  //tinkerFlags: 即 ShareConstants.TINKER_ENABLE_ALL，dex文件、so文件和资源文件都会通过补丁更新
                "com.pririria.hysc.utils.APPApplication",  //delegateClassName: 被委托的应用类
                "com.tencent.tinker.loader.TinkerLoader",  //loaderClassName: 加载补丁所用的加载器
                false);  //supportHotPlugComponent: 是否支持加载补丁包中新的android组件

    }
}
