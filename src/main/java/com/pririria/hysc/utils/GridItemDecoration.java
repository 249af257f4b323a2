package com.pririria.hysc.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格间距：条目之间留 size，整个表格左右留 horizontalMargin、上下留 verticalMargin，各列等宽
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSize;
    private final int mHorizontalMargin;
    private final int mVerticalMargin;

    public GridItemDecoration(Builder builder) {
        mSize = builder.size;
        mHorizontalMargin = builder.horizontalMargin;
        mVerticalMargin = builder.verticalMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Assumes a GridLayoutManager in which each item takes one span, because column comes from
        // position alone.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int column = position % spanCount;
        // 每列分到的左右偏移之和相同，列宽才一致
        int total = mHorizontalMargin * 2 + mSize * (spanCount - 1);
        // Example: 3 columns, size 10, horizontalMargin 20 give total 60 and perItem 20. Columns
        // get left/right of 20/0, 10/10 and 0/20, so every gap is 10 and each column gives up 20.
        int perItem = total / spanCount;
        outRect.left = mHorizontalMargin + column * (mSize - perItem);
        outRect.right = perItem - outRect.left;
        // The first row gets verticalMargin on top. Later rows get size as the gap above them.
        outRect.top = position < spanCount ? mVerticalMargin : mSize;
        // Start of the last row: 7 items in 3 columns give 6, so only position 6 gets the bottom
        // margin.
        int lastRowStart = (itemCount - 1) / spanCount * spanCount;
        outRect.bottom = position >= lastRowStart ? mVerticalMargin : 0;
    }

    public static class Builder {
        private int size;
        private int horizontalMargin;
        private int verticalMargin;

        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int horizontalMargin, int verticalMargin) {
            this.horizontalMargin = horizontalMargin;
            this.verticalMargin = verticalMargin;
            return this;
        }
    }
}
