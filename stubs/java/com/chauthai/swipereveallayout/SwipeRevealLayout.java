// Stand-in for SwipeRevealLayout (not served by any registry): only what this app calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two children: the first is the secondary view kept at the right edge, the second the main view
 * on top. Dragging the main view left reveals the secondary one; past half its width the layout
 * opens, otherwise it closes. Only drags report to the SwipeListener.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {

        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /** slideOffset: 0 closed to 1 fully open. */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final int mTouchSlop;
    private SwipeListener mSwipeListener;
    private boolean mLockDrag;
    private boolean mOpened;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // Attributes such as app:dragEdge are ignored, unlike SwipeRevealLayout, which reads them
        // from attrs.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void open(boolean animation) {
        mOpened = true;
        moveMainView(-secondaryView().getWidth(), animation);
    }

    public void close(boolean animation) {
        mOpened = false;
        moveMainView(0, animation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        int width = right - left;
        secondary.layout(width - secondary.getMeasuredWidth(), secondary.getTop(), width, secondary.getBottom());
        mainView().setTranslationX(mOpened ? -secondary.getMeasuredWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownTranslation = mainView().getTranslationX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mLockDrag) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLockDrag) {
            return false;
        }
        int range = secondaryView().getWidth();
        float translation = Math.max(-range, Math.min(0, mDownTranslation + ev.getX() - mDownX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mainView().setTranslationX(translation);
                if (mSwipeListener != null && range > 0) {
                    mSwipeListener.onSlide(this, -translation / range);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasOpened = mOpened;
                if (-translation > range / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                if (mSwipeListener != null && mOpened != wasOpened) {
                    if (mOpened) {
                        mSwipeListener.onOpened(this);
                    } else {
                        mSwipeListener.onClosed(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveMainView(float translation, boolean animation) {
        if (animation) {
            mainView().animate().translationX(translation);
        } else {
            mainView().setTranslationX(translation);
        }
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    private View mainView() {
        return getChildAt(1);
    }
}
