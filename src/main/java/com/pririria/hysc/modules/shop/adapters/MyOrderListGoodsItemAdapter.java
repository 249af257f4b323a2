/*
 * Binds the goods lines of one order: cover image through GlideImageLoader, name, optional spec,
 * quantity and price. setData stores the items together with an order type. For ORDER_TYPE1, each
 * row also shows a logistics entry. Taps go to OnClickItemListener: a row tap passes the whole
 * list and the index, while a logistics tap passes the single item and the index.
 * MyOrderListAdapter supplies both the order type and this listener for each order.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListGoodsItemAdapter extends RecyclerView.Adapter<MyOrderListGoodsItemAdapter.InnerViewHolder> {

    public static final int ORDER_TYPE0 = 0;//非物流订单
    public static final int ORDER_TYPE1 = 1;//物流订单

    private List<OrderListBean.DataBean.DetailsBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;
    /**
     * Set only by setData; before that it is 0, which equals ORDER_TYPE0, so no logistics entry
     * shows.
     */
    private int mOrderType;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_goods_item, parent, false);
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        final OrderListBean.DataBean.DetailsBean dataBean = mData.get(position);
        GlideImageLoader.loadImage(dataBean.getImg_url(), holder.mCoverImage);
        holder.mGoodsTitleTv.setText(dataBean.getGoods_name());
        // TextUtils.isEmpty treats both null and "" as empty, so the spec line is hidden in either
        // case.
        if (!TextUtils.isEmpty(dataBean.getItem_name())) {
            holder.mSpecTv.setVisibility(View.VISIBLE);
            holder.mSpecTv.setText(dataBean.getItem_name());
        } else {
            holder.mSpecTv.setVisibility(View.GONE);
        }
        // Quantity is prefixed with "x", e.g. 2 shows as "x2".
        holder.mGoodsNumTv.setText("x" + dataBean.getNum());
        handlePriceView(holder, dataBean);
        handleEvent(holder, position);
    }

    /**
     * 处理事件
     */
    private void handleEvent(InnerViewHolder holder, final int position) {
        // Visibility is set in both branches because holders are reused across rows and orders.
        if (mOrderType == ORDER_TYPE1) {
            holder.mLookLogisticsLayout.setVisibility(View.VISIBLE);
            holder.mLookLogisticsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看物流
                    if (mOnClickItemListener != null) {
                        // The item is read from mData at click time, using the position captured
                        // when the row was bound.
                        mOnClickItemListener.onLookLogistics(mData.get(position), position);
                    } else {
                        LogUtil.i(MyOrderListGoodsItemAdapter.class, "OnClickItemListener not set");
                    }
                }
            });
        } else {
            holder.mLookLogisticsLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    // The whole list is passed, so the receiver indexes it with the position to
                    // find the tapped item.
                    mOnClickItemListener.onClickItemView(mData, position);
                } else {
                    LogUtil.i(MyOrderListGoodsItemAdapter.class, "OnClickItemListener not set");
                }
            }
        });

    }

    /**
     * 处理 订单详情 价格 积分 视图
     */
    private void handlePriceView(@NonNull InnerViewHolder holder, @NonNull OrderListBean.DataBean.DetailsBean dataBean) {
        // Follows the same four-way rule as the order total, per item. Price "9.9" with points
        // "50" gives "9.90元/50积分"; price "0" with points "50" gives "50积分"; points "0" with price
        // "9.9" gives "9.90元".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float consumePoints = Float.parseFloat(dataBean.getConsume_points());
        float price = Float.parseFloat(dataBean.getPrice());
        if (consumePoints != 0.0f && price != 0.0f) {
            holder.mGoodsPriceTv.setText(decimalFormat.format(price) + "元/" + dataBean.getConsume_points() + "积分");
        } else if (consumePoints != 0.0f && price == 0.0f) {
            holder.mGoodsPriceTv.setText(dataBean.getConsume_points() + "积分");
        } else if (consumePoints == 0.0f && price != 0.0f) {
            holder.mGoodsPriceTv.setText(decimalFormat.format(price) + "元");
        } else {
            holder.mGoodsPriceTv.setText(decimalFormat.format(price) + "元/" + dataBean.getConsume_points() + "积分");
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     *
     * @param orderType  是否物流订单
     */
    public void setData(@NonNull List<OrderListBean.DataBean.DetailsBean> data, int orderType) {
        // The order type is stored before notifyDataSetChanged, so every rebind already sees the
        // new type.
        mOrderType = orderType;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mCoverImage;
        TextView mGoodsTitleTv;
        TextView mGoodsNumTv;
        TextView mGoodsPriceTv;
        TextView mSpecTv;
        View mLookLogisticsLayout;

        InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        /**
         * The IDs here must exist in item_order_list_goods_item, the layout inflated for each row.
         */
        private void initView() {
            mCoverImage = itemView.findViewById(R.id.cover_image);
            mGoodsTitleTv = itemView.findViewById(R.id.goods_title_tv);
            mGoodsNumTv = itemView.findViewById(R.id.goods_num_tv);
            mGoodsPriceTv = itemView.findViewById(R.id.goods_price_tv);
            mLookLogisticsLayout = itemView.findViewById(R.id.look_logistics_detail_layout);
            mSpecTv = itemView.findViewById(R.id.spec_tv);
        }
    }


    public interface OnClickItemListener {
        void onClickItemView(@NonNull List<OrderListBean.DataBean.DetailsBean> data, int position);

        void onLookLogistics(@NonNull OrderListBean.DataBean.DetailsBean data, int position);
    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}
