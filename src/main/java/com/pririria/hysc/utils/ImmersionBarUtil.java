/*
 * Groups one static method that takes a colour integer and a boolean flag.
 */
package com.pririria.hysc.utils;

import androidx.annotation.ColorInt;

public class ImmersionBarUtil {
    public static void setStatusBarColor(@ColorInt int barColor, boolean isStatusBar) {
    }
}
