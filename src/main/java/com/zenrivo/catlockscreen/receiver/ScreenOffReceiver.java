/*
 * Shows or refreshes the lock screen each time the screen turns off. Nothing happens unless
 * LOCKSWITCH is on. When it is, the receiver sets LOCKSTATE and checks the phone's call state.
 * Only when no call is ringing or active does it count the lock through LockCounter and then
 * either start LockscreenViewService or refresh that service's existing view. LockscreenService
 * registers this receiver at runtime.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.zenrivo.catlockscreen.lockscreen.LockCounter;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.AppUtil;
import com.zenrivo.catlockscreen.util.Preferences;

/**
 * 屏幕状态改变的receiver
 */
public class ScreenOffReceiver extends BroadcastReceiver {

	private final String tag = "ScreenOffReceiver";
	
	private Context context=null;
	
	@Override
	public void onReceive(Context context,Intent intent){
		this.context = context;
		if(context!=null){
			String action=intent.getAction();
		
			if(action.equals(Intent.ACTION_SCREEN_OFF)){
				Logger.debug(tag, "=====================ACTION_SCREEN_OFF====================");	
				boolean isOpen=Preferences.getBoolean("LOCKSWITCH");
				
				if(isOpen){
					
					// LOCKSTATE is set before the call check, so it becomes true even during a
					// call, when no view is shown. LockscreenService reads LOCKSTATE when Home is
					// pressed.
					Preferences.putBoolean("LOCKSTATE", true);
					TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
					boolean callstate=false;
					int callState=telephony.getCallState();
					// Any state other than CALL_STATE_IDLE leaves callstate false. In that case
					// CallStateListener takes care of bringing the view back after the call.
					switch (callState) {
					case TelephonyManager.CALL_STATE_RINGING:
					case TelephonyManager.CALL_STATE_OFFHOOK:
						callstate=false;
						break;
					case TelephonyManager.CALL_STATE_IDLE:
						callstate=true;
						break;
					}
					
					if(callstate){	
						LockCounter.onLockScreenShown();
						
						if(!AppUtil.isServiceRunning(context, LockscreenViewService.class.getName()))
						{
							Logger.debug(tag, "--------start---LockscreenViewService-----");
                            Intent intentView = new Intent(context,LockscreenViewService.class);	
							context.startService(intentView);	
						}
						else
						{
							// refreshView acts on the view held by the running service. If that
							// service started with LOCKSWITCH off, there is no view and this call
							// does nothing.
							LockscreenViewService.refreshView();								
						}

					}							
				}			
			}
		}
	}

}
