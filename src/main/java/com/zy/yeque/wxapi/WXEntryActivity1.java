/*
 * Receives WeChat's callbacks for this app: onCreate and onNewIntent pass each incoming intent to
 * the SDK's handleIntent, which calls onReq or onResp. Requests from WeChat just close the
 * activity. Login responses become EventBus EventCenter posts (a success code with the auth code,
 * or a cancel code), and the static isShare flag set by WxShareUtils suppresses that for shares.
 * onReq and onResp each finish the activity.
 */
package com.zy.yeque.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity1 extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    /**
     * Public and mutable, written by WxShareUtils; while true, a successful response posts no
     * event.
     */
    public static boolean isShare = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        api = WXAPIFactory.createWXAPI(this,
                Constant.WXAPPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the activity is reused rather than
        // recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type, known or not, only closes the activity; nothing is read from the
        // request.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes other than these three show no toast and post nothing; the activity still finishes
        // below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.toast("拒绝授权");
                // 2: 微信登录取消
                EventBus.getDefault().post(new EventCenter<>(2));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.toast("授权取消");
                EventBus.getDefault().post(new EventCenter<>(2));
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast holds only for login responses, which is why shares set isShare first.
                if (!isShare) {
                    SendAuth.Resp rep = (SendAuth.Resp) resp;
                    // This auth code is what subscribers receive in the event with code 1.
                    String code = rep.code;
                    // 1: 微信登录成功
                    EventBus.getDefault().post(new EventCenter<>(1, code));
                    ToastUtil.toast("授权成功");

                }
                break;
        }
        // Runs for every response code, so the activity does not stay open after a reply.
        finish();
    }
}
