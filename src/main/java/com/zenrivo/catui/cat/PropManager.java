/*
 * Manages three categories of cat props: hat (0), glasses (1) and toy (2). Each has an unlocked
 * count and a selected preview resource id, kept in static fields and persisted through
 * Preferences, so loadPropCounts needs Preferences.initialize to have run first. randomAllotProp
 * unlocks one more prop in a random category and marks it new. The button-list getters show
 * unlocked props newest first, and the setters map a tapped list position back to a prop and
 * toggle it. The getRandom methods pick a prop, returning the newly unlocked one once after an
 * allotment.
 */
package com.zenrivo.catui.cat;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catlockscreen.util.RandomUtil;

import java.util.ArrayList;

public class PropManager {

	/**
	 * Button icons and preview images for each category are parallel arrays: index i in
	 * hatButtonIcons and hatPreviewIcons is the same prop. Props unlock in index order, so a count
	 * of n means indexes 0 to n-1.
	 */
	private static final int[] hatButtonIcons = new int[] {
			R.mipmap.btn_prop_hat1, R.mipmap.btn_prop_hat2,
			R.mipmap.btn_prop_hat3, R.mipmap.btn_prop_hat4,
			R.mipmap.btn_prop_hat5, R.mipmap.btn_prop_hat6,
			R.mipmap.btn_prop_hat7, R.mipmap.btn_prop_hat8,
			R.mipmap.btn_prop_hat9, R.mipmap.btn_prop_hat10,
			R.mipmap.btn_prop_hat11, R.mipmap.btn_prop_hat12,
			R.mipmap.btn_prop_hat13, R.mipmap.btn_prop_hat14,
			R.mipmap.btn_prop_hat15, };

	private static final int[] glassesButtonIcons = new int[] {
			R.mipmap.btn_prop_glasses1, R.mipmap.btn_prop_glasses2,
			R.mipmap.btn_prop_glasses3, R.mipmap.btn_prop_glasses4,
			R.mipmap.btn_prop_glasses5, R.mipmap.btn_prop_glasses6,
			R.mipmap.btn_prop_glasses7, R.mipmap.btn_prop_glasses8,
			R.mipmap.btn_prop_glasses9, R.mipmap.btn_prop_glasses10,
			R.mipmap.btn_prop_glasses11, R.mipmap.btn_prop_glasses12,
			R.mipmap.btn_prop_glasses13, R.mipmap.btn_prop_glasses14, };

	private static final int[] toyButtonIcons = new int[] {
			R.mipmap.btn_prop_toy1, R.mipmap.btn_prop_toy2,
			R.mipmap.btn_prop_toy3, R.mipmap.btn_prop_toy4,
			R.mipmap.btn_prop_toy5, R.mipmap.btn_prop_toy6, };

	private static final int[] hatPreviewIcons = new int[] {
			R.mipmap.pic_prop_hat1, R.mipmap.pic_prop_hat2,
			R.mipmap.pic_prop_hat3, R.mipmap.pic_prop_hat4,
			R.mipmap.pic_prop_hat5, R.mipmap.pic_prop_hat6,
			R.mipmap.pic_prop_hat7, R.mipmap.pic_prop_hat8,
			R.mipmap.pic_prop_hat9, R.mipmap.pic_prop_hat10,
			R.mipmap.pic_prop_hat11, R.mipmap.pic_prop_hat12,
			R.mipmap.pic_prop_hat13, R.mipmap.pic_prop_hat14,
			R.mipmap.pic_prop_hat15 };

	private static final int[] glassesPreviewIcons = new int[] {
			R.mipmap.pic_prop_glasses1, R.mipmap.pic_prop_glasses2,
			R.mipmap.pic_prop_glasses3, R.mipmap.pic_prop_glasses4,
			R.mipmap.pic_prop_glasses5, R.mipmap.pic_prop_glasses6,
			R.mipmap.pic_prop_glasses7, R.mipmap.pic_prop_glasses8,
			R.mipmap.pic_prop_glasses9, R.mipmap.pic_prop_glasses10,
			R.mipmap.pic_prop_glasses11, R.mipmap.pic_prop_glasses12,
			R.mipmap.pic_prop_glasses13, R.mipmap.pic_prop_glasses14, };

