// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds its content (the first child). Pulling down while the content is at its top refreshes,
 * pulling up while it is at its bottom loads more; the header or footer from the default creators
 * shows until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private final int mPullDistance;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mPrimaryColor = Color.TRANSPARENT;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mHeaderTranslationContent = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    private final Runnable mCallRefresh = new Runnable() {
        @Override
        public void run() {
            if (mRefreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(context, this);
            mHeader.getView().setBackgroundColor(mPrimaryColor);
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    /**
     * Only the first id is read and only the header background gets it, while SmartRefreshLayout
     * passes every color to both header and footer through their setPrimaryColors.
     */
    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
        if (mHeader != null) {
            mHeader.getView().setBackgroundColor(mPrimaryColor);
        }
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        mHeaderTranslationContent = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    /**
     * Shows the header now and calls the refresh listener on a later turn of the main loop, so a
     * listener set right after this call still gets it.
     */
    public void autoRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            setRefreshing(true);
            post(mCallRefresh);
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * success is ignored in this stub; the library hands it to the header's onFinish, so a failed
     * refresh looks like a successful one here.
     */
    @Override
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        setLoading(false);
    }

    /**
     * success is ignored here too, while the library passes it to the footer's onFinish.
     */
    @Override
    public void finishLoadMore(boolean success) {
        setLoading(false);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        setLoading(false);
        mNoMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDirection(ev.getY() - mDownY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            int direction = Math.abs(dy) < mPullDistance ? 0 : pullDirection(dy);
            if (direction < 0) {
                setRefreshing(true);
                mCallRefresh.run();
            } else if (direction > 0) {
                setLoading(true);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRefreshing && mHeaderTranslationContent && mHeader != null && mContent != null) {
            mContent.offsetTopAndBottom(mHeader.getView().getMeasuredHeight());
        }
    }

    /**
     * -1 for a pull down that may refresh, 1 for a pull up that may load more, 0 otherwise.
     */
    private int pullDirection(float dy) {
        if (mContent == null || mRefreshing || mLoading || Math.abs(dy) < mTouchSlop) {
            return 0;
        }
        if (dy > 0 && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            return -1;
        }
        if (dy < 0 && mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1)) {
            return 1;
        }
        return 0;
    }

    private void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (mHeader != null) {
            showEdge(mHeader.getView(), refreshing, Gravity.TOP);
        }
    }

    private void setLoading(boolean loading) {
        mLoading = loading;
        if (mFooter != null) {
            showEdge(mFooter.getView(), loading, Gravity.BOTTOM);
        }
    }

    private void showEdge(View view, boolean shown, int gravity) {
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    gravity | Gravity.CENTER_HORIZONTAL));
        }
        view.setVisibility(shown ? VISIBLE : GONE);
    }
}
