package com.pririria.hysc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 地图应用：检查是否安装，并用 Intent 打开其驾车导航（坐标为国测局 GCJ-02）
 */
public class MapUtils {
    public static final String PACKAGE_GD_MAP = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, PACKAGE_GD_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, PACKAGE_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, PACKAGE_TENCENT_MAP);
    }

    /**
     * On Android 11 and later, another app is visible only if the manifest declares it under
     * queries; otherwise this returns false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGdMap(Context context, double lat, double lng, String name) {
        // Coordinates are appended with Double.toString. The name is URL-encoded because it may
        // contain & or other reserved characters.
        open(context, PACKAGE_GD_MAP, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public static void openBaiduMap(Context context, double lat, double lng, String name) {
        // The | separates the destination name from its latlng. coord_type marks the coordinates
        // as GCJ-02.
        open(context, PACKAGE_BAIDU_MAP, "baidumap://map/direction?destination=name:" + Uri.encode(name)
                + "|latlng:" + lat + "," + lng + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void openTencentMap(Context context, double lat, double lng, String name) {
        open(context, PACKAGE_TENCENT_MAP, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + lat + "," + lng + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage sends the intent only to that map app. If the app is missing, startActivity
        // throws ActivityNotFoundException, so check the matching isInstalled method first.
        intent.setPackage(packageName);
        // NEW_TASK lets callers pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
