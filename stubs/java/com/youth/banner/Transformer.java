// Stand-in for the youth Banner library (not served by any registry): only what this app calls.
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** Pages keep the ViewPager's own sideways slide. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(@NonNull View page, float position) {
        }
    };
}
