/*
 * Lists text entries, one per row, and forwards taps to a registered listener together with the
 * tapped position and the whole list. The list reference can be replaced with setLists, extended
 * with addLists or emptied with reflash, and each of these redraws all rows. The click handler is
 * attached only if a listener is already set when a row is bound, so setOnItemClickListener needs
 * to be called before the data arrives.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

public class Item_history_content_Adapter extends RecyclerView.Adapter<Item_history_content_Adapter.MyViewHolder> {

    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<String> listsi = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onClick(View view, int position, List<String> lists);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public Item_history_content_Adapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * The backing list used by every method here. It starts empty, so getItemCount returns 0 until
     * data is set.
     */
    List<String> lists = new ArrayList<>();

    public void setLists(List<String> lists) {
        Logger.d("历史数据测试", "setLists: " + lists);
        // The argument is stored by reference, so later addLists and reflash calls change the
        // caller's list too.
        this.lists = lists;

        notifyDataSetChanged();
    }

    public void addLists(List<String> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    public void reflash() {
        // Clears the held list in place rather than replacing it, which also empties any list
        // passed earlier to setLists.
        lists.clear();
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_content, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int pos = position;

        Logger.d("测试渲染是否成功", "onBindViewHolder: "+lists.get(pos));
        holder.tv_history_content.setText(lists.get(pos));

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // pos is the position at bind time, and lists is the list held when the tap
                    // happens.
                    mOnItemClickListener.onClick(v,pos,lists);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout LL_history_content;
        TextView tv_history_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_history_content = itemView.findViewById(R.id.tv_history_content);
            LL_history_content = itemView.findViewById(R.id.LL_history_content);



        }
    }

}
