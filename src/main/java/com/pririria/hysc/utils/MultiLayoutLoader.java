/*
 * Switches a frame between four stacked child views, one for each page state: empty, loading,
 * network error, and a success view that each subclass supplies through bindSuccessView. The
 * constructor builds all four once through notifyStatusChange. Each setStatus call records the new
 * state and posts another notifyStatusChange, which shows the child matching the current state and
 * hides the rest; NONE hides all four. The previous state is kept so callers can compare it with
 * the current one, and taps on the network error page go to an optional retry listener.
 */
package com.pririria.hysc.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.R;

/**
 * 页面加载状态基类
 */
public abstract class MultiLayoutLoader extends FrameLayout {

    /**
     * 加载超时时间
     */
    public static final int LOADING_TIME_DURATION = 5000;

    /**
     * 当前页面状态 0-无，1-无数据，2-加载中，3-网络错误，4-成功
     */
    private Status mCurrentStatus = Status.NONE;

    /**
     * 上一页面状态 0-无，1-无数据，2-加载中，3-网络错误，4-成功
     */
    private Status mLastStatus = Status.NONE;

    /**
     * 缺省页面类型 0-无，1-无数据，2-加载中，3-网络错误，4-成功
     */
    public enum Status {
        /**
         * 无
         */
        NONE,
        /**
         * 空缺省页
         */
        EMPTY,
        /**
         * 加载中缺省页
         */
        LOADING,
        /**
         * 网络错误缺省页
         */
        NETWORK_ERROR,
        /**
         * 成功页面
         */
        SUCCESS
    }

    /**
     * 系统提供的Context构造函数
     */
    public MultiLayoutLoader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Builds and adds all four children while the status is still NONE, so every child starts
        // hidden; bindSuccessView is therefore called from this superclass constructor, before the
        // subclass constructor body has run.
        notifyStatusChange();
    }

    public MultiLayoutLoader(@NonNull Context context) {
        this(context, null);
    }

    public MultiLayoutLoader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View mNetworkErrorView;
    private View mLoadingView;
    private View mEmptyView;
    private View mSuccessView;

    /**
     * 通知状态变化，初始化视图
     */
    protected void notifyStatusChange() {
        // The null checks make each bind method run once per instance. The add order (empty,
        // loading, error, success) is the stacking order, and later children draw above earlier
        // ones.
        if (mEmptyView == null) {
            // Passing 0 and an empty string keeps the layout file's image and text, since the bind
            // methods only override on a non-zero resource or non-empty text.
            mEmptyView = bindEmptyView(0, "");
            addView(mEmptyView);
        }
        mEmptyView.setVisibility(mCurrentStatus == Status.EMPTY ? VISIBLE : GONE);
        if (mLoadingView == null) {
            mLoadingView = bindLoadingView(0, "");
            addView(mLoadingView);
        }
        mLoadingView.setVisibility(mCurrentStatus == Status.LOADING ? VISIBLE : GONE);
        if (mNetworkErrorView == null) {
            mNetworkErrorView = bindNetworkErrorView(0, "");
            addView(mNetworkErrorView);
        }
        mNetworkErrorView.setVisibility(mCurrentStatus == Status.NETWORK_ERROR ? VISIBLE : GONE);
        if (mSuccessView == null) {
            mSuccessView = bindSuccessView();
            addView(mSuccessView);
        }
        mSuccessView.setVisibility(mCurrentStatus == Status.SUCCESS ? VISIBLE : GONE);
    }

    /**
     * 根据自定义需求构造成功页面View
     */
    protected abstract View bindSuccessView();

    /**
     * 根据传入资源 创建网络错误页
     */
    protected View bindNetworkErrorView(@DrawableRes int drawableRes, String errorString) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's XML layout params are dropped and addView later
        // gives it FrameLayout's default match-parent params.
        View view = inflater.inflate(R.layout.layout_network_error, null);
        View container = view.findViewById(R.id.network_error_container);
        if (drawableRes != 0) {
            // 网络错误图标
            ImageView imageView = view.findViewById(R.id.network_error_image);
            imageView.setImageResource(drawableRes);
        }
        if (!TextUtils.isEmpty(errorString)) {
            // 网络错误文本
            TextView textView = view.findViewById(R.id.network_error_text);
            textView.setText(errorString);
        }

        // 重新请求
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(MultiLayoutLoader.class, "点击了网络重试");
                if (onItemClickListener != null) {
                    onItemClickListener.onClickNetworkRetry();
                } else {
                    LogUtil.i(MultiLayoutLoader.class, "but, listener not set");
                }
            }
        });
        return view;
    }

    /**
     * 根据传入资源 创建加载中页面 <br/>
     */
    protected View bindLoadingView(@DrawableRes int drawableRes, String loadString) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        ViewGroup loadingView = (ViewGroup) inflate.inflate(R.layout.layout_loading, null);
        if (drawableRes != 0) {
            ImageView imageView = (ImageView) loadingView.findViewById(R.id.image_icon);
            imageView.setImageResource(drawableRes);
        }
        TextView loadTextView = loadingView.findViewById(R.id.loading_text);
        if (!TextUtils.isEmpty(loadString)) {
            loadTextView.setText(loadString);
            // The text view is made visible only when custom text is given; otherwise it keeps the
            // visibility set in the layout.
            loadTextView.setVisibility(VISIBLE);
        }
        return loadingView;
    }

    /**
     * 根据传入资源 创建空页面页 <br/>
     */
    protected View bindEmptyView(@DrawableRes int drawableRes, String emptyString) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View view = inflate.inflate(R.layout.layout_empty, null);
        if (drawableRes != 0) {
            ImageView emptyImage = view.findViewById(R.id.empty_image);
            emptyImage.setImageResource(drawableRes);
        }
        if (!TextUtils.isEmpty(emptyString)) {
            TextView textView = view.findViewById(R.id.empty_text);
            textView.setText(emptyString);
        }
        return view;
    }

    /**
     * 手动设置页面状态 <br/>
     *
     * @param status 页面状态
     */
    public void setStatus(Status status) {
        // Both fields change at once, so getStatus and getLastStatus report the new values before
        // the views update; setting the same status twice leaves the two equal.
        mLastStatus = mCurrentStatus;
        mCurrentStatus = status;
        // Visibility is applied later on the UI thread through post; if several calls arrive
        // before it runs, each posted pass reads the latest field, so the last status wins.
        post(new Runnable() {
            @Override
            public void run() {
                notifyStatusChange();
            }
        });
    }

    /**
     * 获取上一个页面状态 <br/>
     *
     * @return 页面状态
     */
    public Status getLastStatus() {
        return mLastStatus;
    }

    /**
     * 获取页面状态
     *
     * @return 页面状态
     */
    public Status getStatus() {
        return mCurrentStatus;
    }

    /**
     * 监听按钮
     */
    public interface OnItemClickListener {
        void onClickNetworkRetry();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
