/*
 * Checks PropManager's unlock counts kept in Preferences, the newest-first button lists built by
 * loadPropCounts, and wearing and removing props by list index. It also checks the one-time forced
 * new prop for each category and its flag. Counts grow through randomAllotProp and are capped at
 * 15 hats, 14 glasses and 6 toys.
 */
package com.zenrivo.catui.cat;

import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.util.Preferences;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Unlocked prop counts, lists, wearing and the new prop. */
public class PropManagerTest extends AppTest {
    /**
     * The order fixes the category indices (hat 0, glasses 1, toy 2) and the upper-cased key
     * prefixes, e.g. "HATPROPCOUNT".
     */
    private static final String[] NAMES = {"hat", "glasses", "toy"};

    @Test
    public void countsAreCappedAtEachCategorySize() {
        // 300 allotments far exceed the 35 props, so each count reaches its cap.
        for (int i = 0; i < 300; i++) PropManager.randomAllotProp();
        assertEquals(15, Preferences.getInt("HATPROPCOUNT"));
        assertEquals(14, Preferences.getInt("GLASSESPROPCOUNT"));
        assertEquals(6, Preferences.getInt("TOYPROPCOUNT"));
        // Stored counts above the cap are clipped when the lists are loaded.
        for (String name : NAMES) Preferences.putInt(name.toUpperCase() + "PROPCOUNT", 99);
        PropManager.loadPropCounts();
        assertEquals(15, PropManager.getHatButtonList().size());
        assertEquals(14, PropManager.getGlassesButtonList().size());
        assertEquals(6, PropManager.getToyButtonList().size());
    }

    @Test
    public void listsAreNewestFirstAndPickingTheWornPropTakesItOff() {
        assertNull(PropManager.getHatButtonList());
        Preferences.putInt("HATPROPCOUNT", 3);
        Preferences.putInt("GLASSESPROPCOUNT", 2);
        Preferences.putInt("TOYPROPCOUNT", 2);
        PropManager.loadPropCounts();
        assertEquals(Arrays.asList(R.mipmap.btn_prop_hat3, R.mipmap.btn_prop_hat2, R.mipmap.btn_prop_hat1),
                PropManager.getHatButtonList());
        assertEquals(Arrays.asList(R.mipmap.btn_prop_glasses2, R.mipmap.btn_prop_glasses1),
                PropManager.getGlassesButtonList());
        assertEquals(Arrays.asList(R.mipmap.btn_prop_toy2, R.mipmap.btn_prop_toy1), PropManager.getToyButtonList());

        // Index 0 is the newest hat, hat3, so its picture resource is stored; choosing it again
        // while worn takes it off and stores 0.
        PropManager.setHatPropId(0);
        assertEquals(R.mipmap.pic_prop_hat3, Preferences.getInt("HATPROPID"));
        PropManager.setHatPropId(0);
        assertEquals(0, PropManager.getHatPropId());
        assertEquals(0, Preferences.getInt("HATPROPID"));
        // In a two-item newest-first list, index 1 is the oldest prop, number 1.
        PropManager.setGlassesPropId(1);
        PropManager.setToyPropId(1);
        assertEquals(R.mipmap.pic_prop_glasses1, Preferences.getInt("GLASSESPROPID"));
        assertEquals(R.mipmap.pic_prop_toy1, Preferences.getInt("TOYPROPID"));
        PropManager.setGlassesPropId(1);
        PropManager.setToyPropId(1);
        assertEquals(0, Preferences.getInt("GLASSESPROPID") + Preferences.getInt("TOYPROPID"));
    }

    @Test
    public void aNewPropIsForcedOnceThenRandom() {
        for (int c = 0; c < 3; c++) {
            // Allots until this category receives the new prop; the first random pick for that
            // category must then be its newest picture.
            do PropManager.randomAllotProp(); while (PropManager.getNewPropCategory() != c);
            int count = Preferences.getInt(NAMES[c].toUpperCase() + "PROPCOUNT");
            // Builds the newest picture name from the count, e.g. a hat count of 3 gives
            // "pic_prop_hat3".
            int newest = app.getResources().getIdentifier("pic_prop_" + NAMES[c] + count, "mipmap", app.getPackageName());
            assertEquals(newest, randomProp(c));
            boolean sawNone = false;
            // Later picks are random again and must give 0 at least once in 100 tries.
            for (int i = 0; i < 100; i++) sawNone |= randomProp(c) == 0;
            assertTrue(sawNone);
        }
    }

    @Test
    public void newPropCategoryIsClearedOnlyByItsOwnTab() {
        PropManager.randomAllotProp();
        int category = PropManager.getNewPropCategory();
        assertEquals(category, Preferences.getInt("NEWPROPCATEGORY"));
        // Clearing another category leaves the flag; clearing its own returns true, stores -1 and
        // makes a second clear return false.
        assertFalse(PropManager.clearNewPropCategory((category + 1) % 3));
        assertTrue(PropManager.clearNewPropCategory(category));
        assertEquals(-1, Preferences.getInt("NEWPROPCATEGORY"));
        assertFalse(PropManager.clearNewPropCategory(category));
    }

    private static int randomProp(int category) {
        return category == 0 ? PropManager.getRandomHatProp()
                : category == 1 ? PropManager.getRandomGlassesProp() : PropManager.getRandomToyProp();
    }
}
