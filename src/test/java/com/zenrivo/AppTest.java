package com.zenrivo;

import android.app.Application;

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

import java.lang.reflect.Field;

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

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
