/*
 * Builds the order-list pages for a ViewPager, one MyOrderListFragment per title passed to
 * setData. Each page's fragment receives an "order_list_type" argument equal to its position for
 * positions 0 to 4; any other position logs an error and gets type 0. The titles only set the page
 * count and are not read anywhere else.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pririria.hysc.modules.shop.fragments.MyOrderListFragment;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListPagerAdapter extends FragmentPagerAdapter {

    private List<String> mData = new ArrayList<>();
    /**
     * getItem reuses the fragment at a page's position when this list holds a non-null entry
     * there; otherwise it creates a new one.
     */
    private List<MyOrderListFragment> mFragments = new ArrayList<>();

    public MyOrderListPagerAdapter(@NonNull FragmentManager fm) {
        // With this behaviour only the visible page's fragment moves to RESUMED, while the
        // neighbouring pages stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Because super is not called, a page's fragment is not detached when that page leaves the
     * adapter's retained range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public Fragment getItem(int position) {

        MyOrderListFragment fragment;
        if (mFragments.size() > position && mFragments.get(position) != null) {
            fragment = mFragments.get(position);
        } else {
            fragment = new MyOrderListFragment();
        }

        // A fresh Bundle is built on every call, so each call replaces the fragment's arguments.
        Bundle bundle = new Bundle();
        int type = 0;
        // Position maps directly to type: for example, position 3 gives type 3, while position 5
        // falls to the default branch, logs, and keeps type 0.
        switch (position) {
            case 0:
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            default:
                LogUtil.e(MyOrderListPagerAdapter.class, "没有该订单类型！！！！");
        }

        bundle.putInt("order_list_type", type);
        fragment.setArguments(bundle);

        LogUtil.d(MyOrderListPagerAdapter.class, "getItem type ===> " + type);

        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public void setData(List<String> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
