/*
 * Turns Home and recent-apps presses into callbacks on a single HomeKeyListener. It does this by
 * listening for ACTION_CLOSE_SYSTEM_DIALOGS and reading the "reason" extra on that broadcast. The
 * caller creates the watcher with a context, sets the listener and then calls register().
 * unregister() goes through the same context and the same receiver object, so it must follow
 * register(). With no listener set, the broadcasts are still received but do nothing.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {
	private Context context;
	private IntentFilter closeDialogFilter;
	private SystemDialogReceiver systemDialogReceiver;
	private HomeKeyListener listener;

	public HomeKeyWatcher(Context context) {
		super();
		this.context = context;
		systemDialogReceiver=new SystemDialogReceiver();
		closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}
	//注册监听器
	public void register(){
		if(systemDialogReceiver!=null){
			context.registerReceiver(systemDialogReceiver, closeDialogFilter);
		}
	}
	
	public void setListener(HomeKeyListener listener) {
		this.listener = listener;
	}
	
	//注销监听器
	public void unregister(){
		if(systemDialogReceiver!=null){
			// Android throws IllegalArgumentException if this receiver was never registered.
			context.unregisterReceiver(systemDialogReceiver);
		}
	}
	
	class SystemDialogReceiver extends BroadcastReceiver {
		final String reasonKey = "reason";//标记
		final String globalActionsKey = "globalactions";//label:globalactions(电源键对话框)长按
		final String recentAppsKey = "recentapps";//recentapps(近期任务列表)长按
		final String homeKeyValue = "homekey";//Home键
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
				//关闭小窗口
				String reason=intent.getStringExtra(reasonKey);
				// Some dialog closings carry no reason extra; those are ignored.
				if(reason!=null){
					Log.i("HomeWatcher", "action:"+action+",reason:"+reason);
					if(listener!=null){
						// "homekey" maps to onHomePressed and "recentapps" maps to
						// onHomeLongPressed. Any other reason produces no callback.
						if(reason.equals(homeKeyValue)){
							listener.onHomePressed();
						}else if(reason.equals(recentAppsKey)){
							listener.onHomeLongPressed();
						}
					}
				}
			}
		}
	}
	
	
    /**
     * The callbacks run inside the receiver's onReceive, which is on the main thread for a
     * receiver registered without a handler.
     */
    public interface HomeKeyListener {
        public void onHomePressed();
        public void onHomeLongPressed();
    }
}
