/*
 * Checks where SplashActivity leads: to LoginActivity on a first launch, and to MainWorldActivity
 * for a user saved on an earlier run. loggedInEarlier saves a user and optionally a config, clears
 * the in-memory login and config and reruns app.onCreate, so the splash sees only what was
 * persisted. With versionType 1 the splash shows its ad before opening home.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.UserInfoEntity;
import com.gartaro.money.cat.main.bean.VersionInfoEntity;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.UserPreferences;
import com.gartaro.money.cat.main.user.VersionInfoManager;
import com.gartaro.money.cat.main.utils.SystemUtils;

import org.junit.Test;

import java.time.Duration;

public class SplashActivityTest extends ShellTest {

    /** A user logged in on an earlier run, with the config the server gave then; the app restarts. */
    private void loggedInEarlier(VersionInfoEntity config) {
        SystemUtils.firstLaunchFlag(app, true);
        UserManager.Companion.getInstance().saveUser(new UserInfoEntity("10001", 1, null, "t", "猫", 0, 1, "10001"));
        if (config != null) {
            VersionInfoManager.getInstance().saveVersionInfo(app, config);
        }
        // Clearing the in-memory state and rerunning onCreate acts as a restart that has to reload
        // the saved user and config.
        UserManager.isLoggedIn = false;
        UserManager.currentUser = null;
        VersionInfoManager.getInstance().versionInfo = null;
        app.onCreate();
    }

    @Test
    public void firstLaunchOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        started(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedUserOpensHomeAndTheConfigIsRequestedAndSaved() throws Exception {
        loggedInEarlier(null);
        SplashActivity splash = start(SplashActivity.class);
        started(splash, MainWorldActivity.class);

        // The config is requested after home opens; wait for it, then check it was saved with a
        // homeConfig entry.
        await(() -> VersionInfoManager.getInstance().versionInfo != null);
        assertEquals(0, VersionInfoManager.getInstance().versionInfo.getData().getVersionType());
        assertTrue(UserPreferences.INSTANCE.getAppDataInfo().contains("homeConfig"));
    }

    @Test
    public void versionType1ShowsTheSplashAdFirst() throws Exception {
        App.appStore = "dianhun";
        // The dianhun store's config has versionType 1, which the restart must load from storage.
        loggedInEarlier(serverConfig("dianhun"));
        assertEquals(1, VersionInfoManager.getInstance().versionInfo.getData().getVersionType());

        SplashActivity splash = start(SplashActivity.class);
        // Nothing starts right away: the ad comes first.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // the ad shows in the splash, sized for it, and home opens once it is done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splash.getRequestedOrientation());
        // The ad container takes 85% of the screen height, cut to an int: 1000 px gives 850.
        assertEquals((int) (splash.getResources().getDisplayMetrics().heightPixels * 0.85),
                splash.findViewById(R.id.adContainer).getLayoutParams().height);
        // Once the ad is done, home opens and the splash finishes.
        started(splash, MainWorldActivity.class);
        assertTrue(splash.isFinishing());
    }
}
