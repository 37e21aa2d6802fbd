/*
 * Drives LockScreenActivity through Robolectric: the lock switch and service on open, cat
 * animation and refresh, prop tabs and wearing props, the capture overlay and sharing to WeChat,
 * QQ and Weibo. Preferences and PropManager are seeded before open() so the screen reads them on
 * creation. Clicks idle the main looper before asserting, and analytics are checked through
 * messages logged under the AnalyticsReporter tag.
 */
package com.zenrivo.catui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenrivo.AppTest;
import com.zenrivo.catlockscreen.R;
import com.zenrivo.catlockscreen.service.LockscreenService;
import com.zenrivo.catlockscreen.share.ShareHelper;
import com.zenrivo.catlockscreen.util.Preferences;
import com.zenrivo.catui.cat.PropManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cat screen, props, capture and shares, with their analytics. */
public class LockScreenActivityTest extends AppTest {
    /**
     * Kept so a test can drive later lifecycle steps, such as pause, which emits the page-end
     * report.
     */
    private ActivityController<LockScreenActivity> controller;
    private LockScreenActivity a;

    /**
     * setup() creates, starts, resumes and shows the activity; the idle then runs anything it
     * posted to the main looper.
     */
    private void open() {
        controller = Robolectric.buildActivity(LockScreenActivity.class, new Intent(app, LockScreenActivity.class)).setup();
        a = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Joins every AnalyticsReporter message with a trailing ';', e.g. "pageStart
     * LockScreenActivity;event fresh;", so a test can compare the exact order of reports.
     */
    private String reported() {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsReporter")) s.append(item.msg).append(';');
        return s.toString();
    }

    /**
     * The colour is formatted as eight upper-case ARGB hex digits and must be one of the listed
     * entries; black formats as FF000000, which is not listed.
     */
    private void assertPaletteColour() {
        int c = ((ColorDrawable) view(R.id.rv_activity_lockscreen_catcomb).getBackground()).getColor();
        assertTrue("FFFF747A FFB4D6DE FF9DC7F3 FFC7D2FF FFD2EFA8 FFCCB6F6 FFF9CB6D FF92DBBF".contains(String.format("%08X", c)));
    }

    /**
     * Returns 0 when no toy is drawn, otherwise the resource id the toy's background drawable was
     * created from.
     */
    private int toyRes() {
        View v = view(R.id.iv_view_catcomb_toy);
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private Bitmap bitmapOf(int id) {
        return ((BitmapDrawable) this.<ImageView>view(id).getDrawable()).getBitmap();
    }

    @Test
    public void catScreenTurnsTheLockOnShowsACatAnimatesAndFreshens() {
        // Set before opening so the test can see the screen reset it to false.
        Preferences.putBoolean("LOCKSTATE", true);
        open();
        assertEquals(Color.GRAY, a.getWindow().getStatusBarColor());
        assertTrue(Preferences.getBoolean("LOCKSWITCH"));
        assertFalse(Preferences.getBoolean("LOCKSTATE"));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertPaletteColour();
        assertNotNull(view(R.id.iv_view_catcomb_cateyenose).getBackground());

        View head = view(R.id.rv_view_catcomb_catheadcomb);
        // Cleared first so only an animation started by the taps below counts.
        head.clearAnimation();
        Animation played = null;
        // A single tap may leave no animation on the head, so up to 20 taps are tried, idling
        // between them.
        for (int i = 0; i < 20 && played == null; i++) {
            view(R.id.catactivityview_activity_lockscreen).performClick();
            played = head.getAnimation();
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(played);

        // Black is outside the palette and the head image is removed, so the refresh button must
        // restore both.
        view(R.id.rv_activity_lockscreen_catcomb).setBackgroundColor(Color.BLACK);
        view(R.id.iv_view_catcomb_cathead).setBackground(null);
        click(R.id.btn_activity_lockscreen_fresh);
        assertPaletteColour();
        assertNotNull(view(R.id.iv_view_catcomb_cathead).getBackground());
        controller.pause();
        // The exact string also shows that tapping the cat produced no report.
        assertEquals("pageStart LockScreenActivity;event fresh;pageEnd LockScreenActivity;", reported());
    }

    @Test
    public void propTabsListUnlockedPropsNewestFirstOrTheTip() {
        // loadPropCounts must run after the put so PropManager's lists include the three hats.
        Preferences.putInt("HATPROPCOUNT", 3);
        PropManager.loadPropCounts();
        open();
        View tip = view(R.id.tv_activity_lockscreen_prop_tip);
        RecyclerView gallery = view(R.id.myrecyclerview_activity_lockscreen_prop);
        // The hat tab is shown on open, so its icons fill the gallery and the tip stays hidden.
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(3, gallery.getAdapter().getItemCount());
        int[] newestFirst = {R.mipmap.btn_prop_hat3, R.mipmap.btn_prop_hat2, R.mipmap.btn_prop_hat1};
        for (int i = 0; i < 3; i++) {
            ImageView icon = gallery.getChildAt(i).findViewById(R.id.id_index_gallery_item_image);
            assertEquals(newestFirst[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // No glasses are unlocked, so their tab shows the tip and removes the adapter.
        click(R.id.btn_activity_lockscreen_glasses);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertNull(gallery.getAdapter());
        // Only the selected tab button is fully opaque (255); the others are dimmed to alpha 20.
        assertEquals(20, view(R.id.btn_activity_lockscreen_hat).getBackground().getAlpha());
        assertEquals(255, view(R.id.btn_activity_lockscreen_glasses).getBackground().getAlpha());
        assertEquals(20, view(R.id.btn_activity_lockscreen_toy).getBackground().getAlpha());
    }

    @Test
    public void tappingAPropWearsItStoresItAndTakesItOffAgain() {
        Preferences.putInt("TOYPROPCOUNT", 2);
        // Category 2 is toys in PropManager's hat, glasses, toy order, so the newest toy carries
        // the new label.
        Preferences.putInt("NEWPROPCATEGORY", 2);
        PropManager.loadPropCounts();
        open();
        click(R.id.btn_activity_lockscreen_toy);
        RecyclerView gallery = view(R.id.myrecyclerview_activity_lockscreen_prop);
        View first = gallery.getChildAt(0), label = first.findViewById(R.id.id_index_gallery_item_text);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(View.INVISIBLE, gallery.getChildAt(1).findViewById(R.id.id_index_gallery_item_text).getVisibility());
        // Rebinding the same holder at position 1 and back at 0 shows the label follows the bound
        // position, not the recycled view.
        gallery.getAdapter().bindViewHolder(gallery.getChildViewHolder(first), 1);
        assertEquals(View.INVISIBLE, label.getVisibility());
        gallery.getAdapter().bindViewHolder(gallery.getChildViewHolder(first), 0);
        assertEquals(View.VISIBLE, label.getVisibility());

        // Item 0 is the newest toy, toy2; wearing it stores its picture resource id in TOYPROPID
        // and hides the new label.
        first.performClick();
        assertEquals(R.mipmap.pic_prop_toy2, toyRes());
        assertEquals(R.mipmap.pic_prop_toy2, Preferences.getInt("TOYPROPID"));
        assertEquals(View.INVISIBLE, label.getVisibility());
        first.performClick();
        // Tapping the worn prop again takes it off, drawing nothing and storing 0.
        assertEquals(0, toyRes());
        assertEquals(0, Preferences.getInt("TOYPROPID"));
    }

    @Test
    public void captureShowsBlurredBackdropAndSnapshotUntilBack() {
        open();
        View overlay = view(R.id.rv_activity_lockscreen_capture);
        click(R.id.btn_activity_lockscreen_capture);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(bitmapOf(R.id.iv_activity_lockscreen_capture_background));
        // The snapshot is about 80% of the cat area's width; e.g. a 500-pixel area gives 400, and
        // the delta allows 1 pixel of rounding.
        assertEquals(view(R.id.rv_activity_lockscreen_catcomb).getWidth() * 0.8, bitmapOf(R.id.iv_activity_lockscreen_capture).getWidth(), 1);
        a.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatSharesTheImageToSessionOrTimelineOrToastsWhenMissing() throws Exception {
        open();
        click(R.id.btn_activity_lockscreen_capture);
        // Before wxApi is replaced the share fails with a toast, yet the overlay still closes and
        // the event is still reported, which is why "event wechat" appears twice below.
        click(R.id.btn_activity_lockscreen_wechat);
        assertEquals("请检查是否安装最新版微信！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view(R.id.rv_activity_lockscreen_capture).getVisibility());

        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy implements IWXAPI here: it records each sendReq request and answers true
        // for boolean methods and null for the rest.
        setStatic(ShareHelper.class, "wxApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        // Each share needs a fresh capture because sharing closes the overlay; the order yields
        // session, then timeline.
        for (int button : new int[]{R.id.btn_activity_lockscreen_wechat, R.id.btn_activity_lockscreen_moments}) {
            click(R.id.btn_activity_lockscreen_capture);
            click(button);
        }
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertNotNull(((WXImageObject) sent.get(1).message.mediaObject).imageData);
        // The thumbnail follows the PNG layout: the first four bytes are the PNG signature's
        // start, 0x89504E47, and the big-endian int at offset 16 is the image width, so it must be
        // 150 pixels wide.
        ByteBuffer thumb = ByteBuffer.wrap(sent.get(1).message.thumbData);
        assertEquals(0x89504E47, thumb.getInt(0));
        assertEquals(150, thumb.getInt(16));
        assertTrue(reported().contains("event wechat;event wechat;event wechattimeline;"));
    }

    @Test
    public void qqGetsTheSavedCapturePath() {
        // Marks external storage mounted so the capture can be saved under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        click(R.id.btn_activity_lockscreen_capture);
        click(R.id.btn_activity_lockscreen_qq);
        File saved = new File(Environment.getExternalStorageDirectory(), "tmpimg/capturetmp.jpg");
        assertTrue(saved.length() > 0);
        Intent qq = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(saved, new File(qq.getStringExtra("imageLocalUrl")));
        assertTrue(reported().contains("event qq;"));
    }

    @Test
    public void weiboSharesWithTheStoredTokenOrDirectlyToTheApp() {
        // Stores the token "tok" in the "weibo_token" SharedPreferences, from which the Weibo
        // share reads it back.
        com.sina.weibo.sdk.auth.a.a_2.a(app, new com.sina.weibo.sdk.auth.a_2("tok"));
        open();
        click(R.id.btn_activity_lockscreen_capture);
        click(R.id.btn_activity_lockscreen_weibo);
        // With no Weibo package installed, the share goes out with auth info and carries the
        // stored token.
        Intent withAuth = shadowOf(a).getNextStartedActivity();
        assertEquals("com.sina.weibo", withAuth.getPackage());
        assertEquals("tok", withAuth.getStringExtra("token"));
        assertTrue(reported().contains("event sinaweibo;"));

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(app.getPackageManager()).installPackage(weibo);
        ComponentName share = new ComponentName("com.sina.weibo", "com.sina.weibo.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, IntentFilter.create(Intent.ACTION_SEND, "image/*"));
        click(R.id.btn_activity_lockscreen_capture);
        click(R.id.btn_activity_lockscreen_weibo);
        Intent direct = shadowOf(a).getNextStartedActivity();
        // The direct path carries no token, and the registered extra shows registration happened
        // before the share.
        assertFalse(direct.hasExtra("token"));
        assertTrue(direct.getBooleanExtra("registered", false));
    }
}
