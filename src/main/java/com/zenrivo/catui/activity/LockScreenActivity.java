/*
 * Hosts the cat lock screen: a cat view with a random background colour, a horizontal strip of
 * hat, glasses or toy props, and a capture overlay that shares a snapshot of the cat. onCreate
 * binds the views, loads prop counts, draws the first cat and turns the lock screen on. onStart
 * and the three tab buttons rebuild the prop strip from propTab, and a tap on a prop stores it in
 * PropManager and dresses the cat. The capture button fills capturedBitmap and shows the overlay,
 * which the share buttons or back then hide.
 */
package com.zenrivo.catui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thirdparty.analytics.AnalyticsReporter;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.log.Logger;
import com.zenrivo.catlockscreen.lockscreen.LockscreenManager;
import com.zenrivo.catlockscreen.share.ShareHelper;
import com.zenrivo.catlockscreen.util.BitmapUtil;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PaletteUtil;
import com.zenrivo.catui.cat.PropManager;
import com.zenrivo.catui.component.CatActivityViewImpl;
import com.zenrivo.catui.component.GalleryAdapter;
import com.zenrivo.catui.component.MyRecyclerView;

import java.util.List;

public class LockScreenActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy; the prop adapter, analytics and share calls all
     * use it.
     */
    private Context context = null;
    @BindView(R.id.rv_activity_lockscreen)
    RelativeLayout mRvActivityLockscreen;
    @BindView(R.id.catactivityview_activity_lockscreen)
    CatActivityViewImpl mCatActivityView;
    @BindView(R.id.rv_activity_lockscreen_catcomb)
    View mRvActivityLockscreenCatComb;
    @BindView(R.id.iv_activity_lockscreen_capture)
    ImageView mIvActivityLockscreenCapture;
    @BindView(R.id.iv_activity_lockscreen_capture_background)
    ImageView mIvActivityLockscreenCaptureBackground;
    @BindView(R.id.rv_activity_lockscreen_capture)
    RelativeLayout mRvActivityLockscreenCapture;
    /**
     * Snapshot of the cat area taken by the capture button; the share buttons send this bitmap,
     * and it stays null until a capture happens.
     */
    private Bitmap capturedBitmap = null;
    @BindView(R.id.btn_activity_lockscreen_hat)
    ImageButton mBtnActivityLockscreenHat;
    @BindView(R.id.btn_activity_lockscreen_glasses)
    ImageButton mBtnActivityLockscreenGlasses;
    @BindView(R.id.btn_activity_lockscreen_toy)
    ImageButton mBtnActivityLockscreenToy;
    @BindView(R.id.myrecyclerview_activity_lockscreen_prop)
    MyRecyclerView mRecyclerViewActivityLockscreenProp;
    @BindView(R.id.tv_activity_lockscreen_prop_tip)
    TextView mTvActivityLockscreenPropTip;
    /**
     * Selected prop tab: 0 hat, 1 glasses, 2 toy. Starting at 0 means the hat tab is shown on the
     * first onStart.
     */
    private int propTab = 0;
    /**
     * Prop list for the current tab; showPropTab replaces it on every call, and null shows the tip
     * text instead of a strip.
     */
    private List<Integer> propIds;

    /**
     * Back first closes the capture overlay if it is showing; only a second back, with the overlay
     * hidden, leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (mRvActivityLockscreenCapture != null &&
                mRvActivityLockscreenCapture.getVisibility() == View.VISIBLE) {
            mRvActivityLockscreenCapture.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tapping the cat replays its animation and changes nothing else.
     */
    @OnClick(R.id.catactivityview_activity_lockscreen)
    public void onCatViewClicked() {
        mCatActivityView.animateCat();
    }

    /**
     * Order matters here: window features must be requested before setContentView, and ButterKnife
     * can bind the fields only once the layout is inflated. Only after that can refreshCatView
     * touch the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("LockScreenActivity", "--------onCreate----start-----");
        super.onCreate(savedInstanceState);
        context = this;
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Setting the system bar colours needs API 21. The translucent flags are cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the window paints the bars itself and the
        // grey colour takes effect.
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
        setContentView(R.layout.activity_lockscreen);
        ButterKnife.bind(this);

        // Runs before applyLockDefaults, which writes its flags through Preferences.
        Preferences.initialize(context);
        //加载prop使用计数
        PropManager.loadPropCounts();
        //刷新猫咪
        refreshCatView();
        // Runs on every creation, so opening this screen always switches the lock on and starts
        // the service again.
        applyLockDefaults();

        Logger.debug("LockScreenActivity", "--------onCreate----end-----");
    }

    /**
     * Drops the activity's references to the snapshot, the context and the prop list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        capturedBitmap = null;
        context = null;
        propIds = null;
    }

    /**
     * Paired with onResume so the analytics page time covers only the span the screen is in the
     * foreground.
     */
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

    /**
     * Rebuilds the prop strip each time the activity becomes visible, using whatever tab propTab
     * last held.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("LockScreenActivity", "--------onStart----start-----");

        //显示属性按钮
        showPropTab();

        Logger.debug("LockScreenActivity", "--------onStart-----end----");
    }

    /**
     * Dispatches by view id between the capture button and the refresh button.
     */
    @OnClick({R.id.btn_activity_lockscreen_capture, R.id.btn_activity_lockscreen_fresh})
    public void onViewClicked(View view) {
        Bitmap blurBitmap;

        switch (view.getId()) {
            case R.id.btn_activity_lockscreen_capture:
                //截取背景图，模糊化显示
                mRvActivityLockscreen.setDrawingCacheEnabled(true);
                // Drawing caching is switched on just long enough to read the whole screen as a
                // bitmap, blur it as the overlay backdrop, and switch it off again.
                Bitmap cacheImg = mRvActivityLockscreen.getDrawingCache();
                // The logged value is the blur time in milliseconds.
                long currentTime = System.currentTimeMillis();
                blurBitmap = BitmapUtil.blurBitmap(cacheImg);
                Logger.debug("LockScreenActivity", System.currentTimeMillis() - currentTime + "");
                mIvActivityLockscreenCaptureBackground.setImageBitmap(blurBitmap);
                mRvActivityLockscreen.setDrawingCacheEnabled(false);

                //截屏
                mRvActivityLockscreenCatComb.setDrawingCacheEnabled(true);
                // A second cache read covers only the cat area. Its scaled copy becomes
                // capturedBitmap, which the overlay previews and the share buttons send.
                Bitmap screenshot = mRvActivityLockscreenCatComb.getDrawingCache();
                capturedBitmap = BitmapUtil.scaleBitmap(screenshot, 0.8f, 0.8f);
                mIvActivityLockscreenCapture.setImageBitmap(capturedBitmap);
                mRvActivityLockscreenCatComb.setDrawingCacheEnabled(false);

                //显示分享界面
                mRvActivityLockscreenCapture.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_activity_lockscreen_fresh:
                //刷新猫
                refreshCatView();
                // Refreshing draws a new cat and background colour and reports a "fresh" event.
                AnalyticsReporter.onEvent(context,"fresh");
                break;
        }
    }

    /**
     * Taps on the blurred backdrop land here and do nothing, so the overlay closes only through
     * back or a share button.
     */
    @OnClick(R.id.iv_activity_lockscreen_capture_background)
    public void onViewClicked() {

    }

    //sns分享控制,点击分享按钮事件入口
    @OnClick({R.id.btn_activity_lockscreen_wechat, R.id.btn_activity_lockscreen_qq, R.id.btn_activity_lockscreen_moments, R.id.btn_activity_lockscreen_weibo})
    public void onViewClickedShareButtons(View view) {
        // Each button sends capturedBitmap to its service and logs an analytics event. For the
        // WeChat call the last argument is 0 on the chat button and 1 on the moments button.
        switch (view.getId()) {
            case R.id.btn_activity_lockscreen_wechat:
                ShareHelper.shareToWeChat(context, capturedBitmap, 0);
                AnalyticsReporter.onEvent(context,"wechat");
                break;
            case R.id.btn_activity_lockscreen_qq:
                // Unlike the other targets, QQ takes a file path, so the snapshot is written to
                // storage first.
                String savePath = BitmapUtil.saveCaptureImage(this, capturedBitmap);
                ShareHelper.shareToQq(this, savePath, null);
                AnalyticsReporter.onEvent(context,"qq");
                break;
            case R.id.btn_activity_lockscreen_moments:
                ShareHelper.shareToWeChat(context, capturedBitmap, 1);
                AnalyticsReporter.onEvent(context,"wechattimeline");
                break;
            case R.id.btn_activity_lockscreen_weibo:
                ShareHelper.shareToWeibo(this, capturedBitmap);
                AnalyticsReporter.onEvent(context,"sinaweibo");
                break;
        }
        //隐藏分享界面
        if (mRvActivityLockscreenCapture != null &&
                mRvActivityLockscreenCapture.getVisibility() == View.VISIBLE) {
            // Whichever button was pressed, the overlay is hidden after the share call.
            mRvActivityLockscreenCapture.setVisibility(View.INVISIBLE);
        }

    }

    //设置prop的Tab事件，帽子、眼镜、玩具按钮
    @OnClick({R.id.btn_activity_lockscreen_hat, R.id.btn_activity_lockscreen_glasses, R.id.btn_activity_lockscreen_toy})
    public void onViewClickedPropButton(View view) {
        // Stores the chosen tab index and rebuilds the strip for it.
        switch (view.getId()) {
            case R.id.btn_activity_lockscreen_hat:
                propTab = 0;
                showPropTab();
                break;
            case R.id.btn_activity_lockscreen_glasses:
                propTab = 1;
                showPropTab();
                break;
            case R.id.btn_activity_lockscreen_toy:
                propTab = 2;
                showPropTab();
                break;
        }
    }

    /**
     * 控制当前tab下Recyclerview 显示
     */
    private void showPropTab() {
        // Marks the chosen tab by giving its button background full opacity (255) and the other
        // two almost none (20). It then loads that tab's prop list from PropManager.
        switch (propTab) {
            case 0:
                mBtnActivityLockscreenHat.getBackground().setAlpha(255);
                mBtnActivityLockscreenGlasses.getBackground().setAlpha(20);
                mBtnActivityLockscreenToy.getBackground().setAlpha(20);
                propIds = PropManager.getHatButtonList();
                break;
            case 1:
                mBtnActivityLockscreenHat.getBackground().setAlpha(20);
                mBtnActivityLockscreenGlasses.getBackground().setAlpha(255);
                mBtnActivityLockscreenToy.getBackground().setAlpha(20);
                propIds = PropManager.getGlassesButtonList();
                break;
            case 2:
                mBtnActivityLockscreenHat.getBackground().setAlpha(20);
                mBtnActivityLockscreenGlasses.getBackground().setAlpha(20);
                mBtnActivityLockscreenToy.getBackground().setAlpha(255);
                propIds = PropManager.getToyButtonList();
                break;
        }

        //判断prop种类提示
        if (propIds == null) {
            // A null list shows the tip and clears the adapter, so no strip from the previous tab
            // stays on screen.
            mTvActivityLockscreenPropTip.setVisibility(View.VISIBLE);

            mRecyclerViewActivityLockscreenProp.setAdapter(null);
        } else {
            mTvActivityLockscreenPropTip.setVisibility(View.GONE);

            // A new layout manager and adapter are built on every call, so the strip always
            // matches propIds and propTab.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerViewActivityLockscreenProp.setLayoutManager(linearLayoutManager);
            final GalleryAdapter galleryAdapter = new GalleryAdapter(context, propIds, propTab);
            mRecyclerViewActivityLockscreenProp.setAdapter(galleryAdapter);

            mRecyclerViewActivityLockscreenProp.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
                @Override
                public void onTopItemChanged(View view, int position) {

                }
            });
            galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                // The clicked position is stored as the prop id for the current tab, and the cat
                // gets the value read back from PropManager rather than the raw position. propTab
                // is read at click time, and it matches the adapter because every tab change
                // rebuilds the adapter.
                @Override
                public void onItemClick(View view, int position) {
                    //更换猫身上的props
                    if (propTab == 0) {
                        //设置hat id
                        PropManager.setHatPropId(position);
                        //显示更换后的猫
                        mCatActivityView.setHat(PropManager.getHatPropId());
                    } else if (1 == propTab) {
                        //设置Glasses id
                        PropManager.setGlassesPropId(position);
                        //显示更换后的猫
                        mCatActivityView.setGlasses(PropManager.getGlassesPropId());
                    } else if (2 == propTab) {
                        //设置toy id
                        PropManager.setToyPropId(position);
                        //显示更换后的猫
                        mCatActivityView.setToy(PropManager.getToyPropId());
                    }

                    //如果点击的是第一个项目并且该项目还显示着new，点击后需要隐藏new的标志
                    if (position == 0) {
                        // Only position 0 can carry the "new" badge. The badge on the tapped
                        // item's holder is hidden only when PropManager reports that it cleared
                        // the flag for this tab.
                        boolean isSuccess = PropManager.clearNewPropCategory(propTab);

                        if (isSuccess) {
                            //取第一个项目的ViewHolder
                            GalleryAdapter.GalleryViewHolder galleryViewHolder =
                                    (GalleryAdapter.GalleryViewHolder) mRecyclerViewActivityLockscreenProp.getChildViewHolder(view);
                            //隐藏new
                            galleryViewHolder.setTextVisible(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新猫并更换背景色
     */
    private void refreshCatView() {
        // Picks a new background colour for the cat area, lets the cat view choose a new cat, and
        // plays its animation.
        Logger.debug("LockScreenActivity", "----------updateCat--------");

        mRvActivityLockscreenCatComb.setBackgroundColor(PaletteUtil.randomColor());
        mCatActivityView.refreshCat();
        mCatActivityView.animateCat();
    }


    /**
     * 打开锁屏功能
     */
    private void applyLockDefaults() {
        // Turns the lock switch on and resets the lock state to false before the lockscreen
        // service is started.
        Preferences.putBoolean("LOCKSWITCH", true);
        Preferences.putBoolean("LOCKSTATE", false);

        LockscreenManager.getInstance(context).startLockscreenService();
    }
}
