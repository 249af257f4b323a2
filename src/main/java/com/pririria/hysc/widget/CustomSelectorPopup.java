/*
 * Shows a full-width bottom popup that lists refund reasons, one inflated row with a checkbox per
 * entry of mData. setData copies the reasons and rebuilds the rows, and mCheckBoxes is rebuilt in
 * the same order, so checkbox i always belongs to mData[i]. Tapping a row toggles its checkbox and
 * unchecks all the others, so at most one reason is checked. The last row also carries an edit
 * text that is visible only while that row is checked. The right button reads the checked row and
 * passes its parsed value and name to the listener, and the left button just dismisses.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.modules.shop.activity.RefundMoneyApplicationActivity;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomSelectorPopup extends PopupWindow {
    /**
     * Reported with DEFAULT_REASON_STRING when the right button is pressed while no row is
     * checked.
     */
    public static final int  DEFAULT_REASON_TYPE  = -1;
    public static final String DEFAULT_REASON_STRING = "";

    private final Context mContext;
    private final View    mRootView;

    private LinearLayout mReasonRootLayout;
    private TextView     mLeftBtn;
    private TextView     mRightBtn;
    private EditText     mOtherReasonEt;

    private List<RefundReasonListBean.DataBean> mData       = new ArrayList<>();
    /**
     * Cleared and refilled in createRefundReason together with the row views, so its size equals
     * mData's after every setData.
     */
    private List<CheckBox>                      mCheckBoxes = new ArrayList<>();

    private OnItemClickListener mListener;

    private int     mReasonType   = DEFAULT_REASON_TYPE;
    private String  mReasonString = DEFAULT_REASON_STRING;

    public CustomSelectorPopup(Context context) {
        // The width fills the parent and the height follows the inflated content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_popup_custom_selector, null);
        setContentView(mRootView);
        initView();
        initEvent();
    }

    private void initEvent() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even recomputing the selection.
                if (mListener != null) {
                    // Recomputed right before the callback so it reflects the current checkbox
                    // states rather than an earlier press.
                    updateSelectReasonType();
                    mListener.onClickRightBtn(mReasonType, mReasonString);
                }
            }
        });
    }

    /**
     * 更新选择的原因类型
     */
    private void updateSelectReasonType() {
        // The reset comes first so that when nothing is checked, -1 and "" are reported instead of
        // the previous selection.
        mReasonType = DEFAULT_REASON_TYPE;
        mReasonString = DEFAULT_REASON_STRING;
        for (int i = 0; i < mCheckBoxes.size(); i ++) {
            if (mCheckBoxes.get(i).isChecked()) {
                // getVal must hold an integer string, otherwise parseInt throws
                // NumberFormatException; for example, a checked row whose value is "3" yields
                // reason type 3.
                mReasonType = Integer.parseInt(mData.get(i).getVal());
                mReasonString = mData.get(i).getName();
            }
        }
    }

    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input, which the edit text in the last row needs.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.slide_bottom_animation);

        mReasonRootLayout = mRootView.findViewById(R.id.reason_layout);
        mLeftBtn = mRootView.findViewById(R.id.left_btn);
        mRightBtn = mRootView.findViewById(R.id.right_btn);
    }

    /**
     * 创建展示可以选择的原因的视图
     */
    private void createRefundReason() {
        // Old rows and checkbox references are dropped so indexes restart at 0 and match the new
        // mData.
        mReasonRootLayout.removeAllViews();
        mCheckBoxes.clear();

        for (int i = 0; i < mData.size(); i ++) {
            View reasonView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_refund_reason, null);
            ((TextView) reasonView.findViewById(R.id.reason_text)).setText(mData.get(i).getName());

            View reasonLayout = reasonView.findViewById(R.id.reason_layout);
            CheckBox checkBox = reasonView.findViewById(R.id.reason_checkbox);
            mCheckBoxes.add(checkBox);
            View divider = reasonView.findViewById(R.id.divider);
            // Every row gets a divider except the last; with 4 reasons, rows 0 to 2 show it and
            // row 3 hides it and supplies mOtherReasonEt.
            divider.setVisibility(View.VISIBLE);

            if (i == mData.size() - 1) {
                divider.setVisibility(View.GONE);
                mOtherReasonEt = reasonView.findViewById(R.id.other_reason_et);
            }

            mReasonRootLayout.addView(reasonView);

            // Copied into a local so the anonymous listener captures this row's index rather than
            // the loop variable.
            int position = i;
            reasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckboxStatus(position);
                }
            });
        }
    }

    /**
     * 更新多选框的状态
     * @param reasonPosition    索引位置
     */
    private void updateCheckboxStatus(int reasonPosition) {
        LogUtil.d(RefundMoneyApplicationActivity.class, "updateCheckboxStatus... reasonPosition ===> " + reasonPosition);
        String data = String.valueOf(mData.get(reasonPosition));
        LogUtil.d(RefundMoneyApplicationActivity.class, "updateCheckboxStatus... reasonPosition ===> " + data);
        // Example: rows 0 to 3 with row 1 checked; tapping row 3 checks row 3, unchecks row 1 and
        // makes the edit text visible, and tapping row 3 again leaves none checked.
        for (int i = 0; i < mData.size(); i ++) {
            if (i == reasonPosition) {
                mCheckBoxes.get(i).setChecked(!mCheckBoxes.get(i).isChecked());
            } else {
                mCheckBoxes.get(i).setChecked(false);
                mCheckBoxes.get(i).setChecked(false);
            }

            /**
             * 选中其它项时，编辑框自动关闭
             */
            if (i == mData.size() - 1) {
                // The edit text's visibility tracks the last checkbox after it has been updated in
                // this same pass.
                mOtherReasonEt.setVisibility(mCheckBoxes.get(i).isChecked() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The entries are copied into the popup's own list, and all rows and checkboxes are rebuilt,
     * so any earlier selection is lost.
     */
    public void setData(List<RefundReasonListBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        createRefundReason();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClickLeftBtn();

        /**
         * Receives -1 and an empty string when no reason is checked.
         */
        void onClickRightBtn(int reasonType, String reasonString);
    }
}
