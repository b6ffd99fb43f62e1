package com.gartaro.money.cat.main.app;

import android.provider.Settings;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

import stubserver.LocalServer;

/**
 * The app as the tests and StartApp run it (Robolectric takes Test + the manifest's application
 * class): the server stand-in is up and server.url set before the app starts, and the two SDKs that
 * report to their makers' own hosts keep off them, X5 sending no logs and Bugly reporting to the
 * stand-in. The device has its id, as a real one does (the mall's guess-you-like request sends it).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        String server = LocalServer.start();
        Map<String, Object> x5 = new HashMap<>();
        x5.put("SET_SENDREQUEST_AND_UPLOAD", "false");
        QbSdk.initTbsSettings(x5);
        CrashReport.setServerUrl(server + "rqd/async");
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        super.onCreate();
    }
}
