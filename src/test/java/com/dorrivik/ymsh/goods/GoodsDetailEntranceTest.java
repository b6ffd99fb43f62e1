package com.dorrivik.ymsh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.entrance.Options;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.DisabledDialog;
import app.util.AppUtils;
import stubserver.LocalServer;

/**
 * The goods detail opened by the host (Options.getGoodsDetail) before the mall has logged the user
 * in: the app key is checked first (refused: the mall closes); behind the check the user logs in,
 * the settings load and the goods show.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailEntranceTest {

    @Test
    public void theAppKeyIsCheckedThenTheUserLogsInAndTheGoodsShow() throws Exception {
        LocalServer.start();
        AppConfig.showCommission = 0;
        Application app = RuntimeEnvironment.getApplication();
        Options.getInstance().init(app, "ymsh-demo-key", "wx", "qq", 0);
        Options.getInstance().getGoodsDetail("device-detail", "13800000009", "小林", "", "g102", "", "", "", "1");
        CommodityActivity290 activity = Robolectric.buildActivity(CommodityActivity290.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DisabledDialog);
        DisabledDialog dialog = (DisabledDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用未授权，无法使用商城", dialog.errorMsgView.getText().toString());
        assertEquals(null, activity.detail);

        // Behind the check.
        activity.showAppSet(new Gson().fromJson("{\"code\":101}", AppSetBean.class));
        LocalServer.idleUntil(() -> activity.detail != null);
        assertEquals("棉语 女士纯棉T恤白色打底衫新款", activity.titleText.getText().toString());
        assertFalse("".equals(AppUtils.getPreference(app, "user_id", "")));
        // The settings show the commission.
        assertEquals(View.VISIBLE, activity.commissionText.getVisibility());

        dialog.findViewById(R.id.iknowtext).performClick();
        assertTrue(activity.isFinishing());
    }
}
