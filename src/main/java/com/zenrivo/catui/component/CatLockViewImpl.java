/*
 * A cat view for the lock screen. applyProps takes a random hat, glasses and toy resource id from
 * PropManager, logs each one, and sets them as the backgrounds of the three accessory views.
 */
package com.zenrivo.catui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivo.catui.cat.PropManager;

/**
 * 锁屏的猫咪实现
 */
public class CatLockViewImpl extends CatViewDao {
    private final String logTag = "CatLockViewImpl";

    public CatLockViewImpl(Context context) {
        super(context);
    }

    public CatLockViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 为猫咪应用道具
     */
    @Override
    public void applyProps() {
        // 随机获取猫咪的装饰品
        int prophat = PropManager.getRandomHatProp();
        int propglasses = PropManager.getRandomGlassesProp();
        int proptoy = PropManager.getRandomToyProp();

        Log.d(logTag,"prophat="+prophat);
        Log.d(logTag,"propglasses="+propglasses);
        Log.d(logTag,"proptoy="+proptoy);
        // 应用道具
        mIvViewCatCombHat.setBackgroundResource(prophat);
        mIvViewCatCombGlasses.setBackgroundResource(propglasses);
        mIvViewCatCombToy.setBackgroundResource(proptoy);
        // 从非UI线程刷新界面用这个
        postInvalidate();
    }
}
