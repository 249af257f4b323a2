/*
 * Shows a deal or agreement whose content is an image, inside a loader that switches between
 * loading, error, empty and success layouts. configViews builds the loader, and then initData
 * registers this activity with the presenter and asks it for the agreement of the deal type passed
 * in the intent. The presenter answers through onGetAgreementCallback, onNetworkError or
 * onEmptyData, and each of these sets the loader status. A successful answer reaches SUCCESS only
 * once Glide has finished loading the image, and onDestroy undoes the registration made in
 * initData.
 */
package com.pririria.hysc.modules.common.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.DealBean;
import com.pririria.hysc.modules.common.interfaces.IViewDealDetailPresenter;
import com.pririria.hysc.modules.common.presenters.ViewDealDetailPresenter;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;

public class ViewDealDetailActivity extends BaseActivity<IViewDealDetailPresenter.ViewCallback, IViewDealDetailPresenter.ViewPresenter>
        implements IViewDealDetailPresenter.ViewCallback {

    @BindView(R.id.toolbar_layout)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Deal type from the intent, kept so the retry handler can repeat the same request. initData
     * overwrites the empty default, and a missing extra leaves it null.
     */
    private String mDealType = "";
    /**
     * Set only when the loader asks for its success view. The image load in onGetAgreementCallback
     * draws into whatever this field holds at that moment.
     */
    private ImageView mImageIv;
    private View mSuccessView;

    private MultiLayoutLoader mMultiLayoutLoader;

    @Override
    protected IViewDealDetailPresenter.ViewPresenter initPresenter() {
        return ViewDealDetailPresenter.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_deal_detail;
    }

    @Override
    public void configViews() {
        // The success layout is supplied by overriding bindSuccessView, so the loader decides when
        // it is inflated.
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);

        // initData runs after the loader is added, because it sets the loader to LOADING and
        // starts the request.
        initData();
        initEvent();
    }

    private View createSuccessView() {
        // Inflated with no parent, and the loader attaches the returned view itself.
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_view_deal_detail_success, null);
        mImageIv = mSuccessView.findViewById(R.id.image_iv);
        return mSuccessView;
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
                mPresenter.getAgreement(mDealType);
            }
        });
    }

    private void initData() {
        // Registering before the request is sent means the presenter already has this callback
        // when its answer arrives.
        mPresenter.registerCallback(this);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);

        Intent intent = getIntent();
        String title = intent.getStringExtra("intent_key_activity_title");
        if (!TextUtils.isEmpty(title)) {
            mToolbarTitleTv.setText(title);
        }
        mDealType = intent.getStringExtra("intent_key_deal_type");
        mPresenter.getAgreement(mDealType);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the presenter, which is obtained through a
        // static getInstance, from calling back into this finished activity.
        mPresenter.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    /**
     * Errors delivered here change nothing, so the loader keeps its current status.
     */
    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onNetworkError(int errCode, String errMsg) {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onGetAgreementCallback(@NonNull DealBean.DataBean dataBean) {
        String content = dataBean.getContent();
        LogUtil.d(ViewDealDetailActivity.class, "onGetAgreementCallback... content ===> " + content);

        // The agreement content is an image URL, loaded at its original size
        Glide.with(this)
                .load(content)
                .error(R.mipmap.default_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
                        // Returning false lets Glide go on with its default handling, so the
                        // default_image error drawable is still placed in the view while the
                        // loader shows its network error layout.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
                        return false;
                    }
                })
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(mImageIv);
    }
}
