/*
 * Returns a random colour int from one of two fixed palettes of #RRGGBB strings. randomInt(0,
 * length) yields an index from 0 to length - 1, for example 0 to 7 for the eight main colours.
 * Color.parseColor then converts the chosen string at full opacity.
 */
package com.zenrivo.catui.cat;

import android.graphics.Color;

import com.zenrivo.catlockscreen.util.RandomUtil;

public class PaletteUtil {
	
	private final static String[] colorPalette = {
			"#FF747A",
			"#B4D6DE",
			"#9DC7F3",
			"#C7D2FF",
			"#D2EFA8",
			"#CCB6F6",
			"#f9CB6D",
			"#92DBBF"
	};
	
	public static int randomColor(){
		final int index = RandomUtil.randomInt(0, colorPalette.length);
		return Color.parseColor(colorPalette[index]);
	}
	
	private final static String[] neutralPalette = {
			"#FFB174",
			"#B3B3B3",
			"#5E5E5E",
			"#FFD9C7"
	};

	public static int randomNeutralColor(){
		final int index = RandomUtil.randomInt(0, neutralPalette.length);
		return Color.parseColor(neutralPalette[index]);
	}
}
