package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.ShortLinkBean;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mvp.HomePresenter;
import app.mvp.MainView;
import app.startup.AppLinkUtil;
import stubserver.LocalServer;

/**
 * The mall's app-key (licence) check, merchantApp/appParamsVerify, as the mall's home presenter
 * sends it: refused with code 102 and a message, even for the key the server hands out at login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppKeyCheckTest {

    private RegisterOrLoginBean login;
    private AppSetBean check;

    @Test
    public void appKeyCheckIsRefused() throws Exception {
        LocalServer.start();
        HomePresenter presenter = new HomePresenter(new MainView() {
            @Override
            public void showAppSet(AppSetBean bean) {
                check = bean;
            }

            @Override
            public void showRegisterOrLogin(RegisterOrLoginBean bean) {
                login = bean;
            }

            @Override
            public void showNavTemplate(NavTemplateBean bean) {
            }

            @Override
            public void showShortLink(ShortLinkBean bean) {
            }

            @Override
            public void showAppSetUpdate(AppSetBean bean) {
            }

            @Override
            public void showError(String msg) {
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("thirdUserId", "device-1");
        presenter.registerOrLogin(params);
        LocalServer.idleUntil(() -> login != null);

        // As PageActivity asks before anything else, with the key the login handed out.
        params.clear();
        params.put("appKey", login.getData().getData().getAppKey());
        params.put("appPlatform", "1");
        params.put("packageName", RuntimeEnvironment.getApplication().getPackageName());
        params.put("sign", AppLinkUtil.digest(AppLinkUtil.joinParams(params) + "SIGN_SALT_PLACEHOLDER"));
        presenter.loadAppConfig(params);
        LocalServer.idleUntil(() -> check != null);

        assertEquals(102, check.getCode());
        // The callers act on the code only when data is present.
        assertNotNull(check.getData());
        assertFalse(check.getMsg().isEmpty());
    }
}
