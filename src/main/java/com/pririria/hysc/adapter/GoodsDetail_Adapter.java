/*
 * Shows the spec rows of a goods detail in a RecyclerView, one row per item of the given list.
 * Each holder looks up its name and price TextViews once, and binding only writes the item's name
 * and its sale price behind a ￥ sign.
 */
package com.pririria.hysc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.GoodsDetailModel;

import java.util.List;

/**
 * 商品详情的规格列表：每行显示规格名称与售价。
 */
public class GoodsDetail_Adapter extends RecyclerView.Adapter<GoodsDetail_Adapter.MyViewHolder> {

    /**
     * Held by reference; the adapter sees the caller's changes after a notify call.
     */
    private final List<GoodsDetailModel.DataBean.ItemsBean> list;

    public GoodsDetail_Adapter(List<GoodsDetailModel.DataBean.ItemsBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot must stay false, because RecyclerView attaches rows itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_spec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_spec_name.setText(list.get(position).getName());
        // The price string is shown as sent, e.g. "12.50" becomes "￥12.50".
        holder.tv_spec_price.setText("￥" + list.get(position).getSale_price());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_spec_name;
        TextView tv_spec_price;

        MyViewHolder(@NonNull View view) {
            super(view);
            tv_spec_name = view.findViewById(R.id.tv_spec_name);
            tv_spec_price = view.findViewById(R.id.tv_spec_price);
        }
    }
}
