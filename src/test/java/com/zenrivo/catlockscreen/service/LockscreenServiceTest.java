/*
 * Starts LockscreenService with the switch on and checks its effects: the keyguard is disabled,
 * and receivers for screen-off, screen-on and close-system-dialogs are registered. It also checks
 * for a CallStateListener and one 1×1 window. Destroying the service removes the window and the
 * listener and, while the switch is on, starts the service again. A close-dialogs broadcast for
 * Home or recent apps while locked launches SplashActivity.
 */
package com.zenrivo.catlockscreen.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.receiver.CallStateListener;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lock service (keyguard, receivers, 1-px window, restart) and its Home relaunch. */
public class LockscreenServiceTest extends AppTest {

    @Test
    public void disablesKeyguardRegistersAndRestartsWhileSwitchOn() {
        ServiceController<LockscreenService> c = start();
        assertFalse(keyguardEnabled());
        String actions = "";
        // Joins the first action of each registered filter, so one contains check covers all
        // three.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) actions += w.intentFilter.getAction(0);
        assertTrue(actions.contains(Intent.ACTION_SCREEN_OFF) && actions.contains(Intent.ACTION_SCREEN_ON)
                && actions.contains(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        assertTrue(shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getListener() instanceof CallStateListener);
        List<View> views = windows();
        assertEquals(1, views.size());
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, p.type);
        assertEquals(1, p.width);
        assertEquals(1, p.height);
        c.destroy();
        // LISTEN_NONE shows that the call listener was removed on destroy.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
        // The switch is still on, so destroy starts LockscreenService again.
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(windows().isEmpty());
    }

    @Test
    public void destroyWithSwitchOffReenablesKeyguard() {
        ServiceController<LockscreenService> c = start();
        Preferences.putBoolean("LOCKSWITCH", false);
        // A later start command with the switch off leaves the keyguard disabled. Only destroy
        // re-enables it, and no restart follows.
        c.startCommand(0, 2);
        assertFalse(keyguardEnabled());
        c.destroy();
        assertTrue(keyguardEnabled());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void homeOrRecentAppsRelaunchTheSavedTopAppWhileLocked() {
        start();
        Preferences.putBoolean("LOCKSTATE", true);
        // TOPPKGINFO is written straight into the LOCKSCREEN preferences with this app's package
        // as the saved top app.
        app.getSharedPreferences("LOCKSCREEN", Context.MODE_PRIVATE).edit().putString("TOPPKGINFO", app.getPackageName()).commit();
        for (String reason : new String[] {"homekey", "recentapps"}) {
            closeDialogs(reason);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
            // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, which is needed to start an
            // activity from a non-activity context.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        }
        Preferences.putBoolean("LOCKSTATE", false);
        // When not locked, Home starts no activity.
        closeDialogs("homekey");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void closeDialogs(String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(getMainLooper()).idle();
    }

    private ServiceController<LockscreenService> start() {
        Preferences.putBoolean("LOCKSWITCH", true);
        return Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
    }

    private boolean keyguardEnabled() {
        // Asks the shadow whether the keyguard is enabled, which the service turns off while it
        // runs.
        return shadowOf(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("t")).isEnabled();
    }
}
