/*
 * Static wrapper around one private SharedPreferences file named LOCKSCREEN. initialize must run
 * before any other call; until then the put methods return without writing, and the getters return
 * false, null or 0. Each getter also writes its default into the file when the key is missing, and
 * every write uses commit, which saves synchronously.
 */
package com.zenrivo.catlockscreen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Preferences {

	private static SharedPreferences preferences = null;

	public static void initialize(Context context) {
		preferences = context.getSharedPreferences("LOCKSCREEN", Context.MODE_PRIVATE);
	}

	public static void putInt(String name, int value) {
		if (name == null || preferences == null) {
			return;
		}
		Editor editor = preferences.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	public static void putBoolean(String name, boolean value) {
		if (name == null || preferences == null) {
			return;
		}
		Editor editor = preferences.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static boolean getBoolean(String name) {
		boolean bValue = false;

		if (null == preferences) {
			return bValue;
		}
		// Storing false here makes the key exist, so later contains checks succeed; the value read
		// back is still false.
		if (!preferences.contains(name)) {
			Editor editor = preferences.edit();
			editor.putBoolean(name, false);
			editor.commit();
		}
		bValue = preferences.getBoolean(name, false);

		return bValue;
	}

	public static String getString(String name) {
		String sValue = null;
		if (null == preferences) {
			return sValue;
		}
		if (!preferences.contains(name)) {
			Editor editor = preferences.edit();
			editor.putString(name, null);
			editor.commit();
		}
		sValue = preferences.getString(name, null);
		return sValue;
	}

	public static int getInt(String name) {
		int iValue = 0;

		if (null == preferences) {
			return iValue;
		}
		if (!preferences.contains(name)) {
			Editor editor = preferences.edit();
			editor.putInt(name, 0);
			editor.commit();
		}
		iValue = preferences.getInt(name, 0);

		return iValue;
	}
}
