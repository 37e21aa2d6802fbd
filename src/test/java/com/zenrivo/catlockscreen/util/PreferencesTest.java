/*
 * Checks Preferences against the "LOCKSCREEN" SharedPreferences file it writes to. With its static
 * store unset, writes vanish and reads give 0, false or null. Once it is bound, reading an absent
 * key also saves the default, and later puts overwrite those saved values.
 */
package com.zenrivo.catlockscreen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivo.AppTest;

import org.junit.Test;

import static org.junit.Assert.*;

/** Preferences: ignored before initialize; reading a missing key stores its default. */
public class PreferencesTest extends AppTest {

    @Test
    public void beforeInitializePutsAreDroppedAndGetsAreEmpty() throws Exception {
        // Sets the static preferences field to null so every call below takes the
        // not-yet-initialized path.
        setStatic(Preferences.class, "preferences", null);
        Preferences.putInt("I", 5);
        Preferences.putBoolean("B", true);
        assertEquals(0, Preferences.getInt("I"));
        assertFalse(Preferences.getBoolean("B"));
        assertNull(Preferences.getString("S"));
        // Reading the file directly proves the puts were dropped, not just hidden by Preferences.
        assertFalse(store().contains("I") || store().contains("B"));
    }

    @Test
    public void readingAMissingKeyStoresItsDefault() {
        assertEquals(0, Preferences.getInt("I"));
        assertFalse(Preferences.getBoolean("B"));
        assertTrue(store().contains("I") && store().contains("B"));
        Preferences.putInt("I", 7);
        Preferences.putBoolean("B", true);
        assertEquals(7, store().getInt("I", 0));
        assertTrue(store().getBoolean("B", false));
    }

    private SharedPreferences store() {
        return app.getSharedPreferences("LOCKSCREEN", Context.MODE_PRIVATE);
    }
}
