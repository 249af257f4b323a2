/*
 * Lists points records, each showing the record's text with a points suffix, a label chosen by its
 * type and a creation time. setLists replaces the data and addLists appends to it, and each ends
 * in a full redraw. A tap hands the row's bound position and the whole list to a listener, which
 * must be registered before the rows are bound.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.PointsModel;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Account_details_points_Adapter extends RecyclerView.Adapter<Account_details_points_Adapter.MyViewHolder> {
    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<PointsModel.DataBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public Account_details_points_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list object, so later appends land in that same list.
     */
    public void setLists(List<PointsModel.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, logs the new total size and redraws every row.
     */
    public void addLists(List<PointsModel.DataBean> lists) {
        this.lists.addAll(lists);
        Logger.d("TAG", "打印刷新后的数据大小: " + this.lists.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.account_details_points_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_2.setText(lists.get(position).getText() + "积分");
        // Type 0 shows the recharge label and 1 the spend label. Any other value leaves tv_3
        // holding the text from the holder's previous row.
        if (lists.get(position).getType() == 0) {
            holder.tv_3.setText("充值");
        } else if (lists.get(position).getType() == 1) {
            holder.tv_3.setText("消费");
        }
        holder.tv_4.setText(lists.get(position).getCreated_at());

        //给孩子添加点击事件
        if (mOnItemClickListener != null) {
            // Only set when a listener exists at bind time, so a listener registered later reaches
            // only rows bound after that.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(v, position, lists);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);

        }

    }


    /**
     * Gets the tapped view, its bound position and the full list, so the record is
     * dataBeans.get(position).
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, List<PointsModel.DataBean> dataBeans);

    }
}
