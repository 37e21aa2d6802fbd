/*
 * Runs the lock screen in the background. onCreate initializes Preferences and loads prop counts.
 * It then registers the screen-off and screen-on receivers, the call-state listener and the Home
 * watcher, with this service as the Home listener, and creates a LiveVew. Every start command
 * disables the system keyguard through one KeyguardLock while LOCKSWITCH is on. Home or
 * recent-apps presses made while LOCKSTATE and LOCKSWITCH are both on relaunch the package stored
 * under TOPPKGINFO. onDestroy unregisters everything and then either starts the service again, if
 * LOCKSWITCH is on, or re-enables the keyguard.
 */
package com.zenrivo.catlockscreen.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.receiver.CallStateListener;
import com.zenrivo.catlockscreen.receiver.HomeKeyWatcher;
import com.zenrivo.catlockscreen.receiver.ScreenOffReceiver;
import com.zenrivo.catlockscreen.receiver.ScreenOnReceiver;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;
import com.zenrivo.catui.view.LiveVew;
import com.zenrivo.catui.view.LockScreenView;

/**
 * 锁屏主service
* @ClassName: LockscreenService
 */
public class LockscreenService extends Service implements HomeKeyWatcher.HomeKeyListener {

	private final String tag = "LockscreenService";
	
	private int startId=0;
	private Context context=null;
	
	private ScreenOffReceiver screenOffReceiver=null;
	private ScreenOnReceiver screenOnReceiver=null;
	private CallStateListener callStateListener=null;
	
	private KeyguardManager keyguardManager=null;
	/**
	 * Disabling and re-enabling go through this one object, because the system pairs each
	 * reenableKeyguard call with a disable made on the same lock.
	 */
	private KeyguardManager.KeyguardLock keyguardLock=null;
	private HomeKeyWatcher homeKeyWatcher=null;

	private LockScreenView lockScreenView=null;	
	private LiveVew liveView=null; 
	
