/*
 * Shows the payment-failure layout as a full-screen, untitled dialog with a transparent window
 * background, and sends taps on its two buttons to one registered listener. Every constructor runs
 * the same setup. The window is configured first, then the layout is set, and then ButterKnife
 * attaches the click handlers through PayFailDialog_ViewBinding. Clicks arrive in onViewClick,
 * which forwards left_btn and right_btn to the matching listener method, or only logs when no
 * listener is set. The dialog never dismisses itself; the listener decides that.
 */
package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

/**
 * @desc：支付失败Dialog
 */
public class PayFailDialog extends Dialog {

    private Unbinder mBind;
    private OnItemClickListener mListener;

    public PayFailDialog(@NonNull Context context) {
        super(context);
        initView();
        initEvent();
    }

    public PayFailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        initEvent();
    }

    protected PayFailDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
        initEvent();
    }

    private void initView() {
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been added to the window.
        initWindow();
        setContentView(R.layout.widget_dialog_pay_fail);
        // The content view must already be in place, because the binding looks up left_btn and
        // right_btn in the decor view and fails if either one is missing.
        mBind = ButterKnife.bind(this);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            // 去掉Dialog的默认背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置Dialog和边缘的距离
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 设置填充效果
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            lp.width = -1;
            lp.height = -1;
            window.setAttributes(lp);
        }
    }

    private void initEvent() {
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                if (null != mListener) {
                    mListener.onLeftBtnClick();
                } else {
                    LogUtil.i(PayFailDialog.class, "listener not set");
                }
                break;
            case R.id.right_btn:
                if (null != mListener) {
                    mListener.onRightBtnClick();
                } else {
                    LogUtil.i(PayFailDialog.class, "listener not set");
                }
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons only log.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
