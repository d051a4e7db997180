/*
 * Tests the WeChat integration: sharing the poster with and without WeChat installed, the entry
 * activity that receives WeChat's answers, and the thumbnail encoding used for shares. The test
 * class subscribes to EventBus itself, collecting posted events in a list so the callback test can
 * check them after unregistering. poster walks from the main screen to the share screen. answer
 * and login build responses in the SDK's own bundle format and start WXEntryActivity1 through the
 * SDK's messaging call. Native graphics mode makes bitmap compression produce real encoded bytes.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zy.yeque.aty.MainAty;
import com.zy.yeque.aty.ShareQRAty;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.util.WxShareUtils;
import com.zy.yeque.wxapi.WXEntryActivity;
import com.zy.yeque.wxapi.WXEntryActivity1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxTest extends AppTestBase {
    /**
     * Filled by onEvent only while the test is registered on the default bus.
     */
    private final List<EventCenter> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventCenter event) {
        events.add(event);
    }

    private ShareQRAty poster() {
        MainAty main = startMain();
        click(main, R.id.tab_mine);
        click(main, R.id.tv_ewm);
        return startNext(ShareQRAty.class);
    }

    @Test
    public void shareWithoutWeChatToasts() {
        click(poster(), R.id.tv_friend);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Without WeChat the share is refused on the device, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The host's part: WeChat's package, signed as the SDK expects, is on the device. */
    @Test
    public void shareSendsThePosterToAChatOrToMoments() throws Exception {
        // The SDK's expected signature is read by reflection from its own constant, so the fake
        // package passes its signature check without copying the value.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ShareQRAty poster = poster();
        int[] buttons = {R.id.tv_friend, R.id.tv_moments};
        // Parallel to buttons: the friend button must send a chat scene and the moments button a
        // timeline scene.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < buttons.length; i++) {
            click(poster, buttons[i]);
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The sent intent is decoded with the SDK's own request type to read back the scene
            // and the thumbnail.
            req.fromBundle(sent.getExtras());
            assertEquals(scenes[i], req.scene);
            // The thumbnail must be present and at most 32 KB, 32,768 bytes, the limit the share
            // code passes to bitmap2Bytes.
            assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
        }
    }

    /** Starts WXEntryActivity1 the way WeChat answers: an intent carrying the SDK's response bundle. */
    private WXEntryActivity1 answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response is written into the bundle in the SDK's format, so the entry activity can
        // decode it as it would a real answer.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.zy.yeque";
        args.targetClassName = WXEntryActivity1.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts an activity, which Robolectric records instead of launching,
        // so the intent is taken back and used to build the entry activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity1.class, intent).setup().get();
    }

    private static SendAuth.Resp login(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wxcode";
        return resp;
    }

    @Test
    public void callbacksPostTheLoginResultAndAlwaysFinish() throws Exception {
        EventBus.getDefault().register(this);
        // isShare is a static flag on the entry activity and decides whether an answer is handled
        // as a login or as a share.
        WXEntryActivity1.isShare = false;
        assertTrue(answer(login(BaseResp.ErrCode.ERR_OK)).isFinishing());
        assertTrue(answer(login(BaseResp.ErrCode.ERR_AUTH_DENIED)).isFinishing());
        assertTrue(answer(login(BaseResp.ErrCode.ERR_USER_CANCEL)).isFinishing());
        WXEntryActivity1.isShare = true;
        assertTrue(answer(new SendMessageToWX.Resp()).isFinishing());
        EventBus.getDefault().unregister(this);
        // Three login answers give three events; the share answer posts none.
        assertEquals(3, events.size());
        assertEquals(1, events.get(0).getEventCode());
        // A successful login posts code 1 with the authorization code as its data.
        assertEquals("wxcode", events.get(0).getData());
        assertEquals(2, events.get(1).getEventCode());
        // Both a denied and a cancelled login post code 2.
        assertEquals(2, events.get(2).getEventCode());
        for (Class<?> entry : new Class<?>[]{WXEntryActivity.class, WXEntryActivity1.class}) {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                    new android.content.ComponentName(RuntimeEnvironment.getApplication(), entry), 0);
            // Both entry activities must be exported so that WeChat can start them.
            assertTrue(info.exported);
        }
    }

    @Test
    public void bitmap2BytesKeepsASmallPngAndShrinksALargeImageAsJpeg() {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.RED);
        byte[] png = WxShareUtils.bitmap2Bytes(plain, 32 * 1024);
        // A plain 200 by 200 red bitmap is small enough as a PNG, whose signature begins with byte
        // 0x89.
        assertEquals((byte) 0x89, png[0]);
        Bitmap noise = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The fixed seed makes the noise the same on every run; random pixels compress poorly, so
        // the PNG would exceed the limit.
        Random random = new Random(1);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        byte[] jpeg = WxShareUtils.bitmap2Bytes(noise, 32 * 1024);
        // The noisy image comes back as JPEG, whose signature begins with 0xFF, and within 32,768
        // bytes.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertTrue(jpeg.length <= 32 * 1024);
    }
}
