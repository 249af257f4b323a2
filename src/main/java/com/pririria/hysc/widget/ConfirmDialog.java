/*
 * Builds a two-button confirm dialog on top of BaseDialog from the widget_dialog_confirm layout.
 * initView looks up the message and button views, initEvent wires the buttons, and the text
 * setters fill them in. Each button reports to the optional listener and then closes the dialog.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

public class ConfirmDialog extends BaseDialog {
    private TextView mContentTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;

    private OnClickItemListener mOnClickItemListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows; the
        // window can be null, hence the check.
        Window mWindow = getWindow();
        if(mWindow != null) {
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            mWindow.setWindowAnimations(R.style.customStyleZoom);
        }
    }

    @Override
    void initView() {
        // These fields stay null until this runs, so the text setters and initEvent rely on it
        // having run first.
        mContentTv = findViewById(R.id.content);
        mLeftBtn = findViewById(R.id.left_btn);
        mRightBtn = findViewById(R.id.right_btn);
    }

    @Override
    void initEvent() {
        // The listener runs before dismiss, and the dialog closes even when no listener is set, in
        // which case the click is only logged.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickItemListener != null){
                    mOnClickItemListener.onClickLeftBtn();
                }else {
                    LogUtil.d(ConfirmDialog.class, "OnClickItemListener not set...");
                }
                dismiss();

            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickItemListener != null){
                    mOnClickItemListener.onClickRightBtn();
                }else {
                    LogUtil.d(ConfirmDialog.class, "OnClickItemListener not set...");
                }
                dismiss();
            }
        });
    }

    /**
     * 设置Dialog的内容
     * @param contentText dialog的显示内容
     */
    public void setContentText(String contentText) {
        mContentTv.setText(contentText);
    }

    /**
     * 设置Dialog中左部按钮的内容
     * @param leftBtnText dialog中左部按钮的显示内容
     */
    public void setLeftBtnText(String leftBtnText) {
        mLeftBtn.setText(leftBtnText);
    }

    /**
     * 设置Dialog中右部按钮的内容
     * @param rightBtnText dialog中右部按钮的显示内容
     */
    public void setRightBtnText(String rightBtnText) {
        mRightBtn.setText(rightBtnText);
    }

    /**
     * 为按钮设置监听器
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    int setLayoutInflate() {
        return R.layout.widget_dialog_confirm;
    }

    /**
     * Left and right correspond to the views with ids left_btn and right_btn.
     */
    public interface OnClickItemListener{
        void onClickLeftBtn();
        void onClickRightBtn();
    }

}
