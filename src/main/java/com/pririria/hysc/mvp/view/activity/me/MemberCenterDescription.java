/*
 * Shows a fixed member-description page with no presenter and no data loading; its only behaviour
 * is a back button that finishes the activity.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.view.View;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;

/**
 * 会员说明
 */
public class MemberCenterDescription extends BaseActivity<BaseContract.BaseView, BaseContract.BasePresenter<BaseContract.BaseView>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center_description;
    }

    @Override
    protected BaseContract.BasePresenter<BaseContract.BaseView> initPresenter() {
        // No presenter is created, since this page fetches nothing.
        return null;
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
