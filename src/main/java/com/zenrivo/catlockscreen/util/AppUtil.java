/*
 * Provides device helpers for the lock screen: a static check of whether a service class is
 * running, a static lookup of the status-bar height, and an overlay-permission check. The
 * permission check runs on a lazily made singleton that keeps the application context. The static
 * helpers use whatever context they are given, and only isOverlayMode needs getInstance first.
 */
package com.zenrivo.catlockscreen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public class AppUtil {

    private static AppUtil instance = null;

    private Context context = null;

    private AppUtil(Context context) {
        this.context = context;
    }

    public static AppUtil getInstance(Context context) {
        if (instance == null) {
            // The first caller fixes the stored application context, and later calls with other
            // contexts get the same instance.
            instance = new AppUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 服务是否正在运行
     *
     * @param className 服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. A match needs the full class name, and
        // a null list gives false.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 状态栏高度，单位px；系统没有该尺寸时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否可以显示悬浮窗；M以下安装时即已授权
     */
    public boolean isOverlayMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
