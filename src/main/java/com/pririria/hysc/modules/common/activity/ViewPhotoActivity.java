/*
 * Shows one image full screen in a zoomable PhotoView and closes on any tap. The URL comes from
 * the intent extra intent_key_image_url. With no presenter, configViews loads the image and wires
 * the taps directly.
 */
package com.pririria.hysc.modules.common.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.utils.GlideImageLoader;

public class ViewPhotoActivity extends BaseActivity {

    @BindView(R.id.image)
    PhotoView mImageIv;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used, so this activity has no callbacks to register or unregister.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_photo;
    }

    @Override
    public void configViews() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // Taps on the photo and taps outside it both finish the activity, so any tap dismisses the
        // viewer.
        mImageIv.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                finish();
            }
        });
        mImageIv.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    private void initData() {
        String stringExtra = getIntent().getStringExtra("intent_key_image_url");
        if (!TextUtils.isEmpty(stringExtra)) {
            GlideImageLoader.loadImage(stringExtra, mImageIv);
        } else {
            // A missing or empty URL closes the screen at once instead of showing a blank view.
            finish();
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }
}
