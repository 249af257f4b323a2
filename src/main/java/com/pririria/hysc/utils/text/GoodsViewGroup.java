/*
 * Lays out TextView or Button items left to right in rows, wrapping to a new row when the next
 * item would reach the view's width. It uses fixed pixel gaps between items and rows. addItemViews
 * builds one child per string in the chosen mode. setGroupClickListener then attaches click
 * handlers to the children that exist at that moment. A click reports the item's index and
 * restyles the group: every item goes back to the normal style, then the clicked one gets the
 * pressed style. onMeasure computes the height by running the same wrap walk that onLayout uses,
 * so the two must agree on the gaps and on the wrap test.
 */
package com.pririria.hysc.utils.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.UIUtil;

import java.util.ArrayList;

/**
 * X is the type the padding helper casts children to; children are still created as plain TextView
 * or Button, whatever X is.
 */
public class GoodsViewGroup<X extends TextView> extends ViewGroup {

    private static final String TAG = "IViewGroup";
    private int viewWidth;
    private int viewHeight;

    private OnGroupItemClickListener onGroupItemClickListener;

    /**
     * Gaps in pixels: 10 before each item in a row, and 15 above the first row, between rows and
     * below the last row.
     */
    private final int HorInterval = 10;
    private final int VerInterval = 15;

    private Context mContext;

    private ArrayList<String> mTexts = new ArrayList<>();
    /**
     * Raw pixels, since setPadding takes pixels; TextView items add another 10dp on each side.
     */
    private int textModePadding = 15;
    private float itemTextSize = 14;
    private int itemBGResNor = R.drawable.goods_item_btn_normal;
    private int itemTextColorNor = Color.parseColor("#000000");
    private int itemBGResPre = R.drawable.goods_item_btn_selected;
    private int itemTextColorPre = Color.parseColor("#ffffff");

    /**
     * Mode keys for addItemViews: TEV_MODE builds TextView items and BTN_MODE builds Button items.
     */
    public static final String TEV_MODE = "TEVMODE";
    public static final String BTN_MODE = "BTNMODE";

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // viewWidth must be set before getViewHeight runs, since its wrap test compares against
        // it; an UNSPECIFIED width gives 0, which makes every item wrap onto its own row.
        viewWidth = measureWidth(widthMeasureSpec);
        // viewHeight is only logged; the reported height comes from getViewHeight below.
        viewHeight = measureHeight(heightMeasureSpec);

        Log.e(TAG, "onMeasure:" + viewWidth + ":" + viewHeight);

