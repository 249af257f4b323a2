/*
 * Shows at most eight recommended goods in a RecyclerView and opens the goods detail screen for
 * the tapped one. setLists empties the adapter's own list and refills it with up to the first
 * eight of the caller's items, while addLists appends without that cap, and both redraw every row.
 * Each bound row shows the name, a price line picked by the item's type and the picture, and gets
 * a click listener that starts GoodsDetailActivity with the item's id under the key "id".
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

public class Recommend_Adapter extends RecyclerView.Adapter<Recommend_Adapter.MyViewHolder> {
    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    /**
     * The adapter's own ArrayList: setLists and addLists change its contents but never replace the
     * object.
     */
    private List<GoodListModel.DataBean> lists = new ArrayList<>();
    private Context mContext;

    public Recommend_Adapter(Context context) {
        super();
        mContext = context;
    }

    private OnItemClickListener mOnItemClickListener = null;


    //点击事件的回调
    public interface OnItemClickListener {
        //单点的点击回调   view为点击的控件，position为当前item适配列表的位置
        void onClick(View view, int position, List<GoodListModel.DataBean> lists);
    }

    //点击事件的暴露
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setLists(List<GoodListModel.DataBean> lists) {
        // Clears the adapter's own list first; the caller's list is only read, never kept.
        this.lists.clear();
        // The cap is eight: a caller list of 12 items gives rows for items 0 to 7, while one of 5
        // items gives all five.
        if (lists.size()>=8){
//            赋值长度为8
            for (int i = 0; i < 8; i++) {
                // Adding at index i into the just-cleared list is the same as appending, since i
                // equals the current size on each pass.
                this.lists.add(i,lists.get(i));
            }
            Logger.d("TAG", "setLists: 爆款超过8条，当前有"+lists.size()+"条");
        }else {
            // Under 8 items all of the caller's items are copied into the adapter's own list.
            this.lists.addAll(lists);
            Logger.d("TAG", "setLists: 爆款不超过8条，当前有："+lists.size()+"条");
        }
        notifyDataSetChanged();
    }


    /**
     * Unlike setLists this has no cap, so the row count can grow past eight.
     */
    public void addLists(List<GoodListModel.DataBean> list) {
        this.lists.addAll(list);
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_custon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        holder.tv_name.setText(lists.get(pos).getName());

        // Type 0 shows only the sale price, e.g. "￥9.9"; type 3 shows points and price, e.g.
        // "积:50或￥9.9".
        if (lists.get(pos).getType() == 0) {

            Logger.d("TAG", "打印当前商品的type类型：: " + lists.get(pos).getType());
            holder.tv_custon.setText("￥" + lists.get(pos).getSale_price());
        } else if (lists.get(pos).getType() == 3) {
            Logger.d("TAG", "打印当前商品的type类型：: " + lists.get(pos).getType());
            holder.tv_custon.setText("积:" + lists.get(pos).getConsume_points() +"或￥"+ lists.get(pos).getSale_price() );
        }

        GlideImageLoader.loadImage(lists.get(pos).getImg_url(), holder.icon_goods);
        Logger.d("TAG", "打印积分列表的名字: " + lists.get(pos).getName());
        Logger.d("TAG", "打印积分列表大小: " + lists.size());

        // A new listener is set on each bind, so a recycled row opens the item it shows now; the
        // listener reads lists.get(pos) at tap time, using the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // GoodsDetailActivity receives the goods id as an int extra named "id".
                bundle.putInt("id",lists.get(pos).getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Views are looked up once per created row; the name view is tv_goods_name in rv_item_custon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_custon;
        com.kproduce.roundcorners.RoundImageView icon_goods;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            tv_custon = itemView.findViewById(R.id.tv_custon);
            icon_goods = itemView.findViewById(R.id.icon_goods);
        }
    }
}
