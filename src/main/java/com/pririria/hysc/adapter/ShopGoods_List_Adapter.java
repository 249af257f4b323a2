/*
 * Shows goods from GoodListModel.DataBean in item_good_list rows and opens GoodsDetailActivity for
 * the tapped one. setList adopts the caller's list and addList appends more, each redrawing every
 * row. Binding fills in the picture, the name and a price text in 元 chosen by type. It then sets a
 * click listener that puts the goods id in a Bundle under "id" and starts the detail screen.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShopGoods_List_Adapter extends RecyclerView.Adapter<ShopGoods_List_Adapter.MyViewHolder> {
    private List<GoodListModel.DataBean> list = new ArrayList<>();
    private Context mContext;

    /**
     * Replaces the held reference with the caller's list, so later addList calls append into that
     * caller's list too.
     */
    public void setList(List<GoodListModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<GoodListModel.DataBean> list) {
        this.list.addAll(list);
        // Logs the size after appending, e.g. 20 held plus 10 added gives 30.
        Logger.i("TAG","添加刷新后的数据大小: "+ this.list.size());
        notifyDataSetChanged();
    }

    public ShopGoods_List_Adapter(Context context) {
        super();
        mContext = context;
    }

    private OnItemClickListener mOnItemClickListener = null;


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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_good_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int pos) {
        GlideImageLoader.loadImage(list.get(pos).getImg_url(), holder.icon);
        holder.tv_name.setText(list.get(pos).getName());

        // Type 0 shows "9.9元", type 2 shows "50积分" and type 3 shows "50积分/9.9元", built from the
        // sale price and the points.
        if (list.get(pos).getType() == 0) {
            holder.tv_price.setText(list.get(pos).getSale_price() + "元");
        } else if (list.get(pos).getType() == 2) {
            holder.tv_price.setText(list.get(pos).getConsume_points() + "积分");
        } else if (list.get(pos).getType() == 3) {
            holder.tv_price.setText(list.get(pos).getConsume_points() + "积分/" + list.get(pos).getSale_price()+"元");
        }

        Logger.i("正在打印商品id", "++++++++++: " + list.get(pos).getId());
        Logger.i("正在打印商品列表大小 pos", pos + "");

        // A fresh listener on each bind keeps a recycled row tied to the goods it now shows; pos
        // is final so the inner class can read it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            //根据商品id跳转商品详情
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                Logger.d("TAG", "。。。。。。。。。。。。。打印商品id："+list.get(pos).getId());
                // The id goes in as an int under "id", the same key every adapter here uses when
                // it opens GoodsDetailActivity.
                bundle.putInt("id", list.get(pos).getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the name, price and picture views once per created row so binding only writes into
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price;
        ImageView icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            tv_price = itemView.findViewById(R.id.tv_title_);
            icon = itemView.findViewById(R.id.icon);

        }
    }
}
