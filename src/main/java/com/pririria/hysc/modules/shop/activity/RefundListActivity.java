/*
 * Shows the user's refund orders in a paged, pull-to-refresh list inside a multi-state container
 * that switches between loading, success, empty and network-error layouts. configViews builds the
 * container, whose success layout comes from createSuccessView, then wires the listeners and
 * starts the first request through the shared RefundListPresenter. Results come back through the
 * ViewCallback methods: onRefundList fills the adapter and turns load-more on or off, while the
 * error and empty callbacks change the container state or show a toast. Each callback except
 * showError and complete ends any running refresh or load-more animation, and the callback is
 * unregistered in onDestroy.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.modules.shop.adapters.RefundListAdapter;
import com.pririria.hysc.modules.shop.interfaces.IRefundListPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundListPresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.List;

public class RefundListActivity
    extends BaseActivity<IRefundListPresenter.ViewCallback, IRefundListPresenter.ViewPresenter>
    implements IRefundListPresenter.ViewCallback {

  /**
   * Created only in createSuccessView; initEvent attaches its click listener, so it must exist
   * before initEvent runs.
   */
  private RefundListAdapter         mRefundListAdapter;  //adapter

  private RecyclerView              mRecyclerView;

  /**
   * Also assigned only in createSuccessView and dereferenced by initEvent and by every
   * finishRefreshLayout call.
   */
  private SmartRefreshLayout        mRefreshLayout;

  private MultiLayoutLoader         mMultiLayoutLoader;  //多状态加载（载入/成功/空数据/网络错误

  @BindView(R.id.toolbar_layout)
  Toolbar mToolbar;

  @BindView(R.id.frame_layout)
  FrameLayout                mFrameLayout;  //多状态布局容器

  private View              mSuccessView;  //成功时显示的下拉刷新和列表

  @Override
  protected IRefundListPresenter.ViewPresenter initPresenter() {
    return RefundListPresenter.getInstance();
  }

  @Override
  public void configViews() {
    // The anonymous subclass supplies the success layout. initEvent, called right after,
    // dereferences the refresh layout and adapter that createSuccessView assigns, so
    // bindSuccessView must have run by then or initEvent fails on a null reference.
    mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
      @Override
      protected View bindSuccessView() {
        //生成成功的View
        return createSuccessView();
      }
    };
    mFrameLayout.addView(mMultiLayoutLoader);  //加载
    initEvent();
    initData();
  }

  //初始化数据
  private void initData() {
    // Registering before the request lets the presenter deliver its response to this screen; the
    // network-error retry also comes back through here.
    mPresenter.registerCallback(this);  //注册回调
    mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
    // Fetches the first page; the answer arrives in onRefundList, onEmptyData or one of the error
    // callbacks.
    mPresenter.getRefundList(ApiUtils.getToken());  //network request for refund order list
  }

  //生成成功的View
  private View createSuccessView() {
    mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_refund_list_success, null);
    mRefreshLayout = mSuccessView.findViewById(R.id.refresh_layout);  //刷新加载组件
    mRecyclerView = mSuccessView.findViewById(R.id.recycler_view);  //列表
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        // Puts a 15dp gap above every item, the first one included, converted to pixels for the
        // current screen density.
        outRect.top = UIUtil.dp2px(parent.getContext(),15);
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));  //线性布局管理器
    mRefundListAdapter = new RefundListAdapter();  //adapter
    mRecyclerView.setAdapter(mRefundListAdapter);
    return mSuccessView;
  }

  private void initEvent() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Pull-down reloads the first page and pull-up asks for the next one; both answers come back
    // through the same callbacks.
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //load more refund order list from network
        mPresenter.getMoreRefundList(ApiUtils.getToken());
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //get first page's refund order list from network
        mPresenter.getRefundList(ApiUtils.getToken());
      }
    });
    mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
      @Override
      public void onClickNetworkRetry() {
        //retry-> get first page's refund order list from network
        initData();
      }
    });
    mRefundListAdapter.setOnClickItemListener(new RefundListAdapter.OnClickItemListener() {
      @Override
      public void onClickRightBtn(@NonNull List<RefundListBean.DataBean> data, int position) {
        Intent intent = new Intent(RefundListActivity.this, RefundDetailActivity.class);
        // The detail screen is not given the ids through intent extras; they are set on the
        // RefundDetailPresenter singleton before startActivity. Appending an empty string turns
        // the numeric ids into strings.
        RefundDetailPresenter.getInstance().setOrderId(data.get(position).getOrder().getId() + "");
        RefundDetailPresenter.getInstance().setGoodsItemId(data.get(position).getDetail().getItem_id() + "");

        startActivity(intent);
      }

      // The left button does nothing on this screen.
      @Override
      public void onClickLeftBtn(@NonNull List<RefundListBean.DataBean> data, int position) {
      }
    });
  }

  //default window
  @Override
  protected void setDefaultWindow() {
    super.setDefaultWindow();
    //设置状态栏颜色
    ImmersionBar.with(this)
        .statusBarColor(R.color.red1)
        .statusBarDarkFont(false, 0.2f)
        .fitsSystemWindows(true)
        .init();
  }

  //finish refresh layout
  private void finishRefreshLayout() {
    // Both are finished because refresh and load-more are answered by the same callbacks and
    // nothing records which one is running.
    mRefreshLayout.finishLoadMore();
    mRefreshLayout.finishRefresh();
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super so the shared presenter stops calling back into a destroyed
    // activity.
    mPresenter.unregisterCallback(this);  //解除注册器Presenter的回调
    super.onDestroy();
  }

  @Override
  public void complete() {
  }

  //此界面无初始化数据，所以此处无需处理
  @Override
  public void initDatas() {
  }

  @Override
  public void initWindow() {
  }

  //获取布局文件
  @Override
  public int getLayoutId() {
    return R.layout.activity_refund_list;
  }

  @Override
  public void showError(Throwable throwable) {
  }

  @Override
  public void onUnauthorized() {
    // Only a toast is shown; the container keeps whatever state it had.
    ToastUtil.show(mContext, "身份验证已过期，请重新登录");
    finishRefreshLayout();
  }

  @Override
  public void onNetworkError(int code, String msg) {
    // Replaces the whole page with the error layout, whose retry action calls initData again.
    mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    finishRefreshLayout();
  }

  @Override
  public void onToastNetworkError(int code, String msg) {
    // Used when a request fails but the current list should stay on screen.
    ToastUtil.showNetworkErrorTips(mContext, code, msg);
    finishRefreshLayout();
  }

  //退货列表
  @Override
  public void onRefundList(@NonNull List<RefundListBean.DataBean> data, boolean isMore) {
    finishRefreshLayout();
    mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    // The adapter is handed the list from each response, whether it came from a refresh or a
    // load-more.
    mRefundListAdapter.setData(data);
    // Load-more is disabled when there are no more pages and enabled again when more pages exist.
    if (!isMore) {
      //如果没有更多数据的话，禁止加载功能
      mRefreshLayout.setEnableLoadMore(false);
    } else {
      // When isMore is false, for example after the last page, load-more is disabled so further
      // pulls send no request; a later refresh that reports more pages turns it back on.
      mRefreshLayout.setEnableLoadMore(true);
    }
  }

  //退货列表-空数据
  @Override
  public void onEmptyData() {
    // An empty result shows the empty layout instead of an empty list.
    mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    finishRefreshLayout();
  }
}
