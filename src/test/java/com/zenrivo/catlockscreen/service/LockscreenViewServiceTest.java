/*
 * Starts LockscreenViewService on its own and checks the overlay it adds: its window type, size
 * and flags, the locked state and an analytics event. It also checks the clock, date and weekday
 * texts, the picture of the newly allotted prop and the unlock hint. With the switch off, nothing
 * is shown.
 */
package com.zenrivo.catlockscreen.service;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.util.DateFormatter;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen overlay the view service shows. */
public class LockscreenViewServiceTest extends AppTest {

    @Test
    public void showsOverlayWithClockNewPropAndHint() throws Exception {
        Preferences.putBoolean("LOCKSWITCH", true);
        // Allots a prop first, so the overlay has a new-prop category to show.
        PropManager.randomAllotProp();
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        List<View> views = windows();
        // LockscreenService is not created here, so the overlay is the only window.
        assertEquals(1, views.size());
        View root = views.get(0);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(TYPE_SYSTEM_ALERT, p.type);
        assertEquals(MATCH_PARENT, p.width);
        assertEquals(MATCH_PARENT, p.height);
        int flags = FLAG_NOT_FOCUSABLE | FLAG_SHOW_WHEN_LOCKED | FLAG_DISMISS_KEYGUARD | FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                | FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION;
        // Masking lets the window carry other flags besides these six.
        assertEquals(flags, p.flags & flags);
        assertTrue(Preferences.getBoolean("LOCKSTATE"));
        assertEquals("event lockscreen", ShadowLog.getLogsForTag("AnalyticsReporter").get(0).msg);
        // The wait and idle let the clock texts be filled before they are read.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertTrue(text(root, R.id.tv_view_lockscreen_foreground_time).matches("\\d\\d:\\d\\d"));
        assertEquals(DateFormatter.currentDate(), text(root, R.id.tv_view_lockscreen_foreground_Date));
        assertEquals(DateFormatter.currentWeekday(), text(root, R.id.tv_view_lockscreen_foreground_week));
        int c = PropManager.getNewPropCategory();
        ImageView prop = root.findViewById(new int[] {R.id.iv_view_catcomb_hat, R.id.iv_view_catcomb_glasses, R.id.iv_view_catcomb_toy}[c]);
        assertEquals(new int[] {R.mipmap.pic_prop_hat1, R.mipmap.pic_prop_glasses1, R.mipmap.pic_prop_toy1}[c],
                shadowOf(prop.getBackground()).getCreatedFromResId());
        // The hint reads "slide right to unlock".
        assertEquals("向右滑动解锁", text(root, R.id.shimmer_tv));
    }

    @Test
    public void switchOffShowsNothing() {
        // The switch was never set, so the service adds no window and leaves LOCKSTATE false.
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        assertTrue(windows().isEmpty());
        assertFalse(Preferences.getBoolean("LOCKSTATE"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
