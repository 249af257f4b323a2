/*
 * Configures the RichText library. The cache directory setters pass straight through, and showHtml
 * renders HTML into a TextView with image autoplay, image loading on, auto sizing and no border.
 */
package com.pririria.hysc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.R;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;

import java.io.File;

public class RichTextManage {

    public static void initCacheDir(@Nullable File cacheDir) {
        RichText.initCacheDir(cacheDir);
    }

    public static void initCacheDir(@NonNull Context context) {
        RichText.initCacheDir(context);
    }

    public static RichText showHtml(String contentText, @NonNull TextView textView) {
        return RichText.fromHtml(contentText).autoPlay(true).noImage(false).autoFix(true).showBorder(false).placeHolder(new DrawableGetter() {
            @Override
            public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView target) {
                // Placeholder and error getters both return the default image. setBounds to its
                // intrinsic size is needed because a Drawable with empty bounds draws nothing.
                // Both use the captured textView's context, not the target argument.
                Drawable drawable = textView.getContext().getResources().getDrawable(R.mipmap.default_image);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }

        }).errorImage(new DrawableGetter() {
            @Override
            public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView target) {
                Drawable drawable = textView.getContext().getResources().getDrawable(R.mipmap.default_image);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }

        }).into(textView);
    }
}
