/*
 * Renders after-sales requests in a RecyclerView, one item_refund_list row per
 * RefundListBean.DataBean. onBindViewHolder turns the numeric status and state codes into label
 * text, shows either a cash amount or a points amount, and joins the reason with the customer
 * remark. initEvent then wires the row's two buttons to the listener, passing the list and the
 * bound position. setData replaces the list and redraws every row.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.roundcorners.RoundImageView;
import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.InnerViewHolder> {

    /**
     * The adapter owns this list; setData copies the caller's entries into it.
     */
    private List<RefundListBean.DataBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_list, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder viewHolder, int position) {
        RefundListBean.DataBean dataBean = mData.get(position);

        // The number text is always set here; the status switch below then decides whether it is
        // shown.
        viewHolder.mOrderTitleTv.setText("售后编号：" + dataBean.getReturn_no());

        String returnStatus = "";
        // Status -2 to 2 each pick a label, and only status 1 makes the number visible. INVISIBLE
        // keeps the row's layout space. An unknown status shows a placeholder label and leaves
        // visibility as it was for this holder's previous row.
        switch (dataBean.getStatus()) {
            case -2:
                viewHolder.mOrderTitleTv.setVisibility(View.INVISIBLE);
                returnStatus = "已取消";
                break;
            case -1:
                viewHolder.mOrderTitleTv.setVisibility(View.INVISIBLE);
                returnStatus = "已驳回";
                break;
            case 0: //审核中
                viewHolder.mOrderTitleTv.setVisibility(View.INVISIBLE);
                returnStatus = "审核中";
                break;
            case 1: //已通过
                viewHolder.mOrderTitleTv.setVisibility(View.VISIBLE);
                returnStatus = "已通过";
                break;
            case 2: //已关闭
                viewHolder.mOrderTitleTv.setVisibility(View.INVISIBLE);
                returnStatus = "已关闭";
                break;
            default:
                returnStatus = "???";
        }
        //0退款申请 1退货申请 2换货申请
        switch (dataBean.getState()) {
            case 0:
                viewHolder.mOrderStatusTv.setText("退款申请" + returnStatus);
                break;
            case 1:
                viewHolder.mOrderStatusTv.setText("退货申请" + returnStatus);
                break;
            case 2:
                viewHolder.mOrderStatusTv.setText("换货申请" + returnStatus);
                break;
            default:
                viewHolder.mOrderStatusTv.setText(returnStatus);
        }

        // getDetail() is used three times without a check, so every item needs a detail object.
        GlideImageLoader.loadImage(dataBean.getDetail().getImg_url(), viewHolder.mCoverImageIv);
        viewHolder.mGoodsTitleTv.setText(dataBean.getDetail().getGoods_name());
        viewHolder.mSpecTv.setText(dataBean.getDetail().getItem_name());

        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("退：");
        //退款类型  0：积分，1：金额
        if (dataBean.getPay_type() == 1) {
            priceBuilder.append(dataBean.getApply_price());
            priceBuilder.append("元");
        } else if (dataBean.getPay_type() == 0) {
            priceBuilder.append(dataBean.getApply_points());
            priceBuilder.append("积分");
        } else {
            priceBuilder.append("???");
        }
        viewHolder.mPriceTv.setText(priceBuilder.toString());

        //换货 不显示价格
        if (dataBean.getState() == 2) {
            viewHolder.mPriceTv.setVisibility(View.GONE);
        } else {
            viewHolder.mPriceTv.setVisibility(View.VISIBLE);
        }

        StringBuilder remarkBuilder = new StringBuilder();
        Context context = viewHolder.itemView.getContext();
        String[] strings = context.getResources().getStringArray(R.array.refundReasons);

        remarkBuilder.append(dataBean.getReason());
        // The remark is joined to the reason with "|" only when it is non-empty, giving
        // "reason|remark"; otherwise the reason is shown alone.
        if (!TextUtils.isEmpty(dataBean.getCustomer_remark())) {
            remarkBuilder.append("|");
            remarkBuilder.append(dataBean.getCustomer_remark());
        }
        viewHolder.mRemarkTv.setText(remarkBuilder.toString());

        switch (dataBean.getState()) {
            case 1: //退货
            case 2: //换货
                viewHolder.mLeftBtnTv.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.mLeftBtnTv.setVisibility(View.GONE);
        }
        viewHolder.mLeftBtnTv.setVisibility(View.GONE);

        // The listeners are set again on every bind so that they capture this row's position
        // rather than the one from the holder's previous use.
        initEvent(viewHolder, position);
    }

    private void initEvent(@NonNull InnerViewHolder viewHolder, final int position) {
        viewHolder.mRightBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    // The listener receives the adapter's own list, not a copy, together with the
                    // position captured at bind time.
                    mOnClickItemListener.onClickRightBtn(mData, position);
                } else {
                    LogUtil.i(RefundListAdapter.class, "mOnClickItemListener not set");
                }
            }
        });
        viewHolder.mLeftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickLeftBtn(mData, position);
                } else {
                    LogUtil.i(RefundListAdapter.class, "mOnClickItemListener not set");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list must not be null; its entries are copied in and every row is rebound.
     */
    public void setData(@NonNull List<RefundListBean.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(@NonNull OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    /**
     * Looks each child view up once per holder, so binding does not repeat findViewById calls.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder {

        TextView mOrderTitleTv;
        TextView mOrderStatusTv;
        RoundImageView mCoverImageIv;
        TextView mGoodsTitleTv;
        TextView mSpecTv;
        TextView mPriceTv;
        TextView mRemarkTv;
        TextView mLeftBtnTv;
        TextView mRightBtnTv;

        InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            mOrderTitleTv = itemView.findViewById(R.id.order_title);
            mOrderStatusTv = itemView.findViewById(R.id.order_status);
            mCoverImageIv = itemView.findViewById(R.id.cover_image);
            mGoodsTitleTv = itemView.findViewById(R.id.goods_title);
            mSpecTv = itemView.findViewById(R.id.spec);
            mPriceTv = itemView.findViewById(R.id.price);
            mRemarkTv = itemView.findViewById(R.id.remark_tv);
            mLeftBtnTv = itemView.findViewById(R.id.left_btn);
            mRightBtnTv = itemView.findViewById(R.id.right_btn);
        }
    }

    public interface OnClickItemListener {
        void onClickLeftBtn(@NonNull List<RefundListBean.DataBean> data, int position);

        void onClickRightBtn(@NonNull List<RefundListBean.DataBean> data, int position);
    }
}
