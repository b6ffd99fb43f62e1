/*
 * Entry points that a host app calls to open screens of the embedded app. init must run first: it
 * stores the keys and package name in static AppConfig fields, sets up AppContextHolder and reads
 * the status bar height. Each later method copies the caller's user identity into AppConfig, sets
 * loginType to 2 and starts an activity from the held Context. smartSearchDialog instead drives
 * the shared GoodsRedirector, either straight to the clipboard check or through trade SDK init and
 * a signed parameter check, depending on AppConfig.skipInit.
 */
package com.dorrivik.ymsh.entrance;

import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.api.YmshApi;
import app.dialog.LoadingDialog;
import app.util.context.AppContextHolder;
import app.startup.AppInitCallback;
import app.startup.AppLinkUtil;
import app.startup.GoodsRedirector;
import app.startup.TradeInitCallback;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.HomeActivity;
import com.dorrivik.ymsh.ui.activity.PageActivity;
import com.dorrivik.ymsh.ui.activity.SDKgoUrlActivity;

import java.util.HashMap;

public class Options {
    /**
     * Created on first getInstance call; Options keeps no other fields, so all state the methods
     * set lives in AppConfig.
     */
    public static Options instance;

    public static Options getInstance() {
        if (instance == null) {
            instance = new Options();
        }
        return instance;
    }

