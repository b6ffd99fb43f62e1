/*
 * Central file locations. The data and cache directories sit under the app cache dir, and the home
 * page URL carries a timestamp. A media directory is chosen by Android version and created if it
 * is missing.
 */
package com.gartaro.money.cat.main.user;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.utils.TimeUtil;

import java.io.File;

public class PathConfig {
    /**
     * Evaluated at class load. App.INSTANCE must already be set when PathConfig is first used.
     */
    public static final String dataDir = App.INSTANCE.getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String netCacheDir = dataDir + File.separator + "NetCache";
    /**
     * The time is read once, at class load. Every use of homeUrl in the process carries the same
     * timestamp.
     */
    public static final String homeUrl = "http://www.minigames.example/mini/index.html?time=" + TimeUtil.currentTimeSeconds();

    public static class MediaPaths {
        public static String getMediaDir(Context context) {
            String appDir = "";
            // From Android 10 (Q) the app-specific external files dir is used; older versions use
            // the shared DCIM/Camera folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appDir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
            } else {
                appDir = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator
                        + "Camera" + File.separator;
            }

            File folder = new File(appDir);
            if (!folder.exists()) {
                // The result of mkdirs is not checked. The returned path always ends with a
                // separator, so callers can append a file name directly.
                folder.mkdirs();
            }
            return appDir;
        }
    }


}
