/*
 * Binds a MainSettingActivity layout's text views and two buttons to the activity's fields, wires
 * both buttons to its onViewClicked, and undoes all of that in unbind. The constructor looks up
 * each required view by id inside source and casts it to TextView or Button. It keeps the two
 * clickable views in its own fields so that unbind can later detach their listeners. unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.zenrivo.catui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivo.catlockscreen.R;

public class MainSettingActivity_ViewBinding implements Unbinder {
    private MainSettingActivity target;

    /**
     * Held only so that unbind can remove the click listener set on each button.
     */
    private View settingGoSetView;
    private View settingStartView;

    public MainSettingActivity_ViewBinding(final MainSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSettingTitle = Utils.findRequiredViewAsType(source, R.id.settingTitle, "field 'mSettingTitle'", TextView.class);
        target.mSettingTip1 = Utils.findRequiredViewAsType(source, R.id.settingTip1, "field 'mSettingTip1'", TextView.class);
        target.mSettingTip2 = Utils.findRequiredViewAsType(source, R.id.settingTip2, "field 'mSettingTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settingGoSet, "field 'mSettingGoSet' and method 'onViewClicked'");
        target.mSettingGoSet = Utils.castView(view, R.id.settingGoSet, "field 'mSettingGoSet'", Button.class);
        settingGoSetView = view;
        // Both buttons call the same onViewClicked with the clicked view, so the activity tells
        // them apart by that view. DebouncingOnClickListener guards against rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSettingTip3 = Utils.findRequiredViewAsType(source, R.id.settingTip3, "field 'mSettingTip3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settingStart, "field 'mSettingStart' and method 'onViewClicked'");
        target.mSettingStart = Utils.castView(view, R.id.settingStart, "field 'mSettingStart'", Button.class);
        settingStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSettingTip4 = Utils.findRequiredViewAsType(source, R.id.settingTip4, "field 'mSettingTip4'", TextView.class);
    }

    @Override
    public void unbind() {
        MainSettingActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingTitle = null;
        target.mSettingTip1 = null;
        target.mSettingTip2 = null;
        target.mSettingGoSet = null;
        target.mSettingTip3 = null;
        target.mSettingStart = null;
        target.mSettingTip4 = null;

        // Removing the listeners drops the buttons' reference back to the activity held by the
        // anonymous listeners.
        settingGoSetView.setOnClickListener(null);
        settingGoSetView = null;
        settingStartView.setOnClickListener(null);
        settingStartView = null;
    }
}
