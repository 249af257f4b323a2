/*
 * Describes one piece of order content that supplies its layout id, builds its View from a
 * context, a view and an inflater, and says whether it can be clicked.
 */
package com.pririria.hysc.mvp.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface OrderContent {

    int getLayout();

    View getView(Context context, View view, LayoutInflater inflater);
    boolean isClickAble();
}
