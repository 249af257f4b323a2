/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator from a
 * list of strings. setData replaces the list and notifies the navigator, which then calls getCount
 * and getTitleView once per index. A tap on a title is forwarded, with its index and text, to the
 * listener registered through setOnItemClickListener.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.content.Context;
import android.view.View;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderListIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * The adapter owns this list: setData copies the caller's entries into it, so later edits to
     * the caller's list have no effect until setData is called again.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called; until then, title taps do nothing.
     */
    private OnItemClickListener mListener;

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        // The navigator asks for indexes 0 to getCount() - 1, so this lookup stays within the list
        // that was last passed to setData.
        String string = mData.get(index);
        LogUtil.d(MyOrderListIndicatorAdapter.class, "getTitleView string ===> " + string);

        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(mData.get(index));
        titleView.setNormalColor(context.getResources().getColor(R.color.text_black5));
        titleView.setSelectedColor(context.getResources().getColor(R.color.red1));
        titleView.setTextSize(15);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The text is read from mData when the tap happens, not when the view was
                    // built, so it reflects whatever list is current at that index.
                    mListener.onItemOnClick(index, mData.get(index));
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In wrap-content mode the line is as wide as the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // One dp is converted to pixels for the screen density; for example, it becomes 3 px on a
        // screen with density 3.0.
        indicator.setLineHeight(UIUtil.dip2px(context, 1));
        indicator.setColors(context.getResources().getColor(R.color.red1));
        return indicator;
    }

    public void setData(List<String> list) {
        mData.clear();
        mData.addAll(list);
        // Makes the navigator rebuild its titles, so a new list shows up without rebuilding the
        // navigator itself.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemOnClick(int index, String text);
    }
}
