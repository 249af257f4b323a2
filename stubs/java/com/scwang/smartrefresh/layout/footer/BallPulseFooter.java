// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Three balls in the normal colour; while shown, one after another takes the animating colour.
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private static final long STEP_MS = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mNormalColor = Color.LTGRAY;
    private int mAnimatingColor = Color.GRAY;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public void setAnimatingColor(int color) {
        mAnimatingColor = color;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mRadius * 12), widthMeasureSpec),
                resolveSize((int) (mRadius * 8), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long active = SystemClock.uptimeMillis() / STEP_MS % 3;
        for (int i = 0; i < 3; i++) {
            mPaint.setColor(i == active ? mAnimatingColor : mNormalColor);
            canvas.drawCircle(getWidth() / 2f + (i - 1) * mRadius * 3, getHeight() / 2f, mRadius, mPaint);
        }
        // Schedules the next frame on every draw, so the balls cycle whenever the footer is drawn;
        // the library's footer animates only while a load is under way.
        postInvalidateDelayed(STEP_MS);
    }
}
