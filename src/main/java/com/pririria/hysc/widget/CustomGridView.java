/*
 * A GridView that measures itself at the full height of all its rows by passing a very large
 * AT_MOST height.
 */
package com.pririria.hysc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public CustomGridView(Context context){
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attributeSet, int i){
        super(context, attributeSet, i);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits a MeasureSpec keeps beside its 2 mode
        // bits.
        int measureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
