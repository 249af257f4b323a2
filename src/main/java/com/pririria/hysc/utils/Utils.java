package com.pririria.hysc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;

import java.text.DecimalFormat;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 打开拨号界面并填入号码
     */
    public static void callPhone(String phoneNumber) {
        PhoneUtils.dial(phoneNumber);
    }

    /**
     * 价格/积分显示：只有价格 "8.00元"，只有积分 "100积分"，两者都有或都为 0 时 "8.00元/100积分"
     */
    public static String getGoodsPriceOrPoint2Show(String price, String points) {
        // Both strings must be numeric. Null throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        float priceNum = Float.parseFloat(price);
        float pointNum = Float.parseFloat(points);
        String priceStr = new DecimalFormat("0.00").format(priceNum) + "元";
        if (pointNum != 0 && priceNum == 0) {
            // points is shown as passed, without formatting, so "100.0" stays "100.0".
            return points + "积分";
        } else if (pointNum == 0 && priceNum != 0) {
            return priceStr;
        }
        return priceStr + "/" + points + "积分";
    }

    /**
     * 支付方式：0 积分，1 微信，2 支付宝，其他 "**"
     */
    public static String getPayMethodString(int payMethod) {
        switch (payMethod) {
            case 0:
                return "积分";
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            default:
                return "**";
        }
    }

    /**
     * 当前应用的版本名
     */
    public static String versionGet(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 逐段比较数字版本号，newVersion 比 currentVersion 新时返回 true，例 "1.2.10" 比 "1.2.9" 新
     */
    public static boolean compareVersions(String newVersion, String currentVersion) {
        String[] newParts = newVersion.split("\\.");
        String[] currentParts = currentVersion.split("\\.");
        int length = Math.max(newParts.length, currentParts.length);
        for (int i = 0; i < length; i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal. A non-numeric part such as
            // "1.2-beta" throws NumberFormatException.
            int n = i < newParts.length ? Integer.parseInt(newParts[i].trim()) : 0;
            int c = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
            if (n != c) {
                return n > c;
            }
        }
        // Equal versions return false.
        return false;
    }

    /**
     * 把已布局的 View 绘制成同尺寸的 Bitmap
     */
    public static Bitmap get_View_Bitmap(View view) {
        // The view must have non-zero width and height, so call this after layout; createBitmap
        // throws otherwise.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform dimen and returns 0 where it is not defined.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
