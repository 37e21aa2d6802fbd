/*
 * Registers a HomeKeyWatcher for ACTION_CLOSE_SYSTEM_DIALOGS and records each listener call as a
 * letter in calls: H for a press and L for a long press.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Intent;

import com.zenrivo.AppTest;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home and recent-apps reasons of ACTION_CLOSE_SYSTEM_DIALOGS reach the listener. */
public class HomeKeyWatcherTest extends AppTest {
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void reasonsMapToHomeAndLongPressUntilUnregistered() {
        HomeKeyWatcher watcher = new HomeKeyWatcher(app);
        watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            public void onHomePressed() { calls.append('H'); }
            public void onHomeLongPressed() { calls.append('L'); }
        });
        watcher.register();
        // homekey gives H and recentapps gives L, while globalactions and a missing reason give
        // nothing, so the four broadcasts yield "HL".
        for (String reason : new String[] {"homekey", "recentapps", "globalactions", null}) send(reason);
        assertEquals("HL", calls.toString());
        watcher.unregister();
        // After unregister, a homekey broadcast adds nothing.
        send("homekey");
        assertEquals("HL", calls.toString());
    }

    private void send(String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(getMainLooper()).idle();
    }
}
