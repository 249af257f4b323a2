/*
 * Lists payment records, each showing the record's text with a points suffix, a payment-method
 * label and a creation time. setLists replaces the data and addLists extends it, and each is
 * followed by a full redraw. A tap forwards the row's bound position and the backing list to the
 * listener registered before binding.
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
import com.pririria.hysc.mvp.model.FromModel;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Account_details_from_Adapter extends RecyclerView.Adapter<Account_details_from_Adapter.MyViewHolder> {
    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<FromModel.DataBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public Account_details_from_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holds the caller's list by reference, so a later addLists appends into that same object.
     */
    public void setLists(List<FromModel.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * New records go on the end of the current list, and every row is redrawn.
     */
    public void addLists(List<FromModel.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.account_details_from_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Logger.d("TAG", "打印当前充值的文本描述: " + lists.get(position).getText());

        holder.tv_2.setText(lists.get(position).getText() + "积分");
        // Method 1 shows the WeChat label and 2 the Alipay label. Any other value leaves tv_3 with
        // whatever text the recycled holder already showed.
        if (lists.get(position).getPay_method() == 1) {
            holder.tv_3.setText("微信方式支付");
        } else if (lists.get(position).getPay_method() == 2) {
            holder.tv_3.setText("支付宝方式支付");

        }
        // The creation time is shown exactly as the model returns it, with no parsing or
        // formatting here.
        holder.tv_4.setText(lists.get(position).getCreated_at());   //时间

        //给孩子添加点击事件
        if (mOnItemClickListener != null) {
            // Attached only if a listener was registered before this bind. Rows bound earlier stay
            // without a handler until they are rebound.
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
        void onClick(View view, int position, List<FromModel.DataBean> dataBeans);

    }
}
