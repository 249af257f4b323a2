package com.pririria.hysc;

import android.widget.TextView;

import com.pririria.hysc.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start in its host (see README): the stand-in server, then the app in Robolectric
 * from its launcher to MainActivity, printing what each of the four tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = AppDriver.start();
        int[] tabs = {R.id.rl_0, R.id.rl_1, R.id.rl_2, R.id.rl_3};
        int[] labels = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            // Each tab gets two seconds to load its content before it is printed.
            AppDriver.settle(2000);
            System.out.println("== " + ((TextView) main.findViewById(labels[t])).getText());
            for (String text : AppDriver.texts(main.findViewById(R.id.fl_content))) {
                System.out.println("  " + text);
            }
        }
    }
}
