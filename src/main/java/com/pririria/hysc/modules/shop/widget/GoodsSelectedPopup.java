/*
 * A popup that slides in from the bottom offers a cancel option and three type options. Each tap
 * tells the listener, either through onCancel or through onClickType with 0, 2 or 3, and then
 * dismisses the popup. When no listener has been set, the tap is only logged before dismissal.
 */
package com.pririria.hysc.modules.shop.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

/**
 * 商品分类弹窗
 */
public class GoodsSelectedPopup extends PopupWindow {
    private final Context mContext;
    private final View mRootView;
    /**
     * Each type view's numeric suffix is the exact code it passes to onClickType.
     */
    private TextView mCancelTv, mType0, mType2, mType3;

    private OnItemClickListener mListener;


    public GoodsSelectedPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_popup_goods_selected, null);
        setContentView(mRootView);
        initView();
        initEvent();
    }


    /**
     * Every handler follows the same order: notify the listener if one is set, otherwise log, then
     * always dismiss. So the popup closes whether or not anyone receives the choice.
     */
    private void initEvent() {

        mCancelTv.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancel();
            } else {
                LogUtil.i(GoodsSelectedPopup.class, "listener not set");
            }
            dismiss();
        });
        mType3.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickType(3);
            } else {
                LogUtil.i(GoodsSelectedPopup.class, "listener not set");
            }
            dismiss();
        });
        mType0.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickType(0);
            } else {
                LogUtil.i(GoodsSelectedPopup.class, "listener not set");
            }
            dismiss();
        });
        mType2.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickType(2);
            } else {
                LogUtil.i(GoodsSelectedPopup.class, "listener not set");
            }
            dismiss();
        });
    }


    private void initView() {
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The popup takes focus, but outside touches do not close it, so it closes only through
        // one of the four options.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.slide_bottom_animation);
        // view
        mCancelTv = mRootView.findViewById(R.id.cancel);
        mType3 = mRootView.findViewById(R.id.type3);
        mType0 = mRootView.findViewById(R.id.type0);
        mType2 = mRootView.findViewById(R.id.type2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onCancel reports the cancel option; onClickType receives 0, 2 or 3 from the matching type
     * view.
     */
    public interface OnItemClickListener {
        void onCancel();

        void onClickType(int type);
    }

}
