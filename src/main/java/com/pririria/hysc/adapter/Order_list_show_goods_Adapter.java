/*
 * Lists the goods of a single order taken from a list of OrdersListModel.DataBean orders. The
 * constructor stores the order list and the index xxpos of the order to show. setLists stores a
 * new order list, copies that order's details into lists_ through init, and redraws. Rows are
 * counted and bound from lists_, so no rows appear until setLists has run, and each row shows the
 * goods name and quantity.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.OrdersListModel;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Order_list_show_goods_Adapter extends RecyclerView.Adapter<Order_list_show_goods_Adapter.MyViewHolder> {
    private List<OrdersListModel.DataBean> lists = new ArrayList<>();
    /**
     * Flattened goods lines of order xxpos; this, not lists, is what getItemCount and
     * onBindViewHolder read.
     */
    private List<OrdersListModel.DataBean.DetailsBean> lists_ = new ArrayList<>();
    /**
     * Index into lists of the order whose goods are shown; it is fixed at construction and must be
     * a valid index whenever init runs.
     */
    private int xxpos;

    private Context mContext;

    public Order_list_show_goods_Adapter(Context context, List<OrdersListModel.DataBean> lists, int position) {
        super();
        this.xxpos = position;
        this.lists = lists;
        mContext = context;

    }

    public void setCheckBokClickListener(ShoppingCar_Recyc_Adapter.OnCheckBokClickListener listener) {
        this.monCheckBokClickListener = listener;
    }

    public void setLists(List<OrdersListModel.DataBean> lists) {
        this.lists = lists;
        init();
        notifyDataSetChanged();
    }

    // 取出第 xxpos 个订单的商品明细
    private void init() {
        // Clearing first keeps repeated setLists calls from piling up goods, e.g. an order with 3
        // goods gives 3 rows after every call, not 6 after the second.
        lists_.clear();
        for (int i = 0; i < lists.get(xxpos).getDetails().size(); i++) {
            lists_.add(lists.get(xxpos).getDetails().get(i));
        }
    }

    /**
     * Appends orders to lists without calling init, so lists_ and the row count only change on the
     * next setLists.
     */
    public void addLists(List<OrdersListModel.DataBean> list) {
        this.lists.addAll(list);
        notifyDataSetChanged();
    }

    private ShoppingCar_Recyc_Adapter.OnCheckBokClickListener monCheckBokClickListener = null;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_show_item_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tv_name.setText(lists_.get(position).getGoods_name());
        holder.tv_number.setText(lists_.get(position).getNum());

        Logger.d("打印全部订单列表适配器中的商品信息名称", "onBindViewHolder: " + lists_.get(position).getGoods_name());
        Logger.d("打印全部订单列表适配器中的pos值", "onBindViewHolder: " + position);


    }

    @Override
    public int getItemCount() {
        return lists_.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_point, tv_number;
        ImageView icon_goods;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            tv_name = itemView.findViewById(R.id.tv_name);
            tv_point = itemView.findViewById(R.id.tv_point);
            tv_number = itemView.findViewById(R.id.tv_number);
            icon_goods = itemView.findViewById(R.id.icon_goods);


        }
    }

    public interface OnCheckBokClickListener {
        void onClick(View view, int position, List<ShopCarModel.DataBean> list, boolean checked);
    }

}
