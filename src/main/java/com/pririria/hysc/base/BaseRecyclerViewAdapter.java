/*
 * Lays out one flat list as header views, then data rows, then footer views, and sends each
 * position to the matching bind hook. getItemViewType returns the position itself, so every row
 * has its own view type. onCreateViewHolder reads that type back as a position to pick a header
 * view, a freshly inflated item layout or a footer view. Subclasses implement onCreateItemView to
 * fill a data row given its index within mData, while the header and footer hooks do nothing by
 * default. setData, addHeaderView and addFooterView each change a backing list and then refresh
 * the whole list.
 */
package com.pririria.hysc.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类(通用)
 * 功能：
 * --实现按照位置不同去展示不同类型数据
 * -----（头部、底部、中部）
 * --添加头部
 * --添加底部
 */
public abstract class BaseRecyclerViewAdapter<T>extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {
    //点击事件回调
    protected BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    //item的布局资源
    protected int mResId;
    //头部数据
    protected List<View> mHeadViews = new ArrayList<>();
    //底部数据
    protected List<View>  mfootViews = new ArrayList<>();
    //中部数据
    protected List<T> mData =new ArrayList<>();

    //根据位置 区分不同类型的数据
    final protected int HEADER_TYPE = -1;
    final protected int FOOTER_TYPE = -2;
    final protected int ITEM_TYPE = -1;

    /**
     * Copies the given rows into the adapter's own list; a null list leaves the adapter with no
     * data rows.
     */
    public BaseRecyclerViewAdapter(@Nullable List<T> data, @LayoutRes int resId) {
        mResId = resId;
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView= LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        // Because the type equals the position, a type below the header count is a header index;
        // for example, with 2 headers and 3 items, type 4 is a data row and type 6 is footer index
        // 1 (6-2-3).
        if (viewType<mHeadViews.size()){
            return new BaseRecyclerViewAdapter.ViewHolder(mHeadViews.get(viewType));//头部
        }else if (viewType<mHeadViews.size()+mData.size()){
            return new BaseRecyclerViewAdapter.ViewHolder(itemView);//中部
        }else if (viewType<mHeadViews.size()+mData.size()+mfootViews.size()) {
            return new BaseRecyclerViewAdapter.ViewHolder(mfootViews.get(viewType-mHeadViews.size()-mData.size()));//底部
        }else {//兜底
            LogUtil.d(BaseRecyclerViewAdapter.class, "onCreateViewHolder... 出错了");
            return new BaseRecyclerViewAdapter.ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        int headViewsSize = mHeadViews.size();
        int datasSize = mData.size();
        int footerViewsSize = mfootViews.size();
        if (position<headViewsSize){
            onBindHeaderView(itemView, position);//绑定头部
        }else if (position<headViewsSize+datasSize){
            // The position is shifted past the headers so the subclass gets an index into mData;
            // with 2 headers, position 2 binds item 0.
            onCreateItemView(itemView,position-headViewsSize);  //绑定数据
        }else if (position<headViewsSize+datasSize+footerViewsSize){
            onBindFooterViewHolder(itemView,position-headViewsSize-datasSize);//绑定尾部
        }else{
            LogUtil.d(BaseRecyclerViewAdapter.class, "onBindViewHolder... 出错了");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + mHeadViews.size() + mfootViews.size();
    }

    /**
     * 刷新数据列表数据
     */
    public void setData(@NonNull List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * 在头部末尾添加View
     */
    public void addHeaderView(View headerView) {
        mHeadViews.add(headerView);
        notifyDataSetChanged();
    }
    /**
     * 在底部末尾添加View
     */
    public void addFooterView(View footerView) {
        mfootViews.add(footerView);
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView never
        // reuses a holder made for one position at another.
        return position;
    }

    protected void onBindFooterViewHolder(View view, int position) {
    }

    protected void onBindHeaderView(View view, int position) {
    }
    protected abstract void onCreateItemView(View holder, int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener<T>{
        void onItemClick(int position, T data);
    }
}