        // Children are measured first because getViewHeight reads their measured widths and
        // heights.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, getViewHeight());

    }

    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
        }
        return result;
    }

    private int measureHeight(int pHeightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
        int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = getSuggestedMinimumHeight();
                break;
        }
        return result;
    }

    /**
     * Places children starting at (10, 15). An item wraps when its right edge would reach
     * viewWidth, and the new row begins at the previous item's height plus 15, not at the height
     * of the tallest item in the row.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lastLeft = 0;
        int lastTop = 0;
        lastLeft = HorInterval;
        lastTop = VerInterval;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int measureWidth;
            int measuredHeight = childView.getMeasuredHeight();
            measureWidth = childView.getMeasuredWidth();

            //超出视图宽度则换行
            if (lastLeft + measureWidth >= viewWidth) {
                // Example with viewWidth 300 and items 100 wide: the first two sit at x 10 and x
                // 120. The third tests 230 + 100 >= 300 and wraps to x 10, y 15 + h + 15, where h
                // is the second item's height. A first item wider than the view also wraps,
                // landing at y 30.
                lastTop += (i - 1 < 0 ? 0 : getChildAt(i - 1).getMeasuredHeight()) + VerInterval;
                lastLeft = HorInterval;
                LogUtil.d(GoodsViewGroup.class, "换行 posTop ===> " + lastTop);
            } else {
                LogUtil.d(GoodsViewGroup.class, "不换行 posTop ===> " + lastTop);
            }

            childView.layout(lastLeft, lastTop, lastLeft + measureWidth, lastTop + measuredHeight);
            lastLeft += (measureWidth + HorInterval);
        }
    }

    /**
     * Repeats the onLayout walk during measure, laying children out as it goes, and returns the
     * last item's bottom plus 15; with no children it returns 15. The height follows the last item
     * placed, so a taller item earlier in that row is not counted.
     */
    private int getViewHeight() {
        int lastBottom = 0;
        int lastLeft = 0;
        int lastTop = 0;
        lastLeft = HorInterval;
        lastTop = VerInterval;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int measureWidth;
            int measuredHeight = childView.getMeasuredHeight();
            measureWidth = childView.getMeasuredWidth();

            if (lastLeft + measureWidth >= viewWidth) {
                lastTop += (i - 1 < 0 ? 0 : getChildAt(i - 1).getMeasuredHeight()) + VerInterval;
                lastLeft = HorInterval;
                LogUtil.d(GoodsViewGroup.class, "换行 posTop ===> " + lastTop);
            } else {
                LogUtil.d(GoodsViewGroup.class, "不换行 posTop ===> " + lastTop);
            }

            lastBottom = lastTop + measuredHeight;
            childView.layout(lastLeft, lastTop, lastLeft + measureWidth,
                    lastBottom);
            lastLeft += (measureWidth + HorInterval);
        }

        lastBottom += VerInterval;
        return lastBottom;
    }

    private int getNextHorLastPos(int i) {
        return getChildAt(i).getMeasuredWidth() + HorInterval;
    }

    /**
     * Attaches a handler to each child present now, so call it after addItemViews. Children added
     * later, or rebuilt by a later addItemViews, get no handler. A click passes its index to the
     * stored listener and then highlights that item.
     */
    public void setGroupClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy made on each iteration, so each handler reports its own index.
            final int itemPos = i;
            ((TextView) getChildAt(i)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsViewGroup.this.onGroupItemClickListener.onGroupItemClick(itemPos);
                    chooseItemStyle(itemPos);
                }
            });
        }
    }

    /**
     * Resets every child to the normal style, then gives the child at pos the pressed background
     * and color; a pos at or past the child count leaves all items in the normal style.
     */
    public void chooseItemStyle(int pos) {
        clearItemsStyle();
        if (pos < getChildCount()) {
            TextView child = (TextView) getChildAt(pos);
            child.setBackgroundResource(itemBGResPre);
            child.setTextColor(itemTextColorPre);
            setItemPadding((X) child);
        }
    }

    /**
     * Called after each background change, since setting a background can replace a view's padding
     * with the drawable's. Buttons get 15px left and right only; other items get 15px plus 10dp
     * sideways and 15px top and bottom.
     */
    private void setItemPadding(X goodsItem) {
        if (goodsItem instanceof Button) {
            goodsItem.setPadding(textModePadding, 0, textModePadding, 0);
        } else {
            goodsItem.setPadding(textModePadding + UIUtil.dp2px(mContext, 10), textModePadding
                    , textModePadding + UIUtil.dp2px(mContext, 10), textModePadding);
        }
    }

    private void clearItemsStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            child.setBackgroundResource(itemBGResNor);
            child.setTextColor(itemTextColorNor);
            setItemPadding((X) child);
        }
    }

    /**
     * Keeps the given list itself for getChooseText and replaces every child, dropping any click
     * handlers set earlier. Style setters must be called before this to affect the new items.
     */
    public void addItemViews(ArrayList<String> pTexts, String pType) {
        this.mTexts = pTexts;
        removeAllViews();
        for (String text : pTexts) {
            addItemView(text, pType);
        }
    }

    private void addItemView(String text, String pType) {
        TextView goodsItem = null;

        switch (pType) {
            case TEV_MODE:
                goodsItem = new TextView(mContext);
                break;
            case BTN_MODE:
                goodsItem = new Button(mContext);
                break;
        }

        goodsItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // setTextSize(float) takes the size in sp.
        goodsItem.setTextSize(itemTextSize);
        goodsItem.setBackgroundResource(itemBGResNor);

        setItemPadding((X) goodsItem);

        goodsItem.setTextColor(itemTextColorNor);
        goodsItem.setText(text);
        addView(goodsItem);
    }

    /**
     * 默认对应扁平式没有被点击的item背景资源
     */
    public void setItemBGResNor(int itemBGResNor) {
        this.itemBGResNor = itemBGResNor;
    }

    /**
     * 对应扁平式没有被点击的item字体颜色(默认黑色)
     */
    public void setItemTextColorNor(int itemTextColorNor) {
        this.itemTextColorNor = itemTextColorNor;
    }

    /**
     * 对应扁平式被点击的item背景资源
     */
    public void setItemBGResPre(int itemBGResPre) {
        this.itemBGResPre = itemBGResPre;
    }

    /**
     * 对应扁平式被点击的item字体颜色(默认白色)
     */
    public void setItemTextColorPre(int itemTextColorPre) {
        this.itemTextColorPre = itemTextColorPre;
    }

    public interface OnGroupItemClickListener {

        void onGroupItemClick(int pos);
    }

    /**
     * Indexes the list last passed to addItemViews; a negative pos returns null.
     */
    public String getChooseText(int pos) {
        if (pos >= 0) {
            return mTexts.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Read only when items are created, so it must be set before addItemViews.
     */
    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }
}
