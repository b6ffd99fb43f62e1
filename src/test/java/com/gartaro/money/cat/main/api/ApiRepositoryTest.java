package com.gartaro.money.cat.main.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartaro.money.cat.main.bean.VersionInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubserver.LocalServer;

/**
 * The shell's request path: ApiRepository.getVersionInfo as SplashActivity sends it, answered by the
 * server the setting points at and parsed into VersionInfoEntity.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private VersionInfoEntity info;
    private Throwable error;

    @Test
    public void versionInfoComesFromTheServerTheSettingNames() throws Exception {
        String server = LocalServer.start();

        RepositoryProvider.getRepository()
                .getVersionInfo("yyb", 1, 100, "1.0.0", "15", "robolectric", "imei", "android-id", 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(it -> info = it, t -> error = t);

        LocalServer.idleUntil(() -> info != null || error != null);

        assertNull(error);
        assertEquals(1, info.getCode());
        // "yyb" is a review store: the server answers it with versionType 0.
        assertEquals(0, info.getData().getVersionType());
        assertFalse(info.getData().getHomeConfig().getBottomBtn().isEmpty());
        assertTrue(info.getData().getHomeConfig().getBottomBtn().get(0).getUrl().startsWith(server));
    }
}
