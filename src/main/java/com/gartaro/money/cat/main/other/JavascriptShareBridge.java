package com.gartaro.money.cat.main.other;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.bean.SdwShareEntity;
import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.utils.AppLog;

import org.greenrobot.eventbus.EventBus;

public class JavascriptShareBridge {

    /** The id (uuid) of the page the bridge was added to. */
    private final String fragmentId;

    public JavascriptShareBridge(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * Called from page JavaScript with a JSON share payload. Any parse or lookup failure is only
     * logged and nothing is passed on.
     */
    @JavascriptInterface
    public void share(String data) {
        try {
            Gson gson = new Gson();
            SdwShareEntity share = gson.fromJson(data, SdwShareEntity.class);
            // The payload is tagged with the id of the page that sent it.
            share.setFragmentId(fragmentId);
            AppLog.info("javaInterface", "share=" + data);
            EventBus.getDefault().post(new BusMessageEvent("SdwShareSetting", share));
        } catch (Exception e) {
            AppLog.error("javaInterface", e.toString());
        }
    }
}
