package com.tencent.tauth;

/** Stand-in for the QQ SDK (not served by any registry): the share result listener. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