    /**SDK 初始化
     *
     */
    public void init(Context context,String ymAppKey,String weChatAppId,String QQAppId,int shareLogo){
        Log.d("YMSDKPARAMETER","pkgName = "+ AppLinkUtil.getPackageName(context)+"  ymAppKey = "+ymAppKey+"  weChatAppId = "+weChatAppId+"  QQAppId = "+QQAppId+"  shareLogo = "+shareLogo);
        AppConfig.appKey = ymAppKey;
        // Later sent as packageName in the signed verification request built by smartSearchDialog.
        AppConfig.packageName= AppLinkUtil.getPackageName(context) ;
        AppConfig.wxAppId = weChatAppId ;
        AppConfig.qqAppId = QQAppId ;
        AppConfig.shareLogo = shareLogo ;

        // Must run before any other entry point, since they all take their Context from
        // AppContextHolder.
        AppContextHolder.init(context);
        Context gloContext=AppContextHolder.get();
        //通过dimens.xml获取状态栏高度
        int statusHeightId = gloContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusHeightId > 0) {
            try {
                // A failure is swallowed, leaving statusBarHeight at whatever value it held
                // before.
                AppConfig.statusBarHeight = gloContext.getResources().getDimensionPixelSize(statusHeightId);
            } catch (Exception e) {

            }
        }
    }

    /**  进入app 的入口 */

    public void entrance(String deviceId,String mobile,String nickName,String avatar,String token){
        AppLinkUtil.log("deviceId = "+deviceId+"  mobile = "+mobile+"  nickName = "+nickName+"  avatar = "+avatar);
        AppConfig.deviceId = deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        AppConfig.accessToken = token;
        // goPathActivity stores a path here before starting HomeActivity; clearing it keeps a
        // plain entrance from reusing a path left by an earlier call.
        AppConfig.pathParam="";//清空 运营位参数
        Context context = AppContextHolder.get();
        // The "" + prefix stores a null mobile as the text "null".
        AppUtils.putValue(context, "mobile_key", "" + mobile);
        // FLAG_ACTIVITY_NEW_TASK is needed because the held Context may not be an Activity, and
        // Android requires this flag to start an activity from one.
        context.startActivity(new Intent(context,HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    //智能搜索
    public void smartSearchDialog(Activity context,String deviceId,String mobile,String nickName,String avatar){
        AppConfig.deviceId =  deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        // One GoodsRedirector is shared across calls, and each call replaces its activity and
        // loading dialog with ones built on the given Activity.
        if (GoodsRedirector.sharedInstance == null) {
            GoodsRedirector.sharedInstance = new GoodsRedirector();
        }
        GoodsRedirector goodsRedirector = GoodsRedirector.sharedInstance;
        goodsRedirector.activity = context;
        goodsRedirector.loadingDialog = new LoadingDialog(context, "");
        // When skipInit is set, only the clipboard check runs; otherwise trade SDK init and the
        // app parameter check both run, each given the redirector as its callback target.
        if (AppConfig.skipInit) {
            goodsRedirector.checkClipboard();
        } else {
            AlibcTradeSDK.asyncInit(context.getApplication(), new TradeInitCallback(goodsRedirector));
            goodsRedirector.showLoading();
            HashMap<String, String> map = new HashMap<>();
            map.clear();
            map.put("devVersion","1.4.3");
            map.put("appKey",AppConfig.appKey);
            map.put("appPlatform","1");
            map.put("packageName",AppConfig.packageName);
            // The parameters are joined and a fixed suffix appended before hashing, and the hash
            // is added as "sign" only afterwards, so it is not part of its own input.
            String  recomd =  AppLinkUtil.joinParams(map) +"YOUR_SIGN_SALT";
            map.put("sign", AppLinkUtil.digest(recomd));;
            AppUtils
                    .getApiClient()
                    .create(YmshApi.class)
                    .appParamsVerify(map)
                    .enqueue(new AppInitCallback(goodsRedirector));
        }
    }

    //进入具体商品详情
    public void getGoodsDetail(String deviceId,String mobile,String nickName,String avatar,String activityGoodsId,String goodsId,String tbGoodsId,String thirdSource,String goodsSource){
        // Clearing skipInit makes the next smartSearchDialog call run the full init path again.
        AppConfig.skipInit = false;
        AppConfig.deviceId = deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        Context context = AppContextHolder.get();
        // Each extra is prefixed with "" so it is always passed as a String, with null arriving as
        // "null".
        context.startActivity(new Intent(context,CommodityActivity290.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", "" + activityGoodsId).putExtra("goodsId", "" + goodsId).putExtra("tbGoodsId", "" + tbGoodsId).putExtra("thirdSource", "" + thirdSource).putExtra("goodsSource", "" + goodsSource));
    }

    /**
     * 进入apk指定位置  pageValue 的值 （用来区分页面进入的位置）
     * 含有 "-" 时取 "-" 后面的部分
     * */
    public void goPage(String deviceId,String mobile,String nickName,String avatar,String pageValue){
        Context context = AppContextHolder.get();
        AppLinkUtil.log("deviceId = "+deviceId+"  mobile = "+mobile+"  nickName = "+nickName+"  avatar = "+avatar);
        AppConfig.deviceId = deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        AppConfig.pathParam="";//清空 运营位参数
        AppUtils.putValue(context, "mobile_key", "" + mobile);
        String value = pageValue;
        // Only the second dash-separated piece is kept: "home-3" gives "3", "a-b-c" gives "b".
        // "abc-" splits into one element, so arr[1] throws, and a null pageValue throws at
        // contains.
        if(pageValue.contains("-")){
            String[] arr = pageValue.split("-");
            value = arr[1];
        }

        context.startActivity(new Intent(context, PageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pageValue", value));
    }


    /**
     * 通过链接地址进入指定界面，链接为空时进入首页
     * mobile 手机号
     * linkUrl 链接地址
     * */
    public void goUrlPage(String deviceId,String mobile,String nickName,String avatar,String linkUrl){
        AppLinkUtil.log("deviceId = "+deviceId+"  mobile = "+mobile+"  nickName = "+nickName+"  avatar = "+avatar);
        AppConfig.deviceId = deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        Context context = AppContextHolder.get();
        AppUtils.putValue(context, "mobile_key", "" + mobile);
        // An empty link, as judged by AppUtils.isEmpty, opens the home screen; otherwise the link
        // goes to SDKgoUrlActivity under AppConfig.linkUrlKey.
        if (AppUtils.isEmpty(linkUrl)) {
            context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(new Intent(context, SDKgoUrlActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(AppConfig.linkUrlKey, linkUrl));
        }
    }

    /**
     * 进入apk内运营位
     * mobile 手机号
     * pathParam 运营位路径
     */
    public void goPathActivity(String deviceId,String mobile,String nickName, String avatar, String pathParam){
        Context context = AppContextHolder.get();
        AppLinkUtil.log("deviceId = "+deviceId+"  mobile = "+mobile+"  nickName = "+nickName+"  avatar = "+avatar);
        AppConfig.deviceId = deviceId;
        AppConfig.loginType = 2;
        AppConfig.mobile = mobile;
        AppConfig.nickName = nickName;
        AppConfig.avatar = avatar;
        // The path goes through AppConfig rather than the Intent; entrance and goPage reset it to
        // empty.
        AppConfig.pathParam = pathParam;//  运营位参数
        AppUtils.putValue(context, "mobile_key", "" + mobile);
        context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
