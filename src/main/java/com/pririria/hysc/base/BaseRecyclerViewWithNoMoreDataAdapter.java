/*
 * Shows data rows from one inflated layout and, once flagged, adds one trailing row telling the
 * user there is nothing more to load. getItemCount counts that row only while mIsNoMoreData is
 * set, and getItemViewType gives any position past the data the no-more-data type.
 * onCreateViewHolder then inflates either the custom end layout or a default one for it.
 * Subclasses fill normal rows through onCreateItemView, and the end row is never passed to it.
 */
package com.pririria.hysc.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器基类（支持没有更多资源时显示特定的item）
 * 功能：
 * --支持"没有更多数据"文案展示
 */

public abstract class BaseRecyclerViewWithNoMoreDataAdapter<T>extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //item的布局资源
    protected int mResId;

    //没有更多数据时显示的item布局资源
    protected int mNoMoreDataViewResId = 0;

    //数据，一般为List
    protected List<T> mData = new ArrayList<>();

    //是否没有更多数据
    protected boolean mIsNoMoreData = false;

    //根据位置 区分不同类型的数据
    final protected int VIEW_TYPE_NORMAL = 0;         //普通 item
    final protected int VIEW_TYPE_NO_MORE_DATA = 1;   //"没有更多数据" item

    /**
     * 构造方法,
     *
     * @param data  数据
     * @param resId item的布局资源
     */
    public BaseRecyclerViewWithNoMoreDataAdapter(@Nullable List<T> data, @LayoutRes int resId) {
        mResId = resId;
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 构造方法
     *
     * @param data                  数据
     * @param resId                 item的布局资源
     * @param noMoreDataViewResId   "无更多数据"cell item 的布局资源
     */
    public BaseRecyclerViewWithNoMoreDataAdapter(@Nullable List<T> data, @LayoutRes int resId, @LayoutRes int noMoreDataViewResId) {
        mResId = resId;
        mNoMoreDataViewResId = noMoreDataViewResId;
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_TYPE_NO_MORE_DATA) {  //是"没有更多数据"的item
            // A resource id of 0 means no custom layout was given, as with the two-argument
            // constructor, so the default footer layout is used.
            itemView = LayoutInflater.from(parent.getContext()).inflate(mNoMoreDataViewResId == 0 ? R.layout.layout_list_no_more_data_footer : mNoMoreDataViewResId, parent, false);
            return new NoMoreDataViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
            return new ViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NoMoreDataViewHolder)) {
            // Normal rows always come before the end row, so the position can be used directly as
            // an index into mData.
            onCreateItemView(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        if (mIsNoMoreData) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the flag set, the count is 6, and position 5 is the only one at or past
        // the data size, so it alone gets the end-row type.
        return (position >= mData.size()) ? VIEW_TYPE_NO_MORE_DATA : VIEW_TYPE_NORMAL;
    }

    /**
     * 刷新列表数据
     */
    public void setData(@NonNull List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置是否全部展示的标志
     * @param noMoreData 没有更多数据时传入true，有数据时传入false
     */
    public void setNoMoreData(boolean noMoreData) {
        // Only the flag is stored here; the item count reflects it the next time the adapter is
        // notified, for example through setData.
        mIsNoMoreData = noMoreData;
    }

    /**
     * 设置普通 item
     */
    protected abstract void onCreateItemView(View holder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class NoMoreDataViewHolder extends RecyclerView.ViewHolder {

        public NoMoreDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
