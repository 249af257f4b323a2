// Stand-in for AppUpdater (not served by any registry): only what this app calls.
package com.king.app.updater;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package at the URL into the app's cache directory, on its own thread.
 */
public class AppUpdater {

    private static final String TAG = "AppUpdater";

    private final Context mContext;
    private final String mUrl;

    public AppUpdater(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    /**
     * This stub only downloads and logs; the AppUpdater library also shows download progress and
     * offers to install the package when done.
     */
    public void start() {
        final File file = new File(mContext.getCacheDir(), mContext.getPackageName() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    Log.i(TAG, "downloaded " + mUrl + " to " + file);
                } catch (Exception e) {
                    Log.w(TAG, "download failed: " + mUrl, e);
                }
            }
        }, TAG).start();
    }
}
