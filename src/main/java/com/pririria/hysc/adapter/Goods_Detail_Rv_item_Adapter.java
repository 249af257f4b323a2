/*
 * Shows a list of image addresses in a RecyclerView, one picture per row. Holders cache their
 * ImageView, and each bind hands the row's address and that view to GlideImageLoader, which does
 * the loading.
 */
package com.pririria.hysc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.GlideImageLoader;

import java.util.List;

/**
 * 商品详情的图片列表：每行一张图片（图片地址）。
 */
public class Goods_Detail_Rv_item_Adapter extends RecyclerView.Adapter<Goods_Detail_Rv_item_Adapter.MyViewHolder> {

    /**
     * One string per row; getItemCount is its size.
     */
    private final List<String> list;

    public Goods_Detail_Rv_item_Adapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Runs again for every recycled holder, so the view always gets the address of its current
        // position.
        GlideImageLoader.loadImage(list.get(position), holder.iv_image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        MyViewHolder(@NonNull View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
        }
    }
}
