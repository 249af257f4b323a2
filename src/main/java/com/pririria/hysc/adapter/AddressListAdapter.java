/*
 * Shows saved delivery addresses, one row each with name, phone, joined address, a fixed icon and
 * a default-address checkbox driven by the primary flag. Each row has four tap targets, the
 * checkbox, the edit label, the delete label and the row itself, and each forwards the bound
 * position and the whole list to its own listener. The checkbox, edit and delete listeners are
 * called without a null check, so all three must be registered before the user can tap those
 * views. The row listener is optional and is checked when tapped.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.AddressListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
    private Context mContext;
    private List<AddressListModel.DataBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * These three listeners are invoked unconditionally by the handlers set in onBindViewHolder.
     */
    private Check_box_OnItemClickListener check_boxOnItemClickListener = null;
    private fixOnItemClickListener fixOnItemClickListener = null;
    private tv_address_del_OnItemClickListener tv_address_del_onItemClickListener = null;


    public AddressListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference and redraws all rows, which also resets each checkbox
     * from getPrimary.
     */
    public void setList(List<AddressListModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, so after setList this also mutates the caller's list, then redraws
     * everything.
     */
    public void addList(List<AddressListModel.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setCheck_boxOnItemClickListener(Check_box_OnItemClickListener check_box_OnItemClickListener) {
        this.check_boxOnItemClickListener = check_box_OnItemClickListener;
    }

    public void setfixOnItemClickListener(fixOnItemClickListener fixOnItemClickListener) {
        this.fixOnItemClickListener = fixOnItemClickListener;
    }

    public void set_tv_address_del_OnItemClickListener(tv_address_del_OnItemClickListener tv_address_del_onItemClickListener) {
        this.tv_address_del_onItemClickListener = tv_address_del_onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());  //姓名
        holder.tv_phone.setText(list.get(position).getMobile()); //电话
        // The four parts are joined with no separator, and a null part shows up as the text null
        // through string concatenation.
        holder.tv_address.setText(list.get(position).getProvince() + list.get(position).getCity()
                + list.get(position).getArea() + list.get(position).getAddress()); //地址
        holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.address));   //图标地址

        // Only primary == 1 ticks the box. The else branch is needed because a recycled holder may
        // still show the previous row's tick.
        if (list.get(position).getPrimary() == 1) {
            holder.ck_defalut.setChecked(true);
        } else {
            holder.ck_defalut.setChecked(false);
        }

        //默认地址监听 复选框
        holder.ck_defalut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be registered through setCheck_boxOnItemClickListener before any tap, since
                // it is called directly.
                check_boxOnItemClickListener.onClick(v, position, list);
            }
        });
        //编辑地址监听 文本
        holder.tv_fix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be registered through setfixOnItemClickListener before any tap, since it is
                // called directly.
                fixOnItemClickListener.onClick(v, position, list);

            }
        });

        //删除这个地址 按钮
        holder.tv_address_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be registered through set_tv_address_del_OnItemClickListener first. After
                // removing an item, the caller must refresh so the positions captured in other
                // rows' handlers are renewed.
                tv_address_del_onItemClickListener.onClick(v, position, list);

            }
        });

        //点击整体 条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so this listener can be registered or replaced at any point
                // after binding.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position, list);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;   //姓名
        TextView tv_phone;  //电话
        TextView tv_address; // 地址
        ImageView icon;    //图标

        ImageView iconright;

        CheckBox ck_defalut;  //默认地址 复选框 CheckBox
        TextView tv_fix;      //编辑地址  文本标签 TextView
        TextView tv_address_del; // 这是删除用的 ❌逻辑 TextView

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name is shown in the view with id tv_goods_name.
            tv_name = itemView.findViewById(R.id.tv_goods_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_fix = itemView.findViewById(R.id.tv_fix);
            tv_address_del = itemView.findViewById(R.id.tv_address_del);
            icon = itemView.findViewById(R.id.icon);
            ck_defalut = itemView.findViewById(R.id.ck_defalut);
        }
    }

    /**
     * All four listener interfaces share this shape: tapped view, bound position and the full
     * list, so the address is goodsEntity.get(position).
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, List<AddressListModel.DataBean> goodsEntity);

    }

    public interface tv_address_del_OnItemClickListener {
        void onClick(View view, int position, List<AddressListModel.DataBean> goodsEntity);

    }

    public interface fixOnItemClickListener {
        void onClick(View view, int position, List<AddressListModel.DataBean> goodsEntity);

    }

    public interface Check_box_OnItemClickListener {
        void onClick(View view, int position, List<AddressListModel.DataBean> goodsEntity);

    }

}
