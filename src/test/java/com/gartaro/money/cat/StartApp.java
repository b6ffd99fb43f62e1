package com.gartaro.money.cat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import com.dorrivik.ymsh.entrance.Options;
import com.gartaro.money.cat.main.activity.LoginActivity;
import com.gartaro.money.cat.wxapi.WXEntryActivity;
import stubserver.LocalServer;

/**
 * Starts the program on its host here, Robolectric: the Application from the manifest, then the
 * launcher activity (or -Dstart.activity=<class> with -Dstart.extras=key=value,...), then each
 * activity the app starts next, up to -Dstart.steps screens. For each screen it prints the class
 * and the visible texts (and those of its dialogs) and saves a PNG of it, its dialogs drawn over it,
 * into -Dstart.out (default target/screens); a mall screen started so comes after the host's
 * Options.init, as in the app. The app talks to
 * the server stand-in (stubs/stubserver), started first on a free loopback port. On a fresh install
 * the launcher leads to the login screen; there the run logs in with WeChat, playing WeChat's part
 * (its reply delivered to WXEntryActivity), and goes on to home (-Dstart.login=off stops at login).
 * Not matched by surefire's default includes: run it with  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("== server stand-in " + LocalServer.start());
        Context app = RuntimeEnvironment.getApplication();
        File out = new File(System.getProperty("start.out", "target/screens"));
        out.mkdirs();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
            if (name.startsWith("com.dorrivik.ymsh.")) { // the host inits the mall before it opens a mall screen
                Options.getInstance().init(app, "YOUR_APP_KEY", "YOUR_WX_APP_ID", "YOUR_QQ_APP_ID", R.mipmap.ic_launcher_cat);
            }
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        System.out.println("== application " + app.getClass().getName());
        int steps = Integer.getInteger("start.steps", 4);
        for (int step = 1; step <= steps && intent != null; step++) {
            if (intent.getComponent() == null) { // another app's screen (permission dialog, browser, ...)
                System.out.println("== leaves the app: " + intent);
                break;
            }
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // lets replies and pictures fetched on background threads land (real time, the clock follows)
            for (long until = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
                    System.currentTimeMillis() < until; Thread.sleep(50)) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + step + ": " + cls.getName()
                    + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            dump(root, 1);
            File png = new File(out, step + "-" + cls.getSimpleName() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) { // a dialog is a window of its own: over the dimmed screen
                if (dialog.isShowing() && ownedBy(dialog, activity)) {
                    View window = dialog.getWindow().getDecorView();
                    System.out.println("  dialog " + dialog.getClass().getSimpleName());
                    dump(window, 2);
                    canvas.drawColor(0x80000000);
                    canvas.save();
                    canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.restore();
                }
            }
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== saved " + png.getAbsolutePath());
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            if (intent == null && activity instanceof LoginActivity && !"off".equals(System.getProperty("start.login"))) {
                intent = logInWithWeChat((LoginActivity) activity);
            }
        }
    }

    /** The user agrees, ticks the agreement and taps WeChat login; WeChat answers with a code. */
    private static Intent logInWithWeChat(LoginActivity login) throws InterruptedException {
        System.out.println("== login with WeChat (WeChat's reply delivered to WXEntryActivity)");
        if (login.findViewById(R.id.rl_user_protocol).getVisibility() == View.VISIBLE) {
            login.findViewById(R.id.btn_agree).performClick();
        }
        login.findViewById(R.id.rl_uncheck).performClick();
        login.findViewById(R.id.btn_wx_login).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, WeChat.loginGranted(login.getApplicationContext(), "start-app")).setup();
        Intent next;
        do { // the login screen may also have asked the system for permissions meanwhile
            LocalServer.idleUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
            next = Shadows.shadowOf(login).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context c = dialog.getContext();
        while (c != activity && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
