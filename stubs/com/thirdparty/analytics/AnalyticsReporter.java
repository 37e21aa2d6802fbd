package com.thirdparty.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (not served by any registry): each call is written to the log
 * under the tag AnalyticsReporter; nothing is sent anywhere.
 */
public class AnalyticsReporter {
    public static final String TAG = "AnalyticsReporter";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debugMode " + debug);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(Context context) {
        Log.i(TAG, "pageStart " + context.getClass().getSimpleName());
    }

    public static void onPageEnd(Context context) {
        Log.i(TAG, "pageEnd " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public static void reportEvent(Context context, String event) {
        onEvent(context, event);
    }
}
