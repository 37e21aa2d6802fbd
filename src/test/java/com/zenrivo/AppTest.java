package com.zenrivo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zenrivo.catlockscreen.lockscreen.LockscreenManager;
import com.zenrivo.catlockscreen.share.ShareHelper;
import com.zenrivo.catlockscreen.service.LockscreenViewService;
import com.zenrivo.catlockscreen.util.AppUtil;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Robolectric gives each test a new Application but keeps the app's static
 * fields, so the singletons and caches that hold an earlier test's context or state start afresh.
 * Every test runs on the one Robolectric configuration (the native blur loads once per JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Application app;

    @Before
    public void resetAppState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        setStatic(LockscreenManager.class, "instance", null);
        setStatic(AppUtil.class, "instance", null);
        setStatic(LockscreenViewService.class, "lockScreenView", null);
        setStatic(ShareHelper.class, "wxApi", null);
        setStatic(ShareHelper.class, "tencent", null);
        setStatic(ShareHelper.class, "weiboApi", null);
        setStatic(PropManager.class, "forcedPropCategory", -1);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Preferences.initialize(app);
        PropManager.loadPropCounts();
    }

    /** The windows the app added, oldest first. */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** What AppUtil.isServiceRunning sees of LockscreenViewService (Robolectric does not track it). */
    protected void setLockViewRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, LockscreenViewService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
