package com.gartaro.money.cat.main.download;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Files the app downloaded: whether one is there, opening one (an APK opens the installer), and
 * the browser as the way to download when the download manager can't.
 */
public class DownloadFileUtils {

    /** The authority of SdwFileProvider in the manifest. */
    public static final String AUTHORITY = "com.gartaro.money.cat.fileprovider";

    public static boolean isFileExists(Context context, String path) {
        return path != null && new File(path).isFile();
    }

    /** Opens the file with the app that views its type; false when it can't be opened. */
    public static boolean openFile(Activity activity, String path) {
        try {
            File file = new File(path);
            Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (extension.equals("apk")) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    /** Leaves the download to the browser. */
    public static void fallbackDownload(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
