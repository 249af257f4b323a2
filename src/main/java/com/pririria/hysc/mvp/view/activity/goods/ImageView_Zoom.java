/*
 * Shows the image whose URL arrives in the "image_url" intent extra in a zoomable PhotoView, and
 * closes when the image is tapped.
 */
package com.pririria.hysc.mvp.view.activity.goods;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.pririria.hysc.R;
import com.pririria.hysc.utils.text.Logger;

public class ImageView_Zoom extends AppCompatActivity {
    private PhotoView iv_zoom;
    private String image_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view__zoom);
        iv_zoom = findViewById(R.id.iv_zoom);
        iv_zoom.enable();//启用图片缩放功能
        iv_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with the exit transition where the platform supports one, otherwise
                // with a plain finish.
                ActivityCompat.finishAfterTransition(ImageView_Zoom.this);
                image_url="";
            }
        });//点击返回之前的页面

        // With no extras the view stays empty and only a log line is written.
        if (getIntent().getExtras() == null) {
            Logger.i("bundle为空", "initDatas: ");
        } else {
            image_url = getIntent().getExtras().getString("image_url");
            Logger.i("获取商品详情页商品的图片地址", "initDatas: " + image_url);
            // The load uses the application context, so the request is not tied to this activity's
            // lifecycle.
            Glide.with(getApplication()).load(image_url).into(iv_zoom);
        }

    }
}
