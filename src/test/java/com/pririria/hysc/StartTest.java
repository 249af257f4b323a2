/*
 * Checks that the app starts from its launcher into MainActivity and that the home tab shows what
 * the server holds. It counts the catalog seed's banners whose place is 0, waits for the home
 * banner's ViewPager adapter to reach that count, then waits for the first goods name to appear in
 * the home content.
 */
package com.pririria.hysc;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.pririria.hysc.base.BaseBugleApp;
import com.pririria.hysc.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainWhoseHomeShowsTheServersBannersAndGoods() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseBugleApp);
        MainActivity main = AppDriver.start();

        int homeBanners = 0;
        for (JsonElement banner : AppDriver.server().seed("catalog").getAsJsonArray("banners")) {
            homeBanners += banner.getAsJsonObject().get("place").getAsInt() == 0 ? 1 : 0;
        }
        int expected = homeBanners;
        View home = main.findViewById(R.id.fl_content);
        // The banner widget's first child is cast to ViewPager, and its adapter count is what gets
        // compared with the seed.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        AppDriver.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == expected);
        String firstGoods = (String) AppDriver.server().goods().get(0).get("name");
        AppDriver.await(() -> AppDriver.texts(home).contains(firstGoods));
    }
}
