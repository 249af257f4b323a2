/*
 * Shows the line items of one order, picked by index from a list of orders, as RecyclerView rows
 * with name, price or points, quantity and image. The stored index selects which order's details
 * every row reads, and the item count comes from arr. For orders whose status and delivery status
 * are both 1, each row shows a logistics area whose taps go to an OnItemClickListener along with
 * the order and row position. Tapping any row stores that order's sn in the shared
 * OrderDetailPresenter instance and then opens OrderDetailActivity.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.OrderDetailActivity;
import com.pririria.hysc.modules.shop.presenters.OrderDetailPresenter;
import com.pririria.hysc.mvp.model.OrdersListModel;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {
    /**
     * All orders; rows render only the details of the order at index.
     */
    private List<OrdersListModel.DataBean> list = new ArrayList<>();
    /**
     * Sizes the row count through getItemCount.
     */
    private List<OrdersListModel.DataBean.DetailsBean> arr = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public List<OrdersListModel.DataBean> getList() {
        return list;
    }

    /**
     * Needs index in range for both the argument list and the stored list, and at least two
     * details in the argument order, or get throws. The stored list field is not replaced, so rows
     * keep reading from it; the method then saves index and context and redraws every row.
     */
    public void setList(Context mContext, List<OrdersListModel.DataBean> list, int index) {

            Log.i("TAG", "正在查看更多: ");
            arr = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                arr.add(list.get(index).getDetails().get(1));
                this.list.get(index).getDetails().add(list.get(index).getDetails().get(1));
            }
            Log.i("TAG", "setLists: 商品数据当前有："+arr.size()+"条");
        this.index = index;
        this.mContext = mContext;
        notifyDataSetChanged();
    }
     private int index;

    /**
     * arr becomes the very details list of the selected order, so the row count equals that
     * order's number of details; list must hold an element at index.
     */
    public OrderDetailsAdapter( Context mContext, List<OrdersListModel.DataBean> list,int index) {
        this.arr=list.get(index).getDetails();
        this.index=index;
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the RecyclerView without attaching,
        // since RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new OrderDetailsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tv_nickname.setText(((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getGoods_name());
        Log.i("TAG", "打印订单中的商品名称: "+((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getGoods_name());

        String total_consume_points = ((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getTotal_consume_points();
        // Integer part of the points value; values without a decimal point are used as they are
        int dotIndex = total_consume_points.indexOf(".");
        String substring = dotIndex >= 0 ? total_consume_points.substring(0, dotIndex) : total_consume_points;

        // Order type picks the price text: 0 shows the price in yuan, 2 the whole points, 3 both.
        // For example, points "120.00" give dotIndex 3 and substring "120", so type 3 shows
        // "120积分/" followed by the price and "元".
        if (list.get(index).getType() == 0) {
            holder.tv_motto.setText(((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getPrice() + "元");
        } else if (list.get(index).getType() == 2) {
            holder.tv_motto.setText(substring + "积分");
        } else if (list.get(index).getType() == 3) {
            holder.tv_motto.setText(substring + "积分/" + ((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getPrice() + "元");
        }
        holder.tv_quantity.setText("数量：" + ((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getNum());

        holder.tv_quantity1.setText("x " + ((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getNum());

        Glide.with(mContext).load(((OrdersListModel.DataBean.DetailsBean) list.get(index).getDetails().get(position)).getImg_url()).into(holder.iv_portrait);

        final OrdersListModel.DataBean dataBean = list.get(index);
        // Only paid, delivered orders swap the quantity label for the logistics area; other rows
        // leave those views' visibility as already set.
        if (dataBean.getStatus() == 1
                && dataBean.getDelivery_status() == 1) {
            holder.tv_quantity.setVisibility(View.GONE);
            holder.mRightStyle2Layout.setVisibility(View.VISIBLE);
            OrdersListModel.DataBean.DetailsBean detailsBean = dataBean.getDetails().get(position);
        holder.mLookLogisticsDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Hands back the whole order rather than the single item, with the row
                    // position.
                    mOnItemClickListener.onClickGoodsLogistics(dataBean, position);
                } else {
                    LogUtil.i(OrderDetailsAdapter.class, "OnItemClickListener not set");
                }
            }
        });
        }


        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sn is stored before the activity starts, so the shared presenter holds
                    // it when the detail screen opens.
                    OrderDetailPresenter.getInstance().setOrderId(list.get(index).getSn());
                    ActivityUtils.startActivity(new Intent(mContext, OrderDetailActivity.class));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts arr, which after construction is the same list onBindViewHolder reads by
        // position.
        Log.i("TAG", "getItemCount: "+arr.size());
        return arr.size();
    }

    /**
     * Looks up each row's views once so binding does not repeat the findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nickname;
        TextView tv_motto;
        TextView tv_quantity;
        TextView tv_quantity1;
        ImageView iv_portrait;
        private final View mRightStyle2Layout;
        private final View mLookLogisticsDetailLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_motto = itemView.findViewById(R.id.tv_motto);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            mRightStyle2Layout = itemView.findViewById(R.id.right_style2_layout);
            tv_quantity1 = itemView.findViewById(R.id.tv_quantity1);
            iv_portrait = itemView.findViewById(R.id.iv_portrait);
            mLookLogisticsDetailLayout = itemView.findViewById(R.id.look_logistics_detail_layout);

        }
    }
    /**
     * Used only by the logistics tap; with no listener that tap just logs.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickGoodsLogistics(@NonNull OrdersListModel.DataBean order, int position);
    }

}
