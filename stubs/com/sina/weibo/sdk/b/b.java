package com.sina.weibo.sdk.b;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: the SDK's exception. */
public class b extends RuntimeException {
    public b(String message) {
        super(message);
    }
}
