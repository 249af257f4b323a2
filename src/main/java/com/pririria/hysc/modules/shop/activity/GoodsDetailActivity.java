/*
 * Shows one shop product. It asks the presenter for the product by the id in the launching intent,
 * then fills a banner, a price block and an option popup when the data arrives, and switches a
 * MultiLayoutLoader between loading, empty, error and content states. Most flows are split in two:
 * a click starts a presenter request under a progress dialog, and a ViewCallback method finishes
 * it. Adding to cart and buying both send the chosen quantity first; buying then creates an order
 * and opens the order screen. Sharing fetches share info, opens a poster popup and requests a QR
 * code, and the poster can only be sent or saved once that code arrives.
 */
package com.pririria.hysc.modules.shop.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.GoodsDetailBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.QRcodeBean;
import com.pririria.hysc.http.bean.ShareInfoBean;
import com.pririria.hysc.modules.common.activity.ViewPhotoActivity;
import com.pririria.hysc.modules.shop.fragments.GoodsDetailWebViewFragment;
import com.pririria.hysc.modules.shop.interfaces.IGoodsDetailContract;
import com.pririria.hysc.modules.shop.presenters.GoodsDetailPresenter;
import com.pririria.hysc.modules.shop.widget.GoodsItemsPopup;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.takephone.FileUtilcll;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Function:商品详情页
 */
