/*
 * Shows a new-member dialog inside BaseDialog, with a transparent background, a zoom window
 * animation and cancellation turned off. The close image dismisses the dialog and then calls
 * onClose. The confirm image only calls onConfirm and leaves the dialog open. Both callbacks are
 * skipped when no listener is set.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;

public class NewMemberDialog extends BaseDialog {

    private OnItemClickListener mOnItemClickListener;
    private ImageView mCloseIv;
    private ImageView mConfirmIv;

    public NewMemberDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.customStyleZoom);
        }
        // Back key and outside touches no longer dismiss it, so it closes through the close image
        // or a dismiss call from the caller.
        setCancelable(false);
    }


    @Override
    int setLayoutInflate() {
        return R.layout.dialog_new_member_dialog;
    }

    @Override
    void initView() {
        mCloseIv = findViewById(R.id.close);
        mConfirmIv = findViewById(R.id.confirm_iv);
    }

    @Override
    void initEvent() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so onClose runs after the dialog is already
                // closing.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClose();
                }
            }
        });
        mConfirmIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; closing is left to the listener or the caller.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onConfirm();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClose();

        void onConfirm();
    }
}
