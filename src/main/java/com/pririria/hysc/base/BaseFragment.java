/*
 * Splits work across two lifetimes. EventBus registration follows the fragment from onCreate to
 * onDestroy, while the view, its binding and the presenter follow the view from onCreateView and
 * onViewCreated to onDestroyView. A fragment whose view is rebuilt therefore gets a fresh
 * presenter each time but stays registered throughout. After the presenter attaches, the subclass
 * hooks run as attachView, configViews and then initDatas, the reverse of BaseActivity's last two
 * steps. Showing a hidden fragment calls onVisible, which calls the initImmersionBar hook.
 */
package com.pririria.hysc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: inflates getLayoutResId() into parentView, binds the views, attaches
 * the presenter, then runs attachView(), configViews() and initDatas().
 */
public abstract class BaseFragment<V, P extends BaseContract.BasePresenter<V>> extends Fragment {

    protected Context mContext;
    /**
     * Set in onCreateView; it is null before the first view is made, and so is mContext.
     */
    protected FragmentActivity activity;
    protected P mPresenter;
    /**
     * The root inflated from getLayoutResId, which is also the target of view binding.
     */
    protected View parentView;
    private Unbinder mUnbinder;
    protected LoadingDialog actingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and kept until onDestroy, across view rebuilds; getEventBus supplies the
        // @Subscribe method EventBus requires.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mContext = activity;
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // Bound against parentView because a fragment has no content view of its own.
        mUnbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDefaultWindow();
        // A new presenter is made each time the view is created, and it is detached in
        // onDestroyView.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        attachView();
        configViews();
        initDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown state triggers onVisible; onHiddenChanged fires on hide and show changes,
        // not when the fragment is first added.
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * Called when the fragment is shown again after being hidden, e.g. when its tab is chosen.
     */
    public void onVisible() {
        initImmersionBar();
    }

    /**
     * Empty; subclasses override it to restyle the status bar when the fragment is shown again.
     */
    public void initImmersionBar() {
    }

    protected void setDefaultWindow() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    public FragmentActivity getSupportActivity() {
        return activity;
    }

    public Context getApplicationContext() {
        // Valid only after onCreateView has set mContext.
        return mContext.getApplicationContext();
    }

    /**
     * 显示加载中弹窗
     */
    public void showDialog() {
        if (actingDialog == null) {
            // Needs activity, so call it only once the view exists.
            actingDialog = new LoadingDialog(activity);
        }
        actingDialog.show();
    }

    public void disMissDialog() {
        if (actingDialog != null) {
            actingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // For presenters built on RxPresenter this also clears pending requests, so none of
            // them answer into a destroyed view.
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int getLayoutResId();

    protected abstract P initPresenter();

    public abstract void attachView();

    public abstract void initDatas();

    public abstract void configViews();
}
