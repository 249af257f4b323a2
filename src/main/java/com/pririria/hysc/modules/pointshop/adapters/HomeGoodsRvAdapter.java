/*
 * Shows point-shop goods in a staggered grid, with an optional full-width "no more data" footer
 * after the last goods card. setData copies the given list into the adapter's own list and
 * redraws. setNoMoreData sets the flag that makes getItemCount report one extra row, and
 * getItemViewType turns any position at or past the list size into the footer type. Binding fills
 * the image, title, sales count and a price whose text depends on the goods type, and taps go to
 * the listener set through setOnClickItemListener.
 */
package com.pririria.hysc.modules.pointshop.adapters;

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
import com.pririria.hysc.modules.main.adapters.HomeCateRecyclerViewAdapter;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnClickItemListener mOnClickItemListener;

    private List<SearchListBean.DataBean> mData = new ArrayList<>();
    /**
     * Only getItemCount reads this, and setNoMoreData does not notify, so call setNoMoreData
     * before setData so that setData's full refresh picks up the footer.
     */
    private boolean mIsNoMoreData = false;

    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_NO_MORE_DATA = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_NO_MORE_DATA) {
            // The footer row spans every column, and the cast of its LayoutParams assumes the
            // RecyclerView uses a StaggeredGridLayoutManager.
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_no_more_data_footer, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) footerView.getLayoutParams()).setFullSpan(true);
            return new NoMoreDataViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
            return new InnerViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.d(HomeGoodsRvAdapter.class, "onBindViewHolder... position ===> " + position);

        // Footer rows have nothing to bind, and returning here keeps mData.get from being called
        // with the footer position, which equals mData.size().
        if (holder instanceof NoMoreDataViewHolder) return;

        InnerViewHolder holder1 = (InnerViewHolder) holder;

        SearchListBean.DataBean bean = mData.get(position);
        GlideImageLoader.loadImage(bean.getImg_url(), holder1.mImageIv);
        holder1.mTitleTv.setText(bean.getName());
        holder1.mSaleTv.setText("销量 " + bean.getSales_volume());
        // Type 2 shows points only, e.g. 500 points as "500积分". Type 3 shows cash and points, e.g.
        // a sale price of 9.9 and 200 points as "￥9.9/200积分".
        switch (bean.getType()) {
            case 2:
                //积分兑换
                holder1.mPriceTv.setText(bean.getConsume_points() + "积分");
                break;
            case 3:
                //现金+积分兑换
                holder1.mPriceTv.setText("￥" + bean.getSale_price() + "/" + bean.getConsume_points() + "积分");
                break;
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    // The listener receives the adapter's own list, not the caller's, with the
                    // position captured when this row was bound.
                    mOnClickItemListener.onClickItem(mData, position);
                } else {
                    LogUtil.i(HomeCateRecyclerViewAdapter.class, "mOnClickItemListener not set");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: 8 goods with the flag set give 9 rows, and getItemViewType makes position 8 the
        // footer.
        if (mIsNoMoreData) {
            return mData.size() + 1;
        }

        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (position >= mData.size()) {
            return VIEW_TYPE_NO_MORE_DATA;
        }

        return VIEW_TYPE_NORMAL;
    }

    public void setNoMoreData(boolean noMoreData) {
        mIsNoMoreData = noMoreData;
    }

    public void setData(List<SearchListBean.DataBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull List<SearchListBean.DataBean> datas, int position);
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
