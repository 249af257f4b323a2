/*
 * Shows a full-width choice sheet that slides in from the bottom, with three optional rows and a
 * cancel row. A single listener hears each click: cancel goes to onCancel, and the rows go to
 * onClickType with the indexes 0, 1 and 2. The popup then dismisses itself whether or not a
 * listener is set. Callers hide the rows they don't offer with the visibility setters.
 */
package com.pririria.hysc.modules.oil.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

public class MapSelectedPopup extends PopupWindow {

    private final Context mContext;
    private final View mRootView;
    private TextView mMap0;
    private View mMap0Divider;
    private TextView mMap1;
    private View mMap1Divider;
    private TextView mMap2;
    private View mMap2Divider;
    private TextView mCancelTv;
    private OnItemClickListener mListener;

    public MapSelectedPopup(Context context) {
        // The width fills the parent and the height wraps the inflated content, so the sheet spans
        // the screen and is only as tall as its visible rows.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.mRootView = LayoutInflater.from(this.mContext).inflate(R.layout.widget_popup_map_selected, null);
        setContentView(mRootView);
        // initView must run before initEvent, because the listeners attach to the views that it
        // looks up.
        initView();
        initEvent();
    }

    /**
     * The listener is read when a click happens, not when the listener is attached, so
     * setOnItemClickListener may be called at any time. With no listener set, a click only logs
     * and dismisses.
     */
    private void initEvent() {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                } else {
                    LogUtil.i(MapSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
        mMap0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickType(0);
                } else {
                    LogUtil.i(MapSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
        mMap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickType(1);
                } else {
                    LogUtil.i(MapSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
        mMap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickType(2);
                } else {
                    LogUtil.i(MapSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
    }

    private void initView() {
        // A fully transparent background lets the layout's own drawing show through.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.slide_bottom_animation);
        mCancelTv = mRootView.findViewById(R.id.cancel);
        mMap0 = mRootView.findViewById(R.id.map0);
        mMap0Divider = mRootView.findViewById(R.id.map0_divider);
        mMap1 = mRootView.findViewById(R.id.map1);
        mMap1Divider = mRootView.findViewById(R.id.map1_divider);
        mMap2 = mRootView.findViewById(R.id.map2);
        mMap2Divider = mRootView.findViewById(R.id.map2_divider);
    }

    /**
     * The row and its divider are hidden together with GONE, so a hidden choice leaves no gap or
     * stray separator.
     */
    public void setMap0Visible(boolean isVisible) {
        mMap0.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mMap0Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMap1Visible(boolean isVisible) {
        mMap1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mMap1Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setMap2Visible(boolean isVisible) {
        mMap2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mMap2Divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * Each row's index passed to onClickType is fixed (0, 1, 2), whichever rows are visible.
     */
    public interface OnItemClickListener {
        void onCancel();

        void onClickType(int idx);
    }
}
