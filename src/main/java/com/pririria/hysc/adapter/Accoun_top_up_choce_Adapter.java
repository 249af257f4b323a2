/*
 * Shows a list of top-up options, each row giving a price and a points amount parsed from strings
 * and reformatted, and keeps track of one highlighted row. A tap first reports the row to the
 * registered listener. It then toggles lastPressIndex and redraws every row, so only the row at
 * that index is drawn selected. The listener must be set before rows are bound, because rows bound
 * earlier get no click handler.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.Accoun_top_up_choceModel;
import com.pririria.hysc.utils.text.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Accoun_top_up_choce_Adapter extends RecyclerView.Adapter<Accoun_top_up_choce_Adapter.MyViewHolder> {
    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<Accoun_top_up_choceModel.DataBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public Accoun_top_up_choce_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list object itself, so later addLists calls append into the caller's list.
     * lastPressIndex is not reset, so whatever row lands at the old index stays highlighted.
     */
    public void setLists(List<Accoun_top_up_choceModel.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held and redraws all rows. Items only go on the end, so
     * existing indexes, lastPressIndex included, still point at the same items.
     */
    public void addLists(List<Accoun_top_up_choceModel.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.accoun_top_up_choce_item, parent, false);

        return new MyViewHolder(view);
    }


    /**
     * Adapter position of the highlighted row, or -1 for none. It is shared by all holders and
     * read on every bind.
     */
    int lastPressIndex = -1;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // A recycled holder may still carry another row's highlight, so it is cleared before the
        // selection check further down.
        holder.fl_choce.setSelected(false);

        // Price and points arrive as strings. Double.parseDouble throws on null or non-numeric
        // text, so one bad item fails the bind of its row.
        double Actual_payment = Double.parseDouble((lists.get(position).getPrice()));
        DecimalFormat decimalFormat = new DecimalFormat("");
        System.out.println(decimalFormat.format(Actual_payment));//format 返回的是字符串

        double points = Double.parseDouble((lists.get(position).getPoints()));
        DecimalFormat decimalFormat1 = new DecimalFormat("");
        System.out.println(decimalFormat1.format(points));//format 返回的是字符串

        holder.tv_choce_money.setText(decimalFormat.format(Actual_payment)); //充值金额
        Logger.d("TAG", "充值金额" + decimalFormat.format(Actual_payment));

        holder.tv_choce_point.setText("获得" + decimalFormat1.format(points) + "积分"); //可获得积分
        Logger.d("TAG", "赠送" + decimalFormat1.format(points) + "积分"); //可获得积分

        //给孩子添加点击事件
        if (mOnItemClickListener != null) {
            // The handler is attached only when a listener was registered before this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured at bind time, while the toggle below
                    // uses getAdapterPosition, the holder's current place.
                    mOnItemClickListener.onClick(v, position, lists);

                    Logger.d("TAG", "打印+++++++++++++++: " + holder.getAdapterPosition());

                    // 再次点击已选中的条目则取消选中
                    int pressPosition = holder.getAdapterPosition();
                    // With lastPressIndex at 2, a tap on row 2 sets it to -1 and clears the
                    // highlight, while a tap on row 4 sets it to 4.
                    if (lastPressIndex == pressPosition) {
                        lastPressIndex = -1;
                    } else {
                        lastPressIndex = pressPosition;
                    }
                    // A full redraw rebinds the previously highlighted row, so it loses its
                    // selected state.
                    notifyDataSetChanged();

                }
            });
        }

        // Only the row whose current adapter position equals lastPressIndex is drawn selected, and
        // every other row is explicitly unselected.
        if (holder.getAdapterPosition() == lastPressIndex) {
            holder.fl_choce.setSelected(true);
            Logger.d("TAG", "打印当前选中的充值金额 " + decimalFormat.format(Actual_payment));
        } else {
            holder.fl_choce.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_choce_money;
        TextView tv_choce_point;

        ConstraintLayout fl_choce;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_choce_money = itemView.findViewById(R.id.tv_choce_money);
            tv_choce_point = itemView.findViewById(R.id.tv_choce_point);

            fl_choce = itemView.findViewById(R.id.fl_choce);

        }

    }


    /**
     * Receives the tapped view, its bound position and the whole backing list, so the caller reads
     * the chosen option as dataBeans.get(position).
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, List<Accoun_top_up_choceModel.DataBean> dataBeans);

    }
}
