/*
 * JavaScript bridge for a web page. It keeps a key/value pair that the host reads back through
 * getKey and getValue. When the page asks to navigate, it opens a bottom popup listing only the
 * installed map apps, then launches the chosen app with the destination. Android calls
 * JavascriptInterface methods off the UI thread, so startNavigate posts the popup to the
 * Activity's UI thread. After destroy, navigation requests are ignored.
 */
package com.pririria.hysc.modules.oil.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.pririria.hysc.utils.MapUtils;

/**
 * 加油页面调用的 JS 对象（已装地图应用时）：导航时在已装的地图中选择，另可设置跳转时附带的请求头
 */
public class CzbJsObject {

    private Activity mActivity;
    private final View mRootView;
    private MapSelectedPopup mMapSelectedPopup;
    private String mKey;
    private String mValue;

    public CzbJsObject(Activity activity, View rootView) {
        mActivity = activity;
        mRootView = rootView;
    }

    /**
     * 页面设置的请求头，之后每次跳转都带上
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        mKey = key;
        mValue = value;
    }

    /**
     * 页面发起到加油站的导航（GCJ-02 坐标）
     */
    @JavascriptInterface
    public void startNavigate(final double lat, final double lng, final String name) {
        // The field is read once into a local, so a destroy() running at the same moment cannot
        // null it between the check and the post.
        final Activity activity = mActivity;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMapSelectedPopup(activity, lat, lng, name);
            }
        });
    }

    private void showMapSelectedPopup(final Activity activity, final double lat, final double lng, final String name) {
        // Each request builds a new popup and only the latest is kept, so destroy dismisses just
        // that one.
        mMapSelectedPopup = new MapSelectedPopup(activity);
        // 行 0/1/2 依次为高德、百度、腾讯，只显示已安装的
        mMapSelectedPopup.setMap0Visible(MapUtils.isGdMapInstalled(activity));
        mMapSelectedPopup.setMap1Visible(MapUtils.isBaiduMapInstalled(activity));
        mMapSelectedPopup.setMap2Visible(MapUtils.isTencentMapInstalled(activity));
        mMapSelectedPopup.setOnItemClickListener(new MapSelectedPopup.OnItemClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onClickType(int idx) {
                // idx follows the row order set above, so 0 opens the first map, 1 the second and
                // 2 the third; any other value does nothing.
                switch (idx) {
                    case 0:
                        MapUtils.openGdMap(activity, lat, lng, name);
                        break;
                    case 1:
                        MapUtils.openBaiduMap(activity, lat, lng, name);
                        break;
                    case 2:
                        MapUtils.openTencentMap(activity, lat, lng, name);
                        break;
                }
            }
        });
        // The popup is anchored to the bottom of the root view given to the constructor.
        mMapSelectedPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * 页面关闭时调用：收起弹窗并放开 Activity
     */
    public void destroy() {
        if (mMapSelectedPopup != null) {
            mMapSelectedPopup.dismiss();
        }
        // With the Activity cleared, the null check in startNavigate makes later requests return
        // early.
        mActivity = null;
    }
}
