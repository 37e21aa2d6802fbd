/*
 * Opens MainActivity2 and checks that its content view is a LockScreenView that measures and lays
 * out at an exact 300-pixel size.
 */
package com.zenrivo.catui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivo.AppTest;
import com.zenrivo.catui.view.LockScreenView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** MainActivity2 shows the lock-screen view as its content. */
public class MainActivity2Test extends AppTest {

    @Test
    public void opensWithALockScreenViewThatLaysOut() {
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, new Intent(app, MainActivity2.class)).setup().get();
        View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(v instanceof LockScreenView);
        // An EXACTLY spec forces the size, so a measured width other than 300 means the view
        // ignored the spec.
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        v.measure(spec, spec);
        v.layout(0, 0, 300, 300);
        assertEquals(300, v.getMeasuredWidth());
    }
}
