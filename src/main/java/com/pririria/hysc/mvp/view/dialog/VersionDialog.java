/*
 * A dialog fragment that shows version-update text with a confirm button and an optional cancel
 * button. The caller sets the text, the force flag and a listener, which initView and the click
 * handler read later. When the update is forced, the cancel button is hidden. Confirm calls the
 * listener without dismissing the dialog; cancel dismisses it. initOnStart stretches the window to
 * full screen with half dimming. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.pririria.hysc.mvp.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseDialogV4;

public class VersionDialog extends BaseDialogV4 {

    @BindView(R.id.tv_v_content)
    TextView tvVContent;
    @BindView(R.id.tv_v_c)
    TextView tvC;
    Unbinder unbinder;
    private String content;
    private UpVersionListener listener;
    private boolean isForce;

    /**
     * The text is only applied when initView runs.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(View inflate) {
        tvVContent.setText(content);
        // Hiding cancel on a forced update leaves confirm as the only button.
        if (isForce) {
            tvC.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initOnStart() {
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // 0.5 dims the content behind the dialog halfway.
        windowParams.dimAmount = 0.5f;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void config(Dialog dialog) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.version;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding created in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_v_c, R.id.tv_v_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_v_c:
                dismiss();
                break;
            case R.id.tv_v_ok:
                // Without a listener, confirm does nothing; the dialog is not dismissed on this
                // path in either case.
                if (listener != null) {
                    listener.upListener();
                }
                break;
        }
    }

    public void setListener(UpVersionListener listener) {
        this.listener = listener;
    }

    public interface UpVersionListener {
        void upListener();
    }

}
