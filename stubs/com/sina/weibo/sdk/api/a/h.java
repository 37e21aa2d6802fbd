package com.sina.weibo.sdk.api.a;

import android.content.Context;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: makes the share client. */
public class h {
    public static c a(Context context, String appKey) {
        return new c(context, appKey);
    }
}
