/*
 * Creates LockscreenService so that it registers its CallStateListener with the shadow
 * TelephonyManager. Each test then sets call states and checks which lock-view start or stop
 * follows, along with the LOCKCALLSTATE flag. setLockViewRunning controls whether the listener
 * sees the view as running.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephonyManager;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Calls stop and restart the lock view through the listener LockscreenService registered. */
public class CallStateListenerTest extends AppTest {

    @Test
    public void ringingStopsTheLockViewAndIdleBringsItBack() {
        Preferences.putBoolean("LOCKSWITCH", true);
        ShadowTelephonyManager tm = phone();
        setLockViewRunning(true);
        // Ringing with the switch on and the view running stops the view and sets LOCKCALLSTATE.
        tm.setCallState(CALL_STATE_RINGING);
        assertEquals(LockscreenViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(Preferences.getBoolean("LOCKCALLSTATE"));
        setLockViewRunning(false);
        // Off-hook with no view running starts nothing and keeps the flag.
        tm.setCallState(CALL_STATE_OFFHOOK);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(Preferences.getBoolean("LOCKCALLSTATE"));
        // Returning to idle restarts the view and clears the flag.
        tm.setCallState(CALL_STATE_IDLE);
        assertEquals(LockscreenViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(Preferences.getBoolean("LOCKCALLSTATE"));
    }

    @Test
    public void noViewOrSwitchOffLeavesTheLockViewAlone() {
        ShadowTelephonyManager tm = phone();
        Preferences.putBoolean("LOCKCALLSTATE", true);
        // With the switch off and no view running, ringing clears a flag that was set instead of
        // keeping it.
        tm.setCallState(CALL_STATE_RINGING);
        assertFalse(Preferences.getBoolean("LOCKCALLSTATE"));
        Preferences.putBoolean("LOCKCALLSTATE", true);
        // Idle then neither starts nor stops the view service.
        tm.setCallState(CALL_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    private ShadowTelephonyManager phone() {
        // The listener is registered when the service is created, so only create is needed here.
        Robolectric.buildService(LockscreenService.class).create();
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }
}
