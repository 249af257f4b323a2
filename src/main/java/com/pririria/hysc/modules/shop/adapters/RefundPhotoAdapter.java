/*
 * Shows a grid of picked refund photos followed by an "add" cell, with the total number of cells
 * capped by mMaxNum. Photo URLs live in mData and upload results in mDataBeans; addItem and
 * deleteItem change both at the same index, while setData changes only the URLs. Taps on a photo,
 * on its delete icon, or on the add cell are forwarded to OnItemClickListener as onClickLook,
 * onClickDelete and onClickAdd.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundPhotoAdapter extends RecyclerView.Adapter<RefundPhotoAdapter.InnerViewHolder> {

    /**
     * These are the values getItemViewType returns. onCreateViewHolder inflates the same layout
     * for both, so the type only separates the recycling pools.
     */
    public static final int ICON_PHOTO_TYPE = 0;
    public static final int PHOTO_TYPE = 1;

    /**
     * Index i here matches index i in mDataBeans as long as only addItem and deleteItem change the
     * lists.
     */
    private List<String> mData = new ArrayList<>();
    private List<UploadImageBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * The default cap is 6. setMaxNum does not notify, so a new cap applies at the next refresh.
     */
    private int mMaxNum = 6;

    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_photo, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder viewHolder, final int position) {
        LogUtil.d(RefundPhotoAdapter.class, "onBindViewHolder... position ===>" + position);
        View view = viewHolder.itemView;
        // The holder stores no views, so the two image views are looked up on every bind.
        ImageView deleteIv = view.findViewById(R.id.delete_icon);
        ImageView imageIv = view.findViewById(R.id.image);

        // A cell becomes the add cell when there are no photos, when there are more photos than
        // the cap, or when the position is past the last photo. For example, with 2 photos and a
        // cap of 6 there are 3 cells, and position 2 is the add cell.
        if (mData.size() <= 0 || mData.size() > mMaxNum || position >= mData.size()) {
            Glide.with(view.getContext()).load(R.mipmap.add_image).into(imageIv);
            deleteIv.setVisibility(View.GONE);
            // Hides the add cell once the photo count reaches or passes the cap.
            if (mData.size() >= mMaxNum) {
                view.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickAdd();
                    } else {
                        LogUtil.i(RefundPhotoAdapter.class, "OnItemClickListener not set");
                    }
                }
            });
        } else {
            deleteIv.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mData.get(position), imageIv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The URL is read when the tap happens, at the position captured during
                        // bind.
                        mOnItemClickListener.onClickLook(position, mData.get(position));
                    } else {
                        LogUtil.i(RefundPhotoAdapter.class, "OnItemClickListener not set");
                    }
                }
            });
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickDelete(position);
                    } else {
                        LogUtil.i(RefundPhotoAdapter.class, "OnItemClickListener not set");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Gives the photo count plus one add cell, up to the cap. For example, 2 photos with a cap
        // of 6 give 3 cells, 6 photos give 6 cells with no add cell, and 8 photos (possible
        // through setData) also give 6.
        return mData.size() < mMaxNum ? mData.size() + 1 : mMaxNum;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ICON_PHOTO_TYPE;
        // Only an empty list or a position beyond the cap yields ICON_PHOTO_TYPE. With at least
        // one photo, the trailing add cell also reports PHOTO_TYPE.
        if (mData.size() <= 0 || position > mMaxNum - 1) {
            type = ICON_PHOTO_TYPE;
        } else {
            type = PHOTO_TYPE;
        }
        return type;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Scans every entry and keeps the last match, so with duplicates it returns the highest index.
     * Returns -1 when the URL is absent.
     */
    public int getUrlPosition(String url) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals(url)) {
                position = i;
            }
        }
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addItem(String url, @NonNull UploadImageBean.DataBean dataBean) {
        mData.add(url);
        mDataBeans.add(dataBean);
        notifyDataSetChanged();
    }

    /**
     * Removes the same index from both lists to keep them paired. As with any ArrayList, an
     * out-of-range position throws.
     */
    public void deleteItem(int position) {
        mData.remove(position);
        mDataBeans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made by the caller also change the adapter's
     * state.
     */
    public List<UploadImageBean.DataBean> getDataBeans() {
        return mDataBeans;
    }

    /**
     * Replaces only the URLs and leaves mDataBeans as it is.
     */
    public void setData(@NonNull List<String> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public interface OnItemClickListener {
        void onClickLook(int position, String url);

        void onClickDelete(int position);

        void onClickAdd();
    }
}
