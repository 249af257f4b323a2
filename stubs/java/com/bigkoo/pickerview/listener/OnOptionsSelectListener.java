// Stand-in for Android-PickerView (not served by any registry): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The chosen index in each of the three columns; v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
