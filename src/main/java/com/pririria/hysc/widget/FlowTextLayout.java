package com.pririria.hysc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.UIUtil;

import java.util.List;

/**
 * 文字标签流式布局：从左到右排列，放不下时换行；单选，点击的标签高亮并回调
 */
public class FlowTextLayout extends ViewGroup {
    private final int mSpacing;
    private final int mItemPaddingH;
    private final int mItemPaddingV;
    private OnItemClickListener mListener;

    public FlowTextLayout(Context context) {
        this(context, null);
    }

    public FlowTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = UIUtil.dp2px(context, 10);
        mItemPaddingH = UIUtil.dp2px(context, 15);
        mItemPaddingV = UIUtil.dp2px(context, 6);
    }

    /**
     * 替换全部标签，并选中第一个
     */
    public void setTextContents(List<String> texts) {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView item = new TextView(getContext());
            item.setText(texts.get(i));
            item.setTextSize(14);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                    if (mListener != null) {
                        mListener.onItemClick(item.getText().toString(), position);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setSelected(0);
    }

    private void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            boolean selected = i == position;
            // 设置背景会重置内边距，之后再设
            child.setBackgroundResource(selected ? R.drawable.goods_item_btn_selected : R.drawable.goods_item_btn_normal);
            child.setTextColor(selected ? Color.WHITE : Color.BLACK);
            child.setPadding(mItemPaddingH, mItemPaddingV, mItemPaddingH, mItemPaddingV);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mSpacing + childWidth > maxWidth) {
                totalHeight += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            left += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text, int position);
    }
}