public class GoodsDetailActivity extends BaseActivity<IGoodsDetailContract.ViewCallback, IGoodsDetailContract.ViewPresenter>
        implements IGoodsDetailContract.ViewCallback{

    /**
     * Hosts the content view built by createSuccessView; its status decides whether the loading,
     * empty, network-error or content layout is shown.
     */
    private MultiLayoutLoader mMultiLayoutLoader;
    private Toolbar mToolbar;

    private FrameLayout mFrameLayout;

    /**
     * Assigned each time showPopupWindow inflates a poster and filled in onGetQRcode, so it always
     * refers to the most recently opened poster.
     */
    private FrameLayout fl_qrcode;
    private LinearLayout ly_trans;

    private TextView mGoodsTitleIv;
    private Banner mBanner;
    private TextView mTextIndicator;
    /**
     * Root of the content layout; also the anchor when the option popup is shown at the bottom of
     * the screen.
     */
    private View mSuccessView;
    private TextView mMTextIndicator;

    /**
     * Image URLs of the current product, in server order; the banner, its n/total indicator, the
     * full-screen viewer and the poster image all read from this list.
     */
    private List<String> mBannerList = new ArrayList<>();

    /**
     * Set in onGetGoodsDetail; the price, share and poster steps all read it, so those paths
     * expect the detail response to have arrived.
     */
    private GoodsDetailBean.DataBean mGoodsDetailDataBean;
    private GoodsDetailBean.MetaBean mMetaBean;
    private IWXAPI wxApi;
    /**
     * Dim the window from full opacity to 0.4 when the option popup opens, and fade it back when
     * the popup closes.
     */
    private ValueAnimator mEnterBgAnimation;
    private ValueAnimator mOutBgAnimation;
    /**
     * Re-registers the app with WeChat when the refresh broadcast arrives; unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;
    private GoodsDetailWebViewFragment mGoodsDetailWebViewFragment;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mSupportFragmentManager;
    private ImageView mShareIv;
    private TextView mFreightNumTv;
    private TextView mSaleNumTv;
    private TextView mPriceTv;
    private TextView mOverTv;
    private TextView mShowPriceTv;
    private View mDetailLayout;
    private View mToBackIv;
    private NestedScrollView mScrollView;
    /**
     * Half the screen height once measured; 0 means it has not been measured yet.
     */
    private int mScrollHeight = 0;
    private TextView mJoinCarTv;
    private TextView mPayTv;
    private GoodsItemsPopup mGoodsItemsPopup;
    private View mContactLayout;
    /**
     * Set in onGetShareInfo; supplies the mini-program path for the QR code and the fields of the
     * mini-program card.
     */
    private ShareInfoBean.DataBean mShareInfoDataBean;
    private View mShoppingCatTv;

    /**
     * Milliseconds each banner page stays on screen before auto-play moves on.
     */
    private static final int BANNER_DELAY_TIME = 3000;
    /**
     * Sent with the storage permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_FOR_FILE = 5002;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Becomes true once a QR code has been decoded into a poster; the three poster buttons refuse
     * to act until then.
     */
    private boolean mHadQRCode = false;

    @Override
    protected IGoodsDetailContract.ViewPresenter initPresenter() {
        return GoodsDetailPresenter.getInstance();
    }

    /**
     * Order matters here: WeChat is registered before any share can use wxApi, the loader is added
     * in LOADING before the request starts, and initEvent reads the fields that createSuccessView
     * assigns and the popup and animators created just before it.
     */
    @Override
    public void configViews() {
        // 注册微信
        registerWX();
        mMultiLayoutLoader = new MultiLayoutLoader(mContext) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView();
            }
        };
        mFrameLayout = findViewById(R.id.frame_layout);
        mFrameLayout.addView(mMultiLayoutLoader);
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mToolbar = findViewById(R.id.toolbar);
        // The cart entry is looked up in the activity layout, not in the content view, so it
        // exists whatever state the loader is in.
        mShoppingCatTv = findViewById(R.id.shopping_cat_tv);
        initGoodsItemsPopup();
        initBgAnimation();
        initEvent();
        initData();
        
    }

    private void initGoodsItemsPopup() {
        mGoodsItemsPopup = new GoodsItemsPopup(mContext);
    }

    /**
     * Creates the WeChat API handle for this activity and registers the app id; the receiver
     * repeats the registration each time the refresh broadcast arrives.
     */
    private void registerWX() {
        wxApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context inContext, Intent inIntent) {
                wxApi.registerApp(WX_APP_ID);
            }
        };
        registerReceiver(mBroadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Inflates the content layout without a parent and caches every view the rest of the activity
     * touches; the view is handed to the loader through bindSuccessView.
     */
    private View createSuccessView() {
        mSuccessView = LayoutInflater.from(mContext).inflate(R.layout.activity_new_goods_detail_success, null);
        mBanner = mSuccessView.findViewById(R.id.banner);
        mTextIndicator = mSuccessView.findViewById(R.id.text_indicator);
        mGoodsTitleIv = mSuccessView.findViewById(R.id.goods_title);
        mShareIv = mSuccessView.findViewById(R.id.share_iv);
        mPriceTv = mSuccessView.findViewById(R.id.price_tv);
        mOverTv = mSuccessView.findViewById(R.id.over_tv);
        mShowPriceTv = mSuccessView.findViewById(R.id.show_price_tv);
        mShowPriceTv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG ); //中划线字体特性
        mFreightNumTv = mSuccessView.findViewById(R.id.freight_num);
        mSaleNumTv = mSuccessView.findViewById(R.id.sale_num);
        mDetailLayout = mSuccessView.findViewById(R.id.detail_layout);
        mToBackIv = mSuccessView.findViewById(R.id.to_back_iv);
        mScrollView = mSuccessView.findViewById(R.id.scroll_view);
        mContactLayout = mSuccessView.findViewById(R.id.contact_layout);
        mJoinCarTv = mSuccessView.findViewById(R.id.join_car_tv);
        mPayTv = mSuccessView.findViewById(R.id.pay_tv);
        return mSuccessView;
    }



    /**
     * getInt returns 0 when the id key is absent, so only a missing extras bundle leads to the
     * EMPTY state; a missing id is still sent to the presenter. The retry handler calls this
     * again.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int id = extras.getInt("id");
            mPresenter.getGoodsDetail(id);
        } else {
            LogUtil.e(GoodsDetailActivity.class, "没有商品ID");
            mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
        }
    }

    /**
     * Wires every click and scroll listener; it uses the views from createSuccessView and
     * mGoodsItemsPopup, so both must exist before it runs.
     */
    private void initEvent() {
        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a login and, from Android M on, both storage permissions, because
                // the poster is written to a file before it is shared. If any is denied, the
                // request is made and the click ends; onRequestPermissionsResult repeats the click
                // once all are granted.
                if(ApiUtils.isLogin()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] per= {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        String[] deniedPermissions = CheckPermissionUtil.checkPermission(mContext, per);
                        if (deniedPermissions.length > 0) {
                            // 请求权限
                            GoodsDetailActivity.this.requestPermissions(per,REQUEST_CODE_FOR_FILE);
                            return;
                        }
                    }
                    showDialog();
                    // The popup is not shown here; onGetShareInfo opens it once the share info for
                    // this product id arrives.
                    mPresenter.getShareInfo(ApiUtils.getToken(),"goods",mGoodsDetailDataBean.getId());
                }else{
                    jump2Login();
                }
            }
        });

        // Toolbar后退按钮
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Banner监听
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(com.pririria.hysc.mvp.view.activity.GoodsDetailActivity.class, "onPageSelected...position ===> " + position);
                String name = Thread.currentThread().getName();
                LogUtil.d(com.pririria.hysc.mvp.view.activity.GoodsDetailActivity.class, "onPageSelected...currentThread ===> " + name);
                // Shows a one-based index, e.g. position 0 of 3 images reads 1/3; skipped while
                // the list is empty so no 0 total is shown.
                if (mBannerList.size() > 0) {
                    mTextIndicator.setText((position + 1) + "/" + mBannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The bounds check keeps a position from indexing past the list.
                if(mBannerList.size() > 0 && position < mBannerList.size()){
                    Intent intent = new Intent(mContext, ViewPhotoActivity.class);
                    intent.putExtra("intent_key_image_url", mBannerList.get(position));
                    startActivity(intent);
                }
            }
        });

        // Retry after a network error puts the loader back into LOADING and repeats the detail
        // request.
        mMultiLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                // 加载图案
                mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
                // 重新获取数据
                initData();
            }
        });

        mToBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.fling(0);// 防止上一次滑动后(惯性滑动) 还没结束，再次调用smoothScrollTo不能回到最顶部
                mScrollView.smoothScrollTo(0, 0);
            }
        });

        // Shows the back-to-top button only after scrolling past half the screen; the threshold is
        // measured on the first scroll event and cached. On a 1920-pixel screen it is 960, so
        // scrollY 1000 shows the button and 900 hides it. Visibility is only set when it actually
        // changes.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(mScrollHeight == 0){
                    mScrollHeight = UIUtil.getScreenHeight(mContext) / 2;
                }

                if(scrollY <= mScrollHeight){
                    if (mToBackIv.getVisibility() != View.GONE) {
                        mToBackIv.setVisibility(View.GONE);
                    }
                } else {
                    if (mToBackIv.getVisibility() != View.VISIBLE) {
                        mToBackIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 购物车
        mShoppingCatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen needs a logged-in user; otherwise the login screen opens
                // instead.
                if(!ApiUtils.isLogin()){
                    jump2Login();
                    return;
                }
                Intent intent = new Intent(mContext, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        mContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a fixed service number through Utils.callPhone.
                Utils.callPhone("4000000000");
            }
        });

        // 加入购物车
        mJoinCarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ApiUtils.isLogin()){
                    jump2Login();
                    return;
                }
                // The confirm type set here is read back in onEditGoodsNum to decide whether a
                // successful quantity update ends with a toast or goes on to create an order.
                mGoodsItemsPopup.setConfirmType(GoodsItemsPopup.ConfirmType.AddToShoppingCar);
                mGoodsItemsPopup.showAtLocation(mSuccessView, Gravity.BOTTOM, 0, 0);
                mEnterBgAnimation.start();
            }
        });

        mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 购买
                if(!ApiUtils.isLogin()){
                    jump2Login();
                    return;
                }
                // Same popup as the cart button, but ToBuy makes onEditGoodsNum create an order
                // after the quantity update.
                mGoodsItemsPopup.setConfirmType(GoodsItemsPopup.ConfirmType.ToBuy);
                mGoodsItemsPopup.showAtLocation(mSuccessView, Gravity.BOTTOM, 0, 0);
                mEnterBgAnimation.start();

            }
        });

        // However the option popup closes, the window fades back to full opacity.
        mGoodsItemsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // showFragment
                mOutBgAnimation.start();
                showGoodsDetailFragment();
            }
        });

        mGoodsItemsPopup.setOnItemClickListener(new GoodsItemsPopup.OnItemClickListener() {
            @Override
            public void onClickConfirm(@NonNull GoodsDetailBean.DataBean bean, int position, int num, GoodsItemsPopup.ConfirmType confirmType) {
                //编辑商品数量到服务端
                if(confirmType == GoodsItemsPopup.ConfirmType.AddToShoppingCar){
                    showDialog();
                    // Both flows first send the quantity for the chosen option's item id; position
                    // indexes bean.getItems(), so it must be a valid index there. The flows only
                    // part ways in onEditGoodsNum.
                    mPresenter.editGoodsNum(ApiUtils.getToken(),bean.getItems().get(position).getId(),num);
                }else if (confirmType == GoodsItemsPopup.ConfirmType.ToBuy){
                    showDialog();
                    mPresenter.editGoodsNum(ApiUtils.getToken(),bean.getItems().get(position).getId(),num);
                }
            }
        });
    }

    /**
     * Builds two 300 ms animators that drive updateWindowBackground; configViews creates them
     * before initEvent so the popup listeners can start them.
     */
    private void initBgAnimation() {
        // 显示阴影动画
        mEnterBgAnimation = ValueAnimator.ofFloat(1f, 0.4f);
        mEnterBgAnimation.setDuration(300);
        mEnterBgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator is built with ofFloat, so the animated value is a Float.
                Float value = (Float) animation.getAnimatedValue();
                updateWindowBackground(value);
            }
        });

        mOutBgAnimation = ValueAnimator.ofFloat(0.4f, 1f);
        mOutBgAnimation.setDuration(300);
        mOutBgAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                updateWindowBackground(value);
            }
        });
    }

    /**
     * Opens the login screen without finishing this activity, which stays on the back stack.
     */
    private void jump2Login(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_goods_detail;
    }

    @Override
    protected void setDefaultWindow() {
        // Red status bar with light icons, and content laid out clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initWindow() {
    }

    /**
     * Local scene codes for weChatShareImage: FRIEND maps to a chat share and any other value to
     * the timeline.
     */
    private static final int WECHAT_SHARE_SCENE_FRIEND = 0;
    private static final int WECHAT_SHARE_SCENE_TIMELINE = 2;

    /**
     * Parsed from the stored user info JSON each time the share poster opens.
     */
    private ProfileModel.DataBean mUserInfoBean;

    /**
     * Builds the full-screen share poster: the user's nickname or masked mobile, the product name,
     * the displayed price and the first banner image. Its QR code is requested here and filled in
     * later by onGetQRcode. Two image buttons render the poster layout to a bitmap and send it to
     * WeChat, a third saves it to the gallery, and the link row shares a mini-program card.
     * Dismissing restores window opacity.
     */
    private void showPopupWindow() {
        // 加载popupWindow的布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_share_populayout, null);
        // The final true makes the popup focusable, so it takes key input such as back.
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,true);
        mPopWindow.setContentView(view);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateWindowBackground(1);
            }
        });
        ImageView ivShare1 = view.findViewById(R.id.iv_1);
        ImageView ivShare2 = view.findViewById(R.id.iv_2);
        ImageView ivShare3 = view.findViewById(R.id.iv_3);
        NestedScrollView scrollContent = view.findViewById(R.id.fl_on);

        ConstraintLayout ly_contai = view.findViewById(R.id.ly_contain);
        ImageView ivGood = view.findViewById(R.id.iv_good);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        fl_qrcode = view.findViewById(R.id.fl_qrcode);
        TextView tvFromShare = view.findViewById(R.id.tv_from_share);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        ly_trans = view.findViewById(R.id.ly_trans);
        ly_trans.setVisibility(View.VISIBLE);

        View shareUrlLayout = view.findViewById(R.id.share_url_layout);

        // An empty string means no stored user, and the sharer line then keeps its layout text.
        String user = SPUtils.getInstance().getString(Constants.SP_KEY_USER_INFO, "");
        if (!user.isEmpty()) {
            mUserInfoBean = new Gson().fromJson(user, ProfileModel.DataBean.class);
            CharSequence nikeName = mUserInfoBean.getNickname();
            // Masks characters 3 to 6 of the mobile number, for example 13812345678 becomes
            // 138****5678; a number shorter than 7 characters is left as it is.
            String mobile = mUserInfoBean.getMobile();
            StringBuilder phone = new StringBuilder(mobile == null ? "" : mobile);
            if (phone.length() >= 7) {
                phone.replace(3, 7, "****");
            }
            // A nickname wins when present; otherwise the masked mobile is shown, which is empty
            // when no mobile is stored.
            CharSequence set = TextUtils.isEmpty(nikeName) ? phone : nikeName;
            tvFromShare.setText(set);
        }
        tvName.setText(mGoodsDetailDataBean.getName());
        // Copies the already formatted price text, so the poster matches the product page,
        // including points for points products.
        tvMoney.setText(mPriceTv.getText().toString());
        // Uses the first banner image, so mBannerList must hold at least one URL by this point.
        GlideImageLoader.loadImage(mBannerList.get(0), ivGood);
        showDialog();
        // The QR code is requested for the mini-program path from the share info; its frame stays
        // hidden until onGetQRcode decodes the image.
        mPresenter.getQRcode(ApiUtils.getToken(), mShareInfoDataBean.getPath());
        fl_qrcode.setVisibility(View.GONE);

        // Shares a mini-program card rather than the poster image, so it does not wait for the QR
        // code.
        shareUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechatUrl();
            }
        });
        ivShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rendering before the QR code arrives would capture a poster without it.
                if (!mHadQRCode){
                    ToastUtil.show(mContext,"二维码未准备好，请稍后再试");
                    return;
                }
                int shareScene = WECHAT_SHARE_SCENE_FRIEND;
                // Renders the poster container to a bitmap, writes it to crop.png through
                // FileUtilcll and passes the returned path to WeChat as a chat share.
                weChatShareImage(FileUtilcll.saveFile(mContext,"crop.png",Utils.get_View_Bitmap(ly_contai)),wxApi,shareScene);
            }
        });
        ivShare2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadQRCode){
                    ToastUtil.show(mContext,"二维码未准备好，请稍后再试");
                    return;
                }
                // Same as the first button, but any scene other than FRIEND goes to the timeline.
                int shareScene = WECHAT_SHARE_SCENE_TIMELINE;
                weChatShareImage(FileUtilcll.saveFile(mContext,"crop.png",Utils.get_View_Bitmap(ly_contai)),wxApi,shareScene);
            }
        });
        ivShare3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadQRCode){
                    ToastUtil.show(mContext,"二维码未准备好，请稍后再试");
                    return;
                }
                // A millisecond timestamp in the name keeps repeated saves from overwriting each
                // other.
                String imgName = "pririria_goods_" + System.currentTimeMillis() +".png";
                FileUtilcll.saveFileInGallery(mContext, imgName,Utils.get_View_Bitmap(ly_contai));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // The window's decor view supplies the window token for showAtLocation.
        View shoppingCarView = getWindow().getDecorView();
        // Dims the activity window to 0.3 before showing; the dismiss listener sets it back to 1.
        updateWindowBackground(0.3f);
        //设置弹出位置
        mPopWindow.showAtLocation(shoppingCarView,Gravity.BOTTOM, 0, 100);
    }

    // 设置弹出背景
    private void updateWindowBackground(float value) {
        // Changes the alpha of the whole activity window, not of a popup, so the page behind the
        // popups fades; a value of 1 restores it.
        Window window = GoodsDetailActivity.this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = value;
        window.setAttributes(layoutParams);
    }

    /**
     * @param bmp   获取的bitmap数据
     * @param needRecycle   是否需要回收
     * */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Compresses as JPEG at quality 100, so any transparency is lost. When needRecycle is true
        // the bitmap is recycled right after compressing, so the caller must not use it again.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied out with
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Sends a saved image file to WeChat: the message carries the file path, and a 120 by 120
     * thumbnail decoded from the same file goes in as JPEG bytes. Both bitmaps are recycled once
     * they are no longer needed.
     */
    public static void weChatShareImage(String path, IWXAPI api,int scene) {//   path  图片存储位置
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);    //    图片位置路径
        WXMediaMessage msg = new WXMediaMessage();  //     创建微信消息
        msg.mediaObject = imageObject;   //    给微信消息添加对象
        Bitmap bitmap = BitmapFactory.decodeFile(path);  //   decodeFile    根据路径来转换
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);  //  图像过滤器，生成缩放位图
        // The full-size bitmap only serves to make the thumbnail, so it is recycled right after
        // scaling.
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp,true);    //   缩略图数据
        msg.title = "标题";    //   消息的标题
        msg.description = "内容";   //     消息描述
        SendMessageToWX.Req req = new SendMessageToWX.Req();   //     发送到微信的消息封装对象
        req.transaction = "img" + String.valueOf(System.currentTimeMillis());   //    System.currentTimeMillis()时间戳
        req.message = msg;    //   消息对象
        req.scene = (scene == WECHAT_SHARE_SCENE_FRIEND) ?SendMessageToWX.Req.WXSceneSession :SendMessageToWX.Req.WXSceneTimeline ;  //      0 对应会话  1  朋友圈
        api.sendReq(req);   //  发送
    }

    /**
     * Shares the product as a WeChat mini-program card to a chat. It needs share info and a first
     * image; that image is loaded as a center-cropped bitmap and, once ready, scaled to a 300 by
     * 300 thumbnail and sent. If the load fails, nothing is sent and no message is shown.
     */
    private void shareWechatUrl() {
        if(mShareInfoDataBean == null || mGoodsDetailDataBean == null || mGoodsDetailDataBean.getImages() ==null || mGoodsDetailDataBean.getImages().get(0) == null){
            ToastUtil.show(mContext, "操作失败，请稍后再试");
            return;
        }
        Glide.with(mContext).asBitmap().centerCrop().load(mGoodsDetailDataBean.getImages().get(0).getUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide run its normal failure handling; no share is
                        // attempted.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        WXMiniProgramObject object = new WXMiniProgramObject();
                        object.webpageUrl = mShareInfoDataBean.getWebpageUrl(); //兼容低版本的网页链接
                        object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                        object.userName = mShareInfoDataBean.getUserName();     // 小程序原始id
                        object.path = mShareInfoDataBean.getPath();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(object);
                        msg.title = mGoodsDetailDataBean.getName();                    // 小程序消息title
                        msg.description = "";               // 小程序消息desc
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 300, 300, true);
                        LogUtil.d(GoodsDetailActivity.class, "shareWechatUrl... thumbBmp ===> ");
                        // bmpToByteArray recycles only the scaled thumbnail; the bitmap Glide
                        // supplied is left to Glide.
                        msg.thumbData = bmpToByteArray(thumbBmp,true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "miniProgram" + String.valueOf(System.currentTimeMillis());   //    System.currentTimeMillis()时间戳
                        req.message = msg;
                        // Mini-program cards go to chats only, never to the timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                        return false;
                    }
                }).submit();
    }

    @Override
    protected void onDestroy() {
        // The WeChat registration and the refresh receiver both end with the activity;
        // unregistering the receiver matches the registerReceiver call in registerWX.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends the flow silently; when all are granted, the share click runs
        // again, re-checks, and then requests share info.
        if(requestCode == REQUEST_CODE_FOR_FILE) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            mShareIv.callOnClick();
        }
    }

    @Override
    public void onEmptyData() {
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.EMPTY);
    }

    @Override
    public void onEditGoodsNum(@NonNull BaseOperationBean bean,int itemsId) {
        // The popup's current confirm type picks the next step: ToBuy keeps a dialog up and
        // creates an order for the updated item, and anything else ends with a success toast. For
        // item id 42 the body sent is {"item_id":42}.
        if(mGoodsItemsPopup.getConfirmType() == GoodsItemsPopup.ConfirmType.ToBuy){
            showDialog();
            MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
            String param = "{\"item_id\":"+itemsId+"}";
            RequestBody requestBody = RequestBody.create(param, mediaType);
            mPresenter.createOrder(ApiUtils.getToken(),requestBody);
        }else{
            disMissDialog();
            ToastUtil.show(mContext, "添加成功");
        }
    }

    @Override
    public void onCreateOrderLoad(OrderCreateBean.DataBean bean) {
        // Opens the order screen with the new order number under the key sn.
        disMissDialog();
        Intent intent = new Intent(
                getApplicationContext(),
                OrderActivity.class
        );
        Bundle bundle = new Bundle();
        bundle.putString("sn", bean.getOrder_sn());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onToastNetworkError(int code, String msg) {
        // Request failures after the page has loaded only close the dialog and show the server
        // message; the page itself stays as it is.
        disMissDialog();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onGetGoodsDetail(@NonNull GoodsDetailBean.DataBean bean) {
        // Stores the product first, since each handle step reads it; the loader shows the content
        // only after the banner, prices and popup data are set.
        mGoodsDetailDataBean = bean;
        handleBanner();
        handleBaseGoodsInfo();
        handleGoodsItemsPopup();
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);
    }

    private void handleGoodsItemsPopup() {
        mGoodsItemsPopup.setData(mGoodsDetailDataBean);
    }

    @Override
    public void onGetGoodsDetailMeta(@Nullable GoodsDetailBean.MetaBean metaBean) {
        // A non-empty description URL loads into a web fragment placed in web_parent_layout;
        // otherwise the whole detail section is hidden.
        mMetaBean = metaBean;
        showGoodsDetailFragment();

        if(metaBean != null && !TextUtils.isEmpty(metaBean.getDesc_html_url()) ){
            GoodsDetailWebViewFragment goodsDetailWebViewFragment = new GoodsDetailWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", metaBean.getDesc_html_url());
            goodsDetailWebViewFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.web_parent_layout, goodsDetailWebViewFragment);
            fragmentTransaction.commit();
        }else{
            mDetailLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void handleBaseGoodsInfo() {
        mGoodsTitleIv.setText(mGoodsDetailDataBean.getName());
        // The shipping fee arrives as a string. A value that parses to zero, such as 0.00, shows
        // free shipping; any other value is shown as received after the fee label.
        float shipping_fee = Float.parseFloat(mGoodsDetailDataBean.getShipping_fee());
        mFreightNumTv.setText(shipping_fee == 0.0f ? "包邮" : "邮费" + mGoodsDetailDataBean.getShipping_fee());
        mSaleNumTv.setText("销量 " + mGoodsDetailDataBean.getSales_volume());

        List<GoodsDetailBean.DataBean.ItemsBean> itemList = mGoodsDetailDataBean.getItems();

        // Type 0 is priced in money, type 2 in points and type 3 in both; other types leave the
        // price views as laid out. Each branch reads item 0 first, so the item list must not be
        // empty.
        if(mGoodsDetailDataBean.getType() == 0){
            float min_sale_price = Float.parseFloat(itemList.get(0).getSale_price());
            float min_show_price = Float.parseFloat(itemList.get(0).getShow_price());
            // Finds the option with the lowest sale price and takes its show price too, then
            // reveals the over label if any option costs more. Example: sale prices 19.9, 15 and
            // 15 give 15 with the second option's show price, and 19.9 differs, so the label
            // shows.
            if(itemList.size() > 1){
                //一件商品所有规格详情展示最低价的规格
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_sale_price > Float.parseFloat(t_bean.getSale_price())){
                        min_sale_price = Float.parseFloat(t_bean.getSale_price());
                        min_show_price = Float.parseFloat(t_bean.getShow_price());
                    }
                }
                //一件商品所有规格有不同金额的
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_sale_price != Float.parseFloat(t_bean.getSale_price())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The sale price gets two decimals, so 15 becomes ￥15.00; the show price is appended
            // as a float, so 20 reads 原价：￥20.0.
            mPriceTv.setText("￥"+String.format("%.2f",min_sale_price));

            mShowPriceTv.setText("原价：￥"+min_show_price);
            mShowPriceTv.setVisibility(View.VISIBLE);
            mPayTv.setText("立即购买");
        }else if(mGoodsDetailDataBean.getType() == 2){
            // The same minimum search, run over consume points; no original price is shown for
            // points-only products.
            float min_consume_points = Float.parseFloat(itemList.get(0).getConsume_points());
            if(itemList.size() > 1){
                //一件商品所有规格详情展示最低价的规格
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_consume_points > Float.parseFloat(t_bean.getConsume_points())){
                        min_consume_points = Float.parseFloat(t_bean.getConsume_points());
                    }
                }
                //一件商品所有规格有不同积分的
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_consume_points != Float.parseFloat(t_bean.getConsume_points())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Points are formatted with no decimals, e.g. 100 becomes 100积分.
            mPriceTv.setText(String.format("%.0f",min_consume_points) + "积分");
            mShowPriceTv.setVisibility(View.GONE);
            mPayTv.setText("立即兑换");
        }else if(mGoodsDetailDataBean.getType() == 3){
            float min_sale_price = Float.parseFloat(itemList.get(0).getSale_price());
            float min_show_price = Float.parseFloat(itemList.get(0).getShow_price());
            float min_consume_points = Float.parseFloat(itemList.get(0).getConsume_points());
            // The money and points minimums are tracked separately, so they may come from
            // different options; the over label appears if either one varies.
            if(itemList.size() > 1){
                //一件商品所有规格详情展示最低价的规格
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_sale_price > Float.parseFloat(t_bean.getSale_price())){
                        min_sale_price = Float.parseFloat(t_bean.getSale_price());
                        min_show_price = Float.parseFloat(t_bean.getShow_price());
                    }
                    if(min_sale_price != Float.parseFloat(t_bean.getSale_price())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                    if(min_consume_points > Float.parseFloat(t_bean.getConsume_points())){
                        min_consume_points = Float.parseFloat(t_bean.getConsume_points());
                    }
                    if(min_consume_points != Float.parseFloat(t_bean.getConsume_points())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                
                //一件商品所有规格有不同金额的
                for (GoodsDetailBean.DataBean.ItemsBean t_bean:itemList) {
                    if(min_sale_price != Float.parseFloat(t_bean.getSale_price())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                    if(min_consume_points != Float.parseFloat(t_bean.getConsume_points())){
                        if(mOverTv.getVisibility() == View.GONE){
                            mOverTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            mPayTv.setText("立即购买");
            // Shows both minimums, e.g. 15 and 100 give ￥15.00/100积分.
            mPriceTv.setText("￥"+String.format("%.2f",min_sale_price)+"/" + String.format("%.0f",min_consume_points) + "积分");

            mShowPriceTv.setText("原价：￥"+min_show_price);
            mShowPriceTv.setVisibility(View.VISIBLE);
        }
    }

    private void handleBanner() {
        // Copies each image URL into mBannerList, the list the indicator, viewer and poster also
        // read, then starts auto-play with a centered indicator.
        for (int i = 0; i < mGoodsDetailDataBean.getImages().size(); i++) {
            mBannerList.add(mGoodsDetailDataBean.getImages().get(i).getUrl());
        }
        mBanner.setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .setImages(mBannerList)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(BANNER_DELAY_TIME)
                .isAutoPlay(true)
                .setIndicatorGravity(BannerConfig.CENTER)
                .start();
    }

    @Override
    public void onGetShareInfo(@NonNull ShareInfoBean.DataBean bean) {
        // The share info is stored before the popup opens, because showPopupWindow reads its path
        // for the QR code request.
        mShareInfoDataBean = bean;
        disMissDialog();
        showPopupWindow();
    }

    @Override
    public void onGetQRcode(@NonNull QRcodeBean.DataBean bean) {
        disMissDialog();
        String dp = bean.getBase64();
        // Removes the PNG data-URI prefix, so only the Base64 payload is passed to
        // FileUtilcll.stringtoBitmap.
        dp = dp.replace("data:image/png;base64,","");
        BitmapDrawable bd = new BitmapDrawable(FileUtilcll.stringtoBitmap(dp));
        // Shows the code as the background of the poster's QR frame, and setting mHadQRCode below
        // unlocks the share buttons.
        fl_qrcode.setBackground(bd);
        fl_qrcode.setVisibility(View.VISIBLE);
        ly_trans.setVisibility(View.VISIBLE);
        mHadQRCode = true;
    }

    @Override
    public void onUnauthorized() {
        // A rejected login closes any progress dialog and sends the user to log in.
        disMissDialog();
        jump2Login();
    }

    @Override
    public void onNetworkError(int code, String msg) {
        // Unlike onToastNetworkError, this replaces the page with the error layout, whose retry
        // click repeats the detail request.
        mMultiLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    private void showGoodsDetailFragment(){

    }


}
