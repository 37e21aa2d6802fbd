/*
 * Checks when onLockScreenShown allots a prop. Each trial seeds LOCKCOUNT, resets the new-prop
 * category to -1, calls the counter and reports whether a category was set.
 */
package com.zenrivo.catlockscreen.lockscreen;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

import org.junit.Test;

import static org.junit.Assert.*;

/** The lock counter hands out props at counts 0, 200, 400 and rarely otherwise. */
public class LockCounterTest extends AppTest {

    @Test
    public void propAtEveryTwoHundredthShowingAndCountIncremented() {
        for (int count : new int[] {0, 200, 400}) {
            assertTrue(allotsAt(count));
            // The count always rises by one, so 200 becomes 201.
            assertEquals(count + 1, Preferences.getInt("LOCKCOUNT"));
        }
    }

    @Test
    public void otherShowingsRarelyAllot() {
        int allotted = 0;
        for (int i = 0; i < 1000; i++) if (allotsAt(1)) allotted++;
        // Each trial resets the count to 1, so after 1000 trials it is still 2. Fewer than 50 hits
        // bounds the rate below 5%.
        assertEquals(2, Preferences.getInt("LOCKCOUNT"));
        assertTrue("allotted " + allotted, allotted < 50);
    }

    private static boolean allotsAt(int count) {
        Preferences.putInt("LOCKCOUNT", count);
        Preferences.putInt("NEWPROPCATEGORY", -1);
        PropManager.loadPropCounts();
        LockCounter.onLockScreenShown();
        return PropManager.getNewPropCategory() != -1;
    }
}
