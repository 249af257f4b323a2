package com.pririria.hysc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.mvp.view.activity.WelcomeActivity;
import com.pririria.hysc.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

/**
 * What the tests share: the stand-in server, a logged-in user, the app started from its launcher,
 * and waiting for the app's requests, which answer on io threads and post back to the main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Every call returns the one shared server and starts it only the first time. An IOException
     * fails the test instead of being declared.
     */
    public static ShopServer server() {
        try {
            return ShopServer.ensureStarted();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is checked after the condition, so a condition that holds on the last pass
        // still passes.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Callbacks posted from io threads run only when the main looper idles, so it idles
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            try {
                // The sleep gives io threads time to answer before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, letting requests still on their way come back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Forgets what earlier tests stored; SPUtils outlives Robolectric's per-test application. */
    public static void reset() {
        // Starts the server, if needed, before the stored state is cleared.
        server();
        SPUtils.getInstance().clear();
    }

    /** Logs the phone in as LoginActivity does: the server's SMS code for it, then the token kept. */
    public static String login(String phone) {
        ShopServer server = server();
        String token = server.login(phone, server.makeCode(phone));
        SPUtils.getInstance().put(Constants.SP_KEY_AUTHORIZATION, token);
        return token;
    }

    /** Launches WelcomeActivity, accepts the agreement as a user would and returns MainActivity. */
    public static MainActivity start() {
        // With stored state cleared, the agreement dialog shows as it would on a first launch.
        reset();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is handed on, so MainActivity gets whatever WelcomeActivity put in
        // it.
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The texts that a view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible adds nothing, and neither do its children, whether it is
        // invisible or gone.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
