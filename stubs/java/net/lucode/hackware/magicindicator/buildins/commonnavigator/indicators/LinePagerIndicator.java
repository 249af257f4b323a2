// Stand-in for MagicIndicator (not served by any registry): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom of the selected tab: as wide as the tab, or as its text in
 * MODE_WRAP_CONTENT.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private View mSelectedTitle;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setColors(int... colors) {
        // Only the first colour is used; the library blends between the listed colours as pages
        // scroll.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        // The line jumps to the selected tab; the library moves it with the swipe offset instead.
        mSelectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelectedTitle == null) {
            return;
        }
        float left = mSelectedTitle.getLeft();
        float right = mSelectedTitle.getRight();
        if (mMode == MODE_WRAP_CONTENT && mSelectedTitle instanceof TextView) {
            TextView title = (TextView) mSelectedTitle;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            left = (left + right - textWidth) / 2;
            right = left + textWidth;
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
