/*
 * Screen that shows the user privacy agreement: configViews wires the toolbar back button, then
 * asks the shared DealPresenter for the text. The text comes back as HTML in onDealLoad; otherwise
 * the screen shows an error toast or a placeholder message.
 */
package com.pririria.hysc.modules.deal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.deal.interfaces.IDealContract;
import com.pririria.hysc.modules.deal.presenter.DealPresenter;
import com.pririria.hysc.mvp.model.UserArgementModel;
import com.pririria.hysc.utils.RichTextManage;
import com.pririria.hysc.utils.ToastUtil;

/**
 * 用户隐私协议
 */
public class DealActivity extends BaseActivity<IDealContract.ViewCallback, IDealContract.ViewPresenter> implements IDealContract.ViewCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.content)
    TextView mContent;

    /**
     * Placeholder shown both when the payload is missing and when its content field is null.
     */
    public static final String NO_DATA_STRING = "内容丢失了...";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    @Override
    protected IDealContract.ViewPresenter initPresenter() {
        // Returns the shared singleton, so every DealActivity instance talks to the same
        // presenter.
        return DealPresenter.getInstance();
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void configViews() {
        initEvent();
        initData();
    }

    private void initData() {
        // The request is skipped when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.getDeal();
        }
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Runs after the base defaults, then sets a white status bar with dark icons and keeps
        // content clear of system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onDealLoad(@NonNull UserArgementModel.DataBean data) {
        // The content is HTML, rendered into the text view.
        String htmlContent = data.getContent();
        // A null content field falls back to the placeholder text, which still goes through the
        // HTML renderer.
        if(htmlContent == null){
            htmlContent = NO_DATA_STRING;
        }
        RichTextManage.showHtml(htmlContent, mContent);
    }

    @Override
    public void onNetworkError(int code, String msg) {
        ToastUtil.showNetworkErrorTips(mContext,code,msg);
    }

    @Override
    public void onEmptyData() {
        // Uses plain setText here rather than the HTML renderer, since the placeholder carries no
        // markup.
        mContent.setText(NO_DATA_STRING);
    }
}
