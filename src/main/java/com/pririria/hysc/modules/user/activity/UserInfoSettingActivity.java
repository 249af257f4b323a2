/*
 * Shows the user's settings screen and lets the user edit nickname and sex, clear the cache, log
 * out and rebind a WeChat account. Clicks either open dialogs built once in configViews or call
 * the presenter. The presenter answers through the ViewCallback methods, which update the labels
 * and the user info cached by ApiUtils. Each onResume reloads the token and the user bean before
 * initData fills the views, so values saved through ApiUtils.setUserInfoBean appear on return.
 * WeChat rebinding is a chain: auth params, SDK auth request, auth code, openid/unionid lookup,
 * then binding.
 */
package com.pririria.hysc.modules.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SPUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.modules.user.interfaces.IUserInfoSettingContract;
import com.pririria.hysc.modules.user.presenter.UserInfoSettingPresenter;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.widget.CircleImageView;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.DataCleanManager;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.TextUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.widget.ConfirmDialog;
import com.pririria.hysc.wxapi.IWechatManagerCallback;
import com.pririria.hysc.wxapi.WechatManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 设置相关界面
 */
public class UserInfoSettingActivity extends BaseActivity<IUserInfoSettingContract.ViewCallback, IUserInfoSettingContract.ViewPresenter>
        implements IUserInfoSettingContract.ViewCallback, IWechatManagerCallback {
    /**
     * Request code that ties the storage permission request in onViewClick to the check in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 55;

    public static final String ALIAS_EDIT_TITLE = "修改昵称";
    public static final String SEX_SELECT_TITLE = "请选择性别";
    public static final String DEFAULT_LEFT_BUTTON = "取消";
    public static final String DEFAULT_RIGHT_BUTTON = "同意";
    public static final String DEFAULT_TOTAL_CACHE_SIZE = "0M";
    public static final String BIND_TEXT1 = "换绑微信";
    public static final String BIND_TEXT2 = "未绑定微信";

    /**
     * Inclusive upper bound on the filtered nickname length: 12 characters pass, 13 are rejected
     * with a toast.
     */
    public static final int MAX_NICKNAME_LENGTH = 12;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.head_image)
    CircleImageView mHeadImage;
    @BindView(R.id.head_image_layout)
    ConstraintLayout mHeadImageLayout;
    @BindView(R.id.alias_tv)
    TextView mAliasTv;
    @BindView(R.id.alias_layout)
    ConstraintLayout mAliasLayout;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.sex_layout)
    ConstraintLayout mSexLayout;
    @BindView(R.id.clear_cache)
    TextView mClearCache;
    @BindView(R.id.clear_cache_layout)
    ConstraintLayout mClearCacheLayout;
    @BindView(R.id.logout)
    TextView mLogout;
    @BindView(R.id.tv_change_wx)
    TextView mTvChangeWx;
    @BindView(R.id.layout_change_wx)
    View mLayoutChangeWx;

    private String[] mSexItems = {"保密", "男", "女"};
    /**
     * -1 means no choice yet. It is both the unchecked item passed to the single-choice list and
     * the value the confirm button refuses.
     */
    private final int DEFAULT_SEX_NONE = -1;
    /**
     * Sex index picked in the dialog. initData resets it to the stored sex on every resume, so
     * confirming without tapping a row resends the current value.
     */
    private int mCheckSexIndex = DEFAULT_SEX_NONE;
    private AlertDialog.Builder mSexSelectDialogBuilder;
    private ConfirmDialog mConfirmDialog;
    private AlertDialog mSexDialog;
    private EditText mAliasInputEt;
    private AlertDialog mAliasInputDialog;
    private View mRootView;

    /**
     * Token read from SPUtils and used only for profile updates. Logout and WeChat calls fetch
     * ApiUtils.getToken() instead.
     */
    private String mToken = "";
    private ProfileModel.DataBean mUserInfoBean;
    private RelativeLayout mFemaleLayout;
    private RadioButton mFemaleRadio;
    private RelativeLayout mMaleLayout;
    private RadioButton mMaleRadio;
    /**
     * Created for each WeChat auth attempt in registerToWechat, and unregistered in onDestroy if
     * it was set.
     */
    private IWXAPI mWechatApi;

    @Override
    protected IUserInfoSettingContract.ViewPresenter initPresenter() {
        return UserInfoSettingPresenter.getInstance();
    }

    @Override
    public void configViews() {
        mRootView = findViewById(R.id.root_view);
        // Both dialogs are built once here and only shown on click. initData later writes the
        // current nickname into the alias input.
        initSexSelectedDialog();
        initAliasInputDialog();

        updateCacheSize();

        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContentText("确定要退出登录吗？");

        // Registers this activity as the WechatManager callback, which onAuthCodeCallback
        // implements. onDestroy removes the registration.
        WechatManager.getInstance().registerCallback(this);
        initEvent();
    }

    /**
     * 更新缓存大小
     */
    private void updateCacheSize() {
        String totalCacheSize;
        try {
            // If measuring fails for any reason, the label falls back to 0M rather than keeping an
            // old size.
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            totalCacheSize = DEFAULT_TOTAL_CACHE_SIZE;//"0M"
        }
        mClearCache.setText(totalCacheSize);
    }

    /**
     * 修改昵称
     */
    private void initAliasInputDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_edit_alias_dialog_content, null);
        mAliasInputEt = view.findViewById(R.id.input_alias);

        mAliasInputDialog = new AlertDialog.Builder(mContext)
                .setTitle(ALIAS_EDIT_TITLE)
                .setView(view)
                .setPositiveButton(DEFAULT_RIGHT_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Special characters are stripped before measuring, so the limit applies
                        // to the text that is sent. Input made only of filtered characters becomes
                        // empty and triggers the empty toast.
                        String nickname = TextUtil.filterSpecialChar(String.valueOf(mAliasInputEt.getText()));
                        int nicknameLength = nickname.length();
                        if (nicknameLength <= 0) {
                            ToastUtil.show(mContext, "不能为空");
                        } else if (nicknameLength > MAX_NICKNAME_LENGTH) {
                            ToastUtil.show(mContext, "不能超过12个字符");
                        } else {
                            // Only the nickname changes. The stored sex is passed along unchanged
                            // because the call carries both fields.
                            mPresenter.setUserProfile(mToken, nickname, mUserInfoBean.getSex());
                        }
                    }
                })
                .setNegativeButton(DEFAULT_LEFT_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDialog.show();
            }
        });
        mConfirmDialog.setOnClickItemListener(new ConfirmDialog.OnClickItemListener() {
            @Override
            public void onClickRightBtn() {
                // Shows the loading dialog first. onLogoutCallback, onUnauthorized or
                // onNetworkError dismisses it.
                showDialog();
                mPresenter.logout(ApiUtils.getToken());
            }

            @Override
            public void onClickLeftBtn() {

            }
        });
    }

    /**
     * 性别选择
     */
    private void initSexSelectedDialog() {
        // The checked row is fixed when the dialog is built: the stored sex if the user bean is
        // already loaded, otherwise -1 for none. Later changes only move mCheckSexIndex.
        mSexSelectDialogBuilder = new AlertDialog.Builder(mContext)
                .setTitle(SEX_SELECT_TITLE)
                .setSingleChoiceItems(mSexItems, (mUserInfoBean == null ? DEFAULT_SEX_NONE : mUserInfoBean.getSex()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.d(UserInfoSettingActivity.class, "setSingleChoiceItems onClick... which ===> " + which);
                                // Records the tapped row without sending anything. Submission
                                // waits for the positive button.
                                mCheckSexIndex = which;
                            }
                        })
                .setPositiveButton(DEFAULT_RIGHT_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.d(UserInfoSettingActivity.class, "setPositiveButton onClick... which ===> " + which);

                        // The index is still -1 only when no row was tapped and no stored sex was
                        // loaded. Example: stored sex 2, user taps row 1, and confirm sends sex 1
                        // with the current nickname.
                        if (mCheckSexIndex == DEFAULT_SEX_NONE) {
                            ToastUtil.show(mContext, "请先选择");
                        } else {
                            mPresenter.setUserProfile(mToken, mUserInfoBean.getNickname(), mCheckSexIndex);
                        }
                    }
                })
                .setNegativeButton(DEFAULT_LEFT_BUTTON, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        mSexDialog = mSexSelectDialogBuilder.create();
    }

    @Override
    public void initDatas() {
        // onResume reads these again, so this first load is refreshed before the views are filled.
        mToken = SPUtils.getInstance().getString(Constants.SP_KEY_AUTHORIZATION);
        mUserInfoBean = ApiUtils.getUserInfoBean();
    }

    private void initData() {
        // With no cached user bean, the views keep their layout defaults.
        if (mUserInfoBean != null) {
            String nickname = mUserInfoBean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                mAliasTv.setText(nickname);
                mAliasInputEt.setText(nickname);
                // Puts the cursor at the end so editing continues after the existing nickname.
                mAliasInputEt.setSelection(nickname.length());
            }
            int sex = mUserInfoBean.getSex();
            // The stored sex indexes mSexItems directly and also primes the dialog choice.
            mSexTv.setText(mSexItems[sex]);
            mCheckSexIndex = sex;

            // A positive WeChat user id means an account is already bound, so the row offers
            // rebinding; otherwise it shows the unbound label.
            if (mUserInfoBean.getWx_user_id() > 0) {
                mTvChangeWx.setText(BIND_TEXT1);
            } else {
                mTvChangeWx.setText(BIND_TEXT2);
            }
        }
    }

    @OnClick({R.id.head_image_layout, R.id.alias_layout, R.id.sex_layout, R.id.clear_cache_layout, R.id.layout_change_wx})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_image_layout://头像
                // This row only shows a toast; no avatar change starts from here.
                ToastUtil.show(mContext, "功能暂未开放");
                break;
            case R.id.alias_layout://昵称
                mAliasInputDialog.show();
                break;
            case R.id.sex_layout://性别
                mSexDialog.show();
                break;
            case R.id.clear_cache_layout://清除缓存
                /**
                 * Android6.0以上版本，使用此方式进行权限动态申请
                 */
                if (Build.VERSION.SDK_INT >= 23) {
                    // checkPermission returns the permissions not yet granted, so an empty array
                    // lets clearing proceed.
                    String[] checkPermission = CheckPermissionUtil.checkPermission(mContext,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (checkPermission.length > 0) {
                        // Clearing resumes in onRequestPermissionsResult once the user answers.
                        requestPermissions(checkPermission, REQUEST_CODE);
                    } else {
                        DataCleanManager.clearAllCache(mContext);
                        // The size label is recomputed after clearing rather than set to zero.
                        updateCacheSize();
                    }
                } else {
                    DataCleanManager.clearAllCache(mContext);
                    updateCacheSize();
                }
                break;
            case R.id.layout_change_wx://换绑微信
                // Starts the rebinding chain. The presenter answers in onGetWechatAuthParam.
                mPresenter.getWechatAuthParam(ApiUtils.getToken());
                break;
            default:
                break;
        }
    }

    private void showWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);
    }

    private void hideWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(UserInfoSettingActivity.class, "onActivityResult... requestCode ===> " + requestCode);
        LogUtil.d(UserInfoSettingActivity.class, "onActivityResult... resultCode ===> " + resultCode);
        LogUtil.d(UserInfoSettingActivity.class, "onActivityResult... resultCode ===> ");
        // Only successful picture-selector results are handled. Other codes produce nothing beyond
        // the logging above.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // 优先显示压缩后的图片，其次裁剪后的图片，否则显示原图
                        for (LocalMedia media : selectList) {
                            boolean cut = media.isCut();
                            LogUtil.d(UserInfoSettingActivity.class, "是否裁剪:" + cut);
                            String cutPath = media.getCutPath();
                            LogUtil.d(UserInfoSettingActivity.class, "裁剪:" + cutPath);
                            boolean compressed = media.isCompressed();
                            LogUtil.d(UserInfoSettingActivity.class, "是否压缩:" + compressed);
                            String compressPath = media.getCompressPath();
                            LogUtil.d(UserInfoSettingActivity.class, "压缩:" + compressPath);
                            String path = media.getPath();
                            LogUtil.d(UserInfoSettingActivity.class, "原图:" + path);
                            boolean original = media.isOriginal();
                            LogUtil.d(UserInfoSettingActivity.class, "是否开启原图:" + original);
                            String originalPath = media.getOriginalPath();
                            LogUtil.d(UserInfoSettingActivity.class, "原图路径:" + originalPath);
                            String androidQToPath = media.getAndroidQToPath();
                            LogUtil.d(UserInfoSettingActivity.class, "Android Q 特有Path:" + androidQToPath);
                            // Order of preference is the compressed path, then the cropped path,
                            // then the original. A media both cropped and compressed loads the
                            // compressed file. Every item loads into the same view, so with
                            // several selections the last one is shown.
                            if (media.isCompressed()) {
                                GlideImageLoader.loadImage(media.getCompressPath(), mHeadImage);
                            } else {
                                if (media.isCut()) {
                                    GlideImageLoader.loadImage(media.getCutPath(), mHeadImage);
                                } else {
                                    GlideImageLoader.loadImage(media.getPath(), mHeadImage);
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array leaves the flag true. The re-dispatched click checks permissions
        // again before clearing.
        if (requestCode == REQUEST_CODE) {
            boolean isHasPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                    break;
                }
            }
            if (isHasPermission) {
                // Re-runs the clear-cache branch of onViewClick now that the permissions were
                // granted.
                mClearCacheLayout.callOnClick();
            } else {
                ToastUtil.show(mContext, "请同意必要权限，再进行操作");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so values saved elsewhere, for example by a profile edit,
        // reach initData.
        mToken = SPUtils.getInstance().getString(Constants.SP_KEY_AUTHORIZATION);
        mUserInfoBean = ApiUtils.getUserInfoBean();
        initData();
    }

    @Override
    protected void onDestroy() {
        /**
         * 清空图片缓存，包括裁剪、压缩后的图片，需要存储权限
         */
        String[] checkPermission = CheckPermissionUtil.checkPermission(mContext,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Picture-selector cache files are deleted only when both storage permissions are already
        // held. No request is made while closing.
        if (checkPermission.length <= 0) {
            //有权限，进行缓存清理
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
        if (mWechatApi != null) {
            mWechatApi.unregisterApp();
        }
        // Removed before super.onDestroy, so this finishing activity is no longer the registered
        // WechatManager callback.
        WechatManager.getInstance().unregisterCallback();
        super.onDestroy();
    }

    /**
     * 注册到微信
     * @param appId
     */
    private void registerToWechat(final String appId) {
        // A new API instance is created with the app id returned by the server; the auth request
        // needs it.
        mWechatApi = WXAPIFactory.createWXAPI(this, appId, true);
        mWechatApi.registerApp(appId); //将app注册到微信
        // Registers the app id again whenever the WeChat SDK broadcasts its refresh action.
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWechatApi.registerApp(appId);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    /**
     * Runs after a successful profile update. It updates the labels and writes nickname and sex
     * into the cached bean, which the next onResume reads back. An empty nickname leaves the label
     * as it was.
     */
    @Override
    public void onSetUserProfileCallback(String nickname, int sex) {
        ToastUtil.show(mContext, "修改成功");
        if (!TextUtils.isEmpty(nickname)) {
            mAliasTv.setText(nickname);
        }
        // sex must be 0 to 2 to index mSexItems.
        mSexTv.setText(mSexItems[sex]);
        if (mUserInfoBean != null) {
            mUserInfoBean.setNickname(nickname);
            mUserInfoBean.setSex(sex);
            ApiUtils.setUserInfoBean(mUserInfoBean);
        }
    }

    /**
     * 设置用户头像
     */
    @Override
    public void onSetUserHeadImg() {

    }

    /**
     * Clears the cached user info and closes this screen.
     */
    @Override
    public void onLogoutCallback() {
        disMissDialog();
        ApiUtils.clearUserInfo();
        finish();
    }

    /**
     * Clears the user info like logout does, but opens the login screen and leaves this activity
     * in the back stack, since it does not call finish.
     */
    @Override
    public void onUnauthorized() {
        disMissDialog();
        ApiUtils.clearUserInfo();
        jump2Login();
    }

    private void jump2Login() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Dismisses the loading dialog shown by logout or rebinding, then shows a toast built from the
     * code and the message.
     */
    @Override
    public void onNetworkError(int code, String msg) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    /**
     * Registers with the returned app id, then asks WeChat for authorization using the
     * server-supplied scope. registerToWechat sets mWechatApi just before it is used here.
     */
    @Override
    public void onGetWechatAuthParam(@NonNull WechatAuthParamBean.DataBean dataBean) {
        registerToWechat(dataBean.getAppid());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = dataBean.getScope();
        mWechatApi.sendReq(req);
    }

    /**
     * Last step of rebinding: switches the row to the rebind label and closes the loading dialog
     * opened in onGetWechatAuthInfo.
     */
    @Override
    public void onSetWechatAuthInfo(@NonNull AfterWechatAuthUserInfoBean.DataBean dataBean) {
        ToastUtil.show(this, "换绑成功");
        mTvChangeWx.setText(BIND_TEXT1);
        disMissDialog();
    }

    /**
     * Sends the openid and unionid from the lookup to bind them to the current token. The loading
     * dialog stays open until onSetWechatAuthInfo or onNetworkError closes it.
     */
    @Override
    public void onGetWechatAuthInfo(@NonNull WechatAuthInfoBean bean) {
        this.showDialog();
        mPresenter.setWechatAuthInfo(ApiUtils.getToken(), bean.getOpenid(), bean.getUnionid());
    }

    /**
     * Receives the WeChat authorization code and passes it to the presenter to exchange for openid
     * and unionid. The answer arrives in onGetWechatAuthInfo.
     */
    @Override
    public void onAuthCodeCallback(String authCode) {
        mPresenter.getWechatAuthInfo(authCode);
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_setting;
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Colors the status bar red1 with light text and makes the content fit the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
}
