package com.sina.weibo.sdk.auth.a;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: keeps the access token in SharedPreferences. */
public class a_2 {
    private static final String PREFERENCES = "weibo_token";
    private static final String KEY = "access_token";

    /** The stored token, or null when none is stored. */
    public static com.sina.weibo.sdk.auth.a_2 a(Context context) {
        String token = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
        return token == null ? null : new com.sina.weibo.sdk.auth.a_2(token);
    }

    public static void a(Context context, com.sina.weibo.sdk.auth.a_2 token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, token.b());
        editor.commit();
    }
}
