/*
 * Shares a bitmap to WeChat as an image message, either to a chat or to Moments, after checking
 * that WeChat is installed. Both share methods set the static isShare flag in WXEntryActivity1
 * before sending, so the reply from WeChat is not handled as a login there. Both also build a
 * 200x200 thumbnail through the shared static thumbBmp field. buildTransaction supplies the
 * request tag for shareWeixinFriend, and bitmap2Bytes is a separate encoder that caps the output
 * size.
 */
package com.zy.yeque.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.yeque.data.Constant;
import com.zy.yeque.wxapi.WXEntryActivity1;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    /**
     * Written by both share methods; each call overwrites whatever the previous call left here.
     */
    private static Bitmap thumbBmp;

    /**
     * 分享图片至微信，分享后会回收传入的图片
     *
     * @param context
     * @param shareBitmap
     * @param scence      1:聊天界面 其他：朋友圈
     */
    public static void shareWeb(Context context, Bitmap shareBitmap, int scence) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WXAPPID);

        //判断客户端是否已安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtil.toast("您还没有安装微信");
            return;
        }

        // Must be set before sendReq, because the reply arrives later in WXEntryActivity1.onResp
        // and is checked against this flag.
        WXEntryActivity1.isShare = true;
        //初始化一个WXImageObject对象，填写一张图的bitmap数据
        WXImageObject localImageObj = new WXImageObject(shareBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImageObj;
        // A failure while building the thumbnail is only logged; the request below is still sent,
        // possibly without thumbData.
        try {
            // Scaled to exactly 200x200 whatever the aspect ratio, so a 1080x1920 source is
            // squashed into a square.
            thumbBmp = Bitmap.createScaledBitmap(shareBitmap,200, 200, true);
            if (shareBitmap!=null){
                shareBitmap.recycle();
            }
            //设置缩略图
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            if (thumbBmp!=null){
                thumbBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //用于分享时标识一个请求
        req.transaction = "img";

        req.message = msg;
        /**
         * 发送到聊天界面	WXSceneSession
         * 发送到朋友圈	WXSceneTimeline
         */
        if (scence == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The outcome comes back asynchronously through WXEntryActivity1, not as a return value
        // here.
        api.sendReq(req);
    }


    /*分享到微信好友/朋友圈*/

    public static void shareWeixinFriend(Activity activity,boolean isToMoments, Bitmap bitmap){
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WXAPPID);
        //判断客户端是否已安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtil.toast("您还没有安装微信");
            return;
        }

        WXEntryActivity1.isShare = true;

        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();


        msg.mediaObject = imgObj;


        //设置缩略图
        try {
            // Unlike shareWeb, the send sits inside this try, so a failure while building the
            // thumbnail means no request is sent at all.
            thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // true picks Moments (timeline) and false picks a chat session.
            req.scene = isToMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

            // The caller's bitmap is recycled only after sendReq returns, and only when nothing
            // above threw.
            bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Encodes as PNG first, then while the result is over maxBytes re-encodes as JPEG at quality
     * 100, 90 and so on down to 20, returning the first small enough result; after the quality-20
     * attempt the result may still exceed maxBytes.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxBytes){
        //最大输出字节数，超出时逐步降低JPEG质量
       ByteArrayOutputStream out = new ByteArrayOutputStream();
       // PNG is lossless, so the 60 has no effect on this first attempt.
       bm.compress(Bitmap.CompressFormat.PNG, 60, out);
       int quality = 100;
        // quality is checked after being lowered, so once it reaches 10 the loop stops and 10
        // itself is never tried.
        while (out.toByteArray().length > maxBytes && quality != 10) {
            out.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
           }
        return out.toByteArray();
    }

    public static String buildTransaction(final String type) {
        // Appends the current time in milliseconds, so "img" gives "img" followed by the
        // millisecond count; a null type yields the digits alone, and two calls in the same
        // millisecond give the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
