/*
 * Reacts to package install and removal broadcasts by cleaning up the APK records kept in
 * DownloadUtils.downloadPaths.
 */
package com.gartaro.money.cat.main.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 获取广播意图的数据
        String packageName = intent.getDataString() + "";
        // 替换包名中"package:"的字符串
        packageName = packageName.replace("package:", "");
        // After the replace, "package:com.example.app" becomes "com.example.app", the package-name
        // key startDownload stores; a null data string has become the text "null" rather than
        // null.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (!TextUtils.isEmpty(packageName) && DownloadUtils.downloadPaths.containsKey(packageName)) {
                //已经安装，删除此文件
                String apkPath = DownloadUtils.downloadPaths.get(packageName);
                if (apkPath == null) {
                    return;
                }
                // On install the downloaded APK is deleted from disk, then its mapping is dropped
                // so no later broadcast acts on it again.
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                }
                if (DownloadUtils.downloadPaths.containsKey(packageName)) {
                    DownloadUtils.downloadPaths.remove(packageName);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // 移除掉卸载完成的应用程序
            if (!TextUtils.isEmpty(packageName) && DownloadUtils.downloadPaths.containsKey(packageName)) {
                // On removal only the mapping is dropped; the file, if still present, stays on
                // disk.
                DownloadUtils.downloadPaths.remove(packageName);
            }
        }
    }
}
