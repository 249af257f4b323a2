/*
 * Shows a promotion QR code and lets the user share it to WeChat or save it to the gallery. The
 * code is fetched in two chained presenter calls. initDatas asks for share info using the stored
 * authorization token, getshare passes the returned path into a second request, and
 * getPromoteQRcodeSus decodes the base64 PNG and shows it as fl_cotain's background. The share
 * popup captures fl_cotain as a bitmap and then saves it, either for WeChat or into the gallery.
 * The loading dialog opened in initDatas is closed by the success callback or by either error
 * callback.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.share.activity.MyShareActivity;
import com.pririria.hysc.mvp.contract.PromoteQRcodeContract;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;
import com.pririria.hysc.mvp.persenter.PromoteQRcodePresenter;
import com.pririria.hysc.mvp.view.activity.GoodsDetailActivity;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.takephone.FileUtilcll;
import com.pririria.hysc.utils.text.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PromoteQRcode extends BaseActivity<PromoteQRcodeContract.View, PromoteQRcodeContract.Presenter> implements PromoteQRcodeContract.View {

    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.fl_cotain)
    FrameLayout fl_cotain;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Path of the most recently saved capture; every share or save tap overwrites it.
     */
    String urlpath;
    private IWXAPI wxApi;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Parsed from the cached profile JSON; it stays null when no profile string is stored.
     */
    private ProfileModel.DataBean mUserInfoBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_promote_qrcode;
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected PromoteQRcodeContract.Presenter initPresenter() {
        mPresenter = new PromoteQRcodePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void configViews() {
        // The QR container stays hidden until getPromoteQRcodeSus gives it a background and makes
        // it visible.
        fl_cotain.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        //实例化微信SDK
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        //√↓注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        // This is the first request of the chain; its result comes back through getshare, which
        // issues the QR request.
        mPresenter.getshare_promote_qrcode(SPUtils.getInstance().getString("authorization"));
        showDialog();

        String userInfoJson = SPUtils.getInstance().getString(Constants.SP_KEY_USER_INFO, "");
        // The empty default means no cached profile, so tv_name keeps its layout text.
        if (!userInfoJson.isEmpty()) {
            LogUtil.d(MyShareActivity.class, "initDatas... userInfoJson ===> " + userInfoJson);
            Logger.i("MyShareActivity.class", "initDatas... userInfoJson ===> " + userInfoJson);
            mUserInfoBean = new Gson().fromJson(userInfoJson, ProfileModel.DataBean.class);
            tv_name.setText(mUserInfoBean.getNickname());
        }

    }



    @Override
    public void showError(Throwable error) {
        // The dialog is dismissed here as well as on success, so a failure in either chained
        // request does not leave the loading indicator up.
        disMissDialog();
        Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void err(int ErrorCode, String message) {
        disMissDialog();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    /**
     * tv_share opens the share popup; tapping the outer fl frame closes the activity.
     */
    @OnClick({R.id.tv_share, R.id.fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                showPopupWindow();
                break;
            case R.id.fl:
                this.finish();
                break;
        }
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.promoteqrcode_dialog, null);
        // 创建 PopupWindow 对象，指定宽度和高度
        PopupWindow mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        ImageView iv_1 = contentView.findViewById(R.id.iv_1);
        ImageView iv_2 = contentView.findViewById(R.id.iv_2);
        ImageView iv_3 = contentView.findViewById(R.id.iv_3);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders fl_cotain, including its QR background, into a bitmap and saves it under
                // the fixed name crop.jpg before handing the path to WeChat.
                urlpath = FileUtilcll.saveFile(mContext, "crop.jpg", Utils.get_View_Bitmap(fl_cotain));
                Toast.makeText(getApplicationContext(), "正在分享到微信好友", Toast.LENGTH_SHORT).show();
                // Scene 0 is paired with the friends toast here, and scene 2 with the moments
                // toast below.
                GoodsDetailActivity.weChatShareImage(urlpath, wxApi, 0);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlpath = FileUtilcll.saveFile(mContext, "crop.jpg", Utils.get_View_Bitmap(fl_cotain));
                Toast.makeText(getApplicationContext(), "正在分享到微信朋友圈", Toast.LENGTH_SHORT).show();
                GoodsDetailActivity.weChatShareImage(urlpath, wxApi, 2);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                disMissDialog();
                //被保存到相册之后文件的名称
                String fileName = "pririria_share_" + System.currentTimeMillis() + ".jpg";
                urlpath = FileUtilcll.saveFileInGallery(mContext, fileName, Utils.get_View_Bitmap(fl_cotain));
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // PopupWindow 显示的位置
        View rootview = getWindow().getDecorView();

        // Anchored to the window's decor view at the bottom, raised 100 pixels.
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 100);
    }


    @Override
    public void getPromoteQRcodeSus(PromoteQRcodeModel promoteQRcodeModel) {
        Logger.d("TAG", "获取小程序分享码成功:44444444444444455555555555555555555555555 ");
        LogUtil.d(PromoteQRcode.class, "获取小程序分享码成功 ===> ");
        Logger.d("TAG", "获取小程序分享码成功:+++++++++++++++++++++++++++++++++++++++++++++++++ ");
        // Strips the data-URI prefix so only raw base64 is decoded; a string without the prefix
        // passes through unchanged.
        String replace = promoteQRcodeModel.getData().getBase64().replace("data:image/png;base64,", "");
        Logger.d("TAG", "打印字符串: " + replace);

        // The decoded bitmap becomes fl_cotain's background, and that view is what the share and
        // save actions later capture.
        BitmapDrawable drawable = new BitmapDrawable(FileUtilcll.stringtoBitmap(replace));
        fl_cotain.setBackground(drawable);
        fl_cotain.setVisibility(View.VISIBLE);
        disMissDialog();
    }

    @Override
    public void getshare(ShareModel shareModel) {
        // Second stage of the chain, using the path from the share response together with the same
        // stored token.
        mPresenter.getPromoteQRcode(SPUtils.getInstance().getString("authorization"), shareModel.getData().getPath());
    }
}
