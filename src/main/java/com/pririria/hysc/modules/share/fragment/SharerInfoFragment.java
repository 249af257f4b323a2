/*
 * Shows the sharer's page: a header with nickname, level, fan count and commission total, above a
 * commission list with pull-to-refresh and load-more. Two MultiLayoutLoader views are nested. The
 * outer one wraps the whole page and follows the share-info request. The inner one sits in
 * frame_layout and follows the list request. configViews builds the views and wires the listeners,
 * then initDatas sends both requests through the presenter; results come back through the
 * ViewCallback methods, which set each loader's status and stop the refresh layout's spinners.
 */
package com.pririria.hysc.modules.share.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.http.bean.PromoteMoneyListBean;
import com.pririria.hysc.http.bean.PromoteStateBean;
import com.pririria.hysc.modules.share.interfaces.ISharerInfoContract;
import com.pririria.hysc.modules.share.presenter.SharerInfoPresenter;
import com.pririria.hysc.modules.withdraw.activity.WithDrawActivity;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.widget.MyTopLevelDialog;

import java.util.List;

public class SharerInfoFragment extends BaseFragment<ISharerInfoContract.ViewCallback, ISharerInfoContract.ViewPresenter> implements ISharerInfoContract.ViewCallback {


    private TextView mNickNameTv;
    private TextView mLevelTv;
    private ImageView mMyTopLevelIv;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseRecyclerViewAdapter<PromoteMoneyListBean.DataBean> mRecyclerViewAdapter;
    private MyTopLevelDialog mMyTopLevelDialog;
    private TextView mFansNumTv;
    private TextView mTotalPrice;
    private TextView mWithdrawSubmit;
    /**
     * Inner loader covering only the list area; its success view is the RecyclerView.
     */
    private MultiLayoutLoader mMultiLayoutLoader;
    /**
     * Read once in initDatas; every presenter call, including refresh, load-more and both retries,
     * passes this same value.
     */
    private String mAuthorization;
    private FrameLayout mFrameLayout;
    private FrameLayout mBaseView;
    /**
     * Outer loader wrapping the whole page; its success view is mRootView.
     */
    private MultiLayoutLoader mRootViewLoader;
    private View mRootView;

    @Override
    protected ISharerInfoContract.ViewPresenter initPresenter() {
        LogUtil.d(SharerInfoFragment.class, "initPresenter... ");
        // The presenter comes from getInstance rather than being constructed here.
        return SharerInfoPresenter.getInstance();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_base_frame_layout;
    }


    @Override
    public void initDatas() {

        mAuthorization = SPUtils.getInstance().getString("authorization");
        if (mPresenter != null) {
            LogUtil.d(SharerInfoFragment.class, "initDatas mPresenter！= null ... ");
            // Only the inner list loader is set to LOADING here; the outer one was set in
            // configViews. This needs configViews to have run first, because mMultiLayoutLoader is
            // created there.
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
            mPresenter.getShareList(mAuthorization);
            mPresenter.getShareInfo(mAuthorization);
        }
    }

