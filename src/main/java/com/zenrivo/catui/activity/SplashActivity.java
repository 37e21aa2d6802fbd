/*
 * Shows a splash screen as a fixed chain of animations, then hands over to MainSettingActivity.
 * onCreate sets up a full-screen window, inflates the layout, binds views with ButterKnife and
 * starts a fade-in of the root layout. Each animation's end callback starts the next step, so the
 * order is fade-in, left cat, center cat, right cat, then a toast and the switch to settings.
 * Nothing else starts the later steps, so the chain stops at any animation whose end is never
 * reached. onPause and onResume report the lifecycle to AnalyticsReporter.
 */
package com.zenrivo.catui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thirdparty.analytics.AnalyticsReporter;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;

public class SplashActivity extends AppCompatActivity {

    private final String logTag="SplashActivity";
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until setContentView
     * and binding have run.
     */
    @BindView(R.id.iv_activity_splash_cat1)
    ImageView mIvActivitySplashCatLeft;
    @BindView(R.id.iv_activity_splash_cat2)
    ImageView mIvActivitySplashCatCenter;
    @BindView(R.id.iv_activity_splash_cat3)
    ImageView mIvActivitySplashCatRight;
    @BindView(R.id.rv_activity_splash)
    RelativeLayout mRvActivitySplash;

    private void startFadeIn() {
        // Starts at 30% opacity rather than fully transparent and reaches full opacity over 500
        // ms.
        AlphaAnimation splashFadeIn = new AlphaAnimation(0.3f, 1);
        splashFadeIn.setDuration(500);
        mRvActivitySplash.startAnimation(splashFadeIn);

        // Attached right after startAnimation but before any frame draws the animation, so its end
        // callback still runs.
        splashFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 启动加载左边的猫动画
                showLeftCat();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showLeftCat() {
        // Each cat loads its own instance of the animpop animation, so that each listener triggers
        // only its own next step.
        Animation catLeftAnim = AnimationUtils.loadAnimation(this, R.anim.animpop);
        catLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 启动加载中间的猫动画
                showCenterCat();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvActivitySplashCatLeft.setVisibility(View.VISIBLE);
        // setAnimation only attaches the animation, which begins when the view is next drawn.
        // Making the view VISIBLE first is what lets it draw.
        mIvActivitySplashCatLeft.setAnimation(catLeftAnim);
    }

    private void showCenterCat() {
        Animation catCenterAnim = AnimationUtils.loadAnimation(this, R.anim.animpop);
        catCenterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 启动加载右边的猫动画
                showRightCat();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvActivitySplashCatCenter.setVisibility(View.VISIBLE);
        mIvActivitySplashCatCenter.setAnimation(catCenterAnim);
    }

    private void showRightCat() {
        Animation catRightAnim = AnimationUtils.loadAnimation(this, R.anim.animpop);
        catRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Toast.makeText(getApplicationContext(), "喵~呜~", Toast.LENGTH_SHORT).show();
                // 欢迎页面执行完毕，跳转锁屏设置页面
                openMainSettings();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvActivitySplashCatRight.setVisibility(View.VISIBLE);
        mIvActivitySplashCatRight.setAnimation(catRightAnim);
    }

    /**
     * Finishing the splash after starting settings removes it from the back stack, so Back on the
     * settings screen does not return here.
     */
    private void openMainSettings() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainSettingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag,"--------onCreate----start-----");
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why all window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Bar colors can only be set from Lollipop on. The translucent flags are cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor has no effect
        // without them.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.GRAY);
            window.setNavigationBarColor(Color.GRAY);
        }
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the views exist, and startFadeIn below needs
        // mRvActivitySplash.
        ButterKnife.bind(this);
        AnalyticsReporter.setDebugMode(false);
        // 启动渐变加载动画
        startFadeIn();
        Logger.debug(logTag,"--------onCreate----end-----");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.onResume(this);
    }
}
