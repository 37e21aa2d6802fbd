/*
 * Starts SplashActivity as the launcher would, lets its delayed work run, then follows the Intent
 * it starts to MainSettingActivity. Each screen's visible view tree is printed to standard output,
 * one line per view with its class, resource entry name and text, indented by depth.
 */
package com.zenrivo.catui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The README's start command: the app as the launcher starts it. */
public class LaunchTest extends AppTest {

    @Test
    public void splashPopsTheCatsThenOpensTheSetupScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zenrivo.catlockscreen", SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Advancing the main looper by five seconds runs the splash's delayed work, which shows
        // the toast and starts the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        show(splash.get());

        assertEquals("喵~呜~", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainSettingActivity.class.getName(), next.getComponent().getClassName());
        // The started Intent is reused so the setup screen is built as it would really be
        // launched.
        show(Robolectric.buildActivity(MainSettingActivity.class, next).setup().get());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view without an id has View.NO_ID (-1), for which getResourceEntryName would throw, so
        // only positive ids are looked up.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
