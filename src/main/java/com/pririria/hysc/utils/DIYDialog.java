/*
 * Builds a confirm dialog entirely in code: an optional bold title hidden until setTitle is
 * called, a centred message, and a row of two equal-width buttons on a white rounded card 280dp
 * wide. Both buttons share one click handler that tells the listener which one was pressed. The
 * dialog never dismisses itself, so the listener must call dismiss on the dialog it receives.
 */
package com.pririria.hysc.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义对话框
 */
public class DIYDialog {

    /**
     * 标题、内容与“取消”“确定”两个按钮的提示框；点击按钮回调 OnCloseListener，由回调决定是否关闭
     */
    public static class CommomDialog extends Dialog implements View.OnClickListener {
        private final TextView mTitleTv;
        private final TextView mCancelTv;
        private final OnCloseListener mListener;

        public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
            super(context, themeResId);
            mListener = listener;
            // 16dp converted to pixels once, so every padded side uses the same value.
            int padding = UIUtil.dp2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(UIUtil.dp2px(context, 8));
            root.setBackground(background);

            mTitleTv = new TextView(context);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setTextSize(17);
            mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mTitleTv.setTextColor(Color.BLACK);
            mTitleTv.setPadding(padding, padding, padding, 0);
            // Hidden by default so a dialog with no title leaves no empty gap above the message.
            mTitleTv.setVisibility(View.GONE);
            root.addView(mTitleTv);

            TextView contentTv = new TextView(context);
            contentTv.setGravity(Gravity.CENTER);
            contentTv.setTextSize(15);
            contentTv.setTextColor(Color.DKGRAY);
            contentTv.setPadding(padding, padding, padding, padding);
            contentTv.setText(content);
            root.addView(contentTv);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Only the cancel view is kept, because onClick treats any view that is not cancel as
            // confirm.
            mCancelTv = createButton(context, "取消", Color.GRAY);
            buttons.addView(mCancelTv);
            buttons.addView(createButton(context, "确定", Color.RED));
            root.addView(buttons);

            // Width is fixed at 280dp and height wraps the content; the theme given to the
            // constructor styles the window around it.
            setContentView(root, new ViewGroup.LayoutParams(UIUtil.dp2px(context, 280),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private TextView createButton(Context context, String text, int color) {
            TextView button = new TextView(context);
            // Width 0 with weight 1 gives each of the two buttons half the row.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, UIUtil.dp2px(context, 48), 1));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setText(text);
            button.setOnClickListener(this);
            return button;
        }

        /**
         * Returns this so it can be chained after the constructor; it overloads Dialog's setTitle,
         * and the CharSequence version does not show this title view.
         */
        public CommomDialog setTitle(String title) {
            mTitleTv.setText(title);
            mTitleTv.setVisibility(View.VISIBLE);
            return this;
        }

        @Override
        public void onClick(View v) {
            // Passes false for the cancel button and true for the other one.
            mListener.onClick(this, v != mCancelTv);
        }

        public interface OnCloseListener {
            void onClick(Dialog dialog, boolean confirm);
        }
    }
}
