/*
 * Bottom popup that lists saved invoice titles in a vertical RecyclerView, with a close icon and
 * an add button. The adapter is built on the mInvoiceTitleListDataBean field, and setRvData
 * refills that list. Each row shows the title's name and type. Taps on a row, its edit area and
 * its delete area go to the single registered OnClickItemListener, together with that shared list
 * and the row position. The add button is hidden once the list reaches MAX_ITEM_NUM entries. Until
 * a listener is set, every tap except close does nothing.
 */
package com.pririria.hysc.modules.invoice.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BasePopupWindow;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头列表
 */
public class InvoiceTitleListPopup extends BasePopupWindow {

    /**
     * Cap on titles: setRvData hides the add button when the list holds this many or more.
     */
    public static final int MAX_ITEM_NUM = 6;

    // 布局固定高度值，dp
    public static final int LAYOUT_HEIGHT = 357;

    private final ConstraintLayout mRootView;

    private BaseRecyclerViewAdapter<InvoiceTitleListBean.DataBean> mRvAdapter;
    /**
     * Shared list: the adapter is built on it, and every listener callback receives this same
     * instance, so callers see whatever setRvData last loaded.
     */
    private List<InvoiceTitleListBean.DataBean> mInvoiceTitleListDataBean = new ArrayList<>();

    private OnClickItemListener mOnClickItemListener;

    private ImageView mIvClose;
    private TextView mTvSubmit;

    public InvoiceTitleListPopup(Context context, int width, int height) {
        super(context, width, height);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.slide_bottom_animation);

        mRootView = (ConstraintLayout) LayoutInflater.from(context).inflate(
                R.layout.invoice_popup_invoice_title_list, null);

        setContentView(mRootView);

        initView();
        // initView must run first, because initEvent attaches listeners to the views it looks up.
        initEvent();
    }

    public InvoiceTitleListPopup(Context context) {
        // The height is the fixed LAYOUT_HEIGHT converted from dp to pixels for this context, e.g.
        // 357dp at density 3 gives about 1071px.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp2px(context, LAYOUT_HEIGHT));
    }

    private void initView() {
        mIvClose = mRootView.findViewById(R.id.iv_close);
        mTvSubmit = mRootView.findViewById(R.id.tv_submit);

        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        mRvAdapter = new BaseRecyclerViewAdapter<InvoiceTitleListBean.DataBean>(
                mInvoiceTitleListDataBean, R.layout.invoice_adapter_item_invoice_title) {
            @Override
            protected void onCreateItemView(View itemView, int position) {
                // position is the adapter position passed at bind time. The click handlers below
                // capture it, so each callback reports the row as it was bound.
                InvoiceTitleListBean.DataBean dataBean =
                        mInvoiceTitleListDataBean.get(position);
                TextView tvTitle = itemView.findViewById(R.id.tv_name);
                tvTitle.setText(dataBean.getName());

                TextView tvTitleType = itemView.findViewById(R.id.tv_type_name);
                // Type 1 shows as enterprise; any other value shows as personal.
                tvTitleType.setText(dataBean.getType() == 1 ? "企业" : "个人");

                View layoutEdit = itemView.findViewById(R.id.layout_edit);
                View layoutDelete = itemView.findViewById(R.id.layout_delete);

                /**
                 * 这里先不展示默认发票的相关数据
                 */
                TextView tvDefault = itemView.findViewById(R.id.tv_default);
                tvDefault.setVisibility(View.GONE);

                // The row, its edit area and its delete area each go to a different callback. With
                // no listener registered, the tap is ignored.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mOnClickItemListener){
                            mOnClickItemListener.onClickInvoiceTitle(mInvoiceTitleListDataBean, position);
                        }
                    }
                });

                layoutEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mOnClickItemListener){
                            mOnClickItemListener.onClickEditInvoiceTitle(mInvoiceTitleListDataBean, position);
                        }
                    }
                });

                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mOnClickItemListener){
                            mOnClickItemListener.onClickDeleteInvoiceTitle(mInvoiceTitleListDataBean, position);
                        }
                    }
                });
            }
        };

        // 结合ItemDecoration实现子空间之间的间距
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row, including the first, gets a 10dp gap above it.
                outRect.top = UIUtil.dp2px(parent.getContext(), 10);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        rvList.setAdapter(mRvAdapter);
    }

    private void initEvent() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnClickItemListener){
                    mOnClickItemListener.onClickAddInvoiceTitle();
                }
            }
        });
    }

    /**
     * Copies the given titles into the shared list instead of keeping the caller's list, so later
     * changes to data do not reach the popup until this is called again.
     */
    public void setRvData(@NonNull List<InvoiceTitleListBean.DataBean> data){
        mInvoiceTitleListDataBean.clear();

        mInvoiceTitleListDataBean.addAll(data);
        LogUtil.d(InvoiceTitleListPopup.class, "setRvData()... mInvoiceTitleListDataBean.size() ===> " + mInvoiceTitleListDataBean.size());
        // Hands over the same list instance the adapter was built on.
        mRvAdapter.setData(mInvoiceTitleListDataBean);

        // With 5 titles the add button is visible. With 6 or more it is gone, so no further title
        // can be added from here.
        mTvSubmit.setVisibility(mInvoiceTitleListDataBean.size() < MAX_ITEM_NUM ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnClickItemListener(@NonNull OnClickItemListener onClickItemListener){
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * Row callbacks get the popup's shared list and the tapped position; the add callback carries
     * no data.
     */
    public interface OnClickItemListener{

        /**
         * 点击发票抬头条目
         *
         * @param data 数据集合
         * @param position 下标位置
         */
        void onClickInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> data, int position);

        /**
         * 点击编辑发票抬头条目
         *
         * @param data 数据集合
         * @param position 下标位置
         */
        void onClickEditInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> data, int position);

        /**
         * 点击删除发票抬头条目
         *
         * @param data 数据集合
         * @param position 下标位置
         */
        void onClickDeleteInvoiceTitle(@NonNull List<InvoiceTitleListBean.DataBean> data, int position);

        /**
         * 添加发票抬头
         */
        void onClickAddInvoiceTitle();
    }
}
