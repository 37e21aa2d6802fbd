package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: the auth listener (cancel, complete, error). */
public interface b {
    void a();

    void a(Bundle values);

    void a(com.sina.weibo.sdk.b.b exception);
}
