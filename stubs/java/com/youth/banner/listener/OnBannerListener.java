// Stand-in for the youth Banner library (not served by any registry): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
