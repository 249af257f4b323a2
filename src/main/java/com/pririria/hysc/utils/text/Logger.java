/*
 * Static wrappers around android.util.Log that write only while isDebug is true, using either the
 * fixed tag "tag" or a tag the caller gives. init sets the flag, which starts as true, so logging
 * stays on until init(false).
 */
package com.pririria.hysc.utils.text;

import android.util.Log;

public class Logger {

    private static final String TAG = "tag";
    public static boolean isDebug = true;

    /**
     * Throws on construction, so the class is used only through its static methods, even through
     * reflection.
     */
    private Logger() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置是否输出日志
     */
    public static void init(boolean isBuildConfigDebug) {
        isDebug = isBuildConfigDebug;
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }


    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

}
