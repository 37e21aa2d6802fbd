/*
 * Sends an image to Weibo, QQ or WeChat through each platform's SDK. Each SDK client is kept in a
 * static field and created on first use from the caller's context, so later calls reuse it. Weibo
 * and WeChat take a Bitmap, while QQ takes a local file path. QQ results go to the supplied
 * listener or, without one, to a BaseUiListener that only logs them.
 */
package com.zenrivo.catlockscreen.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.h;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.List;

public class ShareHelper {

    private static IWXAPI wxApi = null;
    private static Tencent tencent = null;
    private static com.sina.weibo.sdk.api.a.c weiboApi = null;

    /**
     * Appends the current millisecond time to the prefix, giving for example img followed by the
     * millis; a null prefix gives just the millis.
     */
    private static String buildTransactionId(String strPrefix) {
        return (strPrefix == null) ? String.valueOf(System.currentTimeMillis()) : (strPrefix + System.currentTimeMillis());
    }

    /**
     * 分享到微博
     */
    public static void shareToWeibo(final Activity activity, Bitmap bitmap) {
        // Created once with the first activity passed in and reused for later shares.
        if (weiboApi == null) {
            weiboApi = h.a(activity,
                    "YOUR_WEIBO_APP_KEY");
        }

        /**
         * 初始化微博的分享消息
         */
        com.sina.weibo.sdk.api.b weiboMessage = new com.sina.weibo.sdk.api.b();
        weiboMessage.b = createWeiboImage(activity, bitmap);

        e request = new e();
        // The request id is the current millisecond time as a string.
        request.a= String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;

        // When both checks on the client succeed, the request is sent with the activity alone;
        // otherwise it is sent together with auth info and any stored token.
        if (weiboApi.a() && weiboApi.b()) {
            weiboApi.c();
            weiboApi.a(activity, request);
        } else {
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                    "http://www.sina.com",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            com.sina.weibo.sdk.auth.a_2 accessToken = com.sina.weibo.sdk.auth.a.a_2.a(activity);
            // An empty token is passed when no stored token is found.
            String token = "";
            if (accessToken != null) {
                token = accessToken.b();
            }
            weiboApi.a(activity, request, authInfo, token,
                    new com.sina.weibo.sdk.auth.b() {
                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(Bundle bundle) {
                            // The Bundle from this callback is turned into a token object and
                            // handed, with the activity, to the same class that supplied the
                            // stored token; the other two callbacks do nothing.
                            com.sina.weibo.sdk.auth.a_2 newToken = com.sina.weibo.sdk.auth.a_2.a(bundle);
                            com.sina.weibo.sdk.auth.a.a_2.a(activity, newToken);
                        }

                        @Override
                        public void a(com.sina.weibo.sdk.b.b exception) {

                        }
                    });
        }
    }

    /**
     * 分享到QQ
     */
    public static void shareToQq(final Activity activity, String filePath, IUiListener listener) {
        if (isQqInstalled(activity)) {
            Bundle params = new Bundle();
            // The image goes to QQ as a local file path rather than as bitmap data.
            params.putString("imageLocalUrl", filePath);
            params.putString("appName", "返回猫锁屏");
            params.putInt("req_type", 5);
            params.putInt("cflag", 2);
            if (tencent == null) {
                // Created with the application context rather than the activity, so the cached
                // client does not keep a reference to the first activity.
                tencent = Tencent.createInstance(
                        "YOUR_QQ_APP_ID", activity.getApplicationContext());
            }
            // Without a listener the result is handled by BaseUiListener, which only logs it.
            if (listener == null) {
                tencent.shareToQQ(activity, params, new BaseUiListener());
            } else {
                tencent.shareToQQ(activity, params, listener);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "请检查是否安装最新版QQ！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到微信
     */
    public static void shareToWeChat(Context context, Bitmap bitmap, int type) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }

        if (wxApi.isWXAppInstalled()) {
            // registerApp is called on every share, before the request is built.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The thumbnail is 150 pixels wide with the height kept in proportion; for example, a
            // 1080 by 1920 bitmap gives 150/1080*1920 = 266.67, cast down to 266.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150,
                    (int) (150f / bitmap.getWidth() * bitmap.getHeight()), true);
            // The source bitmap is recycled once the thumbnail exists, so callers must not use it
            // after this call.
            bitmap.recycle();
            // The thumbnail is encoded to PNG bytes and recycled in the same step.
            msg.thumbData = BitmapCompressor.compressToPng(thumbBitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = msg;
            // type 0 sends to a chat, 1 to Moments, and any other value to Favorites.
            if (type == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            }
            wxApi.sendReq(req);
        } else {
            Toast.makeText(context, "请检查是否安装最新版微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在已安装应用中查找QQ；无论是否找到都视为已安装
     *
     * @return 总是返回true
     */
    private static boolean isQqInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size()
                    && !packages.get(i).packageName.equals("com.tencent.mobileqq"); i++) {
            }
        }
        return true;
    }

    /**
     * 创建微博的图片
     *
     * @param bitmap 需要分享的图片文件
     * @return ImageObject
     */
    private static ImageObject createWeiboImage(final Activity activity, Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.a(bitmap);
        return imageObject;
    }
}
