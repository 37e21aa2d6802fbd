/*
 * Chooses random cat head and eye-and-nose drawables. randomEyeNose stores its index in a shared
 * static field, so that getEyeNose and getEyeClose later return the open and closed versions of
 * the same face. This works because eyeNoseIds and eyeCloseIds are parallel arrays. Before any
 * random call, both getters use index 0.
 */
package com.zenrivo.catui.cat;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.util.RandomUtil;

public class CatArt {
	
	private final static int[] catHeadIds = new int[]{R.mipmap.cathead1, R.mipmap.cathead2,
			R.mipmap.cathead3, R.mipmap.cathead4};

	private static final int[] eyeNoseIds = new int[] { R.mipmap.cateyenose1, R.mipmap.cateyenose2,
			R.mipmap.cateyenose3 };

	private static final int[] eyeCloseIds = new int[] {
			R.mipmap.cateyenose_close1, R.mipmap.cateyenose_close2, R.mipmap.cateyenose_close3 };
	
	private static int eyeIndex = 0;
	
	private static int headIndex = 0;
	
	public static int randomEyeNose() {
		eyeIndex = RandomUtil.randomInt(0, CatArt.eyeNoseIds.length);
		return CatArt.eyeNoseIds[eyeIndex];
	}

	public static int getEyeNose() {
		return CatArt.eyeNoseIds[eyeIndex];
	}

	public static int getEyeClose() {
		return CatArt.eyeCloseIds[eyeIndex];
	}
	
	public static int randomHead() {
		headIndex = RandomUtil.randomInt(0, catHeadIds.length);
		return CatArt.catHeadIds[headIndex];
	}
	
}
