// Stand-in for the RoundCorners library (not served by any registry): only what this app calls.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Used by the app as a plain ImageView.
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    /**
     * Corner attributes are ignored, so the corners stay square.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