	private static final int[] toyPreviewIcons = new int[] {
			R.mipmap.pic_prop_toy1, R.mipmap.pic_prop_toy2,
			R.mipmap.pic_prop_toy3, R.mipmap.pic_prop_toy4,
			R.mipmap.pic_prop_toy5, R.mipmap.pic_prop_toy6 };

	/**
	 * Holds the chosen hat's preview resource id itself, not an index; 0 means no hat is selected.
	 */
	private static int hatPropId = 0;

	private static int glassesPropId = 0;

	private static int toyPropId = 0;

	/**
	 * Number of hats unlocked, kept between 0 and hatButtonIcons.length by the clamps below.
	 */
	private static int hatPropCount = 0;

	private static int glassesPropCount = 0;

	private static int toyPropCount = 0;

	/**
	 * Category of the most recently unlocked prop, which stays marked new until
	 * clearNewPropCategory is called with it; -1 means none. It is persisted under
	 * NEWPROPCATEGORY.
	 */
	private static int newPropCategory = -1;

	/**
	 * Set to the same category as newPropCategory after an allotment, but kept only in memory. The
	 * matching getRandom method consumes it once and resets it to -1.
	 */
	private static int forcedPropCategory = -1;

	public static void loadPropCounts() {

		hatPropCount = Preferences.getInt("HATPROPCOUNT");
		glassesPropCount = Preferences.getInt("GLASSESPROPCOUNT");
		toyPropCount = Preferences.getInt("TOYPROPCOUNT");

		hatPropId = Preferences.getInt("HATPROPID");
		glassesPropId = Preferences.getInt("GLASSESPROPID");
		toyPropId = Preferences.getInt("TOYPROPID");
		newPropCategory = Preferences.getInt("NEWPROPCATEGORY");
	}

	/**
	 * Clears the new mark only when category matches it, and returns whether it did. A different
	 * category leaves both the mark and the stored value unchanged.
	 */
	public static boolean clearNewPropCategory(int category) {
		Logger.debug("Prop", "----setNewPropCategory---mNewPropCategory="
				+ newPropCategory + "-------");
		boolean result = false;
		if (category == newPropCategory) {
			newPropCategory = -1;
			Preferences.putInt("NEWPROPCATEGORY", newPropCategory);
			result = true;
		}
		return result;
	}

	public static ArrayList<Integer> getHatButtonList() {
		Logger.debug("Prop", "----getBtnHatProp-----");
		ArrayList<Integer> hatButtonIconList = null;
		// With nothing unlocked this returns null, not an empty list, so callers must check for
		// null.
		if (hatPropCount <= 0) {
			return hatButtonIconList;
		}
		final int buttonCount = hatButtonIcons.length;
		// The count is clamped to the icon array size and stored back in the field, which
		// setHatPropId later relies on.
		hatPropCount = (buttonCount > hatPropCount ? hatPropCount
				: buttonCount);
		hatButtonIconList = new ArrayList<Integer>();
		// Builds the list newest first: with hatPropCount 3 it holds the btn_prop_hat3, hat2 and
		// hat1 icons.
		for (int i = 0; i < hatPropCount; i++) {
			hatButtonIconList.add(hatButtonIcons[hatPropCount - 1 - i]);
		}
		return hatButtonIconList;
	}

	public static void setHatPropId(int position) {
		// position is in the reversed button list; with count 3, position 0 maps to
		// index 2. This relies on hatPropCount still matching the list that was shown.
		final int index = hatPropCount - 1 - position;
		Logger.debug("Prop", "----setHatPropID---index=" + position
				+ "---realindex=" + index + "-------");
		// Tapping the hat that is already selected deselects it by setting 0; any other tap
		// selects that hat's preview id.
		if (hatPreviewIcons[index] == hatPropId) {
			hatPropId = 0;
		} else {
			hatPropId = hatPreviewIcons[index];
		}
		Preferences.putInt("HATPROPID", hatPropId);
	}

