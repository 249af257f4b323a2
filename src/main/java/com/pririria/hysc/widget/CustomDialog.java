/*
 * Shows an icon, a message, an error code and an error message with two buttons, using
 * widget_dialog_custom. Each constructor prepares the window, sets the content and binds the
 * annotated fields through ButterKnife, so the setters work as soon as the dialog is built. Both
 * buttons route to onViewClick, which dismisses the dialog and then informs the optional listener.
 */
package com.pririria.hysc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

public class CustomDialog extends Dialog {

    /**
     * Handle returned by ButterKnife.bind; its unbind clears the bound fields and the button
     * listeners.
     */
    private Unbinder mBind;

    @BindView(R.id.icon)
    ImageView mIconIv;
    @BindView(R.id.text_content)
    TextView mTextContentTv;
    @BindView(R.id.error_code)
    TextView mErrorCodeTv;
    @BindView(R.id.error_msg)
    TextView mErrorMsgTv;
    @BindView(R.id.left_btn)
    TextView mLeftBtnTv;
    @BindView(R.id.right_btn)
    TextView mRightBtnTv;


    private OnItemClickListener mListener;

    public CustomDialog(@NonNull Context context) {
        super(context);
        // initView must run before any setter, since the view fields stay null until binding.
        initView();
        initEvent();
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        initEvent();
    }

    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
        initEvent();
    }

    private void initView() {
        // The window feature has to be requested before setContentView; Android rejects it
        // afterwards.
        initWindow();
        setContentView(R.layout.widget_dialog_custom);
        // Binding needs the content view in place, because it finds the views by id within it.
        mBind = ButterKnife.bind(this);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initEvent() {
    }

    /**
     * Both buttons close the dialog before calling the listener; with no listener set, the click
     * is only logged.
     */
    @OnClick({R.id.left_btn,
            R.id.right_btn
    })
    public void onViewClick(View view) {

        switch (view.getId()){
            case R.id.right_btn:
                dismiss();
                if(mListener != null){
                    mListener.onRightBtnClick();
                }else{
                    LogUtil.i(CustomDialog.class, "listener not set");
                }
                break;
            case R.id.left_btn:
                dismiss();
                if(mListener != null){
                    mListener.onLeftBtnClick();
                }else{
                    LogUtil.i(CustomDialog.class, "listener not set");
                }
                break;

        }
    }

    /**
     * 设置icon的内容
     */
    public void setIcon(@DrawableRes int iconRes) {
        // Sets the view's background, not its image source.
        mIconIv.setBackgroundResource(iconRes);
    }

    public void setLeftBtnText(String leftBtnText){
        mLeftBtnTv.setText(leftBtnText);
    }

    public void setRightBtnText(String rightBtnText){
        mRightBtnTv.setText(rightBtnText);
    }

    public void setContentText(String contentText){
        mTextContentTv.setText(contentText);
    }

    public void setErrorCodeTv(int errorCode){
        // Converted to a String because setText(int) would treat the number as a string resource
        // id.
        mErrorCodeTv.setText(String.valueOf(errorCode));
    }

    public void setErrorMsgTv(String errorMsg){
        mErrorMsgTv.setText(errorMsg);
    }

    /**
     * Returns whatever the error view currently shows, including text set through setErrorMsgTv.
     */
    public String getErrorMsg(){
        return mErrorMsgTv.getText().toString();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onLeftBtnClick();

        void onRightBtnClick();

    }
}
