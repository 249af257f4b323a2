package com.pririria.hysc.modules.shop.fragments;

import androidx.fragment.app.Fragment;

/**
 * 我的订单列表 Fragment
 */
public class OrderListFragment extends Fragment {
}
