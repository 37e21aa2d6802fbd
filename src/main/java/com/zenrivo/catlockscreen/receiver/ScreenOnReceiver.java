/*
 * Handles the screen-on broadcast by logging it and calling LockscreenViewService.releaseView,
 * which is a static call and needs no service instance.
 */
package com.zenrivo.catlockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.service.LockscreenViewService;

/**
 * 亮屏的receiver：锁屏界面换背景色并播放猫咪动画
 */
public class ScreenOnReceiver extends BroadcastReceiver {

	private final String tag = "ScreenOnReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the constant means an intent with a null action is ignored instead of
		// throwing.
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			Logger.debug(tag, "=====================ACTION_SCREEN_ON====================");
			LockscreenViewService.releaseView();
		}
	}
}
