/*
 * A base layout for a composite cat built from stacked image views, whose subclasses choose its
 * accessories. Each constructor inflates view_catcomb into itself, binds the parts with
 * ButterKnife and calls refreshCat. refreshCat picks a random head and eye-nose image, tints body
 * and head with one random neutral color, then calls the subclass's applyProps. animateCat plays
 * one randomly chosen effect on the head group, or a blink driven by a background thread that
 * posts messages to a handler. The setHat, setGlasses and setToy setters let callers override the
 * accessories afterwards.
 */
package com.zenrivo.catui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.util.BitmapUtil;
import com.zenrivo.catlockscreen.util.RandomUtil;
import com.zenrivo.catui.cat.CatArt;
import com.zenrivo.catui.cat.PaletteUtil;
import com.zenrivo.catui.cat.WobbleAnimation;

/**
 * 猫咪界面的父类
 */
abstract class CatViewDao extends RelativeLayout {

    private Context context = null;
    private View rootView = null;

    @BindView(R.id.iv_view_catcomb_catbody)
    ImageView mIvViewCatCombCatBody;
    @BindView(R.id.iv_view_catcomb_cathead)
    ImageView mIvViewCatCombCatHead;
    @BindView(R.id.iv_view_catcomb_cateyenose)
    ImageView mIvViewCatCombCatEyeNose;
    @BindView(R.id.iv_view_catcomb_hat)
    ImageView mIvViewCatCombHat;
    @BindView(R.id.iv_view_catcomb_glasses)
    ImageView mIvViewCatCombGlasses;
    @BindView(R.id.rv_view_catcomb_catheadcomb)
    RelativeLayout mRvViewCatCombCatHeadComb;
    @BindView(R.id.iv_view_catcomb_catlimbs)
    ImageView mIvViewCatCombCatLimbs;
    @BindView(R.id.iv_view_catcomb_toy)
    ImageView mIvViewCatCombToy;
    @BindView(R.id.rv_view_catcomb)
    RelativeLayout mRvViewCatComb;

