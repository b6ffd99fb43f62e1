package com.gartaro.money.cat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.utils.AppLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's entry into the app: WeChat starts it with its reply. A granted login posts
 * "WeChatLogin" with the authorization code, which LoginActivity exchanges for the user.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The page (fragment id) whose WeChat share is under way; set by the share sheet.
     */
    public static String fragmentId = "";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLog.info("WXEntryActivity", "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BusMessageEvent("WeChatLogin", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
