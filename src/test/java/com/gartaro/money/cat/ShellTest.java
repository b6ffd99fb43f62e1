package com.gartaro.money.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gartaro.money.cat.main.api.RepositoryProvider;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.ThirdAuthorizeLoginReturn;
import com.gartaro.money.cat.main.bean.UserInfoEntity;
import com.gartaro.money.cat.main.bean.VersionInfoEntity;
import com.gartaro.money.cat.main.download.DownloadPathUtils;
import com.gartaro.money.cat.main.other.TimerManager;
import com.gartaro.money.cat.main.user.EntranceManager;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.VersionInfoManager;
import com.gartaro.money.cat.main.utils.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * Base of the shell's tests: the server stand-in up, the process-wide state of the previous test
 * gone (as in a new process), and the screens a test starts closed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTest {

    protected App app;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void newProcess() {
        LocalServer.start();
        app = (App) RuntimeEnvironment.getApplication();
        App.appStore = "yyb";
        VersionInfoManager.getInstance().versionInfo = null;
        UserManager.Companion.getInstance().loadUser();
        // the singletons that remember the last process: the heartbeat's last beat, the download
        // folder, the mall entrance set up with the last process's context
        TimerManager.getInstance().stopHeart();
        try {
            Field lastHeart = TimerManager.class.getDeclaredField("lastHeartTime");
            lastHeart.setAccessible(true);
            lastHeart.setLong(TimerManager.getInstance(), 0);
            Field downloadPath = DownloadPathUtils.class.getDeclaredField("downloadPath");
            downloadPath.setAccessible(true);
            downloadPath.set(null, "");
            Field entrance = EntranceManager.class.getDeclaredField("instance");
            entrance.setAccessible(true);
            entrance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
    }

    /** The config the server gives the store. */
    protected static VersionInfoEntity serverConfig(String store) {
        return RepositoryProvider.getRepository()
                .getVersionInfo(store, 1, 1, "1.0", "15", "robolectric", "", "", 3).blockingFirst();
    }

    /** A user who agreed to the terms and logged in with the server's test account, and its config. */
    protected void loggedIn() {
        SystemUtils.firstLaunchFlag(app, true);
        ThirdAuthorizeLoginReturn r = RepositoryProvider.getRepository().accountLogin("13800000000", "123456").blockingFirst();
        UserManager.Companion.getInstance().saveUser(new UserInfoEntity(r.getId(), r.getSex(), r.getAvatar(), r.getToken(),
                r.getNick(), r.getFl(), r.getResult(), r.getDhId()));
        VersionInfoManager.getInstance().saveVersionInfo(app, serverConfig(App.appStore));
    }

    /** Starts a screen as the system would and shows it. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalArgumentException("not started by the test: " + activity);
    }

    /** The screen the activity started last, checked to be of class cls. */
    protected Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started by " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity started last (checked to be cls), as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the server's reply has landed and done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        LocalServer.idleUntil(done);
    }
}
