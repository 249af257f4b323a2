/*
 * Shows a fixed confirmation screen after a withdrawal request is submitted. It has no presenter,
 * since initPresenter returns null, and loads no data; its only behaviour is the done button
 * closing the screen.
 */
package com.pririria.hysc.modules.withdraw.activity;

import android.view.View;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;

/**
 * 提现申请已提交
 */
public class WithDrawSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_submitted;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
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
        // Tapping done calls finish(), which returns the user to the activity below this one.
        findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
