package com.sina.weibo.sdk.api.a;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: a share request (transaction, message). */
public class e {
    public String a;
    public com.sina.weibo.sdk.api.b c;
}
