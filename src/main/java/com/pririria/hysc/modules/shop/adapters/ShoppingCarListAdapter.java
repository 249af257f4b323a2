/*
 * Shows shopping-cart entries as swipeable rows where the user can change a quantity with the
 * minus and plus buttons or a number dialog, tick a row, swipe to delete a row or open the goods
 * detail page. Every change writes straight into the DataBean held in mData. handleTotalFee then
 * sums the ticked entries and pushes the totals through the optional OnClickItemListener, and
 * selection changes also push whether every entry is ticked. setEditStatus switches to an edit
 * mode that blocks quantity changes and swipe, lets any mix of types be ticked, and lets
 * clearShoppingCar drop the ticked entries. When no listener is set, each callback is replaced by
 * a log line.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.ShoppingCarBean;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarListAdapter extends RecyclerView.Adapter<ShoppingCarListAdapter.InnerViewHolder> {

    /**
     * Owned list of cart entries; setData replaces its contents rather than the reference, so the
     * row closures and the loops below always read this same list.
     */
    private List<ShoppingCarBean.DataBean> mData = new ArrayList<>();
    /**
     * Running totals for the ticked entries; handleTotalFee resets all three to zero and rebuilds
     * them on every call, so they never accumulate across calls.
     */
    private float mTotalPrice = 0f;
    private float mTotalPoint = 0f;
    private float mTotalFreight = 0f;


    /**
     * 编辑状态
     */
    private boolean mEditStatus = false;
    private OnClickItemListener mOnClickItemListener;
    /**
     * Cached result of the last notifyAllSelectedStatusChange pass; it is only updated while a
     * listener is set.
     */
    private boolean mIsAllSelectStatus = false;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cat_list, parent, false);
        return new ShoppingCarListAdapter.InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingCarListAdapter.InnerViewHolder holder, int position) {
        // Binding looks up every child view by id on each call, because InnerViewHolder caches no
        // references.
        LogUtil.d(ShoppingCarListAdapter.class, "onBindViewHolder... position ===> " + position);
        View itemView = holder.itemView;
        ShoppingCarBean.DataBean dataBean = mData.get(position);
        // A cart entry without goods data is hidden but still takes its slot, and no click
        // handlers are attached to it.
        if (dataBean.getGoods() == null) {
            LogUtil.e(ShoppingCarListAdapter.class, "onBindViewHolder... dataBean.getGoods()商品数据为空 position ===> " + position);
            itemView.setVisibility(View.INVISIBLE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        ImageView coverImage = itemView.findViewById(R.id.cover_image);
        GlideImageLoader.loadImage(dataBean.getGoods().getImg_url(), coverImage);
        TextView goodsTitle = itemView.findViewById(R.id.goods_title);
        goodsTitle.setText(dataBean.getGoods().getName());


        // 显示积分或费用控件
        TextView stylePrice = itemView.findViewById(R.id.style1_price);
        ConstraintLayout showPriceLayout = itemView.findViewById(R.id.show_price_layout);
        TextView stylePoint = showPriceLayout.findViewById(R.id.style2_point);
        TextView stylePrice2 = showPriceLayout.findViewById(R.id.style2_price);
        // The type chooses the price layout: 3 shows both points and yuan in the two-field layout,
        // 2 shows only points and 0 shows only yuan in the single field. Any other value keeps the
        // single field visible with whatever text a recycled row left in it.
        int type = dataBean.getType();
        switch (type) {
            case 3:
                stylePoint.setText(dataBean.getConsume_points() + " 积分");
                stylePrice2.setText(dataBean.getSale_price() + " 元");
                showPriceLayout.setVisibility(View.VISIBLE);
                stylePrice.setVisibility(View.GONE);
                break;
            case 2:
                stylePrice.setText(dataBean.getConsume_points() + " 积分");
                showPriceLayout.setVisibility(View.GONE);
                stylePrice.setVisibility(View.VISIBLE);
                break;
            case 0:
                stylePrice.setText(dataBean.getSale_price() + " 元");
                showPriceLayout.setVisibility(View.GONE);
                stylePrice.setVisibility(View.VISIBLE);
                break;
            default:
                String bean = dataBean.toString();
                LogUtil.e(ShoppingCarListAdapter.class, "onBindViewHolder... 没有改类型的商品 dataBean ===> " + bean);
                showPriceLayout.setVisibility(View.GONE);
                stylePrice.setVisibility(View.VISIBLE);
                break;
        }

        TextView goodsNumTv = itemView.findViewById(R.id.goods_num_tv);
        goodsNumTv.setText("" + dataBean.getNum());

        CheckBox checkBox = itemView.findViewById(R.id.check_box);
        //这段代码的主要作用是在设置复选框的状态之前，暂时移除复选框状态改变时的监听器
        // 这样做可以避免在复选框状态改变时不会触发两次或更多次的复选框状态改变监听器回调。
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(dataBean.isSelected());

        TextView goodsSpec = itemView.findViewById(R.id.goods_spec);
        goodsSpec.setText(dataBean.getName().trim());

        SwipeRevealLayout sLayout = itemView.findViewById(R.id.swipe_layout);
        // Closing without animation makes sure a recycled row never shows up already swiped open.
        // Locking drag in edit mode hides the swipe-to-delete action while the checkboxes are used
        // for batch deletion.
        sLayout.close(true);
        if (mEditStatus) {
            sLayout.setLockDrag(true);
        } else {
            sLayout.setLockDrag(false);
        }

        // Handlers are attached on every bind, so they capture the current bean and position of
        // this row.
        initEvent(itemView, dataBean, position);

    }

    /**
     * Each listener reads mEditStatus when it fires rather than at bind time, so a mode switch
     * takes effect without a rebind.
     */
    private void initEvent(@NonNull View itemView, ShoppingCarBean.DataBean dataBean, int position) {

        TextView goodsNumTv = itemView.findViewById(R.id.goods_num_tv);
        CheckBox checkBox = itemView.findViewById(R.id.check_box);
        TextView goodsTitleTv = itemView.findViewById(R.id.goods_title);
        ImageView coverImageView = itemView.findViewById(R.id.cover_image);
        TextView minusTv = itemView.findViewById(R.id.minus_tv);
        minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditStatus) {
                    ToastUtil.show(itemView.getContext(), "编辑状态下，不能加减数量");
                    return;
                }
                int num = dataBean.getNum();
                // The quantity never drops below 1; from 1 only a toast is shown and nothing is
                // reported.
                if (num > 1) {
                    num--;
                    dataBean.setNum(num);
                    goodsNumTv.setText(dataBean.getNum() + "");
                    // Totals are recomputed from all of mData, so the new quantity counts only if
                    // this entry is ticked.
                    handleTotalFee();
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickMinus(dataBean, position);
                    } else {
                        LogUtil.d(ShoppingCarListAdapter.class, "OnClickItemListener 没有设置呢！！！！");
                    }
                } else {
                    ToastUtil.show(itemView.getContext(), "数量不能再少了");
                }
            }
        });
        TextView plusTv = itemView.findViewById(R.id.plus_tv);
        plusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditStatus) {
                    ToastUtil.show(itemView.getContext(), "编辑状态下，不能加减数量");
                    return;
                }
                int num = dataBean.getNum();
                // The quantity can rise only while it stays at or below stock: with stock 5 and
                // num 5 the press shows the insufficient-stock toast and changes nothing.
                if (num < dataBean.getStock()) {
                    num++;
                    dataBean.setNum(num);
                    String bean = mData.get(position).toString();
                    LogUtil.d(ShoppingCarListAdapter.class, "增加 bean" + bean);
                    goodsNumTv.setText(dataBean.getNum() + "");
                    handleTotalFee();
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickPlus(dataBean, position);
                    } else {
                        LogUtil.d(ShoppingCarListAdapter.class, "OnClickItemListener 没有设置呢！！！！");
                    }
                } else {
                    ToastUtil.show(itemView.getContext(), "库存不足");
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    LogUtil.d(ShoppingCarListAdapter.class, "checkBox.onCheckedChanged.... position ===> " + position);
                                                    String bean = dataBean.toString();
                                                    LogUtil.d(ShoppingCarListAdapter.class, "checkBox.onCheckedChanged.... before bean ===> " + bean);

                                                    // In edit mode a tick only marks the entry for
                                                    // clearShoppingCar and refreshes the all-selected
                                                    // state; types may be mixed and the totals are not
                                                    // recomputed here.
                                                    if (mEditStatus) {
                                                        dataBean.setSelected(isChecked);
                                                        notifyAllSelectedStatusChange();

                                                    } else {
                                                        // Outside edit mode every ticked entry must share
                                                        // one type. A type 2 entry cannot be ticked while a
                                                        // type 0 entry is ticked.
                                                        if (isChecked) {
                                                            for (ShoppingCarBean.DataBean bean1 : mData) {
                                                                if (bean1.isSelected()) {
                                                                    if (dataBean.getType() != bean1.getType()) {
                                                                        ToastUtil.show(itemView.getContext(), "不能选中不同类型商品");
                                                                        // Unchecking here re-enters this listener with
                                                                        // isChecked false, which stores false and recomputes
                                                                        // the totals before this call returns.
                                                                        checkBox.setChecked(false);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        dataBean.setSelected(isChecked);
                                                        String bean2 = dataBean.toString();
                                                        LogUtil.d(ShoppingCarListAdapter.class, "checkBox.onCheckedChanged.... after bean ===> " + bean2);
                                                        notifyAllSelectedStatusChange();
                                                        handleTotalFee();
                                                    }
                                                }
                                            }
        );

        // Both the title and the cover open the detail page for the same goods id.
        goodsTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2GoodsDetail(itemView, dataBean);

            }
        });
        coverImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2GoodsDetail(itemView, dataBean);

            }
        });

        View deleteView = itemView.findViewById(R.id.delete_layout);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told about the entry before it is removed, so it still receives
                // the deleted bean and its position.
                if (mOnClickItemListener != null) {

                    mOnClickItemListener.onSwiperQuicklyDelete(mData.get(position), position);

                } else {
                    LogUtil.i(ShoppingCarListAdapter.class, "OnClickItemListener not set");
                }
                mData.remove(position);
                // A full refresh rebinds every row, so the positions captured by the other rows'
                // handlers are renewed after the shift.
                notifyDataSetChanged();
                handleTotalFee();

            }
        });
        SwipeRevealLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
        // The listener gets true when this row finishes closing and false when it finishes
        // opening; slide progress is ignored.
        swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onSwiperCloseStatusChange(false);

                } else {
                    LogUtil.i(ShoppingCarListAdapter.class, "OnClickItemListener not set");
                }
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onSwiperCloseStatusChange(true);

                } else {
                    LogUtil.i(ShoppingCarListAdapter.class, "OnClickItemListener not set");
                }

            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });
        goodsNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typing a quantity is only offered outside edit mode, matching the minus and plus
                // buttons.
                if (!mEditStatus) {
                    showInputNumDialog(goodsNumTv, dataBean, position);
                }
            }
        });

    }

    /**
     * Shows a dialog prefilled with the row's current quantity and, on confirm, checks the input
     * before writing it to the bean and the row's text.
     */
    private void showInputNumDialog(TextView targetTv, ShoppingCarBean.DataBean dataBean, int position) {

        Context context = targetTv.getContext();
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.widget_input_num_dialog_content, null);
        EditText inputEt = dialogContent.findViewById(R.id.input_et);
        inputEt.setText(targetTv.getText());
        new AlertDialog.Builder(context)
                .setTitle("编辑数量")
                .setView(dialogContent)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String numStr = inputEt.getText().toString().trim();

                        // At most 8 characters keeps Integer.parseInt from overflowing, since
                        // 99999999 is below Integer.MAX_VALUE; an 8-character value such as
                        // "-1234567" still parses and is rejected by the check for values below 1.
                        if (numStr.length() > 8) {
                            ToastUtil.show(context, "不能超过8位数");
                            return;
                        }

                        int num;
                        try {
                            // An empty or non-numeric input throws here and shows the
                            // minimum-quantity toast, and the dialog closes with nothing changed.
                            num = Integer.parseInt(numStr);
                        } catch (NumberFormatException e) {
                            // 输入为空或不是数字
                            ToastUtil.show(context, "数量不能小于1");
                            return;
                        }
                        // The stock check runs before the lower bound: with stock 5, "7" gives the
                        // insufficient-stock toast and "0" gives the minimum-quantity toast.
                        if (num > dataBean.getStock()) {
                            ToastUtil.show(context, "库存不足");
                            return;
                        }
                        if (num <= 0) {
                            ToastUtil.show(context, "数量不能小于1");
                            return;
                        }
                        dataBean.setNum(num);
                        targetTv.setText(num + "");
                        handleTotalFee();
                        if (mOnClickItemListener != null) {
                            // The accepted quantity is reported through onClickPlus whether it
                            // went up or down.
                            mOnClickItemListener.onClickPlus(dataBean, position);
                        } else {
                            LogUtil.d(ShoppingCarListAdapter.class, "OnClickItemListener 没有设置呢！！！！");
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        })
                .create()
                .show();
    }

    private void jump2GoodsDetail(@NonNull View itemView, ShoppingCarBean.DataBean dataBean) {
        Intent intent = new Intent(itemView.getContext(), GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail page receives only the goods id, under the key "id".
        bundle.putInt("id", dataBean.getGoods().getId());
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Ticks off the whole list: the first unticked entry reports false and stops. An empty list
     * reports true, since no entry is unticked.
     */
    private void notifyAllSelectedStatusChange() {
        //是不是全选中状态返回给activity
        if (mOnClickItemListener != null) {
            for (ShoppingCarBean.DataBean bean : mData) {
                if (!bean.isSelected()) {
                    mIsAllSelectStatus = false;
                    mOnClickItemListener.onAllSelectStatus(false);
                    return;
                }
            }
            mIsAllSelectStatus = true;
            mOnClickItemListener.onAllSelectStatus(true);

        } else {
            LogUtil.d(ShoppingCarListAdapter.class, "OnClickItemListener 没有设置呢！！！！");
        }
    }


    /**
     * Sums only the ticked entries and passes all three totals and the count to the listener.
     * Freight counts for every type, but the types decide price and points. Example: one ticked
     * type 3 entry with sale price "10", points "50", shipping fee "2" and num 3 gives price 30,
     * points 150, freight 6 and count 1.
     */
    public void handleTotalFee() {
        int selectCount = 0;
        mTotalPrice = 0f;
        mTotalPoint = 0f;
        mTotalFreight = 0f;


        for (ShoppingCarBean.DataBean bean : mData) {
            if (bean.isSelected()) {
                selectCount++;
                // The price, points and shipping fee fields hold text, so each one is parsed to a
                // float before it is multiplied by the quantity.
                mTotalFreight += Float.parseFloat(bean.getShipping_fee()) * (float) bean.getNum();
                int type = bean.getType();
                // Type 2 adds only points, types 0 and 3 add price, and any other type adds only
                // freight.
                switch (type) {
                    case 0:
                        mTotalPrice += Float.parseFloat(bean.getSale_price()) * (float) bean.getNum();
                        break;
                    case 2:
                        mTotalPoint += Float.parseFloat(bean.getConsume_points()) * (float) bean.getNum();
                        break;
                    case 3:
                        mTotalPrice += Float.parseFloat(bean.getSale_price()) * (float) bean.getNum();
                        mTotalPoint += Float.parseFloat(bean.getConsume_points()) * (float) bean.getNum();
                        break;
                }

            }
        }
        if (mOnClickItemListener != null) {
            mOnClickItemListener.onChangeTotalFee(mTotalPrice, mTotalPoint, mTotalFreight, selectCount);

        } else {
            LogUtil.d(ShoppingCarListAdapter.class, "OnClickItemListener 没有设置呢！！！！");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isAllSelectStatus() {
        return mIsAllSelectStatus;

    }

    /**
     * Builds a new list of the ticked entries in cart order; the beans themselves are shared with
     * the adapter.
     */
    public List<ShoppingCarBean.DataBean> getSelectedDataBeanList() {
        List<ShoppingCarBean.DataBean> selectedList = new ArrayList<>();
        for (ShoppingCarBean.DataBean bean : mData) {
            if (bean.isSelected()) {
                selectedList.add(bean);
            }
        }
        return selectedList;
    }

    /**
     * 全选商品 编辑状态下
     */
    public void selectAllGoodsToEdit() {
        // Ticks everything regardless of type, which the checkbox rule allows only in edit mode;
        // the totals are not recomputed.
        for (ShoppingCarBean.DataBean bean : mData) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
        notifyAllSelectedStatusChange();

    }

    /**
     * 清除所有选中项
     */
    public void clearAllSelectStatus() {
        // Totals are recomputed after unticking, so the listener gets zeros and a count of 0, and
        // then false for the all-selected state unless the cart is empty.
        for (ShoppingCarBean.DataBean bean : mData) {
            bean.setSelected(false);
        }
        handleTotalFee();
        notifyDataSetChanged();
        notifyAllSelectedStatusChange();
    }

    /**
     * 编辑状态
     *
     * @param editStatus
     */
    public void setEditStatus(boolean editStatus) {
        // The selection is cleared first, so no ticks carry over between normal mode, where only
        // one type may be ticked, and edit mode, where ticks mark entries for deletion.
        clearAllSelectStatus();
        mEditStatus = editStatus;

    }

    /**
     * 选中指定类型商品
     */
    public void selectGoodsType(int type, @NonNull Context context) {
        // The first pass only checks that the type occurs; if it doesn't, the current selection is
        // left untouched and a toast is shown.
        boolean contains = false;
        for (ShoppingCarBean.DataBean bean : mData) {
            if (bean.getType() == type) {
                contains = true;
            }
        }
        if (contains) {
            for (ShoppingCarBean.DataBean bean : mData) {
                // Every entry is unticked first, so afterwards exactly the entries of the given
                // type are ticked.
                bean.setSelected(false);
                if (bean.getType() == type) {
                    bean.setSelected(true);
                }
            }
            handleTotalFee();
            notifyDataSetChanged();
            notifyAllSelectedStatusChange();
        } else {
            ToastUtil.show(context, "购物车中没有该种商品");
        }
    }

    public void clearShoppingCar() {   //删除选中的购物车商品
        // Outside edit mode this does nothing. In edit mode it keeps only the unticked entries, in
        // their original order.
        if (mEditStatus) {
            List<ShoppingCarBean.DataBean> remainingData = new ArrayList<>();
            for (ShoppingCarBean.DataBean bean : mData) {
                if (!bean.isSelected()) {
                    remainingData.add(bean);
                }
            }

            // 使用 remainingData 的数据更新 mData
            setData(remainingData);
            // setData has already refreshed the rows and the all-selected state; this only
            // recomputes the totals, which become zero because no ticked entry remains.
            handleTotalFee();
        }
    }


    public void setData(@NonNull List<ShoppingCarBean.DataBean> data) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list don't reach the adapter.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
        notifyAllSelectedStatusChange();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        // A null listener is accepted; every callback site then logs instead.
        this.mOnClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onClickCheckBox(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onClickPlus(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onClickMinus(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onClickDeleted(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onSwiperCloseStatusChange(boolean isClose);

        void onSwiperQuicklyDelete(@NonNull ShoppingCarBean.DataBean dataBean, int position);

        void onAllSelectStatus(boolean isSelect);

        /**
         * The parameters are the totals computed by handleTotalFee together with the number of
         * ticked entries.
         */
        void onChangeTotalFee(float totalPrice, float totalPoint, float mTotalFreight, int selectCount);

    }

    /**
     * Holds no view references; onBindViewHolder and initEvent look up each child view from
     * itemView every time.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);

        }

    }
}
