/*
 * Binds the lock-screen layout to a LockScreenView. The constructor looks up each view under
 * source by id and writes it straight into the target's fields, and unbind later sets the same
 * fields back to null. The binding must be built after the layout is inflated and unbound at most
 * once.
 */
package com.zenrivo.catui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.romainpiel.shimmer.ShimmerTextView;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catui.component.CatLockViewImpl;

/**
 * Fills LockScreenView's eleven views from view_lockscreen. Each required lookup throws if the
 * layout lacks the id or the view has a different type.
 */
public class LockScreenView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses null to detect a repeated call.
     */
    private LockScreenView target;

    /**
     * Source is the inflated root that holds every id below. The target's fields are assigned
     * directly, so they must be visible from this package.
     */
    public LockScreenView_ViewBinding(LockScreenView target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the lookup fails.
        target.mRvViewLockscreenForeground = Utils.findRequiredViewAsType(source, R.id.rv_view_lockscreen_foreground, "field 'mRvViewLockscreenForeground'", RelativeLayout.class);
        target.mRvViewLockscreenBackground = Utils.findRequiredViewAsType(source, R.id.rv_view_lockscreen_background, "field 'mRvViewLockscreenBackground'", RelativeLayout.class);
        target.mRvViewLockscreenBackgroundLock = Utils.findRequiredViewAsType(source, R.id.rv_view_lockscreen_background_lock, "field 'mRvViewLockscreenBackgroundLock'", RelativeLayout.class);
        target.mIvViewLockscreenBackgroundLock = Utils.findRequiredViewAsType(source, R.id.iv_view_lockscreen_background_lock, "field 'mIvViewLockscreenBackgroundLock'", ImageView.class);
        target.mRvViewLockscreenForegroundStatusDummy = Utils.findRequiredViewAsType(source, R.id.rv_view_lockscreen_foreground_status_dummy, "field 'mRvViewLockscreenForegroundStatusDummy'", RelativeLayout.class);
        target.mRvViewLockscreenBackgroundStatusDummy = Utils.findRequiredViewAsType(source, R.id.rv_view_lockscreen_background_status_dummy, "field 'mRvViewLockscreenBackgroundStatusDummy'", RelativeLayout.class);
        target.mTvViewLockscreenForegroundTime = Utils.findRequiredViewAsType(source, R.id.tv_view_lockscreen_foreground_time, "field 'mTvViewLockscreenForegroundTime'", TextView.class);
        // The id keeps its capital D as written, and it must match the layout id exactly.
        target.mTvViewLockscreenForegroundDate = Utils.findRequiredViewAsType(source, R.id.tv_view_lockscreen_foreground_Date, "field 'mTvViewLockscreenForegroundDate'", TextView.class);
        target.mTvViewLockscreenForegroundWeek = Utils.findRequiredViewAsType(source, R.id.tv_view_lockscreen_foreground_week, "field 'mTvViewLockscreenForegroundWeek'", TextView.class);
        target.mCatLockViewView = Utils.findRequiredViewAsType(source, R.id.catlockview_view_lockscreen, "field 'mCatLockViewView'", CatLockViewImpl.class);
        target.mShimmerTv = Utils.findRequiredViewAsType(source, R.id.shimmer_tv, "field 'mShimmerTv'", ShimmerTextView.class);
    }

    @Override
    public void unbind() {
        LockScreenView target = this.target;
        // Reading target into a local lets the field be cleared before the views are, so a second
        // unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the target's references to the bound views.
        target.mRvViewLockscreenForeground = null;
        target.mRvViewLockscreenBackground = null;
        target.mRvViewLockscreenBackgroundLock = null;
        target.mIvViewLockscreenBackgroundLock = null;
        target.mRvViewLockscreenForegroundStatusDummy = null;
        target.mRvViewLockscreenBackgroundStatusDummy = null;
        target.mTvViewLockscreenForegroundTime = null;
        target.mTvViewLockscreenForegroundDate = null;
        target.mTvViewLockscreenForegroundWeek = null;
        target.mCatLockViewView = null;
        target.mShimmerTv = null;
    }
}