	// 锁屏解锁
	private void setKeyguardEnabled(boolean bEnabled) {
		// If the lock is still null, both branches do nothing. Exceptions, such as a
		// SecurityException when the keyguard permission is missing, are printed and swallowed.
		try {
			if (bEnabled) {
				if (keyguardLock != null) {
					keyguardLock.reenableKeyguard();
				}
			} else {
				if (keyguardLock != null) {
					keyguardLock.disableKeyguard();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs once from onCreate. unregisterReceivers undoes each registration made here.
	 */
	private void registerReceivers() {
		if (screenOffReceiver == null) {
			screenOffReceiver = new ScreenOffReceiver();
		}

		if (screenOnReceiver == null) {
			screenOnReceiver = new ScreenOnReceiver();
		}

		IntentFilter filterScreenOff = new IntentFilter();
		filterScreenOff.addAction(Intent.ACTION_SCREEN_OFF);
		filterScreenOff.setPriority(10000);
		registerReceiver(screenOffReceiver, filterScreenOff);

		IntentFilter filterScreenOn = new IntentFilter();
		filterScreenOn.addAction(Intent.ACTION_SCREEN_ON);
		filterScreenOn.setPriority(10000);
		registerReceiver(screenOnReceiver, filterScreenOn);

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
		if (callStateListener == null) {
			// context is assigned in onCreate before registerReceivers runs, so the listener gets
			// this service.
			callStateListener = new CallStateListener(context);
		}
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);	
		
		// The watcher keeps this service as its context, and unregisterReceivers unregisters it
		// through that same context.
		homeKeyWatcher=new HomeKeyWatcher(this);
		homeKeyWatcher.setListener(this);
		homeKeyWatcher.register();
	}

	// 注销
	private void unregisterReceivers() {
		if (screenOffReceiver != null) {
			unregisterReceiver(screenOffReceiver);
			screenOffReceiver = null;
		}

		if (screenOnReceiver != null) {
			unregisterReceiver(screenOnReceiver);
			screenOnReceiver = null;
		}

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
		tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		callStateListener = null;
		// homeKeyWatcher is only assigned in registerReceivers, so registerReceivers must have run
		// before this method.
		homeKeyWatcher.setListener(null);
		homeKeyWatcher.unregister();
	}

	private void initKeyguardLock() {
		// 初始化 KeyguardManager
		if (keyguardManager != null) {
			keyguardManager = null;
		}
		// The manager is replaced on each call, but the lock is made once, so the lock that
		// onDestroy re-enables is the one every start command disabled.
		keyguardManager = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
		if (keyguardManager != null) {
			if (keyguardLock == null) {
				keyguardLock = keyguardManager.newKeyguardLock("keyguard");
			}
		}
	}
	
	/**
	 * Launches the package saved under TOPPKGINFO using its launcher intent. TOPACTINFO is only
	 * logged. If no package is stored, nothing happens.
	 */
	private void startTopActivity() {
		String packageName=Preferences.getString("TOPPKGINFO");
		String className=Preferences.getString("TOPACTINFO");
		PackageManager pm = context.getPackageManager();
		if(packageName!=null){
			Logger.debug(tag, "--------startTopActivity-----"+packageName+"--------");
			Logger.debug(tag, "--------startTopActivity-----"+className+"--------");
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			// 应用可能已被卸载或没有启动入口
			if(intent!=null){
				// An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    context.startActivity(intent);
			}
		}

	}
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.debug(tag, "---------onCreate-----start------");
		
		super.onCreate();
		
		context = this;

		// Preferences must be initialized before registerReceivers, because the receivers and the
		// listener read it as soon as events arrive.
		Preferences.initialize(context);
		
		PropManager.loadPropCounts();

		registerReceivers();
		
		if(liveView==null){
			liveView=new LiveVew(context);
		}
		Logger.debug(tag, "---------onCreate-----end------");
	}

	@Override
	public void onDestroy() {
		Logger.debug(tag, "----------onDestroy---------");
		super.onDestroy();

		unregisterReceivers();

		// When LOCKSWITCH is still on, the service restarts itself and the keyguard stays
		// disabled. The system keyguard comes back only when the switch is off.
		if (Preferences.getBoolean("LOCKSWITCH")) {			
			Intent intent=new Intent();
			intent.setClass(this, LockscreenService.class);
			this.startService(intent);
		} else {
			setKeyguardEnabled(true);
		}
		// onCreate always creates liveView, so it is not null here.
		liveView.detachView();
		liveView=null;
	}

	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		Logger.debug(tag, "---------onStartCommand-----start------");

		this.startId = startId;		
		// Turning LOCKSWITCH off later does not re-enable the keyguard at this point; only
		// onDestroy does that.
		if (Preferences.getBoolean("LOCKSWITCH")) {
			initKeyguardLock();
			setKeyguardEnabled(false);
		}
		
		Logger.debug(tag, "---------onStartCommand-----end------");

		// With START_STICKY, the system recreates the service after it is killed and may pass a
		// null intent. This method never reads the intent.
		return START_STICKY;
	}

	@Override
	public void onHomePressed() {
		Logger.debug(tag, "---------onHomePressed-----");
		boolean lockState=Preferences.getBoolean("LOCKSTATE");
		boolean lockSwitch=Preferences.getBoolean("LOCKSWITCH");
		if(lockState&&lockSwitch){
			startTopActivity();
		}

	}

	@Override
	public void onHomeLongPressed() {
		Logger.debug(tag, "---------onHomeLongPressed-----");	

		boolean lockState=Preferences.getBoolean("LOCKSTATE");
		boolean lockSwitch=Preferences.getBoolean("LOCKSWITCH");
		// Does the same check as onHomePressed, so both keys bring the stored app back to the
		// front.
		if(lockState&&lockSwitch){
			startTopActivity();
		}
	}
}
