/*
 * Shows a title-less dialog with a transparent background holding an avatar, nickname, creation
 * time and a close icon. Each constructor calls initWindow before initView because the title
 * feature must be requested before the content is set. The public setters write into views found
 * in initView, and a touch outside the dialog does not close it.
 */
package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTopLevelDialog extends Dialog {

    private ImageView mClose;
    private CircleImageView mImageIv;
    private TextView mNickName;
    private TextView mCreateTimeTv;

    /**
     * All three constructors use the same init order, so the setters can be used right after
     * construction.
     */
    public MyTopLevelDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initView();
        initEvent();
    }

    public MyTopLevelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
        initView();
        initEvent();
    }

    protected MyTopLevelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
        initView();
        initEvent();
    }

    void initView() {
        setContentView(R.layout.widget_dialog_my_top_level);
        // Touching outside does not cancel; the close icon dismisses it.
        setCanceledOnTouchOutside(false);
        mClose = findViewById(R.id.close);
        mImageIv = findViewById(R.id.image);
        mNickName = findViewById(R.id.nickname);
        mCreateTimeTv = findViewById(R.id.create_time);
    }

    void initEvent() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Loads an avatar from a URL string through GlideImageLoader into the circular image view; the
     * overload below takes a drawable resource instead.
     */
    public void setHeadImage(String iconUrl) {
        GlideImageLoader.loadImage(iconUrl, mImageIv);
    }

    public void setHeadImage(@DrawableRes int resId) {
        GlideImageLoader.loadImage(resId, mImageIv);
    }

    public void setNickNameText(String text) {
        mNickName.setText(text);
    }

    public void setCreateTimeText(String text) {
        mCreateTimeTv.setText(text);
    }
}
