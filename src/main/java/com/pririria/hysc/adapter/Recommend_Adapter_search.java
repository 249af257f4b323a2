/*
 * Shows goods in item_good_list rows and opens the goods detail screen for a tapped row. setList
 * takes the caller's list as the data and addList appends to it, and both redraw every row.
 * Binding loads the picture, sets the name, picks the price text from the item's type, and sets a
 * click listener that starts GoodsDetailActivity with the goods id as the extra "id".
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

import com.blankj.utilcode.util.ActivityUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Recommend_Adapter_search extends RecyclerView.Adapter<Recommend_Adapter_search.MyViewHolder> {
    private List<GoodListModel.DataBean> list = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list object, so items later added with addList also land in that caller's
     * list.
     */
    public void setList(List<GoodListModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<GoodListModel.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public Recommend_Adapter_search(Context context) {
        super();
        mContext = context;
    }

    /**
     * Typed with ShopGoods_List_Adapter's listener interface rather than the one nested below;
     * both have the same onClick(View, int) shape.
     */
    private ShopGoods_List_Adapter.OnItemClickListener mOnItemClickListener = null;

    final Intent intent = new Intent();

    //点击事件的暴露
    public void setOnItemClickListener(ShopGoods_List_Adapter.OnItemClickListener listener) {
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
        Logger.d( "正在打印商品列表的type值", "onBindViewHolder: "+ list.get(pos).getType() );
        GlideImageLoader.loadImage(list.get(pos).getImg_url(), holder.icon);
        holder.tv_name.setText(list.get(pos).getName());
        //2只有积分
        //3既有积分，又有￥
        if (list.get(pos).getType()==0){
            holder.tv_price.setText("￥"+list.get(pos).getSale_price());
        }else   if(list.get(pos).getType()==2) {  //价格显示入积分数
            holder.tv_price.setText( list.get(pos).getConsume_points()+"积分");
        }else   if(list.get(pos).getType()==3) { //价格既有积分，又有实际的￥
            holder.tv_price.setText( list.get(pos).getConsume_points()+"积分/￥"+list.get(pos).getSale_price());
        }
        Logger.d( "正在打印商品列表的积分值", "onBindViewHolder: "+ list.get(pos).getConsume_points() );
        Logger.d( "正在打印商品列表大小", list.size()+"" );


        // Set anew on every bind so a recycled row opens the goods it now shows; pos is final so
        // the anonymous listener can read it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            //根据商品id跳转商品详情
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, GoodsDetailActivity.class);
                // putExtra with an int stores the id in the intent's extras under "id", the same
                // place the Bundle-based adapters put it.
                intent.putExtra("id",list.get(pos).getId());
                ActivityUtils.startActivity(intent);
                Logger.d("点击","onClick: ");
            }
        });

    }

    //点击事件的回调
    public interface OnItemClickListener {
        //单点的点击回调   view为点击的控件，position为当前item适配列表的位置
        void onClick(View view, int position);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price;
        ImageView icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            // The price text goes into tv_title_ of item_good_list.
            tv_price = itemView.findViewById(R.id.tv_title_);
            icon = itemView.findViewById(R.id.icon);

        }
    }
}
