/*
 * Shows the goods lines of one order in a RecyclerView, with each row taking the picture, name,
 * price text and quantity from an OrderDetailModel.DataBean.DetailsBean. A caller fills the rows
 * with setList or grows them with addList, and each call redraws the whole list through
 * notifyDataSetChanged. onCreateViewHolder inflates a row and MyViewHolder looks up its four views
 * once, so onBindViewHolder only writes values into them.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Order_Goods_Detail_Adapter extends RecyclerView.Adapter<Order_Goods_Detail_Adapter.MyViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; setList then
     * replaces this reference with the caller's own list object.
     */
    private List<OrderDetailModel.DataBean.DetailsBean> list = new ArrayList<>();
    private Context mContext;

    public void setList(List<OrderDetailModel.DataBean.DetailsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is held now, which after setList is the caller's list, so the
     * caller sees the added items too.
     */
    public void addList(List<OrderDetailModel.DataBean.DetailsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public Order_Goods_Detail_Adapter(Context context) {
        super();
        mContext = context;
    }

    private OnItemClickListener mOnItemClickListener = null;

    final Intent intent = new Intent();


    //点击事件的回调
    public interface OnItemClickListener {
        //单点的点击回调   view为点击的控件，position为当前item适配列表的位置
        void onClick(View view, int position);
    }

    //点击事件的暴露
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // the RecyclerView, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_rv_item_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Logger.i("打印适配器里面的商品图片地址", "onBindViewHolder: "+list.get(position).getImg_url());
        GlideImageLoader.loadImage(list.get(position).getImg_url(), holder.icon_goods_ima);
        holder.tv_goods_name.setText(list.get(position).getGoods_name());

        //3积分或现金，2仅积分，0仅现金
        if (list.get(position).getType() == 3) {
            // Type 3 shows both prices, e.g. 50 points and price 9.9 give "积分:50或￥:9.9"; type 2
            // shows only the points ("50积分") and type 0 only the cash price ("￥:9.9").
            holder.tv_costom.setText(  "积分:"+list.get(position).getConsume_points()+"或￥:"+list.get(position).getPrice());
        }else if(list.get(position).getType() == 2) {
            holder.tv_costom.setText(   list.get(position).getConsume_points()+"积分");
        }else if(list.get(position).getType() == 0) {
            holder.tv_costom.setText(   "￥:"+list.get(position).getPrice());
        }
        // The quantity is turned into text with a leading x, e.g. 2 becomes "x2".
        holder.tv_number.setText("x" + Integer.toString(list.get(position).getNum()));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once, when the row is created, so binding a recycled row does not
     * search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_name, tv_costom, tv_number;
        ImageView icon_goods_ima;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_costom = itemView.findViewById(R.id.tv_costom);
            tv_number = itemView.findViewById(R.id.tv_number);
            icon_goods_ima = itemView.findViewById(R.id.icon_goods_ima);
        }
    }
}
