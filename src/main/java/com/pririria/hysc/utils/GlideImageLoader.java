package com.pririria.hysc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pririria.hysc.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * Error and fallback share one image: Glide shows the error image when a load fails and the
     * fallback image when the model itself is null.
     */
    public static final int DEFAULT_ERROR_IMAGE = R.mipmap.default_image;
    public static final int DEFAULT_FALLBACK_IMAGE = R.mipmap.default_image;

    /**
     * Shown from the moment the request starts until the image arrives or fails.
     */
    public static final int DEFAULT_PLACEHOLDER_IMAGE = R.mipmap.default_image_loading;

    /**
     * Banner callback; path is an Object so any model Glide accepts (URL string, resource id,
     * file) can be passed through unchanged.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .error(DEFAULT_ERROR_IMAGE)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(DEFAULT_FALLBACK_IMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The request is bound to the view's own context, so it follows the lifecycle of the screen
     * that holds the view.
     */
    public static void loadImage(final String url, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .error(DEFAULT_ERROR_IMAGE)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(DEFAULT_FALLBACK_IMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Integer.MIN_VALUE is Glide's SIZE_ORIGINAL value, so the image is decoded at its full source
     * size rather than scaled down to the view's size.
     */
    public static void loadOriginImage(final String url, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .error(DEFAULT_ERROR_IMAGE)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(DEFAULT_FALLBACK_IMAGE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImage(@DrawableRes int resId, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId)
                .error(DEFAULT_ERROR_IMAGE)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(DEFAULT_FALLBACK_IMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImage(final String url, final ImageView imageView, @DrawableRes int defaultPlaceholderRes, @DrawableRes int defaultErrorRes, @DrawableRes int defaultFallbackRes) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(defaultPlaceholderRes)
                .error(defaultErrorRes)
                .fallback(defaultFallbackRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Failed or null URLs show the app drawable, while loading still shows the default
     * placeholder.
     */
    public static void loadHeaderImage(final String url, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .error(R.drawable.pririria)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(R.drawable.pririria)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * One caller drawable covers loading, failure and a null URL.
     */
    public static void loadImage(final String url, final ImageView imageView, final Drawable defaultDrawable) {
        Glide.with(imageView.getContext()).load(url)
                .error(defaultDrawable)
                .placeholder(defaultDrawable)
                .fallback(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImage(final String url, final ImageView imageView, boolean loadDefaultImg) {
        if (loadDefaultImg) {
            Glide.with(imageView.getContext()).load(url)
                    .error(DEFAULT_ERROR_IMAGE)
                    .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                    .fallback(DEFAULT_FALLBACK_IMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * No transition is set, so the result replaces the placeholder without a crossfade, and an
     * animated GIF keeps its animation; centerCrop fills the view.
     */
    public static void loadGif(final String url, final ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .centerCrop()
                .error(DEFAULT_ERROR_IMAGE)
                .placeholder(DEFAULT_PLACEHOLDER_IMAGE)
                .fallback(DEFAULT_FALLBACK_IMAGE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
