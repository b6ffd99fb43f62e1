/*
 * Tests what BaseAuthActivity gives every screen, using ReportScreen, a small subclass whose
 * presenter asks for the commission report. setUp starts the stub server, and each test builds the
 * screen through its full lifecycle. tearDown destroys the screen and puts server.url back to the
 * stub address, because one test points that property at a closed port. The three tests cover a
 * successful reply, a failed connection reaching the error toast, and DisableData opening the
 * disabled dialog that closes the screen.
 */
package app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.CommissionReportBean;
import com.dorrivik.ymsh.model.DisableData;

import java.net.ServerSocket;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.mvp.CommissionReportCallback;
import app.mvp.CommissionReportPresenter;
import app.mvp.CommissionReportView;
import stubserver.LocalServer;

/**
 * What every mall screen rests on: a reply reaches the screen through its presenter and a
 * callback; a failed request reaches showError; DisableData shows the disabled dialog, and
 * confirming it closes the screen. The host is the smallest mall screen: the income report's view.
 */
@RunWith(RobolectricTestRunner.class)
public class MallScreenBaseTest {

    public static class ReportScreen extends BaseAuthActivity implements CommissionReportView {
        /**
         * Set only by showCommissionReport, so it stays null when the request fails.
         */
        CommissionReportBean report;

        @Override
        public BasePresenter createPresenter() {
            return new CommissionReportPresenter(this);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so it is in place before the activity
            // creates any views.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }

        /** As IncomeStatementActivity asks for its report. */
        void loadReport() {
            showLoading();
            // Cleared first so only timeType and the common keys are sent.
            params.clear();
            params.put("timeType", "0");
            addCommonParams();
            ((CommissionReportPresenter) presenter).apiService.getCommissionReport(params)
                    .enqueue(new CommissionReportCallback((CommissionReportPresenter) presenter));
        }

        @Override
        public void showCommissionReport(CommissionReportBean bean) {
            dismissLoading();
            report = bean;
        }
    }

    /**
     * Keeps the stub address from setUp so tearDown can restore it after a test points server.url
     * elsewhere.
     */
    private String serverUrl;
    private ActivityController<ReportScreen> controller;

    @Before
    public void setUp() {
        serverUrl = LocalServer.start();
    }

    private ReportScreen startScreen() {
        controller = Robolectric.buildActivity(ReportScreen.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Unregisters the screen from the process-wide EventBus.
        controller.destroy();
        // failedRequestReachesShowError rewrites this system property. Without this line, later
        // tests in the same JVM would send their requests to the closed port.
        System.setProperty("server.url", serverUrl);
    }

    @Test
    public void replyReachesScreenThroughPresenterAndCallback() throws Exception {
        ReportScreen screen = startScreen();
        screen.loadReport();
        // The reply arrives on another thread, so the test polls until showCommissionReport has
        // stored it.
        LocalServer.idleUntil(() -> screen.report != null);
        assertNotNull(screen.report);
        assertEquals(101, screen.report.getCode());
        assertNotNull(screen.report.getData());
        // showLoading opened the dialog before the request, and showCommissionReport closed it.
        assertFalse(screen.loadingDialog.isDialog());
    }

    @Test
    public void failedRequestReachesShowError() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. The try block closes the socket, so
        // nothing listens there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + closedPort + "/");
        ReportScreen screen = startScreen();
        screen.loadReport();
        // The loader is already showing before any answer, because loadReport calls showLoading
        // before sending the request.
        assertTrue(screen.loadingDialog.isDialog());
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The error toast is expected to name the unreachable port, which shows the failure text
        // reached showError.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("" + closedPort));
        assertFalse(screen.loadingDialog.isDialog());
        assertEquals(null, screen.report);
    }

    @Test
    public void disableDataShowsDialogAndClosesScreen() {
        ReportScreen screen = startScreen();
        EventBus.getDefault().post(new DisableData("应用未授权，无法使用商城"));
        // The dialog appears only after the main looper has run the work queued by the post.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = screen.disabledDialog;
        assertTrue(dialog.isShowing());
        assertEquals("应用未授权，无法使用商城", ((TextView) dialog.findViewById(R.id.error_msg_text)).getText().toString());
        // Showing the dialog alone does not finish the screen. Only the confirm click below does.
        assertFalse(screen.isFinishing());

        dialog.findViewById(R.id.iknowtext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
