/*
 * Drives BootReceiver with broadcasts and reads which services it starts from Robolectric's
 * started-service queue. The running state of LockscreenViewService is set through AppTest.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Intent;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.Preferences;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** After boot the lock service starts, and the lock view when it is not up yet. */
public class BootReceiverTest extends AppTest {

    @Test
    public void bootWithSwitchOnLocksAndStartsBothServices() {
        Preferences.putBoolean("LOCKSWITCH", true);
        // With the switch on, boot sets LOCKSTATE and starts LockscreenService before
        // LockscreenViewService.
        boot();
        assertTrue(Preferences.getBoolean("LOCKSTATE"));
        assertStarted(LockscreenService.class);
        assertStarted(LockscreenViewService.class);
    }

    @Test
    public void otherActionRunningViewOrSwitchOffStartLess() {
        Preferences.putBoolean("LOCKSWITCH", true);
        // A non-boot action, called directly, still starts the lock service but not the view.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertStarted(LockscreenService.class);
        assertNull(shadowOf(app).getNextStartedService());
        setLockViewRunning(true);
        // When the view reports as running, boot starts only the lock service.
        boot();
        assertStarted(LockscreenService.class);
        assertNull(shadowOf(app).getNextStartedService());
        Preferences.putBoolean("LOCKSWITCH", false);
        // With the switch off, boot starts nothing.
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches receivers only after the main looper is idled.
        shadowOf(getMainLooper()).idle();
    }

    private void assertStarted(Class<?> service) {
        // getNextStartedService removes the entry it returns, so successive calls check the starts
        // in order.
        assertEquals(service.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
