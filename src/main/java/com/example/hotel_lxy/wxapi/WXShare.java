/*
 * Wraps the WeChat OpenSDK. The constructor creates the API with the app id from resources and
 * registers it. Each share method builds a WXMediaMessage and passes it to send, which fills in a
 * request and shows a toast when sendReq returns false.
 */
package com.example.hotel_lxy.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.hotel_lxy.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ysxsoft.common_base.utils.ToastUtils;

//微信分享
public class WXShare {

    private final Context context;
    private final IWXAPI api;

    public WXShare(Context context) {
        this.context = context;
        String appId = context.getString(R.string.wx_app_id);
        // The true argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    //文字分享给好友
    public void shareText(String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        // Text shares always go to a chat session.
        send(context, msg, SendMessageToWX.Req.WXSceneSession, "text");
    }

    //图片分享：0 好友，其余朋友圈
    public void WxBitmapShare(Context context, Bitmap bmp, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // Scale factor that brings the longer side to 150 px: a 600×300 image gives s = 0.25 and a
        // 150×75 thumbnail.
        float s = 150f / Math.max(bmp.getWidth(), bmp.getHeight());
        // The Math.max(1, ...) keeps each side at least 1 px, because createScaledBitmap rejects a
        // zero size.
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * s)), Math.max(1, (int) (bmp.getHeight() * s)), true));
        send(context, msg, scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, "img");
    }

    private void send(Context context, WXMediaMessage msg, int scene, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds tells requests apart in the SDK's
        // response.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // Only a false return is reported. A true return means the request was handed over, not
        // that the share finished.
        if (!api.sendReq(req)) {
            ToastUtils.shortToast(context, "分享失败，请确认已安装微信");
        }
    }
}
