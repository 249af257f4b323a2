/*
 * Logging facade over android.util.Log that prefixes every tag with a base tag and drops all
 * output when debugging is off. Both settings are static and shared by every caller until init
 * replaces them.
 */
package com.pririria.hysc.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Defaults apply until init is called, so early logs use "LogUtil" and are printed.
     */
    private static String sBaseTag = "LogUtil";
    private static boolean sIsDebug = true;

    /**
     * Changes the prefix and switch for all later calls in the process.
     */
    public static void init(String baseTag, boolean isDebug) {
        sBaseTag = baseTag;
        sIsDebug = isDebug;
    }

    /**
     * Example: after init("App", true), v("Net", "x") logs "x" under the tag "[App] Net".
     */
    public static void v(String tag, String msg) {
        if (sIsDebug) {
            Log.v("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            Log.d("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sIsDebug) {
            Log.i("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sIsDebug) {
            Log.w("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sIsDebug) {
            Log.e("[" + sBaseTag + "] " + tag, msg);
        }
    }

    /**
     * The Class overloads use the fully qualified class name, such as
     * com.pririria.hysc.utils.HistorySearchUtil, as the tag.
     */
    public static void v(Class<?> cls, String msg) {
        String tag = cls.getName();
        if (sIsDebug) {
            Log.v("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void d(Class<?> cls, String msg) {
        String tag = cls.getName();
        if (sIsDebug) {
            Log.d("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void i(Class<?> cls, String msg) {
        String tag = cls.getName();
        if (sIsDebug) {
            Log.i("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void w(Class<?> cls, String msg) {
        String tag = cls.getName();
        if (sIsDebug) {
            Log.w("[" + sBaseTag + "] " + tag, msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        String tag = cls.getName();
        if (sIsDebug) {
            Log.e("[" + sBaseTag + "] " + tag, msg);
        }
    }

    private void LogUtil(){

    }
}
