/*
 * Shows category entries as an icon and a name, and passes taps on them to one listener. setData
 * copies the given beans into the adapter's own list and redraws every row. onBindViewHolder reads
 * that list by position. A tap hands the whole list and the tapped index to the listener, or logs
 * a message when no listener is set.
 */
package com.pririria.hysc.modules.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类入口（图标 + 名称）
 */
public class HomeCateRecyclerViewAdapter extends RecyclerView.Adapter<HomeCateRecyclerViewAdapter.InnerViewHolder> {

    /**
     * The adapter owns this list: setData clears it and refills it, so later changes to the
     * caller's list show only after setData is called again.
     */
    private List<HomeCateBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cate, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, final int position) {
        HomeCateBean bean = mData.get(position);
        holder.mIconIv.setImageResource(bean.getIconRes());
        holder.mNameTv.setText(bean.getName());
        // The listener field is read at tap time, not at bind time, so setOnClickItemListener
        // works whether it is called before or after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickItem(mData, position);
                } else {
                    LogUtil.i(HomeCateRecyclerViewAdapter.class, "mOnClickItemListener not set");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * An empty list clears every row, while null fails inside addAll. Every setData call redraws
     * all rows through notifyDataSetChanged.
     */
    public void setData(List<HomeCateBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull List<HomeCateBean> data, int position);
    }

    /**
     * 分类入口：图标资源、名称、分类id
     */
    public static class HomeCateBean {
        private final int iconRes;
        private final String name;
        private final String cateId;

        public HomeCateBean(int iconRes, String name, String cateId) {
            this.iconRes = iconRes;
            this.name = name;
            this.cateId = cateId;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getName() {
            return name;
        }

        public String getCateId() {
            return cateId;
        }
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconIv;
        TextView mNameTv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.icon_iv);
            mNameTv = itemView.findViewById(R.id.name_tv);
        }
    }
}
