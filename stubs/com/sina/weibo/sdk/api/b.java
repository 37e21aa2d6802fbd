package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK (not served by any registry), under the short name its caller uses: a message holding an image. */
public class b {
    public ImageObject b;
}
