/*
 * Setup screen that opens the lock screen. The start button checks the overlay permission on API
 * 23 and above: without it the user is sent to grant it, otherwise LockScreenActivity opens. The
 * other button opens system settings. On screens shorter than 1920 pixels onCreate shrinks all the
 * texts in step with the height.
 */
package com.zenrivo.catui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thirdparty.analytics.AnalyticsReporter;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;

public class MainSettingActivity extends AppCompatActivity {
    private final String tag = "MainSettingActivity";
    private Context context = null;

    @BindView(R.id.settingTitle)
    TextView mSettingTitle;
    @BindView(R.id.settingTip1)
    TextView mSettingTip1;
    @BindView(R.id.settingTip2)
    TextView mSettingTip2;
    @BindView(R.id.settingGoSet)
    Button mSettingGoSet;

    @BindView(R.id.settingTip3)
    TextView mSettingTip3;
    @BindView(R.id.settingTip4)
    TextView mSettingTip4;
    @BindView(R.id.settingStart)
    Button mSettingStart;
    /**
     * Request code passed with the overlay permission intent.
     */
    private final int overlayRequestCode = 1234;

    /**
     * 请求悬浮窗权限
     */
    private void requestOverlayPermission() {
        // The package URI points the settings screen at this app's own overlay permission page
        // rather than the list of all apps.
        Toast.makeText(context, "当前无权限，请授权！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, overlayRequestCode);
    }

    //开启系统设置界面
    private void openSystemSettings(){
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // startActivity throws if no activity handles the settings intent, and catching it keeps a
        // tap on the button from crashing the screen.
        try {
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检测权限是否获得，有则启动，没有则先请求权限
     */
    private void checkPermissionAndStart() {
        // From API 23 drawing over other apps needs a runtime grant, checked with canDrawOverlays.
        // Below that the permission is granted at install, so the lock screen opens directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //判断系统版本是否有获取悬浮窗权限的功能
            if(!Settings.canDrawOverlays(context)){
                //不能绘制悬浮窗口
                requestOverlayPermission();
            }
            else{
                //已经获得权限
                startLockScreen();
            }
        } else {
            //低版本无需授权，直接启动
            startLockScreen();
        }
    }

    /**
     * 点选启动图标触发响应 启动锁屏界面
     */
    private void startLockScreen() {
        // Explicit intent for LockScreenActivity; that activity switches the lock on and starts
        // the lockscreen service when it is created.
        Intent intent = new Intent();
        intent.setClass(this, LockScreenActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same system bar handling as the lock screen: clearing the translucent flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the grey colours apply on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //clear FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION flags:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //finally change the color
            window.setStatusBarColor(Color.GRAY);
            window.setNavigationBarColor(Color.GRAY);
        }

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The display height in pixels is the only input to the font scaling below.
        int windowHeight = manager.getDefaultDisplay().getHeight();

        // Each size is base × height / 1920 in integer arithmetic, plus 5. For a height of 1280,
        // the title gives 16×1280/1920 = 10 + 5 = 15, the buttons 9 + 5 = 14, and the small text 8
        // + 5 = 13. At 1920 or taller the layout's own sizes stay.
        if (windowHeight < 1920)//以1920为适配基准， 比它大或等于就不需要适配
        {
            //按屏幕高度等比缩放字体，再加上最小值5
            float titleSizePx = ((16 * windowHeight) / 1920) + 5;
            float buttonTitleSizePx = ((14 * windowHeight) / 1920) + 5;
            float txSizePx = ((13 * windowHeight) / 1920) + 5;

            mSettingTitle.setTextSize(titleSizePx);
            mSettingTip1.setTextSize(titleSizePx);
            mSettingTip2.setTextSize(txSizePx);
            mSettingGoSet.setTextSize(buttonTitleSizePx);
            mSettingTip3.setTextSize(titleSizePx);
            mSettingStart.setTextSize(buttonTitleSizePx);
            mSettingTip4.setTextSize(txSizePx);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.onPageEnd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.onPageStart(this);
    }

    @OnClick({R.id.settingGoSet, R.id.settingStart})
    public void onViewClicked(View view) {
        // The settings button only opens system settings; the start button runs the permission
        // check, which either asks for the overlay grant or opens the lock screen.
        switch (view.getId()) {
            case R.id.settingGoSet:
                Logger.debug(tag, "mBtnGoSet");
                openSystemSettings();
                break;
            case R.id.settingStart:
                Logger.debug(tag, "mBtnGoStart");
                checkPermissionAndStart();
                break;
        }
    }
}
