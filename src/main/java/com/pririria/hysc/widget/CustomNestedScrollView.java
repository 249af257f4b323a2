/*
 * NestedScrollView that scrolls itself first while its header is still partly visible, then lets a
 * nested child scroll. onScrollChanged keeps originScroll equal to this view's own scroll offset,
 * and onNestedPreScroll compares it with the height set through setHeaderHeight. It records the
 * last RecyclerView that sent a pre-scroll, which isInBottom then queries. Flings are passed on to
 * the parent with zero speed.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.utils.LogUtil;

public class CustomNestedScrollView extends NestedScrollView {

    private static final String TAG = "CustomNestedScrollView";
    /**
     * Should be set before scrolling starts; with the default of 0, onNestedPreScroll never
     * scrolls this view.
     */
    private int mHeaderHeight = 0;
    private int mFooterHeight;
    private int originScroll = 0;
    private int maxOriginScrll;
    private RecyclerView mRecyclerView;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderHeight(int headerHeight) {
        this.mHeaderHeight = headerHeight;
    }

    public void setFooterHeight(int footerHeight) {
        mFooterHeight = footerHeight;
        LogUtil.d(CustomNestedScrollView.class, "footerHeight === > " + footerHeight);
    }

    /**
     * Super is not called, so the delta is never offered to this view's own parent; only the
     * header rule below decides what gets consumed.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        LogUtil.d(CustomNestedScrollView.class, "dy === > " + dy);
        int top = mHeaderHeight;
        LogUtil.d(CustomNestedScrollView.class, "mHeaderHeight === > " + top);

        if(target instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) target;
            int id = mRecyclerView.getId();
            LogUtil.d(CustomNestedScrollView.class, "id ===> " + id);
        }

        int heightTemp = mHeaderHeight + mFooterHeight;
        LogUtil.d(CustomNestedScrollView.class, "mHeaderHeight + mFooterHeight ===> " + heightTemp);

        if(isInBottom()){
            maxOriginScrll = originScroll;
        }

        //头部尚未完全滚出时由自己滚动
        if(originScroll < mHeaderHeight){
            LogUtil.d(CustomNestedScrollView.class, "让Scrollview滚动1");

            // Example with a 300px header: at offset 0 with dy 40, scrollBy moves this view and
            // onScrollChanged sets originScroll to 40 at once, so all 40 are consumed. At offset
            // 290 with dy 40, all 40 are still taken. At offset 0 with dy -40, the scroll stays
            // clamped at 0, nothing is consumed and the child gets the delta.
            scrollBy(0, dy);//控制页面上下移动

            //已经滚动过则消费全部dy，不再交给子View
            if(originScroll > 0) {
                // originScroll has already been updated by scrollBy through onScrollChanged, so
                // even the first move away from 0 counts here.
                consumed[0] = 0;
                consumed[1] = dy;
            }
        }

        int originScrollTemp = originScroll;
        LogUtil.d(CustomNestedScrollView.class, "originScroll === > " + originScrollTemp);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Tracks the current vertical offset that onNestedPreScroll checks against the header
        // height.
        originScroll = t;
        int originScrollTemp = originScroll;
        LogUtil.d(CustomNestedScrollView.class, "originScroll === > " + originScrollTemp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 判断是否滑到了底部
     */
    public boolean isInBottom(){

        // Returns false until some RecyclerView has sent a pre-scroll; canScrollVertically(1)
        // returning false means it cannot move any further down.
        if(mRecyclerView != null) {
            boolean isBottom = !mRecyclerView.canScrollVertically(1);
            LogUtil.d(CustomNestedScrollView.class, "isBottom === > " + isBottom);
            return isBottom;
        }else{
            return false;
        }
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Zero velocities are forwarded, so the parent receives no fling speed from this view.
        return super.dispatchNestedPreFling(0, 0);
    }
}
