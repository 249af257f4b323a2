/*
 * Hosts ShoppingCarFragment full screen inside a plain frame layout. It tells the fragment to show
 * its back button and gives the status bar a red colour with light icons. No presenter is used.
 */
package com.pririria.hysc.modules.shop.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.modules.shop.fragments.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Runs after the base window setup, so these status bar settings override it;
        // fitsSystemWindows(false) lets content draw under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(false).init();
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returning null means this activity has no presenter.
        return null;
    }

    @Override
    public void configViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ShoppingCarFragment fragment = new ShoppingCarFragment();

        Bundle bundle = new Bundle();
        // The fragment reads this flag to show its back button, which it needs when opened as its
        // own activity.
        bundle.putBoolean("fragment_arg_show_back_btn", true);
        fragment.setArguments(bundle);
        // The fragment goes into frame_layout, which must exist in fragment_base, the layout
        // returned by getLayoutId.
        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initWindow() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base;
    }

}
