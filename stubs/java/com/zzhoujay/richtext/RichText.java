// Stand-in for RichText (not served by any registry): only what this app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * HTML shown in a TextView through android.text.Html. Images are downloaded into the cache
 * directory on a thread; the text is shown again as each one arrives or fails.
 */
public class RichText {

    private static final String TAG = "RichText";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static File sCacheDir;

    private final RichTextConfig mConfig;
    private final TextView mTextView;
    /** Drawable to show per image source: placeholder while loading, then the image or error. */
    private final Map<String, Drawable> mImages = new HashMap<>();

    RichText(RichTextConfig config, TextView textView) {
        mConfig = config;
        mTextView = textView;
    }

    public static void initCacheDir(File cacheDir) {
        sCacheDir = cacheDir;
    }

    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "richText");
    }

    public static RichTextConfig fromHtml(String source) {
        return new RichTextConfig(source);
    }

    void render() {
        mTextView.setText(Html.fromHtml(mConfig.source, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return image(source);
            }
        }, null));
    }

    private Drawable image(String source) {
        if (mConfig.noImage) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        if (!mImages.containsKey(source)) {
            mImages.put(source, fromGetter(mConfig.placeHolder, source));
            load(source);
        }
        return mImages.get(source);
    }

    private void load(final String source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(download(source).getPath());
                } catch (IOException e) {
                    Log.w(TAG, "image failed: " + source, e);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        mImages.put(source, result == null ? fromGetter(mConfig.errorImage, source) : fit(result));
                        render();
                    }
                });
            }
        }, TAG).start();
    }

    /** The cached file of the image, downloaded first if it is not there yet. */
    private File download(String source) throws IOException {
        File dir = sCacheDir != null ? sCacheDir : mTextView.getContext().getCacheDir();
        dir.mkdirs();
        File file = new File(dir, Integer.toHexString(source.hashCode()));
        if (file.exists()) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private Drawable fit(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(mTextView.getResources(), bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int viewWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (mConfig.autoFix && viewWidth > 0) {
            height = height * viewWidth / width;
            width = viewWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private Drawable fromGetter(DrawableGetter getter, String source) {
        Drawable drawable = getter == null ? null : getter.getDrawable(new ImageHolder(source), mConfig, mTextView);
        return drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
    }
}
