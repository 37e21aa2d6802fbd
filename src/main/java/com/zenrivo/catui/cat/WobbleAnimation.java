/*
 * Rocks a view back and forth about its centre. Over each run the rotation is 10 * sin(2π t)
 * degrees: it reaches +10 at t = 0.25 and -10 at t = 0.75, and returns to 0 at the end.
 * getInstance hands out one shared instance, so its size fields hold whatever the last initialize
 * call set.
 */
package com.zenrivo.catui.cat;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WobbleAnimation extends Animation {
	
	private static WobbleAnimation instance = null;
	private int width;
	private int height;
	
	public static WobbleAnimation getInstance(){
		if(instance == null){
			instance = new WobbleAnimation();
		}
		return instance;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final double radians = Math.PI * 2 * interpolatedTime;
		final float rotation = (float) (10 * Math.sin(radians));
		// width / 2 is integer division, so a view 101 pixels wide pivots at x 50.
		t.getMatrix().setRotate(rotation, width / 2, height / 2);
		super.applyTransformation(interpolatedTime, t);
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		// The framework calls initialize with the view size before applying the transformation,
		// and that size supplies the pivot.
		this.width = width;
		this.height = height;
		super.initialize(width, height, parentWidth, parentHeight);
	}
}
