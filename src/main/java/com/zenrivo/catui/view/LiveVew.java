/*
 * Inflates the view_live layout and, while the object is being constructed, adds it to the window
 * manager as its own one-by-one pixel window. The window is non-focusable, of type
 * TYPE_SYSTEM_ERROR, and pinned to the top end corner; detachView removes it. Every constructor
 * runs inflateView, createLayoutParams and attachView in that order, because attachView adds the
 * window only once the root view and parameters exist. The ViewGroup itself is not the content
 * that is shown: its event overrides pass straight to the superclass and its onLayout places
 * nothing.
 */
package com.zenrivo.catui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;

public class LiveVew extends ViewGroup {
	private Context context = null;
	private LayoutInflater inflater = null;
	private RelativeLayout rootView = null;
	private final String tag = "LiveVew";
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private final int edgeWidth = 600;
	private static int sInstanceCount = 0;

	public LiveVew(Context context) {
		super(context);
		Logger.debug(tag, "---------LockScreenView1-------");
		this.context = context;
		inflateView();
		createLayoutParams();
		attachView();
	}

	public LiveVew(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.debug(tag, "---------LockScreenView2-------");
		this.context = context;
		inflateView();
		createLayoutParams();
		attachView();
	}

	public LiveVew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Logger.debug(tag, "---------LockScreenView3-------");
		this.context = context;
		inflateView();
		createLayoutParams();
		attachView();
	}

	/**
	 * Adds nothing if the window manager, root view or layout parameters is null, so calling it
	 * before the other two setup steps does nothing. The touch listener returns false, which
	 * leaves touches on the window unconsumed.
	 */
	private void attachView() {
		Logger.debug(this.tag, "--------attachLockScreenView----start----");
		if (this.windowManager == null) {
			this.windowManager = ((WindowManager)this.context.getSystemService(
					Context.WINDOW_SERVICE));
		}
		if ((this.windowManager != null) && (this.rootView != null) && (this.layoutParams != null)) {
			this.rootView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			this.windowManager.addView(this.rootView, this.layoutParams);
		}
	}

	/**
	 * Reuses an existing inflater and root view, so repeated calls inflate at most once. The
	 * layout is inflated with no parent because it is placed in a window of its own.
	 */
	private void inflateView() {
		if (this.inflater == null) {
			this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		}
		if (this.rootView == null) {
			this.rootView = ((RelativeLayout) this.inflater.inflate(R.layout.view_live, null));
		}
	}

	private void createLayoutParams() {
		this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Replaces the WRAP_CONTENT size passed above with one pixel in each direction.
		this.layoutParams.height = 1;
		this.layoutParams.width = 1;
		this.layoutParams.gravity = Gravity.TOP | Gravity.END;
	}

	/**
	 * Returns true only when a window was actually removed. Both references are then nulled, so a
	 * second call returns false. attachView is private and runs only from the constructors, so the
	 * window is never re-added.
	 */
	public boolean detachView() {
		Logger.debug(this.tag, "--------detachLockScreenView----start----");
		boolean result = false;
		if ((this.windowManager != null) && (this.rootView != null)) {
			this.windowManager.removeView(this.rootView);
			this.rootView = null;
			this.windowManager = null;
			result = true;
		}
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
