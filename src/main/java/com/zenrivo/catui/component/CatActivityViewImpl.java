/*
 * A cat view for activity pages. applyProps asks PropManager to pick a random hat, glasses and
 * toy, then sets the ids it reads back through PropManager's getters as the backgrounds of the
 * three accessory views.
 */
package com.zenrivo.catui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivo.catui.cat.PropManager;

/**
 * 活动页面的猫咪实现类
 */
public class CatActivityViewImpl extends CatViewDao {
    public CatActivityViewImpl(Context context) {
        super(context);
    }

    public CatActivityViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 为猫咪应用道具
     */
    @Override
    public void applyProps() {
        // 随机获取猫咪的装饰品
        PropManager.getRandomHatProp();
        // The values these calls return are discarded here. The backgrounds below come from
        // PropManager's getter methods instead.
        PropManager.getRandomGlassesProp();
        PropManager.getRandomToyProp();

        // 应用道具
        mIvViewCatCombHat.setBackgroundResource(PropManager.getHatPropId());
        mIvViewCatCombGlasses.setBackgroundResource(PropManager.getGlassesPropId());
        mIvViewCatCombToy.setBackgroundResource(PropManager.getToyPropId());
    }
}
