package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: an access token. */
public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    /** The token in an auth result. */
    public static a_2 a(Bundle bundle) {
        return new a_2(bundle.getString("access_token"));
    }

    public String b() {
        return token;
    }
}
