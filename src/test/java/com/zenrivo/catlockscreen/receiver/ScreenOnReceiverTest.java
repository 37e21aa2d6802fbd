/*
 * Starts both services with the switch on, then broadcasts screen-on. It checks that the overlay's
 * foreground took a palette colour and that the cat started to move.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.CatArt;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen-on reaches the lock view: a palette colour and a cat animation. */
public class ScreenOnReceiverTest extends AppTest {

    @Test
    public void screenOnRecoloursAndAnimatesTheCat() throws Exception {
        Preferences.putBoolean("LOCKSWITCH", true);
        Robolectric.buildService(LockscreenService.class).create();
        Robolectric.buildService(LockscreenViewService.class).create().startCommand(0, 1);
        View root = windows().get(1);
        View fg = root.findViewById(R.id.rv_view_lockscreen_foreground);
        // Black is not in the palette, so a background left unchanged cannot pass.
        fg.setBackgroundColor(Color.BLACK);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        // The wait and the second idle let work that was posted with a delay during the first idle
        // run.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        int color = ((ColorDrawable) fg.getBackground()).getColor() & 0xFFFFFF;
        // Alpha is masked off and the rest is printed as six hex digits, so 0xFF747A becomes
        // "#FF747A", one of eight accepted colours.
        assertTrue("#FF747A#B4D6DE#9DC7F3#C7D2FF#D2EFA8#CCB6F6#F9CB6D#92DBBF".contains(String.format("#%06X", color)));
        View eyes = root.findViewById(R.id.iv_view_catcomb_cateyenose), head = root.findViewById(R.id.rv_view_catcomb_catheadcomb);
        // Either outcome counts: an animation on the head, or the eye art swapped to the
        // closed-eye picture.
        assertTrue(!shadowOf(head).getAnimations().isEmpty()
                || shadowOf(eyes.getBackground()).getCreatedFromResId() == CatArt.getEyeClose());
    }
}
