/*
 * A popup that slides in from the bottom lets the user pick one variant of a goods entry and a buy
 * quantity, then hands both to a listener. setData stores the bean, resets the selected index and
 * calls createItems, which builds the variant labels and fills the header from the first variant
 * through updateGoodsInfo. Tapping a label re-renders the header for that variant and resets the
 * quantity to 1. The minus and plus buttons and the edit dialog keep the shown quantity between 1
 * and the selected variant's stock. Confirm sends the bean, the index, the parsed quantity and the
 * type set earlier through setConfirmType, then closes the popup.
 */
package com.pririria.hysc.modules.shop.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.GoodsDetailBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.widget.FlowTextLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选项弹窗
 */
public class GoodsItemsPopup extends PopupWindow {
    private final Context mContext;
    private final View mRootView;
    private View mConfirmTv, mAddTv, mMinTv;
    private TextView mGoodsTitleTv, mSpecTv, mPriceTv, mStockNumTv, mBuyNumTv;
    private ImageView mCloseIv, mCoverImageIv;
    private FlowTextLayout mFlowTextLayout;


    private OnItemClickListener mListener;
    private GoodsDetailBean.DataBean mDataBean;
    private int mCurrentItemPosition = 0;
    private ConfirmType mCurrentConfirmType = ConfirmType.None;