    /**
     * Handles messages on the Looper of the thread that created it, so the view changes requested
     * from blinkEyes' worker thread happen here. what 1 shows the closed-eye image and 2 restores
     * the eye-nose image; other codes are ignored.
     */
    private class EyeBlinkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //闭眼
                    mIvViewCatCombCatEyeNose.setBackgroundResource(CatArt.getEyeClose());
                    break;
                case 2: //睁眼
                    mIvViewCatCombCatEyeNose.setBackgroundResource(CatArt.getEyeNose());
                    break;

            }
        }
    }

    /**
     * Created during construction, so it binds to the Looper of the thread that constructs the
     * view.
     */
    private EyeBlinkHandler eyeHandler = new EyeBlinkHandler();

    private final String logTag="CatViewDao";

    public CatViewDao(Context context) {
        super(context);
        Logger.debug(logTag,"----CatViewDao1----");
        this.context = context;
        rootView = View.inflate(context, R.layout.view_catcomb, this);
        ButterKnife.bind(this, rootView);
        // Calling refreshCat here runs the subclass's applyProps before the subclass's own field
        // initializers. applyProps can therefore rely only on the bound views and static state.
        refreshCat();
    }

    public CatViewDao(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(logTag,"----CatViewDao2----");
        this.context = context;
        rootView = View.inflate(context, R.layout.view_catcomb, this);
        ButterKnife.bind(this, rootView);
        refreshCat();
    }

    /**
     * 换肤
     */
    private void updateCat() {
        Logger.debug(logTag, "----------updateCat---start-----");
        int headResId;
        int eyeNoseResId;
        headResId = CatArt.randomHead();
        eyeNoseResId = CatArt.randomEyeNose();
        // The head background assigned here is the drawable that is mutated and tinted below, so
        // it must be set before the tint.
        mIvViewCatCombCatHead.setBackgroundResource(headResId);
        mIvViewCatCombCatEyeNose.setBackgroundResource(eyeNoseResId);

        // mutate gives each background its own drawable state, so tinting does not change other
        // users of the same resource.
        Drawable catBodyDrawable = mIvViewCatCombCatBody.getBackground().mutate();
        Drawable catHeadDrawable = mIvViewCatCombCatHead.getBackground().mutate();
        // 身体和头部使用同一种颜色
        int color = PaletteUtil.randomNeutralColor();
        mIvViewCatCombCatBody.setBackgroundDrawable(BitmapUtil.tintDrawable(catBodyDrawable, ColorStateList.valueOf(color)));
        mIvViewCatCombCatHead.setBackgroundDrawable(BitmapUtil.tintDrawable(catHeadDrawable, ColorStateList.valueOf(color)));
        Logger.debug(logTag, "----------updateCat---end-----");
    }

    /**
     * 应用道具接口
     */
    abstract void applyProps();

    /**
     * 播放猫咪动画
     */
    public void animateCat() {
        playRandomAnimation();
    }

    /**
     * 刷新猫咪
     */
    public void refreshCat() {
        Logger.debug(logTag, "-----updateCatComb-----");
        updateCat();
        applyProps();
    }

    /**
     * 随机播放一种动画
     */
    private void playRandomAnimation() {
        // Values 0 to 5 each select one effect. Any other value RandomUtil returns reaches default
        // and plays nothing.
        int animationType = RandomUtil.randomInt(0, 6);

        switch (animationType) {
            case 0:
                spinHead();
                break;
            case 1:
                blinkEyes();
                break;
            case 2:
                shakeHorizontalSmall();
                break;
            case 3:
                shakeHorizontalLarge();
                break;
            case 4:
                shakeVerticalSmall();
                break;
            case 5:
                shakeVerticalLarge();
                break;
            default:
                break;

        }
    }

    /**
     * 旋转头的动画
     */
    private void spinHead() {
        // Duration, repeat count and interpolator are set on every call before starting, giving
        // one linear 1000 ms pass with no repeat.
        WobbleAnimation anim = WobbleAnimation.getInstance();
        anim.setDuration(1000);
        anim.setRepeatCount(0);
        anim.setInterpolator(new LinearInterpolator());

        mRvViewCatCombCatHeadComb.startAnimation(anim);
    }

    /**
     * 眨眼的动画
     */
    private void blinkEyes() {
        // A fresh thread does the waiting so the UI thread is not blocked. It posts close, open,
        // close, open about 500 ms apart, which gives two blinks over roughly 1.5 s.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    eyeHandler.sendEmptyMessage(1);
                    Thread.sleep(500);
                    eyeHandler.sendEmptyMessage(2);
                    Thread.sleep(500);
                    eyeHandler.sendEmptyMessage(1);
                    Thread.sleep(500);
                    eyeHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 水平小幅度震动动画
     */
    private void shakeHorizontalSmall() {
        // The four shake variants differ only in the animation resource they load. Each runs on
        // the head group, not the whole cat.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_x_3);
        mRvViewCatCombCatHeadComb.startAnimation(animation);
    }

    /**
     * 水平幅度震动动画
     */
    private void shakeHorizontalLarge() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_x_7);
        mRvViewCatCombCatHeadComb.startAnimation(animation);
    }

    /**
     * 垂直小幅度震动
     */
    private void shakeVerticalSmall() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_y_3);
        mRvViewCatCombCatHeadComb.startAnimation(animation);
    }

    /**
     * 垂直较大幅度震动
     */
    private void shakeVerticalLarge() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_y_7);
        mRvViewCatCombCatHeadComb.startAnimation(animation);
    }

    /**
     * 设置眼镜
     *
     * @param res 眼镜图片资源id
     */
    public void setGlasses(int res) {
        // Replaces whatever applyProps set. A later refreshCat replaces it again.
        mIvViewCatCombGlasses.setBackgroundResource(res);
    }

    /**
     * 设置帽子
     *
     * @param res 帽子图片资源的id
     */
    public void setHat(int res) {
        mIvViewCatCombHat.setBackgroundResource(res);
    }

    /**
     * 设置玩具
     *
     * @param res 玩具图片资源的id
     */
    public void setToy(int res) {
        mIvViewCatCombToy.setBackgroundResource(res);
    }
}
