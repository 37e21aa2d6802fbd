/*
 * Builds a full-screen lock screen that lives in its own system window. The single-argument
 * constructor inflates view_lockscreen, binds its child views, reads preferences, sizes the text
 * for the display and starts a half-minute clock timer. If the LOCKSWITCH preference is set, it
 * also builds the window parameters, wires the views and adds the root view to the window manager.
 * The other two constructors stop after inflating and binding. The timer thread and the foreground
 * touch listener post message codes to MessageHandler, which updates the clock or the lock icon.
 * Dragging the foreground from the left edge past a third of the screen width and releasing plays
 * a short slide; detachView then removes the window, stops LockscreenViewService if it is running
 * and reports the unlock.
 */
package com.zenrivo.catui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thirdparty.analytics.AnalyticsReporter;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.AppUtil;
import com.zenrivo.catlockscreen.util.DateFormatter;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PaletteUtil;
import com.zenrivo.catui.component.CatLockViewImpl;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenView extends RelativeLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private RelativeLayout rootView = null;
	@BindView(R.id.rv_view_lockscreen_foreground)
	RelativeLayout mRvViewLockscreenForeground;
	@BindView(R.id.rv_view_lockscreen_background)
	RelativeLayout mRvViewLockscreenBackground;
	@BindView(R.id.rv_view_lockscreen_background_lock)
	RelativeLayout mRvViewLockscreenBackgroundLock;
	@BindView(R.id.iv_view_lockscreen_background_lock)
	ImageView mIvViewLockscreenBackgroundLock;
	@BindView(R.id.rv_view_lockscreen_foreground_status_dummy)
	RelativeLayout mRvViewLockscreenForegroundStatusDummy;
	@BindView(R.id.rv_view_lockscreen_background_status_dummy)
	RelativeLayout mRvViewLockscreenBackgroundStatusDummy;
	@BindView(R.id.tv_view_lockscreen_foreground_time)
	TextView mTvViewLockscreenForegroundTime;
	@BindView(R.id.tv_view_lockscreen_foreground_Date)
	TextView mTvViewLockscreenForegroundDate;
	@BindView(R.id.tv_view_lockscreen_foreground_week)
	TextView mTvViewLockscreenForegroundWeek;
	@BindView(R.id.catlockview_view_lockscreen)
	CatLockViewImpl mCatLockViewView;
	@BindView(R.id.shimmer_tv)
	ShimmerTextView mShimmerTv;
	private final String tag = "LockScreenView";
	private MessageHandler messageHandler = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	/**
	 * Display width in pixels, set in initViews. slideThreshold is a third of it and is the
	 * release offset beyond which the screen unlocks.
	 */
	private int screenWidth = 0;
	private int slideThreshold = 0;
	/**
	 * Foreground offset from the previous move event. The touch listener writes it and
	 * MessageHandler reads it to choose the lock icon.
	 */
	private float lastDragX = 0;
	private boolean softKeyEnabled = false;
	private boolean lockEnabled = false;
	private boolean overlayMode = false;
	private static int sInstanceCount = 0;
	private Timer clockTimer = null;
	/**
	 * Touch-down limit in pixels: drags that start further right than this are ignored.
	 */
	private final int edgeWidth = 600;

	/**
	 * Only this constructor runs initBase and applyLockState, so only it can show the lock window.
	 * ButterKnife binds against rootView, so inflateView must run before it.
	 */
	public LockScreenView(Context context) {
		super(context);
		Logger.debug(this.tag, "---------LockScreenView1-------");
		this.context = context;
		inflateView();
		ButterKnife.bind(this,rootView);
		initBase();
		applyLockState();
	}

	public LockScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.debug(this.tag, "---------LockScreenView2-------");
		this.context = context;
		inflateView();
		ButterKnife.bind(this,rootView);
	}

	public LockScreenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Logger.debug(this.tag, "---------LockScreenView3-------");
		this.context = context;
		inflateView();
		ButterKnife.bind(this,rootView);
	}

	/**
	 * Shows the lock drawable while lastDragX is below screenWidth and the unlock drawable
	 * otherwise. The version check only chooses between setBackground, available from Jelly Bean,
	 * and the older setBackgroundDrawable.
	 */
	private void updateLockIcon(float lastDragX) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			if (lastDragX < this.screenWidth)
				this.mIvViewLockscreenBackgroundLock.setBackground(getResources().getDrawable(R.drawable.lock));
			else
				this.mIvViewLockscreenBackgroundLock.setBackground(getResources().getDrawable(R.drawable.unlock));
		}
		else if (lastDragX < this.screenWidth)
			this.mIvViewLockscreenBackgroundLock.setBackgroundDrawable(getResources().getDrawable(R.drawable.lock));
		else
			this.mIvViewLockscreenBackgroundLock.setBackgroundDrawable(getResources().getDrawable(R.drawable.unlock));
	}

	/**
	 * For a release offset below slideThreshold, the loop counts down and ends by setting the
	 * foreground's X to 0, which snaps it back to the left edge. Otherwise a 300 ms slide from 0
	 * to slideThreshold plays; when it ends, the foreground is placed at the release offset and
	 * the window is detached. Example: with screenWidth 1080 the threshold is 360, so releasing at
	 * 300 snaps back and releasing at 400 unlocks.
	 */
	private void animateBack(float x) {
		if (x < this.slideThreshold)
			for (int i = this.slideThreshold; i >= 0; i--)
				this.mRvViewLockscreenForeground.setX(i);
		else {
			TranslateAnimation animation = new TranslateAnimation(0.0F, this.slideThreshold, 0.0F, 0.0F);
			animation.setDuration(300L);
			// Copied into a final local so the anonymous listener can read it after this method
			// has returned.
			final float targetX = x;
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					LockScreenView.this.mRvViewLockscreenForeground.setX(targetX);
					LockScreenView.this.mRvViewLockscreenForeground.setY(0.0F);
					LockScreenView.this.detachView();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			this.mRvViewLockscreenForeground.startAnimation(animation);
		}
	}

	/**
	 * Adds rootView only when the window manager, root view and layout parameters all exist, and
	 * only then records LOCKSTATE as true. The lockscreen analytics event is reported even when
	 * nothing was added.
	 */
	private void attachView() {
		Logger.debug(this.tag, "--------attachLockScreenView----start----");
		if (this.windowManager == null)
			this.windowManager = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE));
		if ((this.windowManager != null) && (this.rootView != null) && (this.layoutParams != null)) {
			this.rootView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return false;
				}
			});
			this.windowManager.addView(this.rootView, this.layoutParams);
			Preferences.putBoolean("LOCKSTATE", true);
		}
		AnalyticsReporter.reportEvent(context,"lockscreen");
	}

	private void inflateView() {
		if (this.inflater == null)
			this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		if (this.rootView == null)
			this.rootView = ((RelativeLayout)this.inflater.inflate(R.layout.view_lockscreen, null));
	}

	/**
	 * Sets text sizes on the bound views, so it must run after ButterKnife.bind.
	 */
	private void initBase() {
		Logger.debug(this.tag, "--------initSthBase----start----");
		Preferences.initialize(this.context);
		this.lockEnabled = Preferences.getBoolean("LOCKSWITCH");
		this.softKeyEnabled = Preferences.getBoolean("ISSOFTKEY");
		this.overlayMode = AppUtil.getInstance(this.context).isOverlayMode();
		WindowManager localWindowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
		int width = localWindowManager.getDefaultDisplay().getWidth();
		int height = localWindowManager.getDefaultDisplay().getHeight();
		// longerSide is the longer side of the display, so the scaling is the same in portrait and
		// landscape.
		int longerSide = width;
		if (height > width)
			longerSide = height;
		// scale text sizes down for screens whose longer side is below 1920px
		if (longerSide < 1920) {
			// Multiply before dividing, because with integer math 67 * (longerSide / 1920) would be 0
			// for every longerSide under 1920. For 1280: 67*1280/1920 = 44, plus 5 gives 49; the date size
			// is 13+5 = 18 and the shimmer size 14+5 = 19.
			int timeSize = 67 * longerSide / 1920 + 5;
			int descSize = 20 * longerSide / 1920 + 5;
			int shimmerSize = 22 * longerSide / 1920 + 5;
			this.mTvViewLockscreenForegroundTime.setTextSize(timeSize);
			this.mTvViewLockscreenForegroundDate.setTextSize(descSize);
			this.mTvViewLockscreenForegroundWeek.setTextSize(descSize);
			this.mShimmerTv.setTextSize(shimmerSize);
		}
		// The no-argument Handler uses the Looper of the thread constructing this view. The
		// timer's own thread must not touch views, so each tick only posts message 3 and the clock
		// text is set when the handler processes it. The first tick comes after 1 ms, then every
		// 30 seconds.
		this.messageHandler = new MessageHandler();
		this.clockTimer = new Timer();
		this.clockTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				messageHandler.sendEmptyMessage(3);
			}
		}, 1L, 30000L);
	}

	/**
	 * Does nothing unless LOCKSWITCH was set. If a window manager is already held, the old root
	 * view is removed and all window references are cleared. The parameters are then rebuilt, the
	 * views wired and the window added.
	 */
	private void applyLockState() {
		Logger.debug(this.tag, "--------onStartCommand--------start-------");
		if (this.lockEnabled) {
			Logger.debug(this.tag, "--------onStartCommand--------mLockState=true-------");
			if (this.windowManager != null) {
				if (this.rootView != null)
					this.windowManager.removeView(this.rootView);
				this.windowManager = null;
				this.layoutParams = null;
				this.inflater = null;
				this.rootView = null;
			}
			createWindowParams();
			initViews();
			attachView();
		}
		Logger.debug(this.tag, "--------onStartCommand--------end-------");
	}

	private void createWindowParams() {
		// overlayMode is cleared here, so the TYPE_SYSTEM_ALERT branch below is the one taken and
		// applyBackgroundVisibility later reads false.
		this.overlayMode = false;
		// The window dismisses a non-secure keyguard, shows above the lock screen and never takes
		// focus.
		final int windowFlags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		if (this.overlayMode)
			this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, windowFlags, PixelFormat.TRANSLUCENT);
		else
			this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, windowFlags, PixelFormat.TRANSLUCENT);
		this.layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
		// Portrait is forced. From KitKat the sticky immersive flags hide both the status and
		// navigation bars; older versions get only the fullscreen flags.
		this.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
		} else {
			this.layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		// Both branches make the status and navigation bars translucent; from Lollipop the window
		// also draws the system bar backgrounds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
			this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
		else{
			this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
	}

	/**
	 * Sets screenWidth before placing the lock icon, which starts one slideThreshold to the left
	 * of its origin. Example: at -360 on a display 1080 pixels wide.
	 */
	private void initViews() {
		Shimmer shimmer = new Shimmer();
		shimmer.start(this.mShimmerTv);
		this.mRvViewLockscreenForeground.setOnTouchListener(this.foregroundTouchListener);
		applyBackgroundVisibility();
		this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
		this.slideThreshold = (this.screenWidth / 3);
		this.mIvViewLockscreenBackgroundLock.setX(-1 * this.slideThreshold);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Both status-bar dummies are given the status bar height, matching the
			// KitKat-and-later flags that let the window extend under the bar. The zero-length
			// AlphaAnimation with fillAfter holds the foreground dummy at half opacity.
			int statusBarHeight = AppUtil.getStatusBarHeight(this.context);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.mRvViewLockscreenForegroundStatusDummy.getLayoutParams();
			layoutParams.height = statusBarHeight;
			this.mRvViewLockscreenForegroundStatusDummy.setLayoutParams(layoutParams);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 0.5F);
			alphaAnimation.setDuration(0L);
			alphaAnimation.setFillAfter(true);
			this.mRvViewLockscreenForegroundStatusDummy.startAnimation(alphaAnimation);
			RelativeLayout.LayoutParams statusDummyParams = (RelativeLayout.LayoutParams)this.mRvViewLockscreenBackgroundStatusDummy.getLayoutParams();
			statusDummyParams.height = statusBarHeight;
			this.mRvViewLockscreenBackgroundStatusDummy.setLayoutParams(statusDummyParams);
		}
	}

	/**
	 * Both branches make the background transparent and hide the lock icon, so the result does not
	 * depend on overlayMode.
	 */
	private void applyBackgroundVisibility() {
		if (this.overlayMode) {
			this.mRvViewLockscreenBackground.setBackgroundColor(Color.TRANSPARENT);
			this.mIvViewLockscreenBackgroundLock.setVisibility(View.GONE);
		} else {
			this.mRvViewLockscreenBackground.setBackgroundColor(Color.TRANSPARENT);
			this.mIvViewLockscreenBackgroundLock.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on the handler's thread in response to message 3. The time comes from a fresh Date,
	 * while the date and weekday come from DateFormatter's current-value helpers.
	 */
	private void updateTime() {
		Date now = new Date();
		String timeStr = DateFormatter.formatTime(now);
		String dateStr = DateFormatter.currentDate();
		String weekStr = DateFormatter.currentWeekday();
		this.mTvViewLockscreenForegroundTime.setText(timeStr);
		this.mTvViewLockscreenForegroundDate.setText(dateStr);
		this.mTvViewLockscreenForegroundWeek.setText(weekStr);
	}

	/**
	 * Returns true only once, because removal nulls rootView and windowManager and repeat calls
	 * then do nothing. On success it cancels the clock timer, clears LOCKSTATE, stops
	 * LockscreenViewService if it is running and reports the unlock event.
	 */
	public boolean detachView() {
		boolean result = false;
		Logger.debug(this.tag, "--------detachLockScreenView----start----");
		if ((this.windowManager != null) && (this.rootView != null)) {
			this.windowManager.removeView(this.rootView);
			this.rootView = null;
			this.windowManager = null;
			// clockTimer is always set when this branch runs. windowManager is obtained only in
			// attachView, which runs only after initBase in the single-argument constructor.
			this.clockTimer.cancel();
			Preferences.putBoolean("LOCKSTATE", false);
			Log.d(this.tag, "---will----stop--" + LockscreenViewService.class.getName());
			// The service is stopped only if AppUtil reports that it is running.
			if (AppUtil.isServiceRunning(this.context, LockscreenViewService.class.getName())) {
				Intent intent = new Intent(this.context, LockscreenViewService.class);
				this.context.stopService(intent);
			}
			AnalyticsReporter.reportEvent(context,"unlockscreen");
			result = true;
		}
		return result;
	}

	/**
	 * Gives the foreground a new random background colour from PaletteUtil and plays the cat
	 * animation; updateCat below only refreshes the cat.
	 */
	public void updateCatAction() {
		Logger.debug(this.tag, "----------updateCatAction--------");
		this.mRvViewLockscreenForeground.setBackgroundColor(PaletteUtil.randomColor());
		mCatLockViewView.animateCat();
	}

	public void updateCat() {
		Logger.debug(this.tag, "----------updateCat--------");
		mCatLockViewView.refreshCat();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// HOME returns true; power, volume and every other key return false. super is never
		// called, so this method passes no key event on to child views.
		if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_POWER && keyEvent.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyEvent.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP) {
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HOME) {
				Logger.debug(this.tag, "-----dispatchKeyEvent---KEYCODE_HOME-------");
				return true;
			}
		} else {
			Logger.debug(this.tag, "-----dispatchKeyEvent---KEYCODE_***-------");
			return false;
		}
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Only logs. The superclass is not called, so configuration changes have no further effect
	 * here.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		Logger.debug(this.tag, "-------------onConfigurationChanged----------");
	}

	/**
	 * Draws nothing; the visible content is rootView in its own window, not this view.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Volume, power, camera, back, menu and HOME are consumed by returning true; any other key
		// goes to the superclass.
		if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_POWER
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_CAMERA
				&& keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				Logger.debug(this.tag, "-----onKeyDown---KEYCODE_HOME-------");
				return true;
			}
		} else {
			Logger.debug(this.tag, "-----onKeyDown---KEYCODE_***-------");
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Logger.debug(this.tag, "-------------onLayout----------");
		this.mRvViewLockscreenForeground.setVerticalGravity(Gravity.CENTER_VERTICAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Logger.debug(this.tag, "-------------onMeasure----------");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Tracks one horizontal drag of the foreground. Down records the start positions and arms
	 * dragging only within edgeWidth. Move shifts the foreground by the delta and the lock icon by
	 * the delta divided by 1.8, clamping the foreground at 0. Up hands the final offset to
	 * animateBack and resets every field.
	 */
	private final View.OnTouchListener foregroundTouchListener = new View.OnTouchListener() {
		private float downX = 0;
		private float startForegroundX = 0;
		private float dragOffset = 0;
		private float startBackgroundX = 0;
		private boolean dragging = false;
		private int dragDeltaX = 0;
		private int pendingValue = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
				    this.downX = event.getX();
					this.startForegroundX = mRvViewLockscreenForeground.getX();
					this.startBackgroundX = mIvViewLockscreenBackgroundLock.getX();
					// only drags starting near the left edge count
					if (this.downX <= edgeWidth)
						this.dragging = true;
					break;
				case MotionEvent.ACTION_UP:
					if (this.dragging) {
						mRvViewLockscreenForeground.setX(this.dragOffset);
						mRvViewLockscreenForeground.setY(0);
						animateBack(this.dragOffset);
					}
					this.dragging = false;
					this.downX = 0;
					this.startForegroundX = 0;
					this.startBackgroundX = 0;
					this.dragDeltaX = 0;
					this.dragOffset = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (this.dragging) {
						// Example: a down at x 100 followed by a raw x of 400 gives a delta of
						// 300. The foreground moves from 0 to 300 and the lock icon by 300 / 1.8,
						// truncated to 166.
						this.dragDeltaX = (int)(event.getRawX() - this.downX);
						if (mRvViewLockscreenForeground.getX() >= 0) {
							mRvViewLockscreenForeground.setX((int)(this.startForegroundX + this.dragDeltaX));
							mIvViewLockscreenBackgroundLock.setX((int)(this.startBackgroundX + this.dragDeltaX / 1.8));
							// lastDragX gets the offset from the previous move, because dragOffset
							// is updated only further below. The lock icon therefore lags one
							// event behind.
							lastDragX = dragOffset;
							messageHandler.sendEmptyMessage(0);
							if (mRvViewLockscreenForeground.getX() < 0)
								mRvViewLockscreenForeground.setX(0);
							this.dragOffset = mRvViewLockscreenForeground.getX();
						}
					}
					else {
						// Returns false when no drag is armed, which leaves the move unconsumed.
						return false;
					}
					break;
				default: break;
			}
			return true;
		}
	};

	/**
	 * Code 0 refreshes the lock icon from lastDragX and code 3 refreshes the clock; other codes
	 * are ignored.
	 */
	private class MessageHandler extends Handler {
		private MessageHandler() {
		}

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
				case 0:
					updateLockIcon(lastDragX);
					break;
				case 3:
					updateTime();
					break;
				default:
					break;
			}
		}
	}
}
