/*
 * Hides the lock screen view while the phone rings and brings it back once the call ends. When the
 * phone rings, it stops LockscreenViewService if that service is running and records in
 * LOCKCALLSTATE whether it stopped it. When the call state returns to idle, it restarts the
 * service and clears the flag, but only if the service is not running, LOCKSWITCH is on and the
 * flag is true. The off-hook state is only logged, so the view stays stopped for the whole call.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.AppUtil;
import com.zenrivo.catlockscreen.util.Preferences;

/**
 * 
* @ClassName: CallStateListener
* @Description: 电话状态监听
 */
public class CallStateListener extends PhoneStateListener {

	private final String tag = "PhoneListener";
	
	private Context context=null;
	
	public CallStateListener(Context context) {
		super();
		// LockscreenService passes itself here. This context is used for the running check and to
		// start and stop the view service.
		this.context = context;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:{
			
			// Example: the phone rings while the view is running, so the service is stopped and
			// the flag becomes true. When the call ends, the service is not running and the flag
			// is true, so the view is started again and the flag goes back to false.
			if (!AppUtil.isServiceRunning(context, LockscreenViewService.class.getName())) {
				Logger.debug(tag, "--------LockscreenViewService--is--not--runing----");
				boolean lockSwitch=Preferences.getBoolean("LOCKSWITCH");
				boolean lockState=Preferences.getBoolean("LOCKCALLSTATE"); 
				if (lockSwitch) {					
					if(lockState){
						Intent intent = new Intent(context,LockscreenViewService.class);
						context.startService(intent);
						// Clearing the flag means a later idle callback, with no ring in between,
						// does not start the view a second time.
						Preferences.putBoolean("LOCKCALLSTATE", false);
					}		
				}
			}
		}
		
			break;
			
        case TelephonyManager.CALL_STATE_RINGING:{
        	Logger.debug(tag, "--------onCallStateChanged----CALL_STATE_RINGING----");
        	
        	if (AppUtil.isServiceRunning(context, LockscreenViewService.class.getName())) {
				Logger.debug(tag, "--------LockscreenViewService----runing----");
				Intent intent = new Intent(context,LockscreenViewService.class);
				context.stopService(intent);
				Preferences.putBoolean("LOCKCALLSTATE", true);	
			}else{
				// Writing false here stops an old true value from bringing the view back after a
				// call that came in while the view was not shown.
				Preferences.putBoolean("LOCKCALLSTATE", false);	
			}
		}
			
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:{
			Logger.debug(tag, "--------onCallStateChanged----CALL_STATE_OFFHOOK----");
		
		}
		break;
		}
	}
}
