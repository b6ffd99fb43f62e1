/*
 * Works out the download directory once, caches it in a static field, and makes sure the directory
 * exists on every call.
 */
package com.gartaro.money.cat.main.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DownloadPathUtils {

    /**
     * 下载文件夹的路径
     */
    private static String downloadPath = "";

    /**
     * 获取下载文件的存储路径
     * @param context
     * @return
     */
    public static String getDownloadPath(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable; the resulting
        // NullPointerException falls into the catch, which switches to the internal files
        // directory.
        if (TextUtils.isEmpty(downloadPath)) {
            try {
                downloadPath = context.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + "/";
            } catch (Exception ex) {
                ex.printStackTrace();
                downloadPath = context.getFilesDir().getAbsolutePath() + "/";
            }
        }
        Log.i("json",""+"download_file_path = " + downloadPath);
        ensureDirectory(downloadPath);
        // The path ends with a slash, so callers append a bare file name such as "app.apk".
        return downloadPath;
    }

    public static void ensureDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
