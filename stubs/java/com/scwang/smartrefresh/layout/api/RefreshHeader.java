// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view the layout shows at its top while refreshing.
 */
public interface RefreshHeader {

    View getView();
}
