/*
 * onCreate fixes the order of setup: content view, view binding, the default status bar and then
 * the subclass's initWindow, presenter creation and attach, EventBus registration, and last
 * initDatas and configViews. onDestroy undoes these in reverse. showDialog and disMissDialog share
 * one loading dialog, which is created on the first show.
 */
package com.pririria.hysc.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: inflates getLayoutId(), binds the views, sets the status bar, attaches
 * the presenter to this view, then runs initDatas() and configViews().
 */
public abstract class BaseActivity<V, P extends BaseContract.BasePresenter<V>> extends AppCompatActivity {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;
    /**
     * Null until showDialog runs for the first time.
     */
    protected LoadingDialog actingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must come after setContentView, or there are no views to bind.
        mUnbinder = ButterKnife.bind(this);
        setDefaultWindow();
        // Runs after the default so that the subclass's status bar settings win.
        initWindow();
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Unchecked cast: a subclass must implement V, or the presenter fails only when it
            // calls the view.
            mPresenter.attachView((V) this);
        }
        // EventBus rejects a class with no @Subscribe method; getEventBus below gives every
        // subclass one.
        EventBus.getDefault().register(this);
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 默认状态栏，子类可覆盖
     */
    protected void setDefaultWindow() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 显示加载中弹窗
     */
    public void showDialog() {
        if (actingDialog == null) {
            actingDialog = new LoadingDialog(this);
        }
        actingDialog.show();
    }

    public void disMissDialog() {
        if (actingDialog != null) {
            actingDialog.dismiss();
        }
    }

    /**
     * Empty here; subclasses override it to handle MyMessageEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent event) {
    }

    public abstract void initWindow();

    public abstract int getLayoutId();

    protected abstract P initPresenter();

    public abstract void initDatas();

    public abstract void configViews();
}
