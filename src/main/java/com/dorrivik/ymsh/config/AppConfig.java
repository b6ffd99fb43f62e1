/*
 * Holds the mall's process-wide state as mutable static fields: values from the host app, the
 * current user, run flags, server settings, and constant keys for preferences and page extras.
 * Nothing synchronises these fields, so any code can read or overwrite them at any time. Fields
 * without an initial value start as null, 0 or false.
 */
package com.dorrivik.ymsh.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 商城全局配置：宿主传入的参数、用户信息、服务端设置，以及偏好设置和页面参数的键
 * </p>
 */
public class AppConfig {

    // 宿主传入（Options.init）
    public static String appKey;
    public static String packageName;
    public static String wxAppId;
    public static String qqAppId;
    public static int shareLogo;
    public static int statusBarHeight;

    // 用户信息（Options 各入口）
    public static String deviceId;
    public static String mobile;
    public static String nickName;
    public static String avatar;
    public static String accessToken;
    public static int loginType;
    public static String pathParam;

    // 运行状态
    public static boolean isLoggedIn;
    public static boolean skipInit;
    /**
     * This flag and showIntegral are the only settings that start switched on.
     */
    public static boolean clipboardMonitorEnabled = true;
    public static boolean loadingDialogHidden;
    /** Taobao authorisation: 0 asked, 1 granted, 2 refused. */
    public static int authStatus;
    public static int templateType;
    public static int pddLoginImage;
    /**
     * A plain ArrayList shared by all code; it starts empty and has no locking.
     */
    public static List<Activity> activityStack = new ArrayList<>();

    // 服务端设置（getAppSet）
    public static int showIntegral = 1;
    public static int showCommission;
    public static String integralUnit = "";

    // 偏好设置的键
    public static final String integralNameKey = "integral_name";
    public static final String integralKey = "is_open_integral";
    public static final String returnCommissionKey = "is_open_return_commission";
    public static final String goodsRecommendKey = "goods_recommend";
    public static final String pointsMallKey = "points_mall";

    // 页面参数的键
    public static final String linkUrlKey = "linkUrl";
    public static final String extraUrl = "url";
}
