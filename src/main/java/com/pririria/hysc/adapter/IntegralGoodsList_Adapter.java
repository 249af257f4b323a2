/*
 * Shows up to eight goods in a RecyclerView, each row with a name, an image and a price label
 * built from the item's type, and opens the goods detail screen when a row is tapped. setLists
 * trims the incoming data to eight items and redraws all rows; addLists appends to whatever list
 * is currently held. onBindViewHolder reads from that same list, both when binding and later when
 * a tap fires, so the list must not shrink between those calls.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class IntegralGoodsList_Adapter extends RecyclerView.Adapter<IntegralGoodsList_Adapter.MyViewHolder> {

    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<GoodListModel.DataBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onClick(View view, int position, List<GoodListModel.DataBean> lists);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public IntegralGoodsList_Adapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * With 8 or more items, the held items are replaced by a new list of the first 8. With fewer
     * than 8, the adapter uses the caller's list object
     * directly, so later changes to that list show up here.
     */
    public void setLists(List<GoodListModel.DataBean> lists) {
        // 超过8条时只取前8条
        if (lists.size() >= 8) {
            // A fresh list is built from indices 0 to 7 of the argument, so with 12 items the rows
            // show items 0-7 and items 8-11 are dropped.
            this.lists = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                this.lists.add(i, lists.get(i));
            }
            Logger.d("TAG", "setLists: " + "爆款超过8条，当前有" + lists.size() + "条");
        } else {
            // Because the caller's list is stored here, a later addLists call appends to the
            // caller's own list object.
            this.lists = lists;
            Logger.d("TAG", "setLists: " + "爆款不超过8条，当前有：" + lists.size() + "条");
        }

        init();
        // Asks RecyclerView to rebind every visible row, since the whole backing list may have
        // changed.
        notifyDataSetChanged();
    }

    private void init() {
        for (int i = 0; i < lists.size(); i++) {

        }

    }

    public void addLists(List<GoodListModel.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_custon, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int pos = position;
        holder.tv_name.setText(lists.get(pos).getName());

        GlideImageLoader.loadImage(lists.get(position).getImg_url(), holder.icon_goods);
        Logger.i("TAG", "打印积分列表的名字: " + lists.get(position).getName());
        Logger.i("TAG", "打印积分列表的名字 position: " + position);
        Logger.i("TAG", "打印积分列表大小: " + lists.size());



        // The type picks the label: 0 shows the sale price with "元", 2 shows points with "积分", and
        // 3 shows both, e.g. 100 points and price 20 give "100积分或20元". Any other type leaves the
        // label text as it was before this call.
        if (lists.get(position).getType()==0){
            holder.tv_custon.setText(lists.get(pos).getSale_price() + "元");
        }else if (lists.get(position).getType()==2){
            holder.tv_custon.setText(lists.get(pos).getConsume_points() + "积分");
        }else if (lists.get(position).getType()==3){
            holder.tv_custon.setText(lists.get(pos).getConsume_points() + "积分或"+lists.get(pos).getSale_price()+"元");
        }

        // A new listener is set on each bind. It captures pos, the position at bind time, but
        // reads the id from lists only when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", lists.get(pos).getId());
                intent.putExtras(bundle);
                // The Intent carries the goods id in a Bundle under the key "id", and the detail
                // screen is started through ActivityUtils rather than through mContext.
                ActivityUtils.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each rebind of a recycled row
     * only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_custon;
        RoundImageView icon_goods;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            tv_custon = itemView.findViewById(R.id.tv_custon);
            icon_goods = itemView.findViewById(R.id.icon_goods);

        }
    }




}
