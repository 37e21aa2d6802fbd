/*
 * Fills SplashActivity's four view fields by looking up required views by id in source and casting
 * them, and clears those same fields on unbind. Each lookup fails with a message naming the field
 * if the id is missing or the view type differs. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.zenrivo.catui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivo.catlockscreen.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mIvActivitySplashCatCenter = Utils.findRequiredViewAsType(source, R.id.iv_activity_splash_cat2, "field 'mIvActivitySplashCatCenter'", ImageView.class);
        target.mIvActivitySplashCatLeft = Utils.findRequiredViewAsType(source, R.id.iv_activity_splash_cat1, "field 'mIvActivitySplashCatLeft'", ImageView.class);
        target.mIvActivitySplashCatRight = Utils.findRequiredViewAsType(source, R.id.iv_activity_splash_cat3, "field 'mIvActivitySplashCatRight'", ImageView.class);
        target.mRvActivitySplash = Utils.findRequiredViewAsType(source, R.id.rv_activity_splash, "field 'mRvActivitySplash'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what makes the repeated-call check above work.
        this.target = null;

        target.mIvActivitySplashCatCenter = null;
        target.mIvActivitySplashCatLeft = null;
        target.mIvActivitySplashCatRight = null;
        target.mRvActivitySplash = null;
    }
}
