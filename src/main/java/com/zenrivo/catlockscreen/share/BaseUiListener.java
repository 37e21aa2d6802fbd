/*
 * Default Tencent UI callback that only logs the completion, error or cancel event through
 * Logger.debug.
 */
package com.zenrivo.catlockscreen.share;

import com.zenrivo.catlockscreen.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {
    private static String TAG = "BaseUiListener";

    @Override
    public void onComplete(Object response) {
        // onComplete delegates to doComplete, so subclasses can override the success handling
        // while this entry point stays the same.
        doComplete(response);
    }

    protected void doComplete(Object response) {
        Logger.debug(TAG, "----doComplete----");
    }

    @Override
    public void onError(UiError e) {
        // Logs the error code, message and detail fields of the UiError in a single line.
        Logger.debug(TAG, "----onError----" + "code:" + e.errorCode + ", msg:"
                + e.errorMessage + ", detail:" + e.errorDetail);
    }

    @Override
    public void onCancel() {
        Logger.debug(TAG, "----onCancel----");
    }
}
