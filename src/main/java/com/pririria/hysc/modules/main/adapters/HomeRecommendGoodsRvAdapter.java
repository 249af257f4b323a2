/*
 * Adapter that shows up to four recommended-goods banner images on the home page, each sized from
 * the screen width. setData trims the incoming list to its first four entries and refreshes the
 * rows. Binding loads each image with placeholder resources. A tap reaches the listener with the
 * list and position only when the entry carries a non-zero goods id; otherwise a no-data toast is
 * shown.
 */
package com.pririria.hysc.modules.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririria.hysc.R;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的显示推荐商品的adapter
 */
public class HomeRecommendGoodsRvAdapter extends
        RecyclerView.Adapter<HomeRecommendGoodsRvAdapter.InnerViewHolder> {

    private List<BannerListBean.DataBean> mData = new ArrayList<>();
    private OnClickItemListener mOnClickItemListener;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_recommand_goods, viewGroup, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerViewHolder holder, final int position) {
        LogUtil.d(HomeRecommendGoodsRvAdapter.class, "onBindViewHolder... position ===> " + position);
        // 使用final，下面的相应点击事件中才能直接使用
        final BannerListBean.DataBean dataBean = mData.get(position);

        //设置高度
        int mHeight = (UIUtil.getScreenWidth(holder.mImageIv.getContext()) - UIUtil.dp2px(holder.mImageIv.getContext(), 30))
                * 70 / 336;
        // The height keeps a 70:336 ratio to the screen width minus 30dp, while the width fills
        // the parent. For example, a 1080px screen at density 3 gives (1080 - 90) * 70 / 336 =
        // 206px after integer division.
        holder.mImageIv.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, mHeight));

        GlideImageLoader.loadImage(dataBean.getImage().getUrl(), holder.mImageIv,
                R.mipmap.default_image_loading1, R.mipmap.default_image, R.mipmap.default_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnClickItemListener){
                    // A missing arguments object or a goods id of 0 means there is no target, so
                    // the tap shows a toast instead of reaching the listener. With no listener
                    // set, no toast appears and the tap is only logged.
                    if (null == dataBean.getArguments() || dataBean.getArguments().getGoods_id() == 0){
                        ToastUtil.show(holder.mImageIv.getContext(), "暂无数据");
                    } else {
                        mOnClickItemListener.onClickItem(mData, position);
                    }

                } else {
                    LogUtil.i(HomeCateRecyclerViewAdapter.class, "mOnClickItemListener not set");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<BannerListBean.DataBean> data){
        // data must not be null, since its size is read first.
        LogUtil.d(HomeRecommendGoodsRvAdapter.class, "setData... data.size ===> " + data.size());
        mData.clear();
        // Keeps at most the first four entries: 7 entries give 4, and 3 entries give all 3. addAll
        // copies the subList's items, so mData does not depend on the caller's list afterwards.
        mData.addAll(data.size() >= 4 ? data.subList(0, 4) : data);
        LogUtil.d(HomeRecommendGoodsRvAdapter.class, "setData... mData.size ===> " + data.size());
        notifyDataSetChanged();
        LogUtil.d(HomeRecommendGoodsRvAdapter.class, "setData... mData.size11111111111111 ===> " + data.size());
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * Receives the adapter's whole list plus the tapped position, so the caller can read that
     * entry's arguments.
     */
    public interface OnClickItemListener {
        void onClickItem(@NonNull List<BannerListBean.DataBean> data, int position);
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageIv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            mImageIv = itemView.findViewById(R.id.image_iv);
        }
    }
}