    @Override
    public void configViews() {
        // parentView is cast directly, so the root of layout_base_frame_layout must be a
        // FrameLayout.
        mBaseView = (FrameLayout) parentView;
        mRootViewLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createRootView(getContext());
            }
        };
        mBaseView.addView(mRootViewLoader);
        mRootViewLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        // mRootView is only assigned in createRootView, which is reached through the outer
        // loader's bindSuccessView; this lookup and all later ones need that view to be built
        // already.
        mFrameLayout = mRootView.findViewById(R.id.frame_layout);
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView(getContext());
            }
        };
        mFrameLayout.addView(mMultiLayoutLoader);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        // initRecyclerView uses mRecyclerView, which only createSuccessView sets through the inner
        // loader, so it must come after that loader is created above.
        initRefreshLayout();
        initRecyclerView();
        mWithdrawSubmit = mRootView.findViewById(R.id.withdraw_submit);
        mFansNumTv = mRootView.findViewById(R.id.fans_num);
        mTotalPrice = mRootView.findViewById(R.id.commission_num);
        // Runs last because it dereferences mWithdrawSubmit, mRefreshLayout and both loaders,
        // which are null until they are assigned above.
        initEvent();
    }

    @Override
    public void attachView() {

    }

    private View createRootView(Context context) {
        // Nickname and level are set only when this view is built; onShareInfo does not update
        // them, so a refresh leaves them as they are.
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_sharer_info, null);
        mNickNameTv = mRootView.findViewById(R.id.nickname);
        mNickNameTv.setText(ApiUtils.getSelfNickname());
        mLevelTv = mRootView.findViewById(R.id.level);
        mLevelTv.setText(ApiUtils.getSelfLevelString(mContext));
        mMyTopLevelIv = mRootView.findViewById(R.id.my_top_level);
        // Built once here and shown again on each tap of my_top_level.
        mMyTopLevelDialog = new MyTopLevelDialog(mContext);
        return mRootView;
    }


    private View createSuccessView(Context context) {
        mRecyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_base_recycler_view, null);
        return mRecyclerView;
    }

    private void initRefreshLayout() {
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; onShareList supplies the list through setData.
        mRecyclerViewAdapter = new BaseRecyclerViewAdapter<PromoteMoneyListBean.DataBean>(null, R.layout.item_fragment_sharer_info_account_list) {
            @Override
            protected void onCreateItemView(View itemView, int position) {
                LogUtil.d(SharerInfoFragment.class, "onCreateItemView... position ===> " + position);
                // The position indexes the adapter's mData directly.
                PromoteMoneyListBean.DataBean bean = mData.get(position);
                TextView mCommissionDesc = itemView.findViewById(R.id.commission_desc);
                mCommissionDesc.setText(String.valueOf(bean.getRemark()));
                TextView mFromShare = itemView.findViewById(R.id.tv_from_share);
                mFromShare.setText(String.valueOf(bean.getCreated_at()));
                TextView mCommissionNum = itemView.findViewById(R.id.commission_num);
                mCommissionNum.setText(bean.getText());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(SharerInfoFragment.class, "onClick... position ===> " + position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets a 1dp bottom offset, converted to pixels by UIUtil.dp2px, which
                // leaves a thin gap between items.
                outRect.bottom = UIUtil.dp2px(mContext, 1);
            }
        });
    }

    private void initEvent() {
        mMyTopLevelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is given a fixed nickname text and drawable on each tap, just before
                // it is shown.
                mMyTopLevelDialog.setNickNameText("我就是你的上级");
                mMyTopLevelDialog.setHeadImage(R.drawable.pririria);
                mMyTopLevelDialog.show();
            }
        });
        mWithdrawSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(SharerInfoFragment.class, "立即提现");
                startActivity(new Intent(getActivity(), WithDrawActivity.class));
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.d(SharerInfoFragment.class, "onLoadMore...");
                if (mPresenter != null) {
                    // The next page comes back through onShareList, onEmptyData or onNetworkError,
                    // and each of these finishes the load-more spinner.
                    mPresenter.loadMoreShareList(mAuthorization);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtil.d(SharerInfoFragment.class, "onRefresh...");
                if (mPresenter != null) {
                    // A pull-to-refresh goes through presenter.refresh, the same call the outer
                    // loader's retry uses.
                    mPresenter.refresh(mAuthorization);
                }
            }
        });
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                LogUtil.d(SharerInfoFragment.class, "onClickNetworkRetry...");
                if (mPresenter != null) {
                    // The inner retry reloads only the list, then shows the list loader's loading
                    // state.
                    mPresenter.getShareList(mAuthorization);
                    mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
                }
            }
        });
        mRootViewLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                LogUtil.d(SharerInfoFragment.class, "onClickNetworkRetry...");
                if (mPresenter != null) {
                    // The outer retry calls refresh rather than getShareList, and puts the whole
                    // page back into its loading state.
                    mPresenter.refresh(mAuthorization);
                    mRootViewLoader.setStatus(MultiLayoutLoader.Status.LOADING);
                }
            }
        });

    }

    @Override
    public void complete() {

    }


    @Override
    public void onShareInfo(@NonNull PromoteStateBean.DataBean data) {
        // Fills the header counts and switches the outer loader to SUCCESS, which reveals the
        // whole page.
        mFansNumTv.setText(String.valueOf(data.getFans()));
        mTotalPrice.setText(String.valueOf(data.getMoney()));
        mRootViewLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    }

    @Override
    public void onShareInfoNetworkError(int code, String msg, boolean isShowToast) {
        // When isShowToast is false, the full-page error view with its retry is shown; when it is
        // true, the current content stays and msg appears only as a toast.
        if (!isShowToast) {
            mRootViewLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public void onShareList(@NonNull List<PromoteMoneyListBean.DataBean> data, boolean hasShareList, boolean isRefresh) {
        mRecyclerViewAdapter.setData(data);
        // With hasShareList true, load-more stays on. With it false, load-more is turned off and
        // marked as having no more data, so the footer stops asking for further pages.
        if (hasShareList) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setNoMoreData(true);
        }
        // Both finish calls run every time because this one callback serves the first load,
        // refresh and load-more alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    }

    @Override
    public void onEmptyData() {
        LogUtil.d(SharerInfoFragment.class, "onEmptyData...");
        // Only the list area shows the empty state; the header and the outer loader are left as
        // they are, and load-more is turned off.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onNetworkError(int code, String msg, boolean isShowToast) {
        LogUtil.d(SharerInfoFragment.class, "onErr... code:msg ===> " + code + ":" + msg);
        // The spinners are stopped before branching, so neither keeps running after a failure,
        // whether or not a toast is shown.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (!isShowToast) {
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
            // Load-more is turned off along with the error view; the code that turns it back on is
            // onShareList, when a later request succeeds.
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }

    @Override
    public void showError(Throwable throwable) {

    }
}
