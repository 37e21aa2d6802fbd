/*
 * Starts LockscreenViewService to add the lock view as a window, then drags its foreground
 * sideways with synthetic touches. A drag of a third of the screen width slides the view off;
 * after 400 ms the window is gone, the service stopped and the clock timer cancelled. A shorter
 * drag or a far start leaves it locked, and key handling consumes HOME but passes volume keys.
 */
package com.zenrivo.catui.view;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Slide to unlock on the lock view, and its key handling. */
public class LockScreenViewTest extends AppTest {
    private View fg;
    /**
     * A third of the display width in pixels, the drag distance these tests use as the unlock
     * threshold.
     */
    private int third;

    @Test
    public void dragToAThirdSlidesOffAndUnlocks() throws Exception {
        show();
        setLockViewRunning(true);
        View lock = windows().get(0).findViewById(R.id.iv_view_lockscreen_background_lock);
        // Reflection reaches the service's static lockScreenView and that view's clockTimer so
        // cancellation can be checked after the unlock.
        Field view = LockscreenViewService.class.getDeclaredField("lockScreenView"), timer = LockScreenView.class.getDeclaredField("clockTimer");
        view.setAccessible(true);
        timer.setAccessible(true);
        Timer clock = (Timer) timer.get(view.get(null));
        touch(ACTION_DOWN, 10);
        touch(ACTION_MOVE, 10 + third);
        assertEquals(third, fg.getX(), 0);
        // The lock icon moves to -third + third/1.8, truncated; e.g. a third of 300 gives -300 +
        // 166.67 = -133.33, so -133.
        assertEquals((int) (-third + third / 1.8), lock.getX(), 0);
        touch(ACTION_UP, 10 + third);
        assertEquals(1, windows().size());
        // The window stays until the slide-off finishes; 400 ms of looper time lets it complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(windows().isEmpty());
        assertFalse(Preferences.getBoolean("LOCKSTATE"));
        assertEquals(LockscreenViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("event unlockscreen", ShadowLog.getLogsForTag("AnalyticsReporter").get(1).msg);
        try {
            // Timer.schedule throws IllegalStateException on a cancelled timer, so reaching fail
            // means the clock was not cancelled.
            clock.schedule(new TimerTask() { public void run() {} }, 1L);
            fail("the clock timer still runs after the unlock");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void shortDragSnapsBackAndFarStartIsIgnored() {
        show();
        touch(ACTION_DOWN, 10);
        // One pixel short of a third, so the foreground returns to 0.
        touch(ACTION_MOVE, 9 + third);
        touch(ACTION_UP, 9 + third);
        assertEquals(0, fg.getX(), 0);
        // A press starting at x = 601 does not move the foreground at all.
        touch(ACTION_DOWN, 601);
        touch(ACTION_MOVE, 601 + third);
        assertEquals(0, fg.getX(), 0);
        touch(ACTION_UP, 601 + third);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, windows().size());
    }

    @Test
    public void homeIsConsumedVolumePasses() {
        LockScreenView view = new LockScreenView(app);
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private void show() {
        Preferences.putBoolean("LOCKSWITCH", true);
        // With the switch on, startCommand makes the service add the lock window that windows()
        // returns.
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        fg = windows().get(0).findViewById(R.id.rv_view_lockscreen_foreground);
        third = fg.getResources().getDisplayMetrics().widthPixels / 3;
    }

    private void touch(int action, float x) {
        // y is fixed at 0, so only horizontal movement is exercised.
        fg.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0, 0));
    }
}
