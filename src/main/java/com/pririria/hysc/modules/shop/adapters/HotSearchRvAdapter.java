/*
 * Shows hot search keywords as a ranked list of plain strings. The first three rows keep the icon
 * from the layout. Later rows get a small gray circle sized to 6dp. A tap gives the listener the
 * whole keyword list and the tapped index.
 */
package com.pririria.hysc.modules.shop.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.utils.UIUtil;

import java.util.List;

public class HotSearchRvAdapter extends BaseRecyclerViewAdapter<String> {

    private HotSearchRvAdapter.OnClickItemListener mOnClickItemListener;

    public HotSearchRvAdapter() {
        super(null, R.layout.item_hot_search);
    }

    @Override
    protected void onCreateItemView(View itemView, int position) {
        ImageView mIconIv = itemView.findViewById(R.id.icon_iv);
        TextView mTitleTv = itemView.findViewById(R.id.title_tv);
        mTitleTv.setText(mData.get(position));
        // Indexes 0, 1 and 2 keep the layout's icon; from index 3 on, e.g. the fourth keyword, the
        // icon becomes a gray circle of 6 by 6 dp.
        if(position > 2){
            mIconIv.setImageResource(R.mipmap.gray_circle_icon);
            // The view's existing layout params object is edited in place rather than replaced.
            ViewGroup.LayoutParams lp = mIconIv.getLayoutParams();
            lp.width = UIUtil.dp2px(itemView.getContext(), 6);
            lp.height = UIUtil.dp2px(itemView.getContext(), 6);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickItemListener != null){
                    // The full list is passed, so the listener reads the keyword itself with
                    // data.get(position).
                    mOnClickItemListener.onClickItem(mData, position);
                }
            }
        });
    }


    public interface OnClickItemListener{
        void onClickItem(@NonNull List<String> data, int position);
    }

    public void setOnClickItemListener(@NonNull OnClickItemListener onClickItemListener){
        mOnClickItemListener = onClickItemListener;
    }

}
