/*
 * Splash screen that, once its views are configured, either forwards to MainActivity or first
 * shows the user-agreement dialog. A stored preference flag or a null presenter schedules the jump
 * after SPLASH_DELAY_MILLIS; otherwise the presenter is asked for the agreement, which comes back
 * through onDealLoad, onEmptyData or onNetworkError. The dialog's agree button saves the flag and
 * jumps, and its exit button finishes. The delayed runnable, the agree button and a tap on tv_li
 * all lead to jumpMainActivity, whose mIsJumpStatus flag lets only the first call start
 * MainActivity.
 */
package com.pririria.hysc.mvp.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.welcome.interfaces.IWelcomeContract;
import com.pririria.hysc.modules.welcome.presenter.WelcomePresenter;
import com.pririria.hysc.mvp.model.UserArgementModel;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.text.Logger;

/**
 * @package com.pririria.hysc.mvp.view.activity
 * @fileName： WelcomeActivity
 */
public class WelcomeActivity extends BaseActivity<IWelcomeContract.ViewCallback, IWelcomeContract.ViewPresenter>
        implements IWelcomeContract.ViewCallback {


    /**
     * 闪屏延时
     */
    public static final int SPLASH_DELAY_MILLIS = 500;
    /**
     * 跳转
     */
    private Handler mHandler = new Handler();
    /**
     * Posted from initData and removed in onViewClicked, so a tap on tv_li replaces the timed jump
     * instead of adding a second one.
     */
    private Runnable mJumpActivityRunnable = new Runnable() {
        @Override
        public void run() {
            jumpMainActivity();
        }
    };
    /**
     * 跳转状态
     */
    private boolean mIsJumpStatus = false;
    /**
     * 对话框标题
     */
    public static final String DIALOG_TITLE = "用户协议和隐私政策";
    /**
     * 对话框同意按钮
     */
    public static final String DIALOG_AGREE_BUTTON = "同意";
    /**
     * 协议对话框
     */
    private AlertDialog.Builder mDealDialog;
    /**
     * 对话框退出按钮
     */
    public static final String DIALOG_CANCEL_BUTTON = "退出";
    private Handler handler;
    /**
     * 状态栏
     */
    @Override
    public void initWindow() {
        // Resets the immersion bar parameters to defaults before applying them to this activity's
        // window.
        ImmersionBar.with(this).reset().init();
    }

    @Override
    protected IWelcomeContract.ViewPresenter initPresenter() {
        return WelcomePresenter.getInstance();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void configViews() {
        // The default display's metrics are read only to log width, height and density in pixels.
        WindowManager wm = (WindowManager) this
                .mContext.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        Logger.d("TAG","获取宽度: "+dm.widthPixels);
        Logger.d("TAG","获取高度: "+dm.heightPixels);
        Logger.d("TAG","获取密度: "+dm.density);
        // The builder must exist before initData runs, because initData can lead to the callbacks
        // that set its message and show it.
        initDealDialog();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Buttons go on the shared builder, so every dialog later created by its show() carries
        // them.
        mDealDialog.setPositiveButton(DIALOG_AGREE_BUTTON, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //进入主页
                SPUtils.getInstance().put("sp_key_user_deal_agree", true);
                // The flag saved just above makes the next launch's initData skip the dialog and
                // jump after the splash delay.
                jumpMainActivity();
            }
        });
        mDealDialog.setNegativeButton(DIALOG_CANCEL_BUTTON, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exiting leaves the flag unset, so the dialog comes back on the next launch.
                finish();
            }
        });
        //屏蔽返回键
        mDealDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the first Back event (repeat count 0) so it does not close the
                // dialog; repeats and other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // A missing key reads as false, so a first launch goes on to request the agreement.
        boolean isAgreed = SPUtils.getInstance().getBoolean("sp_key_user_deal_agree", false);
        //已经阅读协议或无法加载协议时直接跳转
        if (isAgreed || mPresenter == null) {
            // With nothing to ask, the jump runs after SPLASH_DELAY_MILLIS (500 ms) instead of
            // waiting on the dialog.
            mHandler.postDelayed(mJumpActivityRunnable, SPLASH_DELAY_MILLIS);
            return;
        }
        mPresenter.getDeal();
    }

    private void initDealDialog() {
        mDealDialog = new AlertDialog.Builder(this)
                .setTitle(DIALOG_TITLE);
    }

    @Override
    public void complete() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void onDealLoad(@NonNull UserArgementModel.DataBean dataBean) {
        // Null content is shown as an empty message; show() builds and displays a new dialog from
        // the builder.
        mDealDialog.setMessage(dataBean.getContent() == null ? "" : dataBean.getContent());
        mDealDialog.show();
    }

    @Override
    public void onNetworkError(int statusCode, String errorMsg) {
        // Only a toast appears here: no dialog opens and no jump is scheduled.
        ToastUtil.showNetworkErrorTips(mContext, statusCode, errorMsg);
    }

    @Override
    public void onEmptyData() {
        // Without agreement text the dialog still opens with a placeholder, so the user can still
        // agree or exit.
        mDealDialog.setMessage("内容丢失了...");
        mDealDialog.show();
    }


    @BindView(R.id.tv_li)
    TextView tv_li;

    @OnClick({R.id.tv_li})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_li:
                // Cancels the pending timed jump before jumping at once.
                mHandler.removeCallbacks(mJumpActivityRunnable);
                jumpMainActivity();
                break;
        }
    }

    private void jumpMainActivity() {
        // The first caller wins; later calls from the runnable, the agree button or a tap find the
        // flag set and do nothing.
        if (!mIsJumpStatus) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
            mIsJumpStatus = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes this activity and consumes the event rather than passing it to the
            // superclass.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
