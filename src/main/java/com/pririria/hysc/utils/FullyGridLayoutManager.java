package com.pririria.hysc.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局中、高度随全部条目展开的表格；RecyclerView 为 wrap_content 时由自动测量量出所有条目
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Adds nothing over GridLayoutManager. A spanCount below 1 throws there.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
