/*
 * Covers MainSettingActivity's texts, their height-based scaling and its two buttons. One button
 * opens system settings; the other asks for overlay permission until it is granted and then opens
 * LockScreenActivity.
 */
package com.zenrivo.catui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The setup screen and its start button. */
public class MainSettingActivityTest extends AppTest {

    private MainSettingActivity open() {
        return Robolectric.buildActivity(MainSettingActivity.class, new Intent(app, MainSettingActivity.class)).setup().get();
    }

    /**
     * Idles the main looper after the click so posted work and any toast finish before asserting.
     */
    private void click(MainSettingActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsScaledTipsAndOpensSystemSettings() {
        MainSettingActivity a = open();
        TextView title = a.findViewById(R.id.settingTitle), tip2 = a.findViewById(R.id.settingTip2);
        assertEquals("猫咪锁屏设置", title.getText().toString());
        assertEquals(a.getString(R.string.set_tip2), tip2.getText().toString());
        int h = a.getWindowManager().getDefaultDisplay().getHeight();
        // Text sizes are 16 and 13 sp scaled by height over 1920 with integer division, plus 5;
        // e.g. h = 800 gives 16·800/1920 = 6, so the title is 11 sp.
        assertTrue(h < 1920);
        assertEquals(sp(a, 16 * h / 1920 + 5), title.getTextSize(), 0.01);
        assertEquals(sp(a, 13 * h / 1920 + 5), tip2.getTextSize(), 0.01);

        click(a, R.id.settingGoSet);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // With activity checking on, starting an unresolvable Intent throws
        // ActivityNotFoundException; the second click must survive that and start nothing.
        shadowOf(app).checkActivities(true);
        click(a, R.id.settingGoSet);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void startAsksForOverlayPermissionThenOpensTheCatScreen() {
        MainSettingActivity a = open();
        click(a, R.id.settingStart);
        assertEquals("当前无权限，请授权！", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        // A non-negative request code means startActivityForResult was used, so the result comes
        // back to this screen.
        assertTrue(forResult.requestCode >= 0);
        Intent ask = forResult.intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(Uri.parse("package:com.zenrivo.catlockscreen"), ask.getData());

        // Once overlays are allowed, the same button opens the cat screen directly.
        ShadowSettings.setCanDrawOverlays(true);
        click(a, R.id.settingStart);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * TextView.getTextSize returns pixels, so the expected sp value is converted with the
     * activity's display metrics.
     */
    private static float sp(MainSettingActivity a, float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, a.getResources().getDisplayMetrics());
    }
}
