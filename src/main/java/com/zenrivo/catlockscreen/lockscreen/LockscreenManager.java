/*
 * Lazily created singleton that keeps a Context and uses it to initialise Preferences and then ask
 * Android to start LockscreenService.
 */
package com.zenrivo.catlockscreen.lockscreen;

import android.content.Context;
import android.content.Intent;

import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.util.Preferences;

/*
 * Lockscreen管理类。开启锁屏服务
 *
 */
public class LockscreenManager {
    private static LockscreenManager instance = null;

    private Context context = null;

    private LockscreenManager() {
    }

    private LockscreenManager(Context context) {
        this.context = context;
    }


    /**
     * Only the first call builds the instance, so the context passed then is kept and later
     * contexts are ignored; a null first context leaves the field null for good.
     */
    public static LockscreenManager getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new LockscreenManager(context);
            } else {
                instance = new LockscreenManager();
            }
        }

        return instance;
    }

    public void startLockscreenService() {
        // Preferences is initialised with the same context right before the start request, and
        // this runs again on every call.
        Preferences.initialize(context);

        Intent service = new Intent(context, LockscreenService.class);
        context.startService(service);
    }

}
