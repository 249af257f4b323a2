/*
 * Shows a focusable popup menu whose rows are built from a list of strings, with one row marked as
 * chosen. A caller constructs it, registers an OnItemClickListener, and passes titles to setData,
 * which copies them into mData and inflates one row per title into the root LinearLayout. Tapping
 * a row resets every row in mItemViews to the plain style, highlights the tapped row, and then
 * reports that row's position and title to the listener.
 */
package com.pririria.hysc.modules.share.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BasePopupWindow;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FansTypeMenuPopup extends BasePopupWindow {

    private final LinearLayout mRootView;
    private final Context mContext;
    private List<String> mData = new ArrayList<>();
    /**
     * Row views in creation order. The click handler walks this list to clear the previous
     * highlight, so each row must be added here as well as to mRootView.
     */
    private List<View> mItemViews = new ArrayList<>();

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 子项点击监听
         *
         * @param position 位置
         * @param title    标题
         */
        void onItemClick(int position, String title);
    }

    public FansTypeMenuPopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FansTypeMenuPopup(Context context, int width, int height) {
        super(context, width, height);
        this.mContext = context;
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible. With
        // setFocusable(true), the popup takes input focus while it is shown.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(false);

        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_fans_type_menu, null);
        setContentView(mRootView);
    }

    /**
     * 创建子项视图
     */
    private void onCreateItemView() {
        for (int p = 0; p < mData.size(); p++) {
            // Inflated against mRootView with attachToRoot false, so the row gets LinearLayout
            // layout params. It is attached by the explicit addView below.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_fans_type, mRootView, false);
            TextView itemText = (TextView) itemView.findViewById(R.id.text);
            ImageView itemIcon = (ImageView) itemView.findViewById(R.id.icon);
            itemText.setText(mData.get(p));
            mRootView.addView(itemView);
            mItemViews.add(itemView);

            // Per-row final copies of the index, title and view, so each click listener reports
            // and styles its own row rather than whatever the loop variable holds later.
            final int position = p;
            final String title = mData.get(p);
            final View finalView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int p = 0; p < mItemViews.size(); p++) {
                        View itemV = mItemViews.get(p);
                        TextView itemText = (TextView) itemV.findViewById(R.id.text);
                        ImageView itemIcon = (ImageView) itemV.findViewById(R.id.icon);
                        itemText.setTextColor(mContext.getResources().getColor(R.color.textview_1));
                        itemIcon.setVisibility(View.GONE);
                    }

                    TextView itemText = (TextView) finalView.findViewById(R.id.text);
                    ImageView itemIcon = (ImageView) finalView.findViewById(R.id.icon);
                    itemText.setTextColor(mContext.getResources().getColor(R.color.red1));
                    itemIcon.setVisibility(View.VISIBLE);

                    // Selection styling is applied before this check, so a tap with no listener
                    // still moves the highlight and only logs an error.
                    if (mListener != null) {
                        mListener.onItemClick(position, title);
                    } else {
                        LogUtil.e(FansTypeMenuPopup.class, "listener not set...");
                    }
                }
            });
        }
    }

    /**
     * 设置菜单文本数据
     *
     * @param list 菜单文本列表
     */
    public void setData(List<String> list) {
        mData.clear();
        mData.addAll(list);

        onCreateItemView();
    }
}
