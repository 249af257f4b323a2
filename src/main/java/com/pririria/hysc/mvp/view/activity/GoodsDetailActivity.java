/*
 * Shows one product's detail page: the product id from the launching Intent goes to the presenter,
 * and getGoodsDetailSus fills the banner, price lines, stock, spec chips and a WebView that loads
 * the HTML description. The user picks a spec chip, sets a quantity in the spec panel and
 * confirms. The confirm label decides whether the presenter only adds to the cart, or adds to the
 * cart and then, in addCarGoodsSus, creates an order and opens the order screen. Sharing asks the
 * presenter for share data, checks storage permission, then opens a popup that requests a
 * promotion QR code; the image-share buttons wait for that code and capture the poster layout as a
 * bitmap for WeChat. Fields such as goodsDetailModeli, list_, chooseID, stock and is_immediately
 * carry state between these callbacks, so the purchase and share paths assume the detail response
 * has already arrived.
 */
package com.pririria.hysc.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.GoodsDetail_Adapter;
import com.pririria.hysc.adapter.Goods_Detail_Rv_item_Adapter;
import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.common.activity.ViewPhotoActivity;
import com.pririria.hysc.modules.share.activity.MyShareActivity;
import com.pririria.hysc.modules.shop.activity.ShoppingCarActivity;
import com.pririria.hysc.mvp.contract.GoodsDetailContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;
import com.pririria.hysc.mvp.persenter.GoodsDetailPresenter;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.DIYDialog.CommomDialog;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.takephone.FileUtilcll;
import com.pririria.hysc.utils.text.GoodsViewGroup;
import com.pririria.hysc.utils.text.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品详情界面
 */