    public GoodsItemsPopup(Context context) {
        // The height is the screen height less 150 dp converted to pixels, so the popup never
        // covers the whole screen.
        super(WindowManager.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight(context) - UIUtil.dp2px(context, 150));
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_popup_goods_items, null);
        setContentView(mRootView);
        initView();
        initEvent();
    }


    private void initEvent() {
        mFlowTextLayout.setOnItemClickListener(new FlowTextLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // The header is refreshed before the index is stored, and it reads mDataBean, so
                // setData must have run before any label is tapped; the quantity reset stops an
                // old count from carrying over to a variant with less stock.
                updateGoodsInfo(position);
                mCurrentItemPosition = position;
                //重置
                mBuyNumTv.setText("1");
            }
        });
        mMinTv.setOnClickListener(view -> {
            // This parses the shown text, which the handlers here only ever set to a number. At 1
            // the result is 0, so the handler shows a message and leaves the count unchanged.
            int num = Integer.parseInt(mBuyNumTv.getText().toString()) - 1;
            if (num < 1) {
                ToastUtil.show(mContext, "不能再减了哦");
                return;
            }
            mBuyNumTv.setText(String.valueOf(num));
        });
        mAddTv.setOnClickListener(view -> {
            String text = mBuyNumTv.getText().toString().trim();
            // Rejecting more than 8 characters keeps the parse within int range, since the largest
            // value allowed is 99,999,999.
            if (text.length() > 8) {
                ToastUtil.show(mContext, "不能超过8位数");
                return;
            }
            int num = Integer.parseInt(text);
            if (mDataBean != null && mDataBean.getItems() != null && mCurrentItemPosition < mDataBean.getItems().size()) {
                // Plus stops once the count reaches stock: with a stock of 5, a shown 4 becomes 5,
                // and a shown 5 is refused. The check is skipped when there is no item list or the
                // index is out of range.
                if (num >= mDataBean.getItems().get(mCurrentItemPosition).getStock()) {
                    ToastUtil.show(mContext, "库存不足");
                    return;
                }
            }
            num++;
            mBuyNumTv.setText(String.valueOf(num));
        });
        mBuyNumTv.setOnClickListener(view -> {
            showInputNumDialog(mBuyNumTv);
        });
        mConfirmTv.setOnClickListener(view -> {
            if (mListener != null) {
                // The quantity comes from the shown text, so any value set by the buttons or the
                // dialog is what the listener receives.
                int buyNum = Integer.parseInt(mBuyNumTv.getText().toString());
                mListener.onClickConfirm(mDataBean, mCurrentItemPosition, buyNum, mCurrentConfirmType);

            }
            // The popup closes even when no listener is set.
            dismiss();
        });
        mCloseIv.setOnClickListener(view -> dismiss());
    }

    /**
     * A dialog prefilled with the current quantity writes a checked value back to targetTv. Text
     * that is too long, empty, above stock or not positive is refused with a message and the
     * quantity stays as it was. Cancel does nothing.
     */
    private void showInputNumDialog(final TextView targetTv) {
        final Context context = targetTv.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.widget_input_num_dialog_content, null, false);
        final EditText inputEt = view.findViewById(R.id.input_et);
        inputEt.setText(targetTv.getText());
        new AlertDialog.Builder(context)
                .setTitle("编辑数量")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String text = inputEt.getText().toString().trim();
                        if (text.length() > 8) {
                            ToastUtil.show(context, "不能超过8位数");
                            return;
                        }
                        if (text.isEmpty()) {
                            ToastUtil.show(context, "数量不能小于1");
                            return;
                        }
                        int num = Integer.parseInt(text);
                        if (mDataBean != null && mDataBean.getItems() != null && mCurrentItemPosition < mDataBean.getItems().size()) {
                            // Here a value equal to stock is accepted: with a stock of 10, an
                            // input of 10 is kept and 11 is refused. Plus, by contrast, will not
                            // step past stock.
                            if (num > mDataBean.getItems().get(mCurrentItemPosition).getStock()) {
                                ToastUtil.show(mContext, "库存不足");
                                return;
                            }
                        }
                        if (num <= 0) {
                            ToastUtil.show(context, "数量不能小于1");
                            return;
                        }
                        targetTv.setText("" + num);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }


    private void initView() {
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable lets the popup take touch and key events, while outside touches do not dismiss
        // it, so only close or confirm shut it.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.slide_bottom_animation);
        // goods
        mFlowTextLayout = mRootView.findViewById(R.id.flow_text_layout);
        mCoverImageIv = mRootView.findViewById(R.id.cover_image);
        mGoodsTitleTv = mRootView.findViewById(R.id.goods_title);
        mSpecTv = mRootView.findViewById(R.id.spec);
        mPriceTv = mRootView.findViewById(R.id.price);
        mStockNumTv = mRootView.findViewById(R.id.stock_num);
        mCloseIv = mRootView.findViewById(R.id.close_iv);
        // buy number
        mMinTv = mRootView.findViewById(R.id.tv_min);
        mBuyNumTv = mRootView.findViewById(R.id.tv_buy_num);
        mAddTv = mRootView.findViewById(R.id.tv_add);
        // confirm
        mConfirmTv = mRootView.findViewById(R.id.confirm_tv);
    }

    /**
     * A null or empty item list shows a message and dismisses the popup before any label is built.
     * Otherwise the first variant fills the header and the labels follow list order, so a label's
     * position matches its item index.
     */
    private void createItems() {
        if (mDataBean.getItems() == null || mDataBean.getItems().size() < 1) {
            ToastUtil.show(mContext, "数据异常");
            dismiss();
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mDataBean.getItems().size(); i++) {

            // An unnamed variant gets the default prefix plus its 1-based place, so the third item
            // without a name is labelled with 3.
            String name = TextUtils.isEmpty(mDataBean.getItems().get(i).getName()) ? "默认" + (i + 1) : mDataBean.getItems().get(i).getName();
            names.add(name);
        }
        updateGoodsInfo(0);
        mFlowTextLayout.setTextContents(names);
    }

    /**
     * The title and cover come from the bean, while the spec, stock and price come from the chosen
     * variant. The position must be a valid index into the item list.
     */
    private void updateGoodsInfo(int position) {
        GoodsDetailBean.DataBean.ItemsBean item = mDataBean.getItems().get(position);
        mGoodsTitleTv.setText(mDataBean.getName());
        mSpecTv.setText(item.getName());
        mStockNumTv.setText("库存 " + item.getStock());
        GlideImageLoader.loadImage(mDataBean.getImg_url(), mCoverImageIv);
        // The shown price is built by Utils from both the sale price and the points cost of the
        // variant.
        mPriceTv.setText(Utils.getGoodsPriceOrPoint2Show(item.getSale_price(),item.getConsume_points()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(@NonNull GoodsDetailBean.DataBean data) {
        // The index is reset before the list is rebuilt so it cannot point past the end of a
        // shorter item list.
        mCurrentItemPosition = 0;
        mDataBean = data;
        createItems();
    }

    /**
     * The value is only stored and passed back unchanged to the listener on confirm; it defaults
     * to None.
     */
    public enum ConfirmType {
        /**
         * 不执行操作
         */
        None,
        /**
         * 购买
         */
        ToBuy,
        /**
         * 添加到购物车
         */
        AddToShoppingCar
    }

    public void setConfirmType(ConfirmType confirmType) {
        mCurrentConfirmType = confirmType;
    }

    public ConfirmType getConfirmType() {
        return mCurrentConfirmType;
    }

    public int getItemPosition() {
        return mCurrentItemPosition;
    }

    /**
     * The receiver of the confirm action; position is the chosen variant index and selectNum the
     * parsed quantity.
     */
    public interface OnItemClickListener {
        void onClickConfirm(@NonNull GoodsDetailBean.DataBean dataBean, int position, int selectNum, ConfirmType confirmType);
    }


}
