/*
 * Shows the red loading image spinning for as long as the view is attached. On attach, a runnable
 * that reposts itself every 50 ms adds 18 degrees and calls invalidate, and onDraw rotates the
 * canvas about the view center before drawing the image. Detaching clears mNeedRotate, so the
 * runnable stops reposting.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pririria.hysc.R;

/**
 * 加载中View
 */
public class LoadingImageView extends AppCompatImageView {
    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.mipmap.loading_red);
    }

    private float mRotateDegree = 0f;
    private boolean mNeedRotate = false;
    /**
     * The delay between rotation steps; 18 degrees every 50 ms is 20 steps, or one full turn per
     * second.
     */
    private final long MILLISCOND = 50;
    private final int ROTATE_DEGREE_PER_MILLISCONDE = 18;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before the first post so the runnable keeps rescheduling itself.
        mNeedRotate = true;
        post(new Runnable() {
            @Override
            public void run() {
                mRotateDegree = mRotateDegree + ROTATE_DEGREE_PER_MILLISCONDE;
                // Wraps at 360: after 342 the sum is 360, which is not below 360, so the angle
                // becomes 0.
                mRotateDegree = mRotateDegree < 360 ? mRotateDegree : 0;
                invalidate();
                if (mNeedRotate) {
                    postDelayed(this, MILLISCOND);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A runnable that is already queued runs once more, sees false and does not repost.
        mNeedRotate = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation comes before super.onDraw so that the image itself is drawn turned about
        // the view's center.
        canvas.rotate(mRotateDegree, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
    }
}