public class GoodsDetailActivity extends BaseActivity<GoodsDetailContract.View, GoodsDetailContract.Presenter> implements GoodsDetailContract.View, GoodsViewGroup.OnGroupItemClickListener {
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    @BindView(R.id.tv_shoping)
    TextView tv_shoping;
    Goods_Detail_Rv_item_Adapter goods_detail_rv_item_adapter;
    private Subscription mSubscribe1;
    private Subscription mSubscribe;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.text_indicator)
    TextView mTextIndicator;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.good_detail_fl_exit)
    FrameLayout good_detail_fl_exit;
    /**
     * The order of ids in the annotation sets the list indices; index 1 (goods_icon) receives the
     * first banner image at the end of getGoodsDetailSus.
     */
    @BindViews({R.id.im_back, R.id.goods_icon, R.id.iv_exit})
    List<ImageView> im;
    /**
     * Index 1 is the quantity text, which the plus and minus buttons, the input dialog and the
     * tv_buy branch read and write as an integer string.
     */
    @BindViews({R.id.tv_min, R.id.tv_buy_num, R.id.tv_add})
    List<TextView> tv_manage;
    /**
     * Index 0 gets the product name and copies it on long press, 1 and 3 show the price, 2 repeats
     * the name, 4 is the struck-through original price and 5 shows the chosen spec name.
     */
    @BindViews({R.id.tv_title_, R.id.tv_price_, R.id.tv_title_2, R.id.tv_jifen_2, R.id.tv_facetory, R.id.tv_spec})
    List<TextView> tv;
    /**
     * Index 0 opens the panel for adding to the cart and index 1 for buying at once;
     * getGoodsDetailSus relabels index 1 for product types 0 and 3.
     */
    @BindViews({R.id.btn_join_car, R.id.btn_pay})
    List<Button> btn;
    @BindView(R.id.root_view)
    FrameLayout mRootView;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.ly_shoucang)
    LinearLayout ly_shoucang;
    @BindView(R.id.ly_kefu)
    LinearLayout ly_kefu;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_guige)
    GoodsViewGroup rv_guige;
    @BindView(R.id.ly_btn)
    RelativeLayout ly_btn;
    @BindView(R.id.iv_good_share)
    ImageView iv_good_share;
    /**
     * Its text is compared word for word in the tv_buy branch to choose between adding to the cart
     * and buying at once, so any label set on it must match one of those comparisons.
     */
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_buy)
    RelativeLayout tv_buy;
    /**
     * Created and registered in configViews; both the image share and the mini program share send
     * their requests through it.
     */
    private IWXAPI wxApi;
    /**
     * Product id read from the Intent extras under "id"; it stays 0 when no extras arrive and is
     * also sent with the share request.
     */
    int id;
    String urlpath;

    @BindView(R.id.toolbar_layout)
    RelativeLayout mToolbarLayout;
    @BindView(R.id.custom_scroll_view)
    ScrollView mCustomNestedScrollView;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.freight_num)
    TextView mFreightNum;
    @BindView(R.id.sale_num)
    TextView mSaleNum;
    @BindView(R.id.over_iv)
    TextView mOverIv;
    private SquareRelativeLayout mBannerWrap;
    /**
     * The only handled case, what 1, does nothing, and returning false leaves the message
     * unconsumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
            }
            return false;
        }
    });
    /**
     * Put on tv_ok when the buy-now button opens the panel; it starts as the exchange label and
     * getGoodsDetailSus switches it to the purchase label for types 0 and 3, and both values are
     * ones the tv_buy branch recognises.
     */
    private String mBuyBtnString = "确定兑换";//底部购买按钮的语句
    /**
     * Reset to false each time the share popup is built and set true in getPromoteQRcodeSus; the
     * share and download buttons refuse to act until then, because the captured poster includes
     * the QR code.
     */
    private boolean mHadQRCode = false;


    /**
     * Attaching the view here lets the presenter deliver getGoodsDetailSus, addCarGoodsSus and the
     * other callbacks to this activity.
     */
    @Override
    protected GoodsDetailContract.Presenter initPresenter() {
        mPresenter = new GoodsDetailPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    /**
     * Assigned from the popup layout in showPopupWindow and read again in getPromoteQRcodeSus, so
     * the QR callback relies on the popup having been built first.
     */
    LinearLayout ly_trans;

    /**
     * The loading dialog shown here is the one getGoodsDetailSus dismisses after binding the data.
     * The activity is registered under the key "GoodsDetail", which onDestroy removes again.
     */
    @Override
    public void initWindow() {
        showDialog();
        ActivityTaskManager activityTaskManagerInstance = ActivityTaskManager.getInstance();
        activityTaskManagerInstance.putActivity("GoodsDetail", this);
        Logger.i("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas() {
        // JavaScript must be on for the image script injected after each page load; single-column
        // layout and wide viewport fit the description HTML to the screen width, and zoom is
        // turned off.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8"); // 设置默认编码字符集
        web.setVerticalScrollBarEnabled(false);// 禁用webview内部的滚动条，使其不显示
        web.setVerticalScrollbarOverlay(false);// 设置垂直滚动条是不是在webview的最上层
        web.setHorizontalScrollBarEnabled(false);// 禁用水平滚动条
        web.setHorizontalScrollbarOverlay(false);// 设置水平滚动条是不是在webview的最上层
        settings.setMixedContentMode(0);
        // The bridge name "imageListener" must match the window.imageListener calls in the script
        // built by addImageClickListener.
        web.addJavascriptInterface(new JavascriptInterface(this), "imageListener");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                String error = String.valueOf(sslError);
                LogUtil.d(GoodsDetailActivity.class, "sslError ===> " + error);
                handler.cancel();// 证书错误时停止加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.d(GoodsDetailActivity.class, "onPageFinished... url ===> " + url);
                view.getSettings().setJavaScriptEnabled(true);
                int wms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int hms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                web.measure(wms, hms);
                super.onPageFinished(view, url);

                addImageClickListener();
            }
        });
        // Placeholder content shown until getGoodsDetailSus loads the real description URL.
        web.loadData("加载中...", "text/html", "UTF-8");
        //接收商品id
        if (getIntent().getExtras() == null) {
            Logger.d("bundle为空", "initDatas: ");
        } else {
            Bundle extras = getIntent().getExtras();
            // getInt yields 0 when the key is absent.
            id = extras.getInt("id");
            Logger.i("获取商品详情页商品的id", "initDatas: " + id);
            Logger.i("打印登录状态", "islogin: " + SPUtils.getInstance().getString("islogin"));
            mPresenter.getGoodsDetail(id);
        }
    }

    @Override
    public void configViews() {
        specs = findViewById(R.id.specs);
        specs.setVisibility(View.GONE);
        findViewById(R.id.fl_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specs.setVisibility(View.GONE);
            }
        });
        // The same app id is used to create and to register the WeChat API object before any share
        // request is sent.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A long press on the title copies it to the clipboard; returning false leaves the long
        // click unconsumed.
        tv.get(0).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtil.show(mContext, "已复制到粘贴板！");
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tv.get(0).getText());
                return false;
            }
        });
        initEvent();
    }

    private void initEvent() {
        // Keeps the text indicator in step with the banner: page position 0 of 4 images shows
        // "1/4", position 3 shows "4/4".
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(GoodsDetailActivity.class, "onPageSelected...position ===> " + position);
                String name = Thread.currentThread().getName();
                LogUtil.d(GoodsDetailActivity.class, "onPageSelected...currentThread ===> " + name);
                // list_path is null until getGoodsDetailSus runs, so the indicator is left
                // untouched before the data arrives.
                if (!(list_path == null || list_path.size() <= 0)) {
                    if (null != mTextIndicator) {
                        int indicator = position + 1;
                        String str = String.valueOf(indicator) + "/" + list_path.size();
                        mTextIndicator.setText(str);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A banner tap opens the photo viewer with the URL at that position, checked against
        // list_path so a stale position cannot index past the list.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!(list_path == null || list_path.size() <= 0)) {
                    if (position < list_path.size()) {
                        Intent intent = new Intent(mContext, ViewPhotoActivity.class);
                        intent.putExtra("intent_key_image_url", list_path.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private ArrayList<String> list_title;
    /**
     * Banner image URLs, rebuilt from the detail response; the banner listeners, the share popup
     * and shareWechatUrl read the first entry.
     */
    private ArrayList<String> list_path;
    GoodsDetail_Adapter shoppingCar_recyc_adapter;
    /**
     * Starts as the product's total stock and becomes the chosen spec's stock in onGroupItemClick;
     * the tv_buy branch only sends a request while it is above 0.
     */
    int stock;
    LinearLayout specs;

    /**
     * One handler for the bound views, switched on the view's resource id. The cart and buy-now
     * buttons open the same spec panel and differ only in the label they put on tv_ok.
     */
    @OnClick({2131296763, 2131296400, 2131296403, 2131297699, 2131297639, 2131297630, 2131297638, 2131297740,
            2131296674, 2131296641, 2131297281, 2131296870, 2131296984, 2131296979})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_car:
                tv_ok.setText("确定");
                specs.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:
                tv_ok.setText(mBuyBtnString);
                specs.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_back://左上角退出操作
                finish();
                break;
            case R.id.tv_shoping://底部导航按钮：购物车
                Intent intent = new Intent(mContext, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.ly_shoucang://底部导航按钮：收藏
                ToastUtil.show(getApplicationContext(), "暂未开放功能");
                break;
            case R.id.ly_kefu://底部导航按钮：客服电话
                Utils.callPhone("4000000000");
                break;
            case R.id.iv_good_share:
                // Sharing needs a login; the loading dialog shown here is dismissed in getshare
                // when the share data arrives.
                if (ApiUtils.isLogin()) {
                    showDialog();
                    mPresenter.getshare(SPUtils.getInstance().getString("authorization"), "goods", id);
                } else {
                    jump2Login();
                }
                break;
            case R.id.tv_add:
                // Quantity changes need a chosen spec, because the stock limit belongs to that
                // spec.
                if (chooseID < 0) {
                    ToastUtil.show(mContext, "请先选择规格");
                    return;
                }
                String str = tv_manage.get(1).getText().toString().trim();
                // Up to 8 digits always fits in an int: 99999999 is below 2147483647, so
                // Integer.valueOf cannot overflow here.
                if (str.length() > 8) {
                    ToastUtil.show(mContext, "不能超过8位数");
                    return;
                } else {
                    int currentBuyNum = Integer.valueOf(str);
                    // The plus is refused once the quantity has reached the chosen item's stock:
                    // with stock 3, a quantity of 2 becomes 3, and a quantity of 3 shows the stock
                    // toast.
                    if (this.goodsDetailModeli != null
                            && this.goodsDetailModeli.getData() != null
                            && this.goodsDetailModeli.getData().getItems() != null
                            && chooseID < this.goodsDetailModeli.getData().getItems().size()
                            && chooseID >= 0
                            && currentBuyNum >= this.goodsDetailModeli.getData().getItems().get(chooseID).getStock()) {
                        ToastUtil.show(mContext, "库存不足");
                        return;
                    } else {
                        currentBuyNum += 1;
                        tv_manage.get(1).setText(String.valueOf(currentBuyNum));
                    }
                }
                break;
            case R.id.tv_min:
                if (chooseID < 0) {
                    ToastUtil.show(mContext, "请先选择规格");
                    return;
                }
                // The minus never goes below 1: from 1 it computes 0, shows the toast and leaves
                // the text unchanged.
                int currentBuyNum = Integer.valueOf(tv_manage.get(1).getText().toString());
                currentBuyNum -= 1;
                if (currentBuyNum < 1) {
                    ToastUtil.show(getApplicationContext(), "不能再减了哦");
                    return;
                } else {
                    tv_manage.get(1).setText(String.valueOf(currentBuyNum));
                }
                break;
            case R.id.tv_buy_num:
                /**
                 * 通过dialog实现输入
                 */
                showInputNumDialog(tv_manage.get(1));
                break;
            //点击关闭操作，即关闭弹出的dialog
            case R.id.good_detail_fl_exit:
                specs.setVisibility(View.GONE);
                break;


            case R.id.tv_buy:
                // chooseID stays -1 until a spec chip is tapped.
                if (chooseID != -1) {
                    //判断登陆
                    if (!ApiUtils.isLogin()) {
                        jump2Login();
                        return;
                    }
                    //加入购物车，库存大于0才提交
                    if (tv_ok.getText().toString().trim().equals("确定")) {
                        // Only the stock of the chosen spec is checked here; the quantity limit is
                        // enforced earlier by the plus button and the input dialog.
                        if (stock > 0) {
                            num = Integer.valueOf((tv_manage.get(1).getText()) + "");
                            /**
                             * 将选择购买的商品加入购物车（或者已存在购物车中）
                             */
                            showDialog();
                            is_immediately = false;
                            // list_ holds item ids in chip order, so chooseID indexes the same
                            // spec in both lists.
                            mPresenter.addCarGoods(SPUtils.getInstance().getString("authorization"), list_.get(chooseID), num);
                            // The sticky event is posted as soon as the request is sent, before
                            // its result is known.
                            EventBus.getDefault().postSticky(new MyMessageEvent(0));
                            Logger.d("打印商品规格", "onViewClicked: " + list_.get(chooseID));
                        } else {
                            ToastUtil.show(getApplicationContext(), "库存不足，请选择其他！", Toast.LENGTH_SHORT);
                        }
                    } else if (tv_ok.getText().toString().trim().equals("确定兑换") || tv_ok.getText().toString().trim().equals("确定购买")) {//立即购买事件
                        //判断库存是否够
                        if (stock > 0) {
                            // With this flag set, addCarGoodsSus goes on to create an order after
                            // the cart add succeeds instead of showing the cart toast.
                            is_immediately = true;
                            num = Integer.valueOf((tv_manage.get(1).getText()) + "");
                            showDialog();
                            mPresenter.addCarGoods(SPUtils.getInstance().getString("authorization"), list_.get(chooseID), num);
                            Logger.d("打印商品规格", "onViewClicked: " + list_.get(chooseID));
                        } else {
                            ToastUtil.show(getApplicationContext(), "库存不足，请选择其他！", Toast.LENGTH_SHORT);
                        }
                    }

                } else {    //未选择规格时提示选择规格
                    ToastUtil.makeText(getApplicationContext(), "请选择一个规格", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Opens the login screen without finishing this one, so the user comes back here; onResume
     * then closes any login prompt.
     */
    private void jump2Login() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Edits the quantity through a dialog prefilled with the current text. On confirm the input
     * must have at most 8 characters, must not be empty, must not exceed the chosen item's stock
     * and must be at least 1: "0" shows the minimum toast, and "5" with stock 3 shows the stock
     * toast. When no spec is chosen, chooseID is -1 and the stock check is skipped.
     */
    private void showInputNumDialog(TextView target) {
        Context context = target.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_input_num_dialog_content, null);
        EditText inputEt = (EditText) contentView.findViewById(R.id.input_et);
        inputEt.setText(target.getText());
        new AlertDialog.Builder(context).setTitle("编辑数量").setView(contentView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = inputEt.getText().toString().trim();
                if (str.length() > 8) {
                    ToastUtil.show(context, "不能超过8位数");
                    return;
                } else if (str.isEmpty()) {
                    ToastUtil.show(context, "数量不能小于1");
                    return;
                } else {
                    int num = Integer.parseInt(str);
                    if (goodsDetailModeli != null
                            && goodsDetailModeli.getData() != null
                            && goodsDetailModeli.getData().getItems() != null
                            && chooseID < goodsDetailModeli.getData().getItems().size()
                            && chooseID >= 0
                            && num > goodsDetailModeli.getData().getItems().get(chooseID).getStock()) {
                        ToastUtil.show(mContext, "库存不足");
                        return;
                    } else if (num <= 0) {
                        ToastUtil.show(context, "数量不能小于1");
                    } else {
                        target.setText("" + num);
                    }
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Set in getshare and read by showPopupWindow and shareWechatUrl.
     */
    ShareModel shareModel;
    private int num;
    private ArrayList<String> list_url = new ArrayList<>();
    /**
     * Chip labels. This list and list_ are only appended to in getGoodsDetailSus, and the two stay
     * parallel by index.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<Integer> list_ = new ArrayList<>();
    String url = "";
    private String chooseText;
    /**
     * Index of the chosen chip, -1 meaning none; it indexes both list_ and the items of the detail
     * response.
     */
    private int chooseID = -1;
    boolean is_immediately = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void getGoodsDetailSus(GoodsDetailModel goodsDetailModeli) {
        this.goodsDetailModeli = goodsDetailModeli;
        // 根据商品类型，修改按钮文字
        if (goodsDetailModeli != null && goodsDetailModeli.getData() != null) {
            GoodsDetailModel.DataBean data = goodsDetailModeli.getData();
            int type = data.getType();
            switch (type) {
                case 0:// 现金购买
                    btn.get(1).setText("立即购买");
                    mBuyBtnString = "确定购买";
                    tv_ok.setText(mBuyBtnString);
                    break;
                case 1:
                    break;
                case 2:// 积分兑换
                    mBuyBtnString = "确定兑换";
                    tv_ok.setText(mBuyBtnString);
                    break;
                case 3:// 混合兑换
                    btn.get(1).setText("立即购买");
                    mBuyBtnString = "确定购买";
                    tv_ok.setText(mBuyBtnString);
                    break;
            }
        }
        //判断没有规格的商品加一个默认规格，其余显示所有规格
        if (goodsDetailModeli.getData().getItems().size() < 1) {
            list.add("默认规格");
            list_.add(0);
            Logger.d("2有一个值进来了", "getGoodsDetailSus: " + list);
            Logger.d("2有一个值进来了", "getGoodsDetailSus: " + goodsDetailModeli.getData().getItems().size());
        } else {
            if (goodsDetailModeli.getData().getItems().get(0).getName().isEmpty()) {
                list.add("默认规格");
                list_.add(goodsDetailModeli.getData().getItems().get(0).getId());
                Logger.d("有一个值进来了", "getGoodsDetailSus: " + list);
                Logger.d("名字为空,查获取的商品规格ID", "getGoodsDetailSus: " + goodsDetailModeli.getData().getItems().get(0).getId());

            } else {
                for (int i = 0; i < goodsDetailModeli.getData().getItems().size(); i++) {
                    list.add(goodsDetailModeli.getData().getItems().get(i).getName());
                    Logger.d("获取当前商品的规格", "getGoodsDetailSus: " + goodsDetailModeli.getData().getItems().get(i).getName());
                    list_.add(goodsDetailModeli.getData().getItems().get(i).getId());
                }
            }
            Logger.d("有值进来了", "getGoodsDetailSus: " + list_);
        }
        // Chips are rendered from list, and onGroupItemClick receives the tapped chip's index.
        rv_guige.addItemViews(list, "TEVMODE");
        int count = list.size();
        LogUtil.d(GoodsDetailActivity.class, "规格有多少个 ===> " + count);
        rv_guige.setGroupClickListener(this);
        this.goodsDetailModeli = new GoodsDetailModel();
        this.goodsDetailModeli = goodsDetailModeli;
        // Item 0 is logged only when at least one item exists.
        Logger.d("打印当前实体类对象", "getGoodsDetailSus: " + (goodsDetailModeli.getData().getItems().isEmpty() ? null : goodsDetailModeli.getData().getItems().get(0)));
        //banner数据
        list_path = new ArrayList<>();
        for (int i = 0; i < goodsDetailModeli.getData().getImages().size(); i++) {
            list_path.add(goodsDetailModeli.getData().getImages().get(i).getUrl());
        }
        Logger.d("打印当前商品轮播图地址", "getGoodsDetailSus: " + list_path);
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list_path);
        banner.setBannerAnimation(Transformer.Default);
        // Autoplay switches page every 3000 ms.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);

        banner.start();

        tv.get(0).setText(goodsDetailModeli.getData().getName());
        List<GoodsDetailModel.DataBean.ItemsBean> items = goodsDetailModeli.getData().getItems();
        // For type 0 the header shows the lowest sale price among the items, together with the
        // show price of that same item. mOverIv is shown when any item differs from that minimum:
        // sale prices 10, 8 and 12 give 8, plus the show price of the item priced 8, and since 10
        // is not 8 the view becomes visible.
        if (items.isEmpty()) {
            // Without items there is no price to show.
        } else if (goodsDetailModeli.getData().getType() == 0) {
            float minPrice = Float.parseFloat(items.get(0).getSale_price());
            float min_price = Float.parseFloat(items.get(0).getShow_price());
            // 若有多个规格，则显示最便宜规格的价格
            if(items.size() > 1){
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    float temp = Float.parseFloat(itemsBean.getSale_price());
                    if(minPrice > temp){
                        minPrice = temp;
                        min_price = Float.parseFloat(itemsBean.getShow_price());
                    }
                }
                LogUtil.d(GoodsDetailActivity.class, "minPrice ==> " + minPrice);
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    float temp2 = Float.parseFloat(itemsBean.getSale_price());
                    LogUtil.d(GoodsDetailActivity.class, "minPrice1 ==> " + temp2);
                    if(minPrice != Float.parseFloat(itemsBean.getSale_price())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Two decimals are forced, so 8.0 shows as "￥8.00".
            tv.get(1).setText("￥" + String.format("%.2f", minPrice));
            tv.get(3).setText("￥" + String.format("%.2f", minPrice));// 现金价格
            tv.get(4).setText("原价：￥" + min_price);
            tv.get(4).setVisibility(View.VISIBLE);
        } else if (goodsDetailModeli.getData().getType() == 2) {
            // Type 2 uses the same minimum search on consume points, printed without decimals:
            // 150.0 shows as "150积分".
            float minPrice = Float.parseFloat(items.get(0).getConsume_points());
            // 若有多个规格，则显示最便宜规格对应的积分
            if(items.size() > 1){
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    float temp = Float.parseFloat(itemsBean.getConsume_points());
                    if(minPrice > temp){
                        minPrice = temp;
                    }
                }
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    if(minPrice != Float.parseFloat(itemsBean.getConsume_points())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            tv.get(1).setText(String.format("%.0f", minPrice) + "积分");
            tv.get(3).setText(String.format("%.0f", minPrice) + "积分");
            tv.get(4).setVisibility(View.GONE);//隐藏掉部分信息
        } else if (goodsDetailModeli.getData().getType() == 3) {

            // Type 3 tracks the lowest sale price and the lowest points separately, so the two may
            // come from different items: items (10, 200 points) and (12, 100 points) show
            // "￥10.00/100积分". The original price follows the item with the lowest sale price.
            float minPrice = Float.parseFloat(items.get(0).getSale_price());
            float min_price = Float.parseFloat(items.get(0).getShow_price());//原价
            float min_jifen = Float.parseFloat(items.get(0).getConsume_points());//积分价格

            // 若有多个规格，则显示最便宜规格的价格
            if (items.size() > 1) {
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    float temp = Float.parseFloat(itemsBean.getSale_price());
                    if (minPrice > temp) {
                        minPrice = temp;
                        min_price = Float.parseFloat(itemsBean.getShow_price());//原价
                    }
                    if(minPrice != Float.parseFloat(itemsBean.getSale_price())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }


                    float temp_jifen = Float.parseFloat(itemsBean.getConsume_points());
                    if (min_jifen > temp_jifen) {
                        min_jifen = temp_jifen;
                    }
                    if(min_jifen != Float.parseFloat(itemsBean.getConsume_points())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The first loop compares against minima that are still being found, so this loop
                // repeats both comparisons against the final minima.
                for (GoodsDetailModel.DataBean.ItemsBean itemsBean : items) {
                    if(minPrice != Float.parseFloat(itemsBean.getSale_price())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }
                    if(min_jifen != Float.parseFloat(itemsBean.getConsume_points())){
                        if(mOverIv.getVisibility() == View.GONE){
                            mOverIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            tv.get(1).setText("￥" + String.format("%.2f", minPrice) + "/" + String.format("%.0f", min_jifen) + "积分");
            // Unlike the header line, this line prints item 0's raw strings rather than the
            // minima.
            tv.get(3).setText("￥" + goodsDetailModeli.getData().getItems().get(0).getSale_price() + "/" + goodsDetailModeli.getData().getItems().get(0).getConsume_points() + "积分");
            tv.get(4).setText("原价：￥" + min_price);
            tv.get(4).setVisibility(View.VISIBLE);
        }

        // A fee that parses to zero shows "包邮"; any other value is appended to "邮费" as the raw
        // string.
        mFreightNum.setText(Float.parseFloat(goodsDetailModeli.getData().getShipping_fee()) == 0.0f ? "包邮" : "邮费" + goodsDetailModeli.getData().getShipping_fee());
        mSaleNum.setText("销量 " + goodsDetailModeli.getData().getSales_volume());

        tv.get(2).setText(goodsDetailModeli.getData().getName());
        tv_stock.setText("库存：" + goodsDetailModeli.getData().getStock());
        tv_stock.setVisibility(View.VISIBLE);
        // Total stock until a spec is chosen; onGroupItemClick replaces it with the spec's stock.
        stock = goodsDetailModeli.getData().getStock();

        // Strikes through the original price line.
        tv.get(4).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        //拿到商品详情地址，为web赋值
        final String desc_html_url = goodsDetailModeli.getMeta().getDesc_html_url();
        Logger.i("TAG", "打印地址: " + desc_html_url);

        web.setVisibility(View.VISIBLE);
        web.loadUrl(desc_html_url);

        // Closes the loading dialog opened in initWindow.
        disMissDialog();
        GlideImageLoader.loadImage(list_path.get(0), im.get(1));
    }

    /**
     * 加载转发的图片
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.goods_share_populayout, null);
        // Created full-size and focusable so that it takes input while shown.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        // Restores full window opacity, undoing the 0.3 dimming set just before the popup is
        // shown.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateWindowBackground(1.0f);// 当PopupWindow返回消失时为1f
            }
        });
        ImageView iv_wechat = (ImageView) contentView.findViewById(R.id.iv_1);
        ImageView iv_friend = (ImageView) contentView.findViewById(R.id.iv_2);
        ImageView iv_download = (ImageView) contentView.findViewById(R.id.iv_3);
        FrameLayout fl_on = (FrameLayout) contentView.findViewById(R.id.fl_on);
        ConstraintLayout ly_contai = (ConstraintLayout) contentView.findViewById(R.id.ly_contain);

        ImageView iv_good = (ImageView) contentView.findViewById(R.id.iv_good);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        ImageView iv_qr_code = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        FrameLayout fl_qrcode = (FrameLayout) contentView.findViewById(R.id.fl_qrcode);
        TextView tv_from_share = (TextView) contentView.findViewById(R.id.tv_from_share);
        TextView tv_concel = (TextView) contentView.findViewById(R.id.tv_cancle);
        ly_trans = contentView.findViewById(R.id.ly_trans);
        ly_trans.setVisibility(View.VISIBLE);
        View share_url_layout = contentView.findViewById(R.id.share_url_layout);

        // 设置转发人的名称显示
        String userInfoJson = SPUtils.getInstance().getString(Constants.SP_KEY_USER_INFO, "");
        if (!userInfoJson.isEmpty()) {
            LogUtil.d(MyShareActivity.class, "initDatas... userInfoJson ===> " + userInfoJson);
            Gson gson = new Gson();
            mUserInfoBean = gson.fromJson(userInfoJson, ProfileModel.DataBean.class);
            String nickname = mUserInfoBean.getNickname();
            String mobile = mUserInfoBean.getMobile();
            StringBuilder sb = new StringBuilder(mobile == null ? "" : mobile);
            // The mobile number is masked over characters 3 to 6. For example, 13812345678 becomes
            // 138****5678. A number shorter than 7 characters is left as it is.
            if (sb.length() >= 7) {
                sb.replace(3, 7, "****");
            }
            tv_from_share.setText(TextUtils.isEmpty(nickname) ? sb : nickname);
        }

        tv_name.setText(goodsDetailModeli.getData().getName());
        // The poster price comes from item 0 only; type 1 leaves the layout text unchanged.
        if (goodsDetailModeli.getData().getType() == 0) {
            tv_money.setText("￥:" + goodsDetailModeli.getData().getItems().get(0).getSale_price());
        } else if (goodsDetailModeli.getData().getType() == 2) {
            tv_money.setText("积:" + goodsDetailModeli.getData().getItems().get(0).getConsume_points());
        } else if (goodsDetailModeli.getData().getType() == 3) {
            tv_money.setText("￥:" + goodsDetailModeli.getData().getItems().get(0).getSale_price() + "或积：" + goodsDetailModeli.getData().getItems().get(0).getConsume_points());
        }
        GlideImageLoader.loadImage(list_path.get(0), iv_good);
        Logger.i("TAG", "打印web地址->: " + shareModel.getData().getWebpageUrl());
        Logger.i("TAG", "打印path地址->: " + shareModel.getData().getPath());
        // The share path is what the QR code request encodes.
        url = shareModel.getData().getPath();
        //获取推广二维码
        showDialog();
        mHadQRCode = false;
        mPresenter.getPromoteQRcode(SPUtils.getInstance().getString("authorization"), url);
        fl_qrcode.setVisibility(View.GONE);
        // Stored in a field because getPromoteQRcodeSus arrives later and has to reach this view.
        this.fl_qrcode = fl_qrcode;
        /**
         * 分享
         */
        share_url_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechatUrl();
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mHadQRCode) {
                    ToastUtil.show(mContext, "二维码未准备好，请稍后再试");
                    return;
                }
                // The poster layout is captured as a bitmap and saved as "crop.png", overwriting
                // the previous capture; scene 0 sends it to a chat.
                urlpath = FileUtilcll.saveFile(mContext, "crop.png", Utils.get_View_Bitmap(ly_contai));
                Logger.i("TAG", "裁剪图片地址->: " + urlpath);
                ToastUtil.show(getApplicationContext(), "正在分享到微信好友", Toast.LENGTH_SHORT);
                weChatShareImage(urlpath, wxApi, 0);

            }
        });

        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mHadQRCode) {
                    ToastUtil.show(mContext, "二维码未准备好，请稍后再试");
                    return;
                }
                urlpath = FileUtilcll.saveFile(mContext, "crop.png", Utils.get_View_Bitmap(ly_contai));
                ToastUtil.show(getApplicationContext(), "正在分享到微信朋友圈", Toast.LENGTH_SHORT);
                // Any scene other than 0 is sent to the timeline by weChatShareImage.
                weChatShareImage(urlpath, wxApi, 2);


            }
        });
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadQRCode) {
                    ToastUtil.show(mContext, "二维码未准备好，请稍后再试");
                    return;
                }
                showDialog();
                disMissDialog();
                // The current time in milliseconds gives each gallery save its own file name.
                String picName = "pririria_goods_" + System.currentTimeMillis() + ".png";
                FileUtilcll.saveFileInGallery(mContext, picName, Utils.get_View_Bitmap(ly_contai));// ly_contai为截取的布局
            }
        });
        tv_concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });


        View rootView = getWindow().getDecorView();


        /**
         * 显示的时候设置窗口背后为灰色磨砂遮罩
         */
        updateWindowBackground(0.3f);//点击后的背景
        // The popup is anchored to the decor view at the bottom, raised by 100 pixels.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 100);
    }


    /**
     * 设置窗口背景透明度
     *
     * @param alpha
     */
    private void updateWindowBackground(float alpha) {
        // 1f为不透明,0f为透明
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Changes the alpha of the whole activity window, which dims everything behind the popup.
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Sends a saved image file to WeChat as an image message. The thumbnail is the file decoded
     * and scaled to 120 by 120 before the full bitmap is recycled. The transaction id is "img"
     * plus the current time, and chat 0 selects a chat while any other value selects the timeline.
     */
    public static void weChatShareImage(String filePath, IWXAPI mIWXAPI, int chat) {

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(bmp, true);
        msg.title = "标题";
        msg.description = "内容";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = chat == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);


    }

    /**
     * bmpToByteArray
     * 将Bitmap转换成byte[]，在分享的时候需要转成byte[]
     * bmp：要传入的图片Bitmap
     * needRecycle：是否需要回收要传入的图片Bitmap的内存[Bitmap.recycle()]
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes as JPEG at quality 100; recycling after compress is possible because the bytes
        // are already in the stream.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Shares the product as a WeChat mini program card. Glide loads the first product image as a
     * center-cropped bitmap, and only when it is ready is the message built from the share data
     * and sent. If the load fails nothing is sent and no message is shown. Without share or detail
     * data a failure toast is shown instead.
     */
    private void shareWechatUrl() {
        if (shareModel != null && shareModel.getData() != null
                && goodsDetailModeli != null && goodsDetailModeli.getData() != null
                && goodsDetailModeli.getData().getImages() != null
                && goodsDetailModeli.getData().getImages().get(0) != null) {
            Glide.with(mContext)
                    .asBitmap()
                    .centerCrop()
                    .load(goodsDetailModeli.getData().getImages().get(0).getUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            /**
                             * 低版本微信打开时使用的网页地址
                             */
                            miniProgramObj.webpageUrl = shareModel.getData().getWebpageUrl();
                            // 正式版:0，测试版:1，体验版:2
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                            miniProgramObj.userName = shareModel.getData().getUserName(); // 小程序原始id
                            miniProgramObj.path = shareModel.getData().getPath(); //小程序页面路径；
                            WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
                            mediaMessage.title = goodsDetailModeli.getData().getName(); // 小程序消息title
                            mediaMessage.description = ""; // 小程序消息desc

                            // The card thumbnail is scaled to 300 by 300 and recycled once it has
                            // been encoded.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 300, 300, true);
                            LogUtil.d(GoodsDetailActivity.class, "shareWechatUrl... thumbBmp ===> ");
                            mediaMessage.thumbData = bmpToByteArray(thumbBmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "miniProgram" + String.valueOf(System.currentTimeMillis());
                            req.message = mediaMessage;
                            // WXSceneSession是分享到会话
                            // WXSceneTimeline 是分享到朋友圈
                            // WXSceneFavorite 是分享到收藏
                            // 默认分享到微信会话
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                            return false;
                        }
                    }).submit();

        } else {
            ToastUtil.show(mContext, "操作失败，请稍后再试");
        }
    }


    /**
     * Hides the spec panel after a cart add. For a buy-now flow it then creates an order for the
     * chosen item, e.g. item id 57 gives the body {"item_id":57}; the quantity travels only in the
     * cart request that came before.
     */
    @Override
    public void addCarGoodsSus(Base base) {

        //加入购物车成功，关闭加载的dialog
        disMissDialog();
        specs.setVisibility(View.GONE);
        if (is_immediately) {
            String json_params = "{\"item_id\":" + String.valueOf(list_.get(chooseID)) + "}";
            Logger.i("打印json请求参数", "onViewClicked: " + json_params);
            RequestBody related_goods_body =
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), (json_params));

            mPresenter.createOrder(SPUtils.getInstance().getString("authorization"), related_goods_body);
        } else {
            ToastUtil.makeText(getApplicationContext(), "加入购物车成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Code -1 shows the server message and code 0 opens the order screen with the order number
     * under "sn"; other codes have no effect.
     */
    @Override
    public void createOrderSus(CreateModel model) {
        if (model.getCode() == -1) {
            ToastUtil.makeText(getApplicationContext(), model.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (model.getCode() == 0) {
            num = 0;
            Logger.i("创建订单成功", "createOrderSus: " + model.getMsg());
            Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sn", model.getData().getOrder_sn());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * The exact message "库存不足" is shown as it is. Any other failure is treated as a login problem
     * and shows a prompt, which is kept in commomDialog so that onResume can close it after login.
     */
    @Override
    public void addCarGoodsErr(int code, String msg) {
        Logger.i("TAG", "code: " + code + "message: " + msg);
        //加入购物车失败，关闭加载的dialog
        disMissDialog();
        //库存不足直接显示，其他情况均判断成未登录
        if (msg.equals("库存不足")) {
            ToastUtil.show(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(getApplicationContext(), "加入购物车失败，请登录！" + msg, Toast.LENGTH_SHORT);

            commomDialog = new CommomDialog(this, R.style.dialog, "加入购物车失败，请登录！", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setTitle("提示").show();
        }

    }

    CommomDialog commomDialog;

    /**
     * Keeps the share data and, when storage permission is granted, opens the popup through a 2 ms
     * delayed post rather than a direct call. Without permission the permission check runs
     * instead.
     */
    @Override
    public void getshare(ShareModel mbean) {
        shareModel = mbean;
        disMissDialog();
        // 判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            }, 2);
            Logger.i("TAG", "打印分享的用户名称: " + mbean.getData().getPath());
        } else {
            checkPermissionForNormal();
        }
    }

    /**
     * Removes the data URI prefix so that only the base64 PNG text goes to the decoder. The bitmap
     * becomes the background of the poster's QR frame, and setting mHadQRCode enables the share
     * and download buttons.
     */
    @Override
    public void getPromoteQRcodeSus(PromoteQRcodeModel mbean) {
        String qrcode_base64 = mbean.getData().getBase64().replace("data:image/png;base64,", "");
        Logger.i("TAG", "打印字符串: " + qrcode_base64);
        BitmapDrawable drawable = new BitmapDrawable(FileUtilcll.stringtoBitmap(qrcode_base64));
        fl_qrcode.setBackground(drawable);

        fl_qrcode.setVisibility(View.VISIBLE);
        disMissDialog();
        ly_trans.setVisibility(View.VISIBLE);
        mHadQRCode = true;
    }

    FrameLayout fl_qrcode;

    /**
     * Shared error callback for presenter requests; it only shows the message.
     */
    @Override
    public void err(int code, String msg) {
        ToastUtil.show(getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Re-tapping the chosen chip keeps the quantity, while a new chip resets it to 1. The chip
     * index is used directly as an item index, so a default chip added for an empty item list
     * fails the size check and the name, stock and price are left as they were.
     */
    @Override
    public void onGroupItemClick(int pos) {
        if (chooseID != pos) {
            tv_manage.get(1).setText("1");
        }
        chooseID = pos;
        chooseText = rv_guige.getChooseText(pos);
        if (goodsDetailModeli.getData() != null
                && goodsDetailModeli.getData().getItems() != null
                && pos < goodsDetailModeli.getData().getItems().size()
                && goodsDetailModeli.getData().getItems().get(pos) != null) {
            tv.get(5).setText(goodsDetailModeli.getData().getItems().get(pos).getName());
            tv_stock.setText("库存：" + goodsDetailModeli.getData().getItems().get(pos).getStock());
            tv_stock.setVisibility(View.VISIBLE);
            stock = goodsDetailModeli.getData().getItems().get(pos).getStock();
            // 设置商品现金积分兑换、特惠价格的显示
            int type = goodsDetailModeli.getData().getItems().get(pos).getType();
            // The price line follows the item's own type; type 3 puts points first here, while the
            // header puts the price first.
            if (type == 0) {
                tv.get(3).setText("￥" + goodsDetailModeli.getData().getItems().get(pos).getSale_price());
            } else if (type == 2) {
                tv.get(3).setText(goodsDetailModeli.getData().getItems().get(pos).getConsume_points() + "积分");
            } else if (type == 3) {
                tv.get(3).setText(goodsDetailModeli.getData().getItems().get(pos).getConsume_points() + "积分/￥" + goodsDetailModeli.getData().getItems().get(pos).getSale_price());
            }
        }


    }

    private ProfileModel.DataBean mUserInfoBean;
    GoodsDetailModel goodsDetailModeli;

    /**
     * 已登录时关闭"请登录"提示框
     */
    @Override
    protected void onResume() {
        Logger.i("TAG", "重新进入到正在运行状态onResume: ");
        if (!SPUtils.getInstance().getString("authorization").isEmpty()) {
            if (commomDialog != null) {
                commomDialog.setTitle("提示").dismiss();
            }
        }
        super.onResume();
    }

    /**
     * @param keyCode 当前按键的键值
     * @param event   按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; the activity finishes and the event is consumed.
        if (keyCode == 4) {
            finish();
            return true;//不让后续的程序在执行。
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void setDefaultWindow() {
        // Sets a red status bar with light text and lets the layout fit the system windows.
        super.setDefaultWindow();
        ImmersionBar.with(this)
                .statusBarColor(R.color.duihuanred)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }


    /**
     * Stores the given listener in oncarClickListener.
     */
    public void setcarClickListener(Activity activity, OncarClickListener clickListener) {
        this.oncarClickListener = clickListener;
    }

    /**
     * 定义一个点击接口
     */
    public interface OncarClickListener {
        void onItemClick(int groupposition, int childpositiong);
    }

    private OncarClickListener oncarClickListener;

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        Log.i("GoodsDetail.class", "onDestroy。。。");
        list_url = null;
        shoppingCar_recyc_adapter = null;
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
        if (mSubscribe1 != null) {
            mSubscribe1.unsubscribe();
        }
        ActivityTaskManager activityTaskManagerInstance = ActivityTaskManager.getInstance();
        activityTaskManagerInstance.removeActivity("GoodsDetail");
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 分享弹出框的权限
     */
    private void checkPermissionForNormal() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//就是弹出dialog给用户同意或拒绝的地方
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            ToastUtil.show(mContext, "微信分享需要 WRITE_EXTERNAL_STORAGE，请同意！", Toast.LENGTH_LONG);
        } else {
            ToastUtil.show(mContext, "已授权 WRITE_EXTERNAL_STORAGE", Toast.LENGTH_LONG);
            showPopupWindow();
        }
    }



    /**
     * 权限全部通过后重新触发分享
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i : grantResults) {//只要有一个权限被拒绝就不继续
            if (i == -1) {
                return;
            }
        }
        iv_good_share.callOnClick();
    }

    /**
     * Exposed to the description page under the name "imageListener"; only methods with the
     * JavascriptInterface annotation can be called from page script.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(final String img) {
            LogUtil.d(GoodsDetailActivity.class, "openImage... img ===> " + img);
            mSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_image_url", img);
                    intent.setClass(context, ViewPhotoActivity.class);
                    context.startActivity(intent);
                }
            }).unsubscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }

        @android.webkit.JavascriptInterface
        public void setWebHeight(int height, int num) {
            LogUtil.d(GoodsDetailActivity.class, "web view 高度是===> " + height);
            mSubscribe1 = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d(GoodsDetailActivity.class, "onCompleted ====> wrap_content");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(GoodsDetailActivity.class, "onError ====> wrap_content");
                        }

                        @Override
                        public void onNext(Object o) {
                            LogUtil.d(GoodsDetailActivity.class, "do next ====> wrap_content");
                        }
                    });
        }
    }

    /**
     * 页面加载完成后，让详情图片铺满宽度并可点击查看大图，同时回传页面高度
     */
    private void addImageClickListener() {
        if (web == null) {
            return;
        }
        String js = "javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{objs[i].style.width=\"100%\";\n"
                + "    objs[i].onclick=function() " + "     {          window.imageListener.openImage(this.src);      }  \n" + "}\n"
                + "var e = document.getElementsByClassName('picture')[0];\n" + "e.style.width=\"100%\";e.style.padding=\"0\";\nvar bodys = document.getElementsByTagName('body');\n"
                + "window.imageListener.setWebHeight(bodys[0].offsetHeight, objs.length);\n" + "})()";
        // A javascript: URL runs the script inside the page already loaded.
        web.loadUrl(js);
    }
}
