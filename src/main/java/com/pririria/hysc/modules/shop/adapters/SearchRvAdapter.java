/*
 * Lists goods search results in a RecyclerView, built on BaseRecyclerViewWithNoMoreDataAdapter,
 * whose mData, mResId and holder types it uses. onCreateViewHolder builds either a white "no more
 * data" footer or an item view. onCreateItemView fills an item with its cover, name and a price
 * text chosen by the goods type, then wires the cart icon and the whole row to the listener.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseRecyclerViewWithNoMoreDataAdapter;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

public class SearchRvAdapter extends BaseRecyclerViewWithNoMoreDataAdapter<SearchListBean.DataBean> {

    /**
     * Each instance keeps its own listener, which lives only as long as the adapter.
     */
    private OnClickItemListener mOnClickItemListener;

    public SearchRvAdapter() {
        // Passes no initial data and the search-item layout to the base class.
        super(null, R.layout.item_search_goods);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 is the "no more data" footer
        if (viewType == 1) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_no_more_data_footer, parent, false);
            // The footer gets a white background in code, whatever its layout sets.
            footerView.setBackgroundColor(Color.WHITE);
            return new NoMoreDataViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    protected void onCreateItemView(View view, int position) {

        LogUtil.d(SearchRvAdapter.class, "onCreateItemView... position ===> " + position);
        // This count is used only for the log line below.
        int itemCount = mData.size();
        LogUtil.d(SearchRvAdapter.class, "onCreateItemView... mData.size ===> " + itemCount);

        // Declared final so the click listeners capture this row's bean.
        final SearchListBean.DataBean dataBean = mData.get(position);

        RoundImageView iconIv = view.findViewById(R.id.cover_image);
        GlideImageLoader.loadImage(dataBean.getImg_url(), iconIv);

        TextView titleTv = view.findViewById(R.id.goods_title);
        titleTv.setText(dataBean.getName());

        TextView priceTv = view.findViewById(R.id.price);
        ImageView shoppingCarIv = view.findViewById(R.id.add_to_shopping_car);

        // Type 0 shows the sale price, type 2 the points, and type 3 both. For example, type 3
        // with a sale price of 20 and 100 points shows "￥ 20 / 100 积分". Any other code, such as 1,
        // leaves the price text as the view's previous binding set it.
        switch (dataBean.getType()) {
            case 0: //金额商品
                priceTv.setText("￥" + dataBean.getSale_price());
                break;
            case 2: //积分商品
                priceTv.setText(dataBean.getConsume_points() + " 积分");
                break;
            case 3: //组合商品
                priceTv.setText("￥ " + dataBean.getSale_price() + " / "
                        + dataBean.getConsume_points() + " 积分");
                break;
            default:
        }

        //加入购物车
        shoppingCarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickAddToShoppingCar(dataBean, position);
                } else {
                    LogUtil.i(SearchRvAdapter.class, "OnClickItemListener 未设置");
                }
            }
        });

        //查看详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickItem(dataBean, position);
                } else {
                    LogUtil.i(SearchRvAdapter.class, "OnClickItemListener 未设置");
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes taps only log.
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull SearchListBean.DataBean dataBean, int position);

        void onClickAddToShoppingCar(@NonNull SearchListBean.DataBean dataBean, int position);
    }
}
