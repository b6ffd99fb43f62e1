/*
 * Lazy singleton wrapping the Options entrance library. init configures it once with app keys and
 * the launcher icon. openEntrance and openSmartSearch forward user details to the library and do
 * nothing until init has run.
 */
package com.gartaro.money.cat.main.user;

import android.app.Activity;

import com.dorrivik.ymsh.entrance.Options;
import com.gartaro.money.cat.R;

public class EntranceManager {

    private static EntranceManager instance;


    private Options options;

    private EntranceManager() {

    }

    public static EntranceManager getInstance() {
        if (instance == null) {
            instance = new EntranceManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Repeat calls return here, so only the first activity passed is used for setup.
        if (options != null) {
            return;
        }
        options = Options.getInstance();
        options.init(activity, "YOUR_APP_KEY", "YOUR_WX_APP_ID", "YOUR_QQ_APP_ID", R.mipmap.ic_launcher_cat);
    }

    public void openEntrance(String deviceId, String mobile, String nickName, String avatar, String token) {
        if (options != null) {
            options.entrance(deviceId, mobile, nickName, avatar, token);
        }
    }

    public void openSmartSearch(Activity context, String mobile, String nickName, String avatar, String deviceId) {
        if (options != null) {
            // The library takes deviceId first, so the arguments are reordered compared with this
            // method's parameters.
            options.smartSearchDialog(context, deviceId, mobile, nickName, avatar);
        }
    }

}
