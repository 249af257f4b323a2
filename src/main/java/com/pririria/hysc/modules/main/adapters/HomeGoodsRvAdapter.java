/*
 * Adapter for the home page's bottom grid of recommended goods. It binds each item's image, name,
 * price and sales count, and forwards taps to one listener with the data list and position.
 * getItemCount and getItemViewType together decide the footer. When the no-more-data flag is on,
 * one extra position past the data is counted, and any position at or beyond mData.size() is
 * rendered as a full-width footer.
 */
package com.pririria.hysc.modules.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部推荐商品列表
 */
public class HomeGoodsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchListBean.DataBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;

    /**
     * When true, getItemCount adds one footer position after the goods.
     */
    private boolean mIsNoMoreData = false;

    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_NO_MORE_DATA = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NO_MORE_DATA) {
            // The cast below requires the RecyclerView to use a StaggeredGridLayoutManager,
            // because the layout params come from inflating with the parent.
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_no_more_data_footer, parent, false);

            // 底部提示占满整行
            ((StaggeredGridLayoutManager.LayoutParams) footer.getLayoutParams()).setFullSpan(true);
            return new NoMoreDataViewHolder(footer);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LogUtil.d(HomeGoodsRvAdapter.class, "onBindViewHolder... position ===> " + position);
        // The footer has nothing to bind.
        if (holder instanceof NoMoreDataViewHolder) {
            return;
        }

        InnerViewHolder innerViewHolder = (InnerViewHolder) holder;
        // Only normal positions reach here, and getItemViewType keeps those below mData.size().
        final SearchListBean.DataBean dataBean = mData.get(position);

        GlideImageLoader.loadImage(dataBean.getImg_url(), innerViewHolder.mImageIv);
        innerViewHolder.mTitleTv.setText(dataBean.getName());
        // The price gets a yuan sign prefix and the sales count gets a label, e.g. a sale price of
        // 12.5 shows as ￥12.5.
        innerViewHolder.mPriceTv.setText("￥" + dataBean.getSale_price());
        innerViewHolder.mSaleTv.setText("销量 " + dataBean.getSales_volume());

        innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    // Passes the adapter's own list along with the position captured at bind time.
                    mOnClickItemListener.onClickItem(mData, position);
                } else {
                    LogUtil.i(HomeCateRecyclerViewAdapter.class, "mOnClickItemListener not set");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods with the flag set gives 11 items, and the last one is the footer.
        if (mIsNoMoreData) {
            return mData.size() + 1;
        }

        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position >= mData.size()) ? VIEW_TYPE_NO_MORE_DATA : VIEW_TYPE_NORMAL;
    }

    /**
     * Only stores the flag. The new count is read the next time the RecyclerView asks for it, e.g.
     * after setData notifies a change.
     */
    public void setNoMoreData(boolean flag) {
        this.mIsNoMoreData = flag;
    }

    public void setData(List<SearchListBean.DataBean> data) {
        // Copies the caller's items into the adapter's list, then redraws every row.
        mData.clear();

        mData.addAll(data);

        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull List<SearchListBean.DataBean> data, int position);
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        RoundImageView mImageIv;
        TextView mTitleTv;
        TextView mPriceTv;
        TextView mSaleTv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            mImageIv = itemView.findViewById(R.id.image_iv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mPriceTv = itemView.findViewById(R.id.price_tv);
            mSaleTv = itemView.findViewById(R.id.sale_tv);
        }
    }

    public static class NoMoreDataViewHolder extends RecyclerView.ViewHolder {
        public NoMoreDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
