/*
 * Keeps the single on-screen LockScreenView in a static field, so receivers can update it through
 * refreshView and releaseView without binding to the service. LOCKSWITCH is read once, in
 * onCreate. onStartCommand creates the view only if that flag was on and no view exists yet, so
 * repeated starts reuse the same view. onDestroy detaches the view and clears the field.
 * ScreenOffReceiver and CallStateListener start and stop this service as the screen and call state
 * change.
 */
package com.zenrivo.catlockscreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.view.LockScreenView;

/**
 * 显示锁屏界面的service
* @ClassName: LockscreenViewService
 */
public class LockscreenViewService extends Service {

	private final String tag = "LockscreenViewService";
	
	private Context context=null;
	
	/**
	 * The field is null before a start with the switch on and again after onDestroy. The static
	 * helpers check for null, so calling them at those times does nothing.
	 */
	private static LockScreenView lockScreenView=null;	
		

	private boolean softKeyEnabled=false;
	private boolean lockSwitchEnabled=false;

	
	public static void releaseView(){
		if(lockScreenView!=null){
			lockScreenView.updateCatAction();
		}
	}
	
	public static void refreshView(){
		if(lockScreenView!=null){
			lockScreenView.updateCat();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logger.debug(tag, "--------onCreate--------start-------");
		
		super.onCreate();
		
		context = this;

		
		Preferences.initialize(context);
		// The flag is cached when the service is created, so changing LOCKSWITCH while the service
		// runs has no effect until it is created again.
		lockSwitchEnabled=Preferences.getBoolean("LOCKSWITCH");
		softKeyEnabled=Preferences.getBoolean("ISSOFTKEY");
		
		Logger.debug(tag, "--------onCreate--------end-------");
	}

	@Override
	public void onDestroy() {
		Logger.debug(tag, "----------onDestroy---------");
		super.onDestroy();
		
		// 锁屏开关关闭时不会创建视图
		if(lockScreenView!=null){
			lockScreenView.detachView();
		}
		lockScreenView=null;
	}

	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		Logger.debug(tag, "--------onStartCommand--------start-------");

		if(lockSwitchEnabled){
			Logger.debug(tag, "--------onStartCommand--------mLockSwitch=true-------");
			if(lockScreenView==null){
				lockScreenView=new LockScreenView(context);
			}
		}
		
		Logger.debug(tag, "--------onStartCommand--------end-------");
		
		// If the service is killed it is not recreated. The next screen-off broadcast starts it
		// again.
		return START_NOT_STICKY;
	}

}
