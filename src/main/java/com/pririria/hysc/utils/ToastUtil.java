/*
 * Shows toasts through one shared static Toast. Every entry point cancels the toast still held,
 * builds a new one, and swaps in the custom toast_view layout carrying the text, so a new message
 * replaces the old instead of queueing behind it. The makeText variants return the prepared toast
 * without showing it; the other methods show it at once, one with top gravity and one with a fixed
 * expired-login message.
 */
package com.pririria.hysc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;

public class ToastUtil {
    private static final String TAG = "ToastUtil";

    private static Toast sToast;

    @SuppressLint("ShowToast")
    public static Toast makeText(@NonNull Context context, @NonNull String text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, duration);
        // Must follow the assignment, because defaultToastSetting writes into sToast.
        defaultToastSetting(context, text);
        return sToast;
    }

    @SuppressLint("ShowToast")
    public static Toast makeText(@NonNull Context context, @NonNull String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        defaultToastSetting(context, text);
        return sToast;
    }

    @SuppressLint("ShowToast")
    public static void show(@NonNull Context context, @NonNull String text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, duration);
        defaultToastSetting(context, text);
        sToast.show();
    }

    @SuppressLint("ShowToast")
    public static void show(@NonNull Context context, @NonNull String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        defaultToastSetting(context, text);
        sToast.show();
    }

    @SuppressLint("ShowToast")
    public static void i(@NonNull Context context, @NonNull String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
        defaultToastSetting(context, text);
        sToast.show();
    }

    @SuppressLint("ShowToast")
    public static void showOnTop(@NonNull Context context, @NonNull String text) {
        if (sToast != null) {
            sToast.cancel();
        }

        sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        defaultToastSetting(context, text);
        // Top gravity with a 40dp downward offset, converted to pixels for the context's screen.
        sToast.setGravity(Gravity.TOP, 0, UIUtil.dp2px(context, 40));
        sToast.show();
    }

    /**
     * 方法描述：网络错误提示
     */
    @SuppressLint("ShowToast")
    public static void showNetworkErrorTips(@NonNull Context context, int switchflag, String errorMsg) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Joins the code and message with a colon: 500 and 超时 give 500:超时, and a null message
        // becomes the text null.
        String text = switchflag + ":" + errorMsg;

        sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        defaultToastSetting(context, text);
        sToast.show();
    }

    /**
     * 方法描述：未授权提示
     */
    @SuppressLint("ShowToast")
    public static void showUnauthorized(@NonNull Context context) {
        if (sToast != null) {
            sToast.cancel();
        }

        sToast = Toast.makeText(context, "登录已过期", Toast.LENGTH_SHORT);
        defaultToastSetting(context, "登录已过期");
        sToast.show();
    }

    private static void defaultToastSetting(@NonNull Context context, @NonNull String text) {
        // Inflated with no parent. The custom view replaces the default toast view, so the text
        // shown is the one set here.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView textView = view.findViewById(R.id.toast_tv);
        textView.setText(text);
        sToast.setView(view);
    }

    /**
     * Only drops the reference and does not cancel. A toast on screen stays for its full duration,
     * and the next call has nothing to cancel.
     */
    public static void clear() {
        sToast = null;
    }
}
