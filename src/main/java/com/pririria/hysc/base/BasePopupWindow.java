/*
 * A PopupWindow base whose context-only constructor sizes the window to wrap its content in both
 * width and height.
 */
package com.pririria.hysc.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
   public BasePopupWindow(Context context){
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        super(width,height);

    }

}
