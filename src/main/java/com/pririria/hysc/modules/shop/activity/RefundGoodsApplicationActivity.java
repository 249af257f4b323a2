/*
 * Screen for applying for a goods refund, or editing an existing application. A refund-detail JSON
 * extra in the intent selects edit mode; without it, the order and item position come from the
 * shared presenter. The user picks a reason from a popup that is fetched on first use, uploads
 * photos one at a time, may lower the refund amount, and submits. configViews wires the photo
 * grid, the popup and the listeners, then registers this activity as the presenter's callback. The
 * ViewCallback methods receive the responses, close the loading dialog and move on to the refund
 * detail screen. Whether mRefundDetailBean is null decides between the edit and new paths, and
 * mPayType decides whether amounts are shown in points or yuan.
 */
package com.pririria.hysc.modules.shop.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.modules.shop.adapters.RefundPhotoAdapter;
import com.pririria.hysc.modules.shop.interfaces.IRefundOperationPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundDetailPresenter;
import com.pririria.hysc.modules.shop.presenters.RefundOperationPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.FullyGridLayoutManager;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.PictureSelectorManager;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.widget.CustomSelectorPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundGoodsApplicationActivity extends BaseActivity<IRefundOperationPresenter.ViewCallback, IRefundOperationPresenter.ViewPresenter> implements IRefundOperationPresenter.ViewCallback {

    /**
     * Sentinel for "no reason chosen yet". Both submit methods stop with a toast while mReasonType
     * still holds it.
     */
    public static final int DEFAULT_REASON_TYPE = -1;
    /**
     * Compared with the presenter's stored item position. On a match the new-application path
     * toasts and finishes before touching the order's details list.
     */
    public static final int DEFAULT_ERROR_LIST_POSITION = -1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cover_image)
    ImageView mCoverImageIv;
    @BindView(R.id.goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.spec)
    TextView mSpecTv;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.price)
    TextView mPriceTv;
    @BindView(R.id.show_refund_reason_tv)
    TextView mShowRefundReasonTv;
    @BindView(R.id.refund_reason_root_layout)
    LinearLayout mRefundReasonRootLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.refund_price)
    TextView mRefundPriceTv;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.reason_retry_tv)
    TextView mReasonRetryTv;
    @BindView(R.id.switch_sh)
    SwitchCompat mSwitchSh;
    @BindView(R.id.refund_desc_layout)
    View mRefundDescLayout;
    @BindView(R.id.refund_price_tips)
    TextView mRefundPriceTips;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.reason_select_layout)
    View mReasonSelectLayout;

    /**
     * Non-null only in edit mode. initData parses it from the intent, and the submit click uses it
     * to choose submitFormForEdit over submitForm.
     */
    private RefundDetailBean.DataBean mRefundDetailBean = null;

    /**
     * Order and index into its details list, set only on the new-application path. Display,
     * submitForm and onApplyRefundsCallback all read the same item through them.
     */
    private OrderDetailBean.DataBean mOrderDetailBean;
    private int mListPosition;

    /**
     * Renders amounts with exactly two decimals, for example 12.5 becomes "12.50".
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00");

    private RefundPhotoAdapter mRefundPhotoAdapter;

    /**
     * One checkbox per reason row, in the same order as mRefundReasonListBean, so
     * updateCheckboxStatus can use one index for both.
     */
    private List<CheckBox> mCheckBoxes = new ArrayList<>();

    /**
     * Assigned by initRefundReason to the edit text found in the last reason row.
     */
    private EditText mOtherReasonEt;
    public static final int mSTATE = 1;

    //支付类型：-1 未知，0 积分，1 现金
    public static final int PAY_TYPE_ERROR = -1;
    public static int PAY_TYPE_POINT = 0;
    public static int PAY_TYPE_MONEY = 1;

    /**
     * Derived from the order's pay_method by setPayType or setPayTypeForEdit. It drives the unit
     * shown for prices and amounts, and applyRefunds also sends it.
     */
    private int mPayType = PAY_TYPE_ERROR;
    /**
     * Upper bound for the refund: the item's total points or total money, or 0 when the pay type
     * is unknown.
     */
    private double mRealMaxTotalPrice = 0.00f;
    /**
     * The bound formatted with its unit, reused in the tips label and in toasts. It stays null
     * when the pay type is unknown.
     */
    private String mRealMaxTotalPriceStr;
    /**
     * Amount actually submitted. It starts equal to the maximum and changes only through the price
     * dialog's confirm button.
     */
    private double mRealRefundPrice = 0.00;

    private String[] mRefundReason;
    /**
     * Null until a non-empty reason list is fetched. The reason click handler uses that null to
     * choose between fetching and reopening the cached popup.
     */
    private List<RefundReasonListBean.DataBean> mRefundReasonListBean = null;

    /**
     * Set by the popup's confirm button together with mReasonString.
     */
    private int mReasonType = DEFAULT_REASON_TYPE;
    private String mReasonString = "";
    private CustomSelectorPopup mCustomSelectorPopup;

    @Override
    protected IRefundOperationPresenter.ViewPresenter initPresenter() {
        // A singleton presenter, so order data stored by earlier screens can be read back here
        // through getOrderDetailBean.
        return RefundOperationPresenter.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_goods_application;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    /**
     * The order of steps matters here. The photo adapter and the popup must exist before initEvent
     * attaches listeners to them. initData runs last because it registers the callback and fills
     * the views.
     */
    @Override
    public void configViews() {
        initUploadPhotoRecyclerView();

        mCustomSelectorPopup = new CustomSelectorPopup(mContext);

        initEvent();
        initData();
    }

    private void initData() {
        // Registering comes before any request so that responses reach this activity. onDestroy
        // undoes it.
        mPresenter.registerCallback(this);

        // A non-null parse result means an existing refund is being edited, so the summary is
        // filled from it instead of from the presenter's order.
        mRefundDetailBean = JSON.parseObject(getIntent().getStringExtra("intent_key_refund_detail_bean"), RefundDetailBean.DataBean.class);
        if (mRefundDetailBean != null) {
            handleEditStatusInitData();
        } else {
            handleNotEditStatusInitData();
        }
    }

    private void handleNotEditStatusInitData() {
        mOrderDetailBean = mPresenter.getOrderDetailBean();
        mListPosition = mPresenter.getOrderDetailPosition();
        if (mListPosition == DEFAULT_ERROR_LIST_POSITION) {
            ToastUtil.show(mContext, "出错了，请稍后再试");
            finish();
            return;
        }

        // Must run before the price switch below, because item type 3 reads mPayType.
        setPayType();
        GlideImageLoader.loadImage(mOrderDetailBean.getDetails().get(mListPosition).getImg_url(), mCoverImageIv);
        mGoodsTitleTv.setText(mOrderDetailBean.getDetails().get(mListPosition).getGoods_name());
        mSpecTv.setText(mOrderDetailBean.getDetails().get(mListPosition).getItem_name());
        mGoodsNum.setText("x" + mOrderDetailBean.getDetails().get(mListPosition).getNum());

        StringBuffer sb = new StringBuffer();
        // Item type chooses the price label. Type 0 shows price in yuan, type 2 shows consume
        // points, and type 3 follows the order's pay type. For example, type 3 with pay_method 0
        // shows "<consume_points> 积分". Other types leave the label empty.
        switch (mOrderDetailBean.getDetails().get(mListPosition).getType()) {
            case 0:
                sb.append(mOrderDetailBean.getDetails().get(mListPosition).getPrice()).append(" 元");
                break;
            case 2:
                sb.append(mOrderDetailBean.getDetails().get(mListPosition).getConsume_points()).append(" 积分");
                break;
            case 3:
                if (mPayType == PAY_TYPE_POINT) {
                    sb.append(mOrderDetailBean.getDetails().get(mListPosition).getConsume_points()).append(" 积分");
                } else if (mPayType == PAY_TYPE_MONEY) {
                    sb.append(mOrderDetailBean.getDetails().get(mListPosition).getPrice()).append(" 元");
                } else {
                    sb.append("???");
                }
                break;
        }

        mPriceTv.setText(sb);

        // The maximum comes from the item total matching the pay type. For example, a cash order
        // whose item total is "35" gives 35.0, the label "35.00元" and the tip "可修改，最多35.00元".
        mRealMaxTotalPrice = 0.00f;
        if (mPayType == PAY_TYPE_POINT) {
            mRealMaxTotalPrice = Double.parseDouble(mOrderDetailBean.getDetails().get(mListPosition).getTotal_consume_points());
            mRealMaxTotalPriceStr = mPriceFormat.format(mRealMaxTotalPrice) + "积分";
            mRefundPriceTv.setText(mRealMaxTotalPriceStr);
            mRefundPriceTips.setText("可修改，最多" + mRealMaxTotalPriceStr);
        } else if (mPayType == PAY_TYPE_MONEY) {
            mRealMaxTotalPrice = Double.parseDouble(mOrderDetailBean.getDetails().get(mListPosition).getTotal());
            mRealMaxTotalPriceStr = mPriceFormat.format(mRealMaxTotalPrice) + "元";
            mRefundPriceTv.setText(mRealMaxTotalPriceStr);
            mRefundPriceTips.setText("可修改，最多" + mRealMaxTotalPriceStr);
        } else {
            mRealMaxTotalPrice = 0.00f;
            mRefundPriceTv.setText("???");
            mRefundPriceTips.setText("可修改，最多???");
        }

        // The refund defaults to the full maximum, so submitting without opening the price dialog
        // requests the whole total.
        mRealRefundPrice = mRealMaxTotalPrice;
    }

    /**
     * Edit-mode counterpart of handleNotEditStatusInitData. It reads the same fields from the
     * refund detail's item and order, and builds the price label with a Utils helper instead of
     * the type switch.
     */
    private void handleEditStatusInitData() {
        setPayTypeForEdit();
        GlideImageLoader.loadImage(mRefundDetailBean.getDetail().getImg_url(), mCoverImageIv);
        mGoodsTitleTv.setText(mRefundDetailBean.getDetail().getGoods_name());
        mSpecTv.setText(mRefundDetailBean.getDetail().getItem_name());
        mGoodsNum.setText("x" + mRefundDetailBean.getDetail().getNum());

        String priceStr = Utils.getGoodsPriceOrPoint2Show(mRefundDetailBean.getDetail().getPrice(), mRefundDetailBean.getDetail().getConsume_points());

        mPriceTv.setText(priceStr);

        mRealMaxTotalPrice = 0.00f;

        if (mPayType == PAY_TYPE_POINT) {
            mRealMaxTotalPrice = Double.parseDouble(mRefundDetailBean.getDetail().getTotal_consume_points());
            mRealMaxTotalPriceStr = mPriceFormat.format(mRealMaxTotalPrice) + "积分";
            mRefundPriceTv.setText(mRealMaxTotalPriceStr);
            mRefundPriceTips.setText("可修改，最多" + mRealMaxTotalPriceStr);
        } else if (mPayType == PAY_TYPE_MONEY) {
            mRealMaxTotalPrice = Double.parseDouble(mRefundDetailBean.getDetail().getTotal());
            mRealMaxTotalPriceStr = mPriceFormat.format(mRealMaxTotalPrice) + "元";
            mRefundPriceTv.setText(mRealMaxTotalPriceStr);
            mRefundPriceTips.setText("可修改，最多" + mRealMaxTotalPriceStr);
        } else {
            mRealMaxTotalPrice = 0.00f;
            mRefundPriceTv.setText("???");
            mRefundPriceTips.setText("可修改，最多???");
        }

        mRealRefundPrice = mRealMaxTotalPrice;
    }

    /**
     * Inflates one row per fetched reason into mRefundReasonRootLayout and records each row's
     * checkbox in mCheckBoxes. The last row has no divider and supplies mOtherReasonEt. Tapping a
     * row passes that row's index to updateCheckboxStatus.
     */
    private void initRefundReason() {
        for (int i = 0; i < mRefundReasonListBean.size(); i++) {
            final View reasonItem = LayoutInflater.from(mContext).inflate(R.layout.item_refund_reason, null);
            TextView reasonTipsTv = reasonItem.findViewById(R.id.reason_text);
            reasonTipsTv.setText(mRefundReasonListBean.get(i).getName());
            View rootView = reasonItem.findViewById(R.id.reason_layout);
            final CheckBox reasonCheckBox = reasonItem.findViewById(R.id.reason_checkbox);
            mCheckBoxes.add(reasonCheckBox);
            View divider = reasonItem.findViewById(R.id.divider);
            divider.setVisibility(View.VISIBLE);

            if (i == (mRefundReasonListBean.size() - 1)) {
                divider.setVisibility(View.GONE);
                mOtherReasonEt = reasonItem.findViewById(R.id.other_reason_et);
            }

            mRefundReasonRootLayout.addView(reasonItem);

            // A final copy of the loop index, so that each anonymous listener captures its own
            // row's position.
            final int position = i;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckboxStatus(position);
                }
            });
        }
    }

    /**
     * Single-choice toggle. The tapped box flips, and every other box is cleared, so at most one
     * stays checked; tapping the checked one leaves none checked. The loop also hides
     * mOtherReasonEt if it is visible.
     */
    private void updateCheckboxStatus(int position) {
        for (int i = 0; i < mRefundReasonListBean.size(); i++) {
            if (i == position) {
                mCheckBoxes.get(i).setChecked(!mCheckBoxes.get(i).isChecked());
            } else {
                mCheckBoxes.get(i).setChecked(false);
                mCheckBoxes.get(i).setChecked(false);
            }

            if (mOtherReasonEt.getVisibility() == View.VISIBLE) {
                mOtherReasonEt.setVisibility(View.GONE);
            }
        }
    }

    private void initUploadPhotoRecyclerView() {
        // Three-column grid for the photo thumbnails, with 8dp spacing converted to pixels for the
        // current screen.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));

        mRefundPhotoAdapter = new RefundPhotoAdapter();
        mRecyclerView.setAdapter(mRefundPhotoAdapter);
    }

    private void initEvent() {
        mReasonSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reasons load lazily. The first tap shows the loading dialog and requests the
                // list, and onGetReasonListCallback opens the popup when data arrives. Later taps
                // reuse the cached list.
                if (mRefundReasonListBean == null) {
                    showDialog();
                    mPresenter.getReasonList(ApiUtils.getToken(), "1");
                } else {
                    setPopupWindowBackgroundStatus(true);
                    mCustomSelectorPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Undoes the window dimming on every dismissal, whether the popup is cancelled or
        // confirmed.
        mCustomSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setPopupWindowBackgroundStatus(false);
            }
        });

        mCustomSelectorPopup.setOnItemClickListener(new CustomSelectorPopup.OnItemClickListener() {
            @Override
            public void onClickLeftBtn() {
                mCustomSelectorPopup.dismiss();
            }

            // The confirm button is the only place mReasonType leaves its sentinel. It also shows
            // the chosen text in the reason row.
            @Override
            public void onClickRightBtn(int type, String reasonString) {
                mReasonType = type;
                mReasonString = reasonString;
                mShowRefundReasonTv.setText(mReasonString);
                mCustomSelectorPopup.dismiss();
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRefundPhotoAdapter.setOnItemClickListener(new RefundPhotoAdapter.OnItemClickListener() {
            @Override
            public void onClickDelete(int position) {

                mRefundPhotoAdapter.deleteItem(position);
            }

            @Override
            public void onClickAdd() {
                // The picker's result returns through onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorManager.selectRefundPhoto(RefundGoodsApplicationActivity.this);
            }

            @Override
            public void onClickLook(int position, String url) {

            }
        });

        mRefundPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPriceDialog();
            }
        });

        // Chooses the edit or new submission using the same mRefundDetailBean test as initData.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefundDetailBean != null) {
                    submitFormForEdit();
                } else {
                    submitForm();
                }

            }
        });

        // Re-requests the reasons without showing the loading dialog. The retry label is made
        // visible only by onGetReasonListErrorCallback.
        mReasonRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getReasonList(ApiUtils.getToken(), "1");
            }
        });

        // The switch also changes what is submitted. When it is on, submit skips the amount checks
        // and sends type 2 with a zero amount and an empty remark. When it is off, the description
        // layout shows again.
        mSwitchSh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //应该隐藏
                    mRefundDescLayout.setVisibility(View.GONE);
                } else {
                    //应该显示
                    mRefundDescLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A window alpha of 0.7 dims the whole activity behind the popup, and 1 restores it. The same
     * window attributes object is written back.
     */
    private void setPopupWindowBackgroundStatus(boolean isBackgroundGray) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//获取当前activity的布局属性
        if (isBackgroundGray) {
            lp.alpha = 0.7f;//背景置灰
        } else {
            lp.alpha = 1f;//背景去灰
        }
        window.setAttributes(lp);
    }


    /**
     * Validates before sending: a reason is required, and with the switch off the amount must lie
     * in (0, max]. For example, with max 35, 40 toasts "退款数额不能超过35.00元" and 0 toasts the
     * must-be-positive message.
     */
    private void submitFormForEdit() {
        if (mReasonType == DEFAULT_REASON_TYPE) {
            ToastUtil.show(mContext, "请选择原因");
            return;
        }

        if (!mSwitchSh.isChecked()) {
            if (mRealRefundPrice > mRealMaxTotalPrice) {
                ToastUtil.show(mContext, "退款数额不能超过" + mRealMaxTotalPriceStr);
                return;
            } else if (mRealRefundPrice <= 0.00f) {
                ToastUtil.show(mContext, "退款数额需要大于0");
                return;
            }
        }

        // The remark is trimmed before it is sent, and it is used only on the switch-off branch.
        StringBuilder otherReason = new StringBuilder();
        otherReason.append(mRemarkEt.getText().toString().trim());

        showDialog();

        // Switch on sends type 2 with zero amount and no remark. Switch off sends type 1 with
        // mRealRefundPrice and the remark. Both send the refund id and the adapter's uploaded
        // photo data.
        if (mSwitchSh.isChecked()) {
            mPresenter.applyRefundsForEdit(ApiUtils.getToken(), "" + mRefundDetailBean.getId(),
                    2, 0.00f, mReasonType, "", mRefundPhotoAdapter.getDataBeans());
        } else {
            mPresenter.applyRefundsForEdit(ApiUtils.getToken(), "" + mRefundDetailBean.getId(),
                    1, mRealRefundPrice, mReasonType, otherReason.toString(), mRefundPhotoAdapter.getDataBeans());
        }

        LogUtil.d(RefundGoodsApplicationActivity.class, "mSwitchSh.isChecked() ===> " + mSwitchSh.isChecked());
    }

    /**
     * Same checks and branches as submitFormForEdit, but it identifies the request by the order id
     * and item id from the presenter's order, and it also passes mPayType.
     */
    private void submitForm() {
        if (mReasonType == DEFAULT_REASON_TYPE) {
            ToastUtil.show(mContext, "请选择原因");
            return;
        }

        if (!mSwitchSh.isChecked()) {
            if (mRealRefundPrice > mRealMaxTotalPrice) {
                ToastUtil.show(mContext, "退款数额不能超过" + mRealMaxTotalPriceStr);
                return;
            } else if (mRealRefundPrice <= 0.00f) {
                ToastUtil.show(mContext, "退款数额需要大于0");
                return;
            }
        }

        StringBuilder otherReason = new StringBuilder();
        otherReason.append(mRemarkEt.getText().toString().trim());

        showDialog();

        if (mSwitchSh.isChecked()) {
            mPresenter.applyRefunds(ApiUtils.getToken(), "" + mOrderDetailBean.getId(),
                    "" + mOrderDetailBean.getDetails().get(mListPosition).getItem_id(),
                    2, mPayType, 0.00f, mReasonType, "", mRefundPhotoAdapter.getDataBeans());
        } else {
            mPresenter.applyRefunds(ApiUtils.getToken(), "" + mOrderDetailBean.getId(),
                    "" + mOrderDetailBean.getDetails().get(mListPosition).getItem_id(),
                    1, mPayType, mRealRefundPrice, mReasonType, otherReason.toString(), mRefundPhotoAdapter.getDataBeans());
        }
    }

    /**
     * Amount editor, prefilled with the maximum. Text changes are limited to two decimals, and the
     * confirm button validates and stores the value.
     */
    private void showInputPriceDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.widget_input_price_dialog_content, null);
        final EditText inputEt = contentView.findViewById(R.id.input_et);
        inputEt.setText(mPriceFormat.format(mRealMaxTotalPrice));
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trims to two decimals. For "12.345" the dot is at index 2 and three digits
                // follow it, so delete(5, 6) removes the '5' and leaves "12.34". The edit fires
                // this method again, which then stops because only two decimals remain.
                String temp = s.toString().trim();
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    //如果小数点之后有超过2位小数
                    //删除掉
                    s.delete(posDot + 1 + 2, posDot + 2 + 2);
                }
            }
        });

        new AlertDialog.Builder(mContext)
                .setTitle("修改退款金额")
                .setView(contentView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any text parseDouble rejects, including empty input, produces a toast
                        // and returns. mRealRefundPrice keeps its previous value and the dialog
                        // still closes.
                        String temp = inputEt.getText().toString().trim();
                        double price2Set = 0.00;
                        try {
                            price2Set = Double.parseDouble(temp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "数额太大了");
                            return;
                        }

                        // Accepts only values in (0, max]. With max 35, the value 35 passes, while
                        // 35.01 and 0 are rejected with a toast.
                        if (price2Set > mRealMaxTotalPrice) {
                            ToastUtil.show(mContext, "不能超过" + mRealMaxTotalPriceStr);
                            return;
                        } else if (price2Set <= 0) {
                            ToastUtil.show(mContext, "数量不能小于0");
                            return;
                        }

                        // Only values that passed the range check reach here, and the label is
                        // then refreshed in the right unit.
                        mRealRefundPrice = price2Set;
                        updateRefundTips();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disMissDialog();
                    }
                })
                .create().show();

    }

    /**
     * Rewrites the amount label from mRealRefundPrice in the pay type's unit. An unknown pay type
     * shows "???" and resets the maximum to 0.
     */
    private void updateRefundTips() {
        if (mPayType == PAY_TYPE_POINT) {
            mRefundPriceTv.setText(mPriceFormat.format(mRealRefundPrice) + "积分");
        } else if (mPayType == PAY_TYPE_MONEY) {
            mRefundPriceTv.setText(mPriceFormat.format(mRealRefundPrice) + "元");
        } else {
            mRealMaxTotalPrice = 0.00f;
            mRefundPriceTv.setText("???");
        }
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();

        // White status bar with dark icons, and content fitted below the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... requestCode ===> " + requestCode);
        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... resultCode ===> " + resultCode);
        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... resultCode ===> ");

        // Only successful picker results are handled, and only for the CHOOSE_REQUEST code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Each selected image is uploaded separately, with its own loading dialog. The
                    // compressed path is preferred, then the cropped path, then the original path.
                    // The adapter's getUrlPosition value for that path travels with the request
                    // and comes back in onUploadImageCallback.
                    for (LocalMedia media : selectList) {
                        boolean isCut = media.isCut();//是否裁剪
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否裁剪:" + isCut);
                        String cutPath = media.getCutPath();
                        LogUtil.d(RefundMoneyApplicationActivity.class, "裁剪:" + cutPath);

                        boolean compressed = media.isCompressed();//是否压缩
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否压缩:" + compressed);
                        String compressPath = media.getCompressPath();
                        LogUtil.d(RefundMoneyApplicationActivity.class, "压缩:" + compressPath);

                        String path = media.getPath();

                        LogUtil.d(RefundMoneyApplicationActivity.class, "原图:" + path);

                        boolean isOriginal = media.isOriginal();//是否开启原图
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否开启原图:" + isOriginal);

                        String originalPath = media.getOriginalPath();
                        LogUtil.d(RefundMoneyApplicationActivity.class, "原图路径:" + originalPath);

                        String androidQToPath = media.getAndroidQToPath();
                        LogUtil.d(RefundMoneyApplicationActivity.class, "Android Q 特有Path:" + androidQToPath);

                        // 优先取压缩图，其次取裁剪图，都没有时取原图
                        String imagePath = "";
                        if (media.isCompressed()) {
                            imagePath = media.getCompressPath();
                        } else {
                            if (media.isCut()) {
                                imagePath = media.getCutPath();

                            } else {
                                imagePath = media.getPath();

                            }
                        }
                        showDialog();
                        mPresenter.uploadImage(ApiUtils.getToken(), imagePath, media.getMimeType(), mRefundPhotoAdapter.getUrlPosition(imagePath));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops later presenter responses from reaching this activity while it
        // is being destroyed.
        mPresenter.unregisterCallback(this);
        // The picker's image cache is cleared only when the permission check returns an empty
        // array for the storage permissions.
        int length = CheckPermissionUtil.checkPermission(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).length;
        if (length <= 0) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
        super.onDestroy();
    }

    /**
     * Maps the order's pay_method: 0 means points, 1 or 2 mean money, and anything else means
     * unknown, which later shows "???".
     */
    private void setPayType() {
        switch (mOrderDetailBean.getPay_method()) {
            case 0:
                mPayType = PAY_TYPE_POINT;
                break;
            case 1:
            case 2:
                mPayType = PAY_TYPE_MONEY;
                break;
            default:
                mPayType = PAY_TYPE_ERROR;
                break;
        }
    }

    /**
     * Same mapping as setPayType, but it reads pay_method from the refund detail's order.
     */
    private void setPayTypeForEdit() {
        switch (mRefundDetailBean.getOrder().getPay_method()) {
            case 0:
                mPayType = PAY_TYPE_POINT;
                break;
            case 1:
            case 2:
                mPayType = PAY_TYPE_MONEY;
                break;
            default:
                mPayType = PAY_TYPE_ERROR;
                break;
        }
    }

    @Override
    public void onUnauthorized() {
        disMissDialog();
        ToastUtil.show(mContext, "登录已过期，请重新登录");
    }

    @Override
    public void onNetworkError(int code, String message) {
        disMissDialog();

        ToastUtil.showNetworkErrorTips(mContext, code, message);
    }

    /**
     * Points the shared RefundDetailPresenter at this order and item before starting the detail
     * screen. It then drops RefundSelectTypeActivity and finishes, so Back no longer leads into
     * the refund flow.
     */
    @Override
    public void onApplyRefundsCallback(@NonNull ApplyRefundsBean applyRefundsBean) {
        disMissDialog();

        Intent intent = new Intent(mContext, RefundDetailActivity.class);
        RefundDetailPresenter.getInstance().setOrderId("" + mOrderDetailBean.getId());
        RefundDetailPresenter.getInstance().setGoodsItemId("" + mOrderDetailBean.getDetails().get(mListPosition).getItem_id());
        startActivity(intent);

        ActivityTaskManager.getInstance().removeActivity("RefundSelectTypeActivity");

        finish();
    }

    /**
     * Same navigation as onApplyRefundsCallback, but the ids come from the edited refund. It also
     * asks the detail presenter to reload the refund detail.
     */
    @Override
    public void onApplyRefundsForEditCallback(@NonNull BaseOperation1Bean.DataBean dataBean) {
        disMissDialog();

        Intent intent = new Intent(mContext, RefundDetailActivity.class);
        RefundDetailPresenter.getInstance().setOrderId("" + mRefundDetailBean.getOrder().getId());
        RefundDetailPresenter.getInstance().setGoodsItemId("" + mRefundDetailBean.getDetail().getItem_id());
        startActivity(intent);
        RefundDetailPresenter.getInstance().getRefundDetail(ApiUtils.getToken());
        ActivityTaskManager.getInstance().removeActivity("RefundSelectTypeActivity");
        finish();
    }

    /**
     * A null bean means the upload failed and only toasts. Otherwise the url and bean are appended
     * to the adapter, whose data beans are sent on submit.
     */
    @Override
    public void onUploadImageCallback(@Nullable UploadImageBean.DataBean imageBean, String imageUrl, int position) {
        disMissDialog();

        if (imageBean != null) {
            mRefundPhotoAdapter.addItem(imageUrl, imageBean);
        } else {
            ToastUtil.show(mContext, "图片上传失败");
        }
    }

    /**
     * Only a non-empty list is cached and handed to the popup, which opens at once. A null or
     * empty answer leaves the cache null, so the next tap fetches again.
     */
    @Override
    public void onGetReasonListCallback(@Nullable RefundReasonListBean refundReasonListBean) {
        disMissDialog();
        if (refundReasonListBean != null && refundReasonListBean.getData() != null && refundReasonListBean.getData().size() > 0) {
            mRefundReasonListBean = refundReasonListBean.getData();

            mCustomSelectorPopup.setData(mRefundReasonListBean);
            setPopupWindowBackgroundStatus(true);
            mCustomSelectorPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        } else {
            ToastUtil.show(mContext, "没有内容，请稍后再试");
        }
    }

    /**
     * Reveals the retry label, whose click requests the reason list again.
     */
    @Override
    public void onGetReasonListErrorCallback(int code, String message) {
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, message);
        mReasonRetryTv.setText("点击重试");
        mReasonRetryTv.setVisibility(View.VISIBLE);
    }
}
