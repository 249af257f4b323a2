/*
 * Bottom-sliding popup that shows the invoice explanation layout. The constructor sets up the
 * window, inflates the content, looks up the close icon and makes that icon dismiss the popup.
 * initView must run before initEvent, because the click listener is attached to the view that
 * initView finds.
 */
package com.pririria.hysc.modules.invoice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BasePopupWindow;

/**
 * 开发票的说明
 */
public class ExplainPopup extends BasePopupWindow {

    private final ConstraintLayout mRootView;

    private ImageView mIvClose;

    public ExplainPopup(Context context) {
        // Defaults to full screen width and a height that wraps the inflated content.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ExplainPopup(Context context, int width, int height) {
        super(context, width, height);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.slide_bottom_animation);

        mRootView = (ConstraintLayout) LayoutInflater.from(context).inflate(
                R.layout.invoice_popup_expain, null);

        setContentView(mRootView);

        initView();
        initEvent();
    }

    private void initView() {
        // The inflated layout must contain R.id.iv_close, because initEvent uses mIvClose right
        // after this.
        mIvClose = mRootView.findViewById(R.id.iv_close);
    }

    private void initEvent() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
