/*
 * Creates LockscreenService with the switch on so that its receiver is registered, then broadcasts
 * screen-off and idles the main looper. The cases check LOCKSTATE, LOCKCOUNT and the prop counts.
 * They also check whether LockscreenViewService is started or, when it is already running, shows
 * the new prop.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Screen-off through the receiver LockscreenService registered. */
public class ScreenOffReceiverTest extends AppTest {

    @Test
    public void screenOffLocksCountsAllotsAndStartsTheLockView() {
        listen();
        screenOff();
        assertTrue(Preferences.getBoolean("LOCKSTATE"));
        assertEquals(1, Preferences.getInt("LOCKCOUNT"));
        // From count 0 a prop is always allotted, so exactly one of the three category counts
        // becomes 1.
        assertEquals(1, Preferences.getInt("HATPROPCOUNT") + Preferences.getInt("GLASSESPROPCOUNT") + Preferences.getInt("TOYPROPCOUNT"));
        assertEquals(LockscreenViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void runningLockViewShowsTheNewPropInsteadOfStartingAgain() {
        // Count 200 makes the screen-off allot a prop for certain.
        Preferences.putInt("LOCKCOUNT", 200);
        listen();
        // Starting the view service creates its overlay, and setLockViewRunning then tells the
        // receiver that the view is up.
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        setLockViewRunning(true);
        screenOff();
        assertNull(shadowOf(app).getNextStartedService());
        int c = PropManager.getNewPropCategory();
        // Category 0, 1 or 2 picks the hat, glasses or toy view, and the new prop shows the first
        // picture of that category.
        int id = new int[] {R.id.iv_view_catcomb_hat, R.id.iv_view_catcomb_glasses, R.id.iv_view_catcomb_toy}[c];
        // Window 0 is the lock service's 1-px window, so the overlay is window 1.
        ImageView prop = windows().get(1).findViewById(id);
        assertEquals(new int[] {R.mipmap.pic_prop_hat1, R.mipmap.pic_prop_glasses1, R.mipmap.pic_prop_toy1}[c],
                shadowOf(prop.getBackground()).getCreatedFromResId());
    }

    @Test
    public void callOrSwitchOffKeepsTheLockViewAway() {
        listen();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // During a ringing call, screen-off still sets LOCKSTATE but starts no view.
        shadowOf(tm).setCallState(CALL_STATE_RINGING);
        screenOff();
        assertTrue(Preferences.getBoolean("LOCKSTATE"));
        shadowOf(tm).setCallState(CALL_STATE_IDLE);
        Preferences.putBoolean("LOCKSWITCH", false);
        // With the switch off, screen-off leaves LOCKSTATE false.
        Preferences.putBoolean("LOCKSTATE", false);
        screenOff();
        assertFalse(Preferences.getBoolean("LOCKSTATE"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void listen() {
        Preferences.putBoolean("LOCKSWITCH", true);
        Robolectric.buildService(LockscreenService.class).create();
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
    }
}
