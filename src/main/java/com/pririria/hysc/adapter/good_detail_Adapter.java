/*
 * Shows a list of integers as rows built from goods_detail_item, each row holding a text view and
 * a delete area. The caller hands over the list through setList, which refreshes the whole list.
 * onBindViewHolder writes each integer as text and connects the row click to the listener set
 * earlier through setOnItemClickListener.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class good_detail_Adapter extends RecyclerView.Adapter<good_detail_Adapter.MyViewHolder> {
    private List<Integer> list = new ArrayList<Integer>();
    private Context mContext;
    private ShopGoods_List_Adapter.OnItemClickListener mOnItemClickListener = null;
    final Intent intent = new Intent();

    public good_detail_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear on the next
     * refresh; a null list would make getItemCount fail.
     */
    public void setList(List<Integer> list) {
        this.list = list;
        Logger.d("获取商品规格list", "setList: " + list);
        notifyDataSetChanged();
    }

    public void addList(GoodsDetailModel.DataBean.ItemsBean list) {
        notifyDataSetChanged();
    }

    //设置点击操作
    public void setOnItemClickListener(ShopGoods_List_Adapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int pos) {
        // String.valueOf turns the integer into display text, whereas an int passed straight to
        // setText would be read as a string resource id.
        holder.tv_xuan_item.setText(""+String.valueOf(list.get(pos)));
        Logger.d("在适配器中把获取到的商品规格打印出来", "onBindViewHolder: "+String.valueOf(list.get(pos)));
        // The click handler is attached only if a listener was set before this row was bound, and
        // it reports the position as it was at binding time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(view, pos);
                }
            });
        }

        // Tapping the delete area only shows a short toast and leaves the list unchanged.
        holder.deletw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "删除", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_xuan_item;
        FrameLayout deletw;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_xuan_item = view.findViewById(R.id.tv_xuan_item);
            deletw = view.findViewById(R.id.deletw);
        }
    }

    //创建item点击事件接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
