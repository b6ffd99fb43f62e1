package app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.ShortLinkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.LocalServer;

/**
 * The mall's request path (presenter API → Retrofit → server → first-commit callback → view): the
 * app-key check is sent as PageActivity sends it and comes back refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AppKeyCheckTest {

    private AppSetBean appSet;
    private String error;

    @Before
    public void setUp() {
        LocalServer.start();
    }

    @Test
    public void appKeyCheckIsRefused() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", "any-key");
        params.put("appPlatform", "1");
        params.put("packageName", "com.gartaro.money.cat");
        params.put("sign", "0");
        new HomePresenter(new ViewDouble()).loadAppConfig(params);

        LocalServer.idleUntil(() -> appSet != null || error != null);

        assertNull(error);
        assertEquals(102, appSet.getCode());
        assertFalse(appSet.getMsg().isEmpty());
    }

    private class ViewDouble implements MainView {
        @Override
        public void showAppSet(AppSetBean bean) {
            appSet = bean;
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }

        @Override
        public void showNavTemplate(NavTemplateBean bean) {
        }

        @Override
        public void showRegisterOrLogin(RegisterOrLoginBean bean) {
        }

        @Override
        public void showShortLink(ShortLinkBean bean) {
        }

        @Override
        public void showAppSetUpdate(AppSetBean bean) {
        }
    }
}
