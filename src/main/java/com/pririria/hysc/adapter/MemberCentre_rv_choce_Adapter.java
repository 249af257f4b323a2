/*
 * Lists membership levels, each row with an icon, a level name, a discount label and its price,
 * and keeps a single tapped row selected. A tap first forwards to the registered listener. It then
 * toggles lastPressIndex and rebinds every row, and each bind sets ly_choce selected only on the
 * row whose adapter position matches that index. The click handler is attached only when a
 * listener is set before binding, so without one the rows can't be selected.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.LevelsModel;
import com.pririria.hysc.utils.text.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MemberCentre_rv_choce_Adapter extends RecyclerView.Adapter<MemberCentre_rv_choce_Adapter.MyViewHolder> {

    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    private Context mContext;
    private List<LevelsModel.DataBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onClick(View view, int position, List<LevelsModel.DataBean> lists);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MemberCentre_rv_choce_Adapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setLists(List<LevelsModel.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void addLists(List<LevelsModel.DataBean> lists) {
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_member_centre_vip_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }
    /**
     * Adapter position of the selected row, or -1 when no row is selected.
     */
    int lastPressIndex = -1;
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        int pos = position;
        // Cleared first so a recycled holder does not carry the selected state of the row it
        // showed before. The check further down then sets it again.
        viewHolder.ly_choce.setSelected(false);


        // Double.parseDouble throws if the price string is null or not a number, so every level
        // needs a numeric price.
        Double price = Double.parseDouble(lists.get(pos).getPrice());//声明一个double类型的变量并赋值
        DecimalFormat df=new DecimalFormat("");
        System.out.println(df.format(price));




        // The name from the data is shown only from the fifth row on. Those rows get no icon or
        // discount label set here, because the switch below overwrites the name for the first four
        // rows.
        viewHolder.tv_name.setText(lists.get(position).getName());

        // Adding one maps index 0 to case 1, so the first four rows get fixed icons, names and
        // discount labels in that order.
        switch(position+1){
            case 1:
                viewHolder.iv_icon.setImageResource(R.drawable.vip_1);
                viewHolder.tv_name.setText("会员卡");
                viewHolder.tv_discount.setText("兑换商品8折");
                break;
            case 2:
                viewHolder.iv_icon.setImageResource(R.drawable.vip_2);
                viewHolder.tv_name.setText("黄金卡");
                viewHolder.tv_discount.setText("兑换商品7.5折");
                break;
            case 3:
                viewHolder.iv_icon.setImageResource(R.drawable.vip_3);
                viewHolder.tv_name.setText("白金卡");
                viewHolder.tv_discount.setText("兑换商品7折");
                break;
            case 4:
                viewHolder.iv_icon.setImageResource(R.drawable.vip_4);
                viewHolder.tv_name.setText("至尊卡");
                viewHolder.tv_discount.setText("兑换商品6折");
                break;
        }

        // The price is shown as the raw string from the data, not the parsed value.
        viewHolder.tv_money.setText(lists.get(position).getPrice());

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(v, pos, lists);

                    Logger.d("TAG", "打印+++++++++++++++: " + viewHolder.getAdapterPosition());

                    // 再次点击已选中项则取消选中
                    int clickIndex = viewHolder.getAdapterPosition();
                    if (lastPressIndex == clickIndex) {
                        lastPressIndex = -1;
                    } else {
                        lastPressIndex = clickIndex;
                    }
                    // Rebinding every row is what clears the highlight on the row that was
                    // selected before.
                    notifyDataSetChanged();




                }
            });
        }
        // Compares the holder's adapter position with the stored index to decide which single row
        // shows as selected.
        if (viewHolder.getAdapterPosition() == lastPressIndex) {
            viewHolder.ly_choce.setSelected(true);
            Logger.d("TAG", "打印当前选中的充值金额 "+df.format(price));

        } else {
            viewHolder.ly_choce.setSelected(false);

        }


    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ly_choce;
        TextView tv_name;
        TextView tv_money;
        TextView tv_discount;
        ImageView iv_icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ly_choce = itemView.findViewById(R.id.ly_choce);

        }
    }

}
