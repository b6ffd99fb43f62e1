/*
 * Carries one notification between screens: a message string, normally one of the constants below,
 * plus at most one payload. Each constructor fills message and exactly one other field, so every
 * other field stays null. A receiver compares message against a constant and then reads only the
 * field that constant pairs with. The uuid field lets a receiver pick out the one WebView an event
 * targets, and the nested ActivityResult packs the three onActivityResult arguments together with
 * a web id.
 */
package com.gartaro.money.cat.main.bean;

import android.content.Intent;

import com.gartaro.money.cat.main.activity.MultifunctionalShareActivity;

public class BusMessageEvent {

    /**
     * 支持横屏的WebView
     * 点击WebView界面返回时，给主界面发送的event
     */
    public static final String OnResumeWebView = "On_Resume_WebView";

    /**
     * 所有WebView
     * 点击titleAction按钮
     * 调用WebView的back()方法
     */
    public static final String WebViewGoBack = "WebViewGoBack";


    /**
     * 通知重新加载一下ID匹配的webView
     */
    public static final String reloadOneWebView = "reload_one_webView";

    /**
     * 主界面双击刷新，通知加载WebView，刷新一下
     */
    public static final String MainDoubleClickRefresh = "Main_Double_Click_Refresh";

    /**
     * share_data
     * WebView通知Main，需要share
     */
    public static final String SdwShareSetting = "SdwShareSetting";

    /**
     * area_WeChat_login
     * WebView通知Main，开始weChat login
     */
    public static final String WeChatLogin = "WeChatLogin";

    /**
     * close_loading_dialog
     * WebView通知Main，关闭Main的Loading窗口
     */
    public static final String CloseLoadingDialog = "Close_Loading_Dialog";

    /**
     * 通知开始播放激励视频
     */
    public static final String PLAY_REWARD_VIDEO = "PLAY_REWARD_VIDEO";

    /**
     * 通知WebView-播放激励视频回调的消息
     */
    public static final String RewardVideoCallback = "reward_video_callback";

    /**
     * 通知WebView-播放清理后激励视频回调的消息
     */
    public static final String MainWorldRewardVideoCallback = "main_world_reward_video_callback";

    /**
     * 通知WebView-关闭淘宝搜索商品界面，并带着数据回来！
     */
    public static final String FinishTaoBaoSearch = "finish_taobao_search";

    /**
     * 通知WebView-H5打开App中的H5搜索界面
     */
    public static final String OpenAppH5ShoppingSearch = "open_app_h5_shopping_search";

    /**
     * 通知WebView-H5打开App中的H5商品详情界面
     */
    public static final String OpenAppH5ShoppingDetail = "open_app_h5_shopping_detail";

    /**
     * 从各种WebView中剪贴板复制链接的通知
     */
    public static final String copyLinkToClipBoard = "copy_link_to_clip_board";

    /**
     * 设置taobao shop Info!
     */
    public static final String SetTaoBaoShopInfo = "set_shop_info";

    /**
     * 刷新一下webView，并带Token过去
     */
    public static final String RefreshToken2Web = "refresh_token_2_web";

    /**
     * onActivityResult回调通知
     */
    public static final String ActivityResult = "ActivityResult";

    /**
     * 分享多功能WebView的回调。
     */
    public static final String shareCallbackMultifunction = "share_callback_multifunction";

    /**
     * Selects the event kind; receivers compare it against the constants above by value, so a
     * literal with the same text triggers the same handling.
     */
    public String message;

    public String uuid;//这是唯一辨别WebViewId,带上这个id，可以匹配到自己的WebView

    public SdwShareEntity sdwShareEntity;

    public RewardVideoResult rewardVideoResult;

    public TaobaoSearchEntity.DataBean taobaoSearchData;//选择了商品的情况

    public MultifunctionalShareActivity.ShareResult shareResult;//分享消息

    public ActivityResult activityResult;//onActivityResult回调

    /**
     * Used for events that address a WebView by id and carry no payload, such as reloadOneWebView;
     * every payload field stays null.
     */
    public BusMessageEvent(String message, String uuid) {
        this.message = message;
        this.uuid = uuid;
    }

    /**
     * Pairs with the ActivityResult constant; uuid stays null here, so the target WebView is named
     * by activityResult.webId instead.
     */
    public BusMessageEvent(String message, ActivityResult activityResult) {
        this.message = message;
        this.activityResult = activityResult;
    }

    public BusMessageEvent(String message, SdwShareEntity sdwShareEntity) {
        this.message = message;
        this.sdwShareEntity = sdwShareEntity;
    }

    public BusMessageEvent(String message, RewardVideoResult rewardVideoResult) {
        this.message = message;
        this.rewardVideoResult = rewardVideoResult;
    }

    public BusMessageEvent(String message, MultifunctionalShareActivity.ShareResult shareResult) {
        this.message = message;
        this.shareResult = shareResult;
    }

    /**
     * Carries the item picked on the search screen; uuid is left null.
     */
    public BusMessageEvent(String message, TaobaoSearchEntity.DataBean dataBean) {
        this.message = message;
        this.taobaoSearchData = dataBean;
    }

    /**
     * Bundles onActivityResult's request code, result code and returned Intent so the values reach
     * a listener as one object; fields start as 0, 0, null and null until the sender sets them.
     */
    public static class ActivityResult {
        /**
         * 请求码
         */
        public int requestCode;

        /**
         * 状态
         */
        public int resultCode;

        /**
         * intent
         */
        public Intent data;

        /**
         * 对应WebView的id
         */
        public String webId;
    }
}
