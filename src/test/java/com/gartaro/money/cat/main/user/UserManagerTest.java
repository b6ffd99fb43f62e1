/*
 * Simulates an app restart by clearing UserManager's static login fields and calling
 * app.onCreate() again, so a user found afterwards was restored at start-up from what was saved.
 */
package com.gartaro.money.cat.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartaro.money.cat.ShellTest;
import com.gartaro.money.cat.main.bean.UserInfoEntity;

import org.junit.Test;

/** A logged-in user survives a restart of the app; logging out clears it on disk too. */
public class UserManagerTest extends ShellTest {

    private void restart() {
        UserManager.isLoggedIn = false;
        UserManager.currentUser = null;
        app.onCreate();
    }

    @Test
    public void userSurvivesARestartUntilLogout() {
        // The fourth constructor argument is the token checked after the restart.
        UserManager.Companion.getInstance().saveUser(new UserInfoEntity("7", 1, null, "tok", "nick", 0, 1, "7"));
        restart();
        assertTrue(UserManager.isLoggedIn);
        assertEquals("tok", UserManager.currentUser.getToken());

        UserManager.Companion.getInstance().clearUser();
        restart();
        assertFalse(UserManager.isLoggedIn);
        assertNull(UserManager.currentUser);
    }

    @Test
    public void unreadableSavedUserMeansLoggedOut() {
        // Malformed saved JSON must leave the app logged out without onCreate throwing.
        UserPreferences.INSTANCE.setUserInfo("{not json");
        restart();
        assertFalse(UserManager.isLoggedIn);
    }
}
