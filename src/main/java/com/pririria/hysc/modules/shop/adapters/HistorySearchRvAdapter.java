/*
 * Shows recent searches as rows of the item_history_search layout, putting each entry's title into
 * the content text view. A tap hands the tapped entry and its position to the listener set through
 * setOnClickItemListener; with no listener set, the tap is only logged.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.utils.HistorySearchUtil;
import com.pririria.hysc.utils.LogUtil;

/**
 * 首页 搜索页 底部
 * 最近搜搜列表 适配器
 */
public class HistorySearchRvAdapter extends BaseRecyclerViewAdapter<HistorySearchUtil.DataBean> {

    private OnClickItemListener mOnClickItemListener;

    public HistorySearchRvAdapter() {
        // Starts with no data and the row layout; entries live in the inherited mData.
        super(null, R.layout.item_history_search);
    }

    @Override
    protected void onCreateItemView(View itemView, int position) {
        LogUtil.d(HistorySearchRvAdapter.class, "onCreateItemView... position ===> " + position);
        TextView textView = itemView.findViewById(R.id.content);
        textView.setText(mData.get(position).getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    // The entry is looked up in mData when the tap happens, using the position
                    // captured when this row was built.
                    mOnClickItemListener.onClickItem(mData.get(position), position);
                } else {
                    LogUtil.i(SearchRvAdapter.class, "OnClickItemListener 未设置");
                }
            }
        });
    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull HistorySearchUtil.DataBean data, int position);
    }

}
