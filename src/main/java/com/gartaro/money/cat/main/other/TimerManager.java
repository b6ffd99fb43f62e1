/*
 * Keeps a logged-in session alive by sending a timed heartbeat to the server, and refreshes the
 * user's token when asked. startHeart schedules a timer task that encrypts the user id with RSA,
 * posts it with the user's auth headers, and acts on the reply: code -1 clears the user, finishes
 * all activities and opens login; code -2 calls refreshToken. refreshToken posts the same
 * encrypted id, saves the returned token and can then forward a message on the EventBus. The
 * single instance holds shared state across calls: the current timer, the time of the last
 * heartbeat and one lazily built OkHttpClient.
 */
package com.gartaro.money.cat.main.other;

import app.api.ServerSetting;

import android.app.Activity;

import com.google.gson.Gson;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.bean.HeartResult;
import com.gartaro.money.cat.main.bean.TokenEntity;
import com.gartaro.money.cat.main.bean.UidInfo;
import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.IntentNavigator;
import com.gartaro.money.cat.main.utils.RsaUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TimerManager {
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the one
     * instance then and only once.
     */
    private static class InstanceHolder {
        private static TimerManager instance = new TimerManager();
    }
    private final String tag = "TimerManager";
    private TimerManager() {
    }
    public static TimerManager getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * The active heartbeat timer, replaced by createTimer and set to null by stopHeart.
     */
    private Timer heartTimer;

    // 时间间隔ms
    private long heartIntervalMs = 300000;
    /**
     * Set each time a heartbeat task runs; it stays 0 until the first run, which lets the first
     * startHeart call always get past the early-return check.
     */
    private long lastHeartTime = 0;
    /**
     * Built on first use by either the heartbeat task or refreshToken, then reused by both.
     */
    private OkHttpClient httpClient;
    /**
     * 开始定时心跳
     */
    public void startHeart(final Activity activity, boolean restart) {
        try {
            // Without a logged-in user there is no id or token to send, so no timer is started.
            if (!UserManager.isLoggedIn || UserManager.currentUser == null) {
                return;
            }
            // The threshold is 300000 - 240000 = 60000 ms. For example, a call 45 s after the last
            // heartbeat returns here and the running timer keeps going; a call 90 s after it
            // reschedules.
            if (lastHeartTime > 0 && System.currentTimeMillis() - lastHeartTime < heartIntervalMs - 60000 * 4) {
                return;
            }
            // stopHeart leaves heartTimer null, so createTimer takes its plain branch; without
            // restart, createTimer still cancels any existing timer itself.
            if (restart) {
                stopHeart();
            }

            AppLog.info(tag, "=====发送心跳.restart4====" + (System.currentTimeMillis() - lastHeartTime));
            heartTimer = createTimer();
            // Delay 0 with period heartIntervalMs sends the first heartbeat at once, then one
            // every 300000 ms (5 minutes).
            heartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Checked on every run, so a logout stops the timer from inside its own
                        // task.
                        if (!UserManager.isLoggedIn) {
                            stopHeart();
                            return;
                        }
                        // Recorded before the request is sent, so a failed request still counts as
                        // a heartbeat for the 60 s check.
                        lastHeartTime = System.currentTimeMillis();
                        UidInfo uidInfo = new UidInfo(""+UserManager.currentUser.getId());
                        String encryptData = RsaUtil.encryptWithPublicKey(new Gson().toJson(uidInfo));
                        if(httpClient == null) {
                            httpClient = new OkHttpClient();
                        }

                        RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, encryptData);
                        Request request = new Request.Builder()
                                .post(body)
                                .addHeader("authId", ""+UserManager.currentUser.getId())
                                .addHeader("Authorization", UserManager.currentUser.getToken())
                                .url(ServerSetting.url("https://service.example/heart"))
                                .build();
                        // enqueue sends the request asynchronously and calls back off the timer
                        // thread; a network failure is only logged.
                        httpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                AppLog.error(tag,"heart.error net" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    if (response.body() != null) {
                                        String data = response.body().string();
                                        AppLog.info(tag,"startHeart.result=" + data);
                                        HeartResult heartResult = new Gson().fromJson(data, HeartResult.class);
                                        // -1 ends the session using the activity captured at
                                        // startHeart; -2 refreshes the token with nothing to
                                        // forward afterwards.
                                        if (heartResult.getCode() == -1) {
                                            UserManager.Companion.getInstance().clearUser();
                                            ActivityStack.getInstance().finishAll();
                                            IntentNavigator.openLogin(activity);
                                        } else if (heartResult.getCode() == -2) {
                                            refreshToken(null);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches an unreadable or null-parsed reply so the exception
                                    // does not escape the callback.
                                    e.printStackTrace();
                                    AppLog.info(tag,"startHeart.解析报错" + e.toString());
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 0, heartIntervalMs);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(tag,"startHeart.error net" + e.getMessage());
        }
    }

    // 刷新token
    public void refreshToken(final String postMessage) {
        // Unlike the heartbeat, this request carries only the authId header, with no
        // Authorization. When the reply has code 1, the new token replaces the current user's and
        // is saved. A non-null postMessage is then posted under refresh_token_2_web, so its
        // receiver acts only after the token has changed.
        AppLog.info(tag, "=====刷新TK-====");
        try {
            // Same precondition as startHeart, because the request is built from the current
            // user's id.
            if (!UserManager.isLoggedIn || UserManager.currentUser == null) {
                return;
            }
            UidInfo uidInfo = new UidInfo(""+UserManager.currentUser.getId());
            String encryptData = RsaUtil.encryptWithPublicKey(new Gson().toJson(uidInfo));
            if(httpClient == null) {
                httpClient = new OkHttpClient();
            }

            RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, encryptData);
            Request request = new Request.Builder()
                    .post(body)
                    .addHeader("authId", ""+UserManager.currentUser.getId())
                    .url(ServerSetting.url("https://service.example/refreshToken"))
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AppLog.error(tag,"heart.error net" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.body() != null) {
                            String data = response.body().string();
                            // the body carries the new token, so only the status is logged
                            AppLog.info(tag,"refreshToken.result=" + response.code());
                            TokenEntity tokenEntity = new Gson().fromJson(data, TokenEntity.class);
                            // Any other code leaves the stored token unchanged.
                            if (tokenEntity.getCode() == 1) {
                                UserManager.currentUser.setToken(tokenEntity.getData().getToken());
                                UserManager.Companion.getInstance().saveUser(UserManager.currentUser);
                                if (postMessage != null) {
                                    EventBus.getDefault().post(new BusMessageEvent("refresh_token_2_web", postMessage));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.info(tag,"refreshToken.解析报错" + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(tag,"refreshToken.error net" + e.getMessage());
        }
    }
    /**
     * 结束定时心跳
     */
    public void stopHeart() {
        // Does nothing when no timer is active, so a second call has no further effect.
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
            AppLog.info(tag,"=-=--定时器取消-=====");
        }
    }

    /**
     * Always returns a new Timer stored in heartTimer, cancelling any earlier one first so that
     * timer stops before the new task is scheduled.
     */
    private  Timer createTimer(){
        // 如果存在先关闭
        if(heartTimer == null) {
            heartTimer = new Timer();
        } else {
            heartTimer.cancel();
            heartTimer = null;
            heartTimer = new Timer();
        }
        return heartTimer;
    }
}
