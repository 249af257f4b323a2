// Stand-in for MagicIndicator (not served by any registry): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The mark a CommonNavigator draws over its tabs; must be a View.
 */
public interface IPagerIndicator {

    /** selectedTitle: the tab view of the selected page. */
    void onPageSelected(View selectedTitle);
}
