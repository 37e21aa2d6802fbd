/*
 * Brings the lock screen back after the device boots and when any other action reaches this
 * receiver. On boot completed it sets LOCKSTATE to true. If LOCKSWITCH is on, it also asks
 * LockscreenManager to start the lock service, and starts LockscreenViewService if that service is
 * not already running. Any other action only starts the lock service, and only when LOCKSWITCH is
 * on.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivo.catlockscreen.lockscreen.LockscreenManager;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.AppUtil;
import com.zenrivo.catlockscreen.util.Preferences;

public class BootReceiver extends BroadcastReceiver {

	private final String tag = "BootReceiver";
	
    @Override
    public void onReceive(Context context, Intent intent) {
        if(context!=null){
        	// Preferences must be set up before the reads and writes below, because a receiver can
        	// run in a new process where no service has initialized it yet.
        	Preferences.initialize(context);
        	if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
        		Logger.debug(tag, "--------ACTION_BOOT_COMPLETED----");
        		boolean lockSwitch=Preferences.getBoolean("LOCKSWITCH");
        		// LOCKSTATE is set to true even when LOCKSWITCH is off.
        		Preferences.putBoolean("LOCKSTATE", true);
	            if(lockSwitch){
		            	LockscreenManager.getInstance(context).startLockscreenService();
		            	
		            	// The running check means an existing view service does not get another
		            	// onStartCommand from boot.
		            	if(!AppUtil.isServiceRunning(context, LockscreenViewService.class.getName())){
		            		Logger.debug(tag, "--------start---LockscreenViewService-----");
		            		Intent startViewIntent =new Intent(context,LockscreenViewService.class);
		            		context.startService(startViewIntent);	
		            	}	
	            }	
        	}else{
        		Logger.debug(tag, "-----------"+intent.getAction());
        		
        		boolean lockSwitch=Preferences.getBoolean("LOCKSWITCH");
	            if(lockSwitch){
	            	LockscreenManager.getInstance(context).startLockscreenService();
	            }	
        	}            
        }

    }
}