	public static ArrayList<Integer> getGlassesButtonList() {
		Logger.debug("Prop", "----getBtnGlassesProp-----");
		ArrayList<Integer> glassesButtonIconList = null;
		if (glassesPropCount <= 0) {
			return glassesButtonIconList;
		}
		final int buttonCount = glassesButtonIcons.length;
		glassesPropCount = (buttonCount > glassesPropCount ? glassesPropCount
				: buttonCount);
		glassesButtonIconList = new ArrayList<Integer>();
		for (int i = 0; i < glassesPropCount; i++) {
			glassesButtonIconList.add(glassesButtonIcons[glassesPropCount - 1
					- i]);
		}
		return glassesButtonIconList;
	}

	public static void setGlassesPropId(int position) {
		// Maps a reversed list position back to an array index, as setHatPropId does. For example,
		// with 4 glasses unlocked, position 1 is index 2.
		final int index = glassesPropCount - 1 - position;
		Logger.debug("Prop", "----setGlassesPropID---index=" + position
				+ "---realindex=" + index + "-------");
		if (glassesPreviewIcons[index] == glassesPropId) {
			glassesPropId = 0;
		} else {
			glassesPropId = glassesPreviewIcons[index];
		}
		Preferences.putInt("GLASSESPROPID", glassesPropId);
	}

	public static ArrayList<Integer> getToyButtonList() {
		Logger.debug("Prop", "----getBtnToyProp-----");
		ArrayList<Integer> toyButtonIconList = null;
		if (toyPropCount <= 0) {
			return toyButtonIconList;
		}
		final int buttonCount = toyButtonIcons.length;
		toyPropCount = (buttonCount > toyPropCount ? toyPropCount : buttonCount);
		toyButtonIconList = new ArrayList<Integer>();
		for (int i = 0; i < toyPropCount; i++) {
			toyButtonIconList.add(toyButtonIcons[toyPropCount - 1 - i]);
		}
		return toyButtonIconList;
	}

	public static void setToyPropId(int position) {
		// Uses the same position-to-index mapping and toggle as the hat and glasses setters.
		final int index = toyPropCount - 1 - position;
		Logger.debug("Prop", "----setToyID---index=" + position
				+ "---realindex=" + index + "-------");
		if (toyPreviewIcons[index] == toyPropId) {
			toyPropId = 0;
		} else {
			toyPropId = toyPreviewIcons[index];
		}
		Preferences.putInt("TOYPROPID", toyPropId);
	}

	public static int getHatPropId() {
		Logger.debug("Prop", "----getHatPropId---mHatPropId=" + hatPropId
				+ "-------");
		return hatPropId;
	}

	public static int getGlassesPropId() {
		Logger.debug("Prop", "----getHatPropId---mGlassesPropId="
				+ glassesPropId + "-------");
		return glassesPropId;
	}

	public static int getToyPropId() {
		Logger.debug("Prop", "----getHatPropId---mToyPropId=" + toyPropId
				+ "-------");
		return toyPropId;
	}

	public static void randomAllotProp() {
		// randomInt(0, 3) yields 0, 1 or 2, so the final else handles category 2, toy.
		final int category = RandomUtil.randomInt(0, 3);
		newPropCategory = category;
		forcedPropCategory = category;
		Preferences.putInt("NEWPROPCATEGORY", newPropCategory);
		if (category == 0) {
			Logger.debug("Prop", "---randomAllotProp---hat----");
			hatPropCount++;
			final int buttonCount = PropManager.hatButtonIcons.length;
			// The count is incremented and then clamped. Once all 15 hats are unlocked the count
			// stays at 15, though the category is still marked new.
			hatPropCount = (buttonCount > hatPropCount ? hatPropCount
					: buttonCount);
			Preferences.putInt("HATPROPCOUNT", hatPropCount);

		} else if (1 == category) {
			Logger.debug("Prop", "---randomAllotProp---glasses----");
			glassesPropCount++;
			final int buttonCount = glassesButtonIcons.length;
			glassesPropCount = (buttonCount > glassesPropCount ? glassesPropCount
					: buttonCount);
			Preferences.putInt("GLASSESPROPCOUNT",
					glassesPropCount);

		} else {
			Logger.debug("Prop", "---randomAllotProp---toy----");
			toyPropCount++;
			final int buttonCount = toyButtonIcons.length;
			toyPropCount = (buttonCount > toyPropCount ? toyPropCount
					: buttonCount);
			Preferences.putInt("TOYPROPCOUNT", toyPropCount);
		}
	}

