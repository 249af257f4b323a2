/*
 * Subclasses the library's circular image view with only its two constructors, adding no drawing
 * or behaviour of its own.
 */
package com.pririria.hysc.mvp.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，沿用 de.hdodenhof.circleimageview 的实现（只支持 centerCrop 缩放）
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
