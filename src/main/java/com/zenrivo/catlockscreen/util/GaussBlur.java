/*
 * Blurs a bitmap with a native routine from the blur library, loaded when the class initialises.
 * The pixels are copied to an int array, changed in place by the native call, then written into a
 * new ARGB_8888 bitmap of the same size.
 */
package com.zenrivo.catlockscreen.util;

import android.graphics.Bitmap;

class GaussBlur {
	static {
		System.loadLibrary("blur");
	}

	private native void initCBlur2(int[] pixels, int w, int h, int radius);

	public Bitmap blur(Bitmap original, int radius){
		int width = original.getWidth();
		int height = original.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int []pixels = new int[width*height];
		original.getPixels(pixels, 0, width, 0, 0, width, height);
		initCBlur2(pixels, width, height, radius);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
