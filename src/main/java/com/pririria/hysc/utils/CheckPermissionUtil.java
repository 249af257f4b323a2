/*
 * Filters a permission array down to the entries not yet granted, keeping the input order; e.g.
 * with camera granted and storage denied, only the storage entry is returned.
 */
package com.pririria.hysc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查
 */
public class CheckPermissionUtil {

    /**
     * @return 尚未授予的权限；空数组表示全部已授予
     */
    public static String[] checkPermission(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
