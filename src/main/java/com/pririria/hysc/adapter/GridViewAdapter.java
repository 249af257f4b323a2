/*
 * Backs a grid from a list of maps, one cell per map, each cell showing an icon and a name. Cell
 * views are reused through a ViewHolder kept in the view tag, and every bind reads the "icon" and
 * "name" entries of that position.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririria.hysc.R;

import java.util.List;
import java.util.Map;

/**
 * 首页类目网格：每项的 "icon" 为图标资源，"name" 为类目名称。
 */
public class GridViewAdapter extends BaseAdapter {

    private List<Map<String, Object>> list;
    private Context context;

    public GridViewAdapter(List<Map<String, Object>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the grid lays the cell out when it adds it.
            convertView = View.inflate(context, R.layout.item_grid_cate, null);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each map must hold an Integer under "icon" and a String under "name". A missing icon
        // fails on unboxing, and a value of another type fails on the cast.
        holder.iv_icon.setImageResource((Integer) list.get(position).get("icon"));
        holder.tv_name.setText((String) list.get(position).get("name"));
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
