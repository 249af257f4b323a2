/*
 * Fills a list whose every row shows one top-level category name above a grid of its sub-category
 * names, reusing row views through a ViewHolder kept in the view tag. Tapping a grid cell puts
 * that sub-category's id into the shared SearchPresenter query and then starts SearchActivity. The
 * last row is stretched to a minimum height of the screen height minus actionBarHeight. Call
 * setActionBarHeight before the rows are laid out, because until then the value is 0.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.SearchActivity;
import com.pririria.hysc.modules.shop.presenters.SearchPresenter;
import com.pririria.hysc.mvp.model.CategoryBeani;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页右侧列表：每行一个一级分类，下面是它的二级分类网格，点二级分类进入该分类的商品搜索。
 */
public class CategoryHomeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up only after
     * notifyDataSetChanged.
     */
    private final List<CategoryBeani.DataBean> list;
    /**
     * Stays 0 until setActionBarHeight runs, which makes the last row as tall as the whole screen.
     */
    private int actionBarHeight;

    public CategoryHomeAdapter(Context context, List<CategoryBeani.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 最后一行至少占满标题栏以下的屏幕，左侧菜单选中最后一项时右侧也能滚到它。
     */
    public void setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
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
        // The id is just the row position, not the category's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the row gets layout params from
            // the list; the list adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_home, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.gv_next = convertView.findViewById(R.id.gv_next);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CategoryBeani.DataBean dataBean = list.get(position);
        holder.tv_title.setText(dataBean.getName());
        // Names keep the order of getNext(), so grid index i maps straight back to
        // getNext().get(i) in the click handler; getNext() must not be null here.
        List<String> names = new ArrayList<>();
        for (CategoryBeani.DataBean.NextBean next : dataBean.getNext()) {
            names.add(next.getName());
        }
        holder.gv_next.setAdapter(new ArrayAdapter<>(parent.getContext(), R.layout.item_category_next, names));
        // Replaced on each bind so that a recycled row clicks through to the category it now
        // shows, not the one it held before.
        holder.gv_next.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gridView, View view, int i, long id) {
                String cateId = String.valueOf(dataBean.getNext().get(i).getId());
                // The Intent carries no extras, so the chosen category reaches the search only
                // through this shared presenter, which is why the query is set before the activity
                // starts.
                SearchPresenter.getInstance().setSearchQuery(null, cateId, null, 1, 15);
                view.getContext().startActivity(new Intent(view.getContext(), SearchActivity.class));
            }
        });
        // A recycled view may have been the last row before, so every other row resets to 0.
        // Example: a 1920 px screen and an actionBarHeight of 200 give the last row at least 1720
        // px.
        convertView.setMinimumHeight(position == list.size() - 1 ? UIUtil.getScreenHeight(context) - actionBarHeight : 0);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_title;
        private CustomGridView gv_next;
    }
}
