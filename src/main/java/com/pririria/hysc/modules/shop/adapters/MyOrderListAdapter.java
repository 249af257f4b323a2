/*
 * Binds a list of orders; each row shows the order number, a status label, totals and action
 * buttons, and holds a nested MyOrderListGoodsItemAdapter for that order's goods. onBindViewHolder
 * picks the label and button visibility from status and delivery_status. It then hands off to
 * handleOrderConsumeView for price text, to handleOrderGoodsList for the nested list and its order
 * type, and to handleEvent, which wires the buttons to one shared OnClickItemListener. setListType
 * changes one status label. It also decides whether onCancelOrder and onConfirmOrder update a row
 * in place or drop it through removeItem, which reports onEmptyData once the list is empty.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.InnerViewHolder> {

    /**
     * List type for the all-orders list; only in this type do cancel and confirm keep the row and
     * change its status.
     */
    public static final int LIST_TYPE_ALL = 0;

    /**
     * Adapter-owned list; setData replaces its contents instead of keeping the caller's list.
     */
    private List<OrderListBean.DataBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;
    private int mListType = LIST_TYPE_ALL;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder holder, int position) {
        LogUtil.d(MyOrderListAdapter.class, "onBindViewHolder... position ===> " + position);
        final OrderListBean.DataBean dataBean = mData.get(position);
        holder.mOrderIdTv.setText("订单编号：" + dataBean.getSn());
        holder.mShippingPriceTv.setText("包邮");
        // Hidden on every bind because holders are reused. It is made visible again only for
        // delivered paid orders or completed orders whose pay_method is non-zero.
        holder.mTvApplyInvoice.setVisibility(View.GONE);
        // The label depends on whether an invoice exists. The invoice click handler compares this
        // exact text to choose between applying and viewing.
        holder.mTvApplyInvoice.setText(dataBean.getInvoice()==null?"申请开票":"查看发票");


        // Defaults to a non-logistics order. Only a paid order with delivery_status 1, 2 or 3
        // switches to ORDER_TYPE1, which makes the nested goods rows show a logistics entry.
        int orderType = MyOrderListGoodsItemAdapter.ORDER_TYPE0;
        //订单状态：0未付款，1.已付款，2.已完成，3.已取消
        if (dataBean.getStatus() == 0) {//待付款
            holder.mOrderStatusTv.setText("待付款");
            holder.mRightTv.setVisibility(View.VISIBLE);
            holder.mLeftTv.setVisibility(View.VISIBLE);
            holder.mConfirmTakeTv.setVisibility(View.GONE);
        } else if (dataBean.getStatus() == 1) {//已支付
            // Confirm-receipt shows for paid orders; the not-yet-shipped branch below hides it
            // again.
            holder.mConfirmTakeTv.setVisibility(View.VISIBLE);
            if (dataBean.getDelivery_status() == 2) {//已收货
                holder.mOrderStatusTv.setText("已收货");
                orderType = MyOrderListGoodsItemAdapter.ORDER_TYPE1;//物流订单
                if(dataBean.getPay_method()!=0){
                    holder.mTvApplyInvoice.setVisibility(View.VISIBLE);
                }
            }else if(dataBean.getDelivery_status() == 1 || dataBean.getDelivery_status() == 3){//1：已发货 3：已自提
                holder.mOrderStatusTv.setText("待收货");
                // In list type 2, a shipped or self-collected order is still labelled 待发货 instead
                // of 待收货.
                if(mListType == 2){
                    holder.mOrderStatusTv.setText("待发货");
                }
                orderType = MyOrderListGoodsItemAdapter.ORDER_TYPE1;//物流订单
            }else{//待发货  delivery_status :  0：未发货
                holder.mOrderStatusTv.setText("待发货");
                holder.mConfirmTakeTv.setVisibility(View.GONE);
            }


            // Pay and cancel buttons are hidden for every paid order, whatever its delivery state.
            holder.mRightTv.setVisibility(View.GONE);
            holder.mLeftTv.setVisibility(View.GONE);

        } else if (dataBean.getStatus() == 2) {//已完成
            holder.mOrderStatusTv.setText("已完成");
            holder.mRightTv.setVisibility(View.GONE);
            holder.mLeftTv.setVisibility(View.GONE);
            holder.mConfirmTakeTv.setVisibility(View.GONE);
            if(dataBean.getPay_method()!=0){
                holder.mTvApplyInvoice.setVisibility(View.VISIBLE);
            }
        } else {//已取消
            holder.mOrderStatusTv.setText("已关闭");
            holder.mRightTv.setVisibility(View.GONE);
            holder.mLeftTv.setVisibility(View.GONE);
            holder.mConfirmTakeTv.setVisibility(View.GONE);
            holder.mTvApplyInvoice.setVisibility(View.GONE);
        }

        handleOrderConsumeView(holder, dataBean);
        handleOrderGoodsList(holder, dataBean, orderType);

        handleEvent(holder, position);
    }

    /**
     * 处理 订单合计价格、消耗积分及结算按钮文字
     */
    private void handleOrderConsumeView(@NonNull final InnerViewHolder holder, @NonNull OrderListBean.DataBean dataBean) {
        // Money is shown with two decimals, e.g. 12.5 becomes "12.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Both totals arrive as strings and are parsed. The points string itself is what gets
        // displayed, while money is reformatted.
        float totalConsume = Float.parseFloat(dataBean.getTotal_consume_points());
        float finalPay = Float.parseFloat(dataBean.getTotal());
        // Worked cases: total "12.5" with points "100" gives "12.50元/100积分" and 去结算; total "0"
        // with points "100" gives "100积分" and 去兑换; points "0" with total "8" gives "8.00元" and
        // 去支付.
        if (totalConsume != 0.0f && finalPay != 0.0f) {
            holder.mOrderPriceTitleTv.setText("共计" + dataBean.getItem_total_nums() + "件商品，合计：");
            holder.mOrderPriceTv.setText(decimalFormat.format(finalPay) + "元/" + dataBean.getTotal_consume_points() + "积分");
            holder.mRightTv.setText("去结算");
        } else if (totalConsume != 0.0f && finalPay == 0.0f) {
            holder.mOrderPriceTitleTv.setText("共计" + dataBean.getItem_total_nums() + "件商品，合计：");
            holder.mOrderPriceTv.setText(dataBean.getTotal_consume_points() + "积分");
            holder.mRightTv.setText("去兑换");
        } else if (totalConsume == 0.0f && finalPay != 0.0f) {
            holder.mOrderPriceTitleTv.setText("共计" + dataBean.getItem_total_nums() + "件商品，合计：");
            holder.mOrderPriceTv.setText(decimalFormat.format(finalPay) + "元");
            holder.mRightTv.setText("去支付");
        } else {
            holder.mOrderPriceTv.setText(decimalFormat.format(finalPay) + "元/" + dataBean.getTotal_consume_points() + "积分");
            holder.mRightTv.setText("去结算");
        }
    }


    /**
     * 处理 订单下属商品列表
     */
    private void handleOrderGoodsList(@NonNull final InnerViewHolder holder, @NonNull final OrderListBean.DataBean dataBean, int orderType) {
        // A new layout manager and nested adapter are created on every bind, so the nested list
        // always matches the order being bound.
        holder.mGoodsListRv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        MyOrderListGoodsItemAdapter goodsItemAdapter = new MyOrderListGoodsItemAdapter();
        holder.mGoodsListRv.setAdapter(goodsItemAdapter);
        goodsItemAdapter.setData(dataBean.getDetails(), orderType);
        // The nested callbacks capture this order's bean, so the outer listener gets the whole
        // order rather than the tapped goods item.
        goodsItemAdapter.setOnClickItemListener(new MyOrderListGoodsItemAdapter.OnClickItemListener() {
            @Override
            public void onLookLogistics(@NonNull OrderListBean.DataBean.DetailsBean data, int position) {
                //查看物流
                if (mOnClickItemListener != null) {
                    // The position passed on is the goods row index inside the order, not the
                    // order's index in this list.
                    mOnClickItemListener.onLookLogistics(dataBean, position);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }

            }

            @Override
            public void onClickItemView(@NonNull List<OrderListBean.DataBean.DetailsBean> data, int position) {
                //查看订单详情
                if (mOnClickItemListener != null) {
                    // Tapping any goods row opens the same order detail as tapping the order row.
                    mOnClickItemListener.onLookOrderDetail(dataBean);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }

            }
        });
    }

    /**
     * 处理事件
     */
    private void handleEvent(@NonNull final InnerViewHolder holder, final int position) {
        // Listeners capture the bean read at bind time, so a later status change in mData reaches
        // them only after the row is rebound.
        final OrderListBean.DataBean dataBean = mData.get(position);

        //去结算
        holder.mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onPay(dataBean);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }
            }
        });

        //取消订单
        holder.mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onCancelOrder(dataBean);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }
            }
        });

        //确认收货
        holder.mConfirmTakeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onConfirmTake(dataBean);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }
            }
        });

        //查看订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看订单详情
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onLookOrderDetail(dataBean);
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }

            }
        });

        //发票
        holder.mTvApplyInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided by the label text set during bind, either 申请开票 or 查看发票.
                if(holder.mTvApplyInvoice.getText().toString().equals("申请开票") ){
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickApplyInvoice(dataBean);
                    }
                }else{
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickLookInvoice(dataBean);
                    }
                }
                //查看  申请 发票

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 刷新列表
     */
    public void setData(@NonNull List<OrderListBean.DataBean> data) {
        // Contents are copied into the adapter's own list, and every row is rebound.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Caches the row's view lookups once, when the holder is created.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {
        TextView mOrderIdTv;
        TextView mOrderStatusTv;
        TextView mShippingPriceTv;
        TextView mOrderPriceTv;
        TextView mOrderPriceTitleTv;
        TextView mRightTv;
        TextView mLeftTv;
        TextView mConfirmTakeTv;
        RecyclerView mGoodsListRv;
        TextView mTvApplyInvoice;

        InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        /**
         * The IDs here must exist in item_order_list, which onCreateViewHolder inflates.
         */
        private void initView() {
            mOrderIdTv = itemView.findViewById(R.id.order_id_tv);
            mOrderStatusTv = itemView.findViewById(R.id.order_status_tv);
            mShippingPriceTv = itemView.findViewById(R.id.shipping_price_tv);
            mOrderPriceTv = itemView.findViewById(R.id.order_price);
            mOrderPriceTitleTv = itemView.findViewById(R.id.order_price_title);
            mRightTv = itemView.findViewById(R.id.right_tv);
            mLeftTv = itemView.findViewById(R.id.left_tv);
            mConfirmTakeTv = itemView.findViewById(R.id.confirm_take_tv);
            mGoodsListRv = itemView.findViewById(R.id.goods_list_rv);
            mTvApplyInvoice = itemView.findViewById(R.id.tv_apply_invoice);
        }
    }


    /**
     * 列表类型，影响状态文字及取消、收货后的列表处理
     */
    public void setListType(int listType) {
        // Read at bind time for the status label and by onCancelOrder and onConfirmOrder. Rows
        // already shown pick up a change only when rebound.
        mListType = listType;
    }

    /**
     * 从列表中移除某条数据
     */
    public void removeItem(String sn) {
        // Linear search by order number. The loop does not stop early, so the last match wins; -1
        // means not found, and the method returns with nothing changed.
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSn().equals(sn)) {
                position = i;
            }
        }
        if (position < 0) return;

        if (mData.size() > position) {
            mData.remove(position);

            notifyItemRemoved(position);
            // Rows after the removed one move up, but their click listeners captured the old
            // positions. Rebinding from this position on refreshes them.
            notifyItemRangeChanged(position, mData.size());
            // When the last order is removed, the listener's onEmptyData is called; without a
            // listener, only a log line is written.
            if (mData.size() <= 0) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onEmptyData();
                } else {
                    LogUtil.i(MyOrderListAdapter.class, "OnClickItemListener not set");
                }
            }
        }
    }

    /**
     * 取消订单
     */
    public void onCancelOrder(String sn) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSn().equals(sn)) {
                position = i;
            }
        }
        if (position < 0) return;

        if (mData.size() > position) {
            // In the all-orders list, status 3 is set and the row rebinds as 已关闭. Other list types
            // remove the order entirely through removeItem.
            if (mListType == LIST_TYPE_ALL) {
                mData.get(position).setStatus(3);
                notifyItemChanged(position);
            } else {
                removeItem(sn);
            }
        }
    }

    /**
     * 确认收货
     */
    public void onConfirmOrder(String sn) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSn().equals(sn)) {
                position = i;
            }
        }
        if (position < 0) return;

        if (mData.size() > position) {
            if (mListType == LIST_TYPE_ALL) {
                // In the all-orders list, status 2 makes the row rebind as 已完成 with its buttons
                // hidden; other list types remove it.
                mData.get(position).setStatus(2);
                notifyItemChanged(position);
            } else {
                removeItem(sn);
            }
        }
    }


    /**
     * Every call into this listener is guarded by a null check. Missing callbacks are logged,
     * except the two invoice ones, which do nothing.
     */
    public interface OnClickItemListener {
        void onPay(@NonNull OrderListBean.DataBean data);

        void onCancelOrder(@NonNull OrderListBean.DataBean data);

        void onConfirmTake(@NonNull OrderListBean.DataBean data);

        void onLookLogistics(@NonNull OrderListBean.DataBean data, int position);

      void onLookOrderDetail(@NonNull OrderListBean.DataBean data);

      void onEmptyData();

      void onClickApplyInvoice(@NonNull OrderListBean.DataBean data);

      void onClickLookInvoice(@NonNull OrderListBean.DataBean data);

    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}
