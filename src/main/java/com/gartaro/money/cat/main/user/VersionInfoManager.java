/*
 * Singleton holding the app's version and configuration data. saveVersionInfo stores the data as
 * JSON in UserPreferences and then applies it. updateVersionInfo either adopts new data or, when
 * given null, reloads the stored JSON. For the "yyb" store build, a change in version type logs
 * the user out and returns to login, and version type 0 trims the home bottom buttons.
 */
package com.gartaro.money.cat.main.user;

import android.content.Context;

import com.google.gson.Gson;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.VersionInfoEntity;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.IntentNavigator;

public class VersionInfoManager {
    private static VersionInfoManager instance;
    public VersionInfoEntity versionInfo = null;


    private VersionInfoManager() {

    }

    public synchronized static VersionInfoManager getInstance() {
        if (instance == null) {
            synchronized (VersionInfoManager.class) {
                if (instance == null) {
                    instance = new VersionInfoManager();
                }
            }
        }
        return instance;
    }


    /**
     * The JSON is stored before it is applied, so a later updateVersionInfo(context, null)
     * restores exactly this data.
     */
    public void saveVersionInfo(Context context, VersionInfoEntity data) {
        AppLog.info("AppDataManager", "saveVersionInfo" + new Gson().toJson(data));
        UserPreferences.INSTANCE.setAppDataInfo(new Gson().toJson(data));
        updateVersionInfo(context, data);
    }


    public void updateVersionInfo(Context context, VersionInfoEntity data) {
        if (data != null) {
            // A logout happens only when both the held and the new data exist and their version
            // types differ. It clears the user, finishes every tracked activity and opens login.
            if (App.appStore.equals("yyb")) {
                if (null != versionInfo
                        && null != versionInfo.getData()
                        && null != data.getData()
                        && versionInfo.getData().getVersionType() != data.getData().getVersionType()) {
                    //退出登录
                    UserManager.Companion.getInstance().clearUser();
                    ActivityStack.getInstance().finishAll();
                    IntentNavigator.openLogin(context);
                }
            }
            versionInfo = data;
        } else {
            // With null data, the stored JSON is used instead. If nothing is stored, versionInfo
            // keeps its current value.
            String value = UserPreferences.INSTANCE.getAppDataInfo();

            if (value != null && value.length() > 0) {
                versionInfo = new Gson().fromJson(value, VersionInfoEntity.class);
            }
        }
        if (App.appStore.equals("yyb")) {
            //yyb商店定制
            if (null != versionInfo
                    && null != versionInfo.getData()
                    && versionInfo.getData().getVersionType() == 0) {
                // Example: buttons [a, b, c, d, e] lose index 2 twice and become [a, b, e], so the
                // third and fourth buttons are dropped. The list is changed in place, and
                // showIndex is reset to 0.
                if (versionInfo.getData().getHomeConfig().getBottomBtn().size() >= 5) {
                    versionInfo.getData().getHomeConfig().getBottomBtn().remove(2);
                    versionInfo.getData().getHomeConfig().getBottomBtn().remove(2);
                    versionInfo.getData().getHomeConfig().setShowIndex(0);
                }
            }
        }
    }
}
