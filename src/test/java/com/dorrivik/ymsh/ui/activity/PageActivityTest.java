/*
 * Opens the mall page the way the SDK entry does, through Options.goPage after Options.init, and
 * covers three paths. In the first, the app-key check is refused, and dismissing the disabled
 * dialog closes the page. In the second, ticking and accepting the consent dialog lets login run,
 * then the page title and the app settings load. In the third, cancelling consent closes the page.
 * openPage checks the intent goPage started before building the activity from it, so each test
 * starts from the real launch intent.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.entrance.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.DisabledDialog;
import app.home.fragment.TemplatePageFragment;
import app.util.AppUtils;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {

    Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // Must run before any goPage call, because openPage goes through the same Options
        // instance.
        Options.getInstance().init(app, "ymsh-demo-key", "wx", "qq", 0);
    }

    PageActivity openPage(String pageValue) {
        // The page value is passed with a "tab-" prefix, and the started intent must carry it
        // without the prefix: "tab-home" arrives as "home".
        Options.getInstance().goPage("device-page", "13800000005", "小芳", "", "tab-" + pageValue);
        // goPage starts the activity from the application, so the intent is taken from the
        // application's shadow; if nothing was started this is null and the next line fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pageValue, intent.getStringExtra("pageValue"));
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    @Test
    public void theAppKeyCheckIsRefusedAndTheMallCloses() throws InterruptedException {
        PageActivity activity = openPage("home");
        // The key check answers asynchronously, so the test idles until the latest dialog is the
        // disabled one.
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DisabledDialog);
        DisabledDialog dialog = (DisabledDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("应用未授权，无法使用商城", dialog.errorMsgView.getText().toString());
        // While the disabled dialog is up, the consent dialog must not be showing.
        assertFalse(activity.privacyDialog.isShowing());

        dialog.findViewById(R.id.iknowtext).performClick();
        // Dismissing the disabled dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Behind the refused check: the consent dialog (shown as the check's next step when consent
     * is not stored yet), login, the page and the app settings.
     */
    @Test
    public void behindTheCheckConsentLogsInAndShowsThePage() throws InterruptedException {
        // The static settings are cleared first, so the later assertions show they were filled by
        // this run's answers.
        AppConfig.integralUnit = "";
        AppConfig.showCommission = 0;
        final PageActivity activity = openPage("choice");
        // Pending main-looper work runs before the consent dialog is shown directly, since consent
        // is not stored yet.
        shadowOf(activity.getMainLooper()).idle();
        activity.privacyDialog.showDialog();

        activity.privacyDialog.findViewById(R.id.sure).performClick();
        // Without the tick, accepting keeps the dialog open and stores nothing.
        assertTrue("agreeing needs the tick", activity.privacyDialog.isShowing());
        activity.privacyDialog.findViewById(R.id.check_layout).performClick();
        activity.privacyDialog.findViewById(R.id.sure).performClick();
        assertFalse(activity.privacyDialog.isShowing());
        // Consent is stored under has_agree; the cancel test checks that this stays false.
        assertEquals(true, AppUtils.getPreference(activity, "has_agree", false));

        // A non-empty shareText is taken as the sign that login's answer has been stored; the
        // merchant and app ids are checked after it.
        LocalServer.idleUntil(() -> !"".equals(AppUtils.getPreference(activity, "shareText", "")));
        assertEquals("1001", AppUtils.getPreference(activity, "merchant_id", ""));
        assertEquals("2001", AppUtils.getPreference(activity, "app_id", ""));
        assertFalse("".equals(AppUtils.getPreference(activity, "user_id", "")));
        assertTrue(AppConfig.isLoggedIn);
        // The first fragment of the page carries the page value from the intent.
        TemplatePageFragment page = (TemplatePageFragment) activity.fragments.get(0);
        assertEquals("choice", page.pageValue);
        LocalServer.idleUntil(() -> activity.titleText.getText().length() > 0);
        assertEquals("精选", activity.titleText.getText().toString());
        // The integral name is stored both as a preference under AppConfig.integralNameKey and in
        // the static unit, and the commission flag changes from 0 to 1.
        assertEquals("金币", AppUtils.getPreference(activity, AppConfig.integralNameKey, ""));
        assertEquals("金币", AppConfig.integralUnit);
        assertEquals(1, AppConfig.showCommission);
    }

    @Test
    public void cancellingTheConsentClosesThePage() {
        PageActivity activity = openPage("home");
        activity.privacyDialog.showDialog();
        activity.privacyDialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.privacyDialog.isShowing());
        // Cancelling both closes the dialog and finishes the page, and no consent is stored.
        assertTrue(activity.isFinishing());
        assertEquals(false, AppUtils.getPreference(activity, "has_agree", false));
    }
}