	public static int getRandomHatProp() {
		Logger.debug("Prop", "----getRandomPropHat-----mHatPropCount="
				+ hatPropCount);
		// Right after a hat allotment, the newest hat, at index hatPropCount - 1, is returned
		// once. The flag is then cleared, so the next call picks randomly.
		if (forcedPropCategory == 0) {
			forcedPropCategory = -1;
			return hatPreviewIcons[hatPropCount - 1];
		}
		if (hatPropCount <= 0) {
			return 0;
		} else {
			// randomInt(0, 2) is 0 or 1, so about half the calls return 0, meaning no hat.
			final int rstRandomPropHat = RandomUtil.randomInt(0, 2);
			Logger.debug("Prop", "----getRandomPropHat---" + rstRandomPropHat
					+ "----");
			if (rstRandomPropHat < 1) {
				return 0;
			} else {
				final int buttonCount = hatPreviewIcons.length;
				hatPropCount = (buttonCount > hatPropCount ? hatPropCount
						: buttonCount);
				// Any unlocked hat can be chosen; with a count of 5 the index is 0 to 4.
				final int index = RandomUtil.randomInt(0, hatPropCount);
				Logger.debug("Prop", "----getRandomPropHat-----index="
						+ index);
				return hatPreviewIcons[index];
			}
		}
	}

	public static int getRandomGlassesProp() {
		Logger.debug("Prop", "----getRandomPropGlasses-----mGlassesPropCount="
				+ glassesPropCount);
		// As for hats, category 1 forces the newest glasses once.
		if (1 == forcedPropCategory) {
			forcedPropCategory = -1;
			return glassesPreviewIcons[glassesPropCount - 1];
		}
		if (glassesPropCount <= 0) {
			return 0;
		} else {
			// Uses the same even split between no glasses and a random unlocked pair.
			final int rstRandomPropGlasses = RandomUtil.randomInt(0, 2);
			Logger.debug("Prop", "----getRandomPropGlasses---"
					+ rstRandomPropGlasses + "----");
			if (rstRandomPropGlasses < 1) {
				return 0;
			} else {
				final int buttonCount = glassesPreviewIcons.length;
				glassesPropCount = (buttonCount > glassesPropCount ? glassesPropCount
						: buttonCount);
				final int index = RandomUtil.randomInt(0,
						glassesPropCount);
				Logger.debug("Prop", "---getRandomPropGlasses------index="
						+ index);
				return glassesPreviewIcons[index];
			}
		}
	}

	public static int getRandomToyProp() {
		Logger.debug("Prop", "----getRandomPropToy-----mToyPropCount="
				+ toyPropCount);
		// Toys follow the same rules: the newest toy is forced once after a toy allotment;
		// otherwise there is a 50% chance of a random unlocked toy.
		if (2 == forcedPropCategory) {
			forcedPropCategory = -1;
			return toyPreviewIcons[toyPropCount - 1];
		}
		if (toyPropCount <= 0) {
			return 0;
		} else {
			final int rstRandomPropToy = RandomUtil.randomInt(0, 2);
			Logger.debug("Prop", "----getRandomPropToy---" + rstRandomPropToy
					+ "----");
			if (rstRandomPropToy < 1) {
				return 0;
			} else {
				final int buttonCount = toyPreviewIcons.length;
				toyPropCount = (buttonCount > toyPropCount ? toyPropCount
						: buttonCount);
				final int index = RandomUtil.randomInt(0, toyPropCount);

				Logger.debug("Prop", "----getRandomPropToy-----index=" + index);
				return toyPreviewIcons[index];
			}
		}
	}

	/**
	 * Returns the in-memory value, which matches the stored one after loadPropCounts or after any
	 * change made in this class.
	 */
	public static int getNewPropCategory() {
		return newPropCategory;
	}
}
