package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK (not served by any registry), under the short names its caller uses:
 * the share client. a() tells whether the Weibo app is installed, b() whether it takes a share,
 * c() registers the app; a share is handed on to the Weibo app as an Intent carrying the image.
 * Signing in is not rebuilt: a share with auth info carries the given token, and where no Weibo
 * app takes it, the listener gets an error.
 */
public class c {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Context context;
    private final String appKey;
    private boolean registered = false;

    c(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public boolean a() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean b() {
        return context.getPackageManager().resolveActivity(shareIntent(new e()), 0) != null;
    }

    public boolean c() {
        registered = true;
        return true;
    }

    public boolean a(Activity activity, e request) {
        activity.startActivity(shareIntent(request));
        return true;
    }

    public boolean a(Activity activity, e request, AuthInfo authInfo, String token,
                     com.sina.weibo.sdk.auth.b listener) {
        Intent intent = shareIntent(request);
        intent.putExtra("redirectUrl", authInfo.redirectUrl);
        intent.putExtra("scope", authInfo.scope);
        intent.putExtra("token", token);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            listener.a(new com.sina.weibo.sdk.b.b("Weibo not installed"));
            return false;
        }
    }

    private Intent shareIntent(e request) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WEIBO_PACKAGE);
        intent.setType("image/*");
        intent.putExtra("appKey", appKey);
        intent.putExtra("registered", registered);
        intent.putExtra("transaction", request.a);
        if (request.c != null && request.c.b != null) {
            intent.putExtra("image", request.c.b.imageData);
        }
        return intent;
    }
}
