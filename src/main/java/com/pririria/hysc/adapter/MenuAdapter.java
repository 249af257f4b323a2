/*
 * Supplies a list of menu names to an AdapterView and highlights the one entry whose index equals
 * selectItem. That index starts at 0. setSelectItem only stores the index, so the caller has to
 * trigger a redraw, e.g. with notifyDataSetChanged, before the new highlight appears. getView
 * reuses row views and their cached holders when the AdapterView passes one back.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.text.Logger;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private int selectItem = 0;
    private List<String> list;
    private Context context;

    private String TAG;

    public MenuAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
        // Each item's id is its position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. Its holder is stored as
        // the view's tag so later calls can skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_menu, null);
            holder.v_check = convertView.findViewById(R.id.v_check);
            holder.tv_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The selected row gets a red marker, a white name background and the check_category text
        // colour. Every other row gets a white marker and the no_check_category colour.
        if (position == selectItem) {

            Logger.d(TAG,"当前选中的item位置"+position);
            holder.v_check.setBackgroundColor(Color.parseColor("#E22314"));
            holder.tv_name.setBackgroundColor(Color.WHITE);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.check_category));
        } else {
            holder.v_check.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.no_check_category));
        }
        holder.tv_name.setText(list.get(position));
        return convertView;
    }

    /**
     * Caches the marker view and the name TextView for one row.
     */
    static class ViewHolder {
        private TextView tv_name;
        private View v_check;
    }

}
