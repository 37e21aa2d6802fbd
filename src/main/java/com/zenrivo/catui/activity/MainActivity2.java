/*
 * Shows a LockScreenView full screen, with no title bar and a layout allowed to reach past the
 * screen limits.
 */
package com.zenrivo.catui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catui.view.LockScreenView;

public class MainActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as window features can only be requested before content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater.from(this).inflate(R.layout.view_lockscreen, null);
        LockScreenView lockScreenView = new LockScreenView(getApplicationContext());
        // Setting fitsSystemWindows makes the view apply padding for the system bar insets despite
        // the no-limits window flags below.
        ViewCompat.setFitsSystemWindows(lockScreenView, true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        setContentView(lockScreenView);
    }
}
