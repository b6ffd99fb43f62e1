/*
 * Saves a snapshot of a View as a PNG and returns the saved file's path, or "" on failure.
 * shareViewAsImage captures the view's drawing cache and names the file from the current time. On
 * API 30 and later it inserts the image through MediaStore. On older versions it writes into the
 * getSaveDirectory folder and broadcasts a media scan. getPathFromUri finds the real path behind
 * the inserted content URI so the MediaStore route can also report a file path.
 */
package com.gartaro.money.cat.main.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.gartaro.money.cat.main.user.PathConfig;

public class ImageSaveUtil {

    // 保存到sd卡
    private static String saveBitmapToFile(Bitmap bitmap, String shortPicName, Context context) throws IOException {

        // getSaveDirectory ends with a separator, so plain concatenation gives a full path; an
        // existing file with the same name is removed first.
        String imagePath = getSaveDirectory(context) + shortPicName;
        File saveImgFile = new File(imagePath);

        if (saveImgFile.exists()) {
            saveImgFile.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(saveImgFile)) {
            // PNG is lossless and ignores the quality value. The gallery scan broadcast is sent
            // only when compression succeeds; a failed compression returns "".
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
                fos.close();
                // 通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(saveImgFile));
                context.sendBroadcast(intent);
            } else {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return imagePath;
    }

    /**
     * 获取保存图片的目录
     */
    public static String getSaveDirectory(Context context) {
        String saveDir = null;
        // From API 30 the folder comes from PathConfig; earlier versions use DCIM/Camera on shared
        // external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveDir = PathConfig.MediaPaths.getMediaDir(context) + File.separator;
        } else {
            saveDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        }
        return saveDir;
    }
    // 保存到相册
    public static String saveBitmapToMediaStore(Context context, Bitmap bitmap, String displayName, Long dateAdded) {
        ContentValues contentValues = new ContentValues();
        // First guess at the returned name, relative to the shared storage root; it is replaced
        // once the real path of the inserted row is known.
        String outputFileName = Environment.DIRECTORY_PICTURES + File.separator + "shareImage/" + displayName;
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "shareImage");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, dateAdded / 1000);     //秒时间戳
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, dateAdded / 1000);  //秒时间戳
        contentValues.put(MediaStore.Images.Media.DATE_EXPIRES, (dateAdded + DateUtils.DAY_IN_MILLIS) / 1000); //设置一天后的秒时间戳
        // IS_PENDING 1 keeps the new row hidden from other apps while the bytes are written, and
        // DATE_EXPIRES is one day after dateAdded.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri == null)
            return "";
        try {
            String path = getPathFromUri(context,uri);
            if (path == null)
                throw new IOException("No file path for " + uri);

            AppLog.info("ImageUtils","path="+path);
            // lastIndexOf plus one keeps the trailing slash, so the folder and displayName join
            // without a missing separator.
            outputFileName = path.substring(0, path.lastIndexOf("/")+1) + displayName; //  按实际所在目录重新拼接文件名
            AppLog.info("ImageUtils","filePath="+outputFileName);
            try (OutputStream fos = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                    throw new IOException("Failed to compress");
            }
        } catch (IOException e) {
            // Any write failure, or a row without a file path, removes the pending row and returns
            // "".
            resolver.delete(uri, null, null);
            e.printStackTrace();
            return "";
        }

        // Clearing IS_PENDING and the expiry runs only after a successful write, and it publishes
        // the image as a normal entry.
        contentValues.clear();
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
        contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES);
        resolver.update(uri, contentValues, null, null);
        return outputFileName;
    }

    /**
     * Resolves a URI to a file path. No scheme, or the file scheme, uses the URI path. The content
     * scheme reads the DATA column of the first row. Any other scheme, an empty cursor or a
     * missing column gives null.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    public static String shareViewAsImage(View view, Context context) {
        Bitmap screenBitmap = captureView(view);

        Long ts = System.currentTimeMillis();
        // With the pattern MMdd-HHmmss, two shares in the same second get the same name; on the
        // file route the earlier file is deleted and replaced.
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd-HHmmss");
        String fileName = String.format("shareImage_%s.png", sdf.format(new Date(ts)));
        String outputFilePath = "";
        try {
            // Both branches report failure as ""; the catch covers the checked IOException that
            // saveBitmapToFile declares.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                outputFilePath = saveBitmapToMediaStore(context,screenBitmap,fileName,ts);
            }else{
                outputFilePath = saveBitmapToFile(screenBitmap, fileName, context);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Runs only after a save that did not throw; it releases the cache that captureView built.
        view.destroyDrawingCache();
        return outputFilePath;
    }


    /**
     * Builds the view's drawing cache and returns that bitmap, which stays tied to the view until
     * destroyDrawingCache.
     */
    private static Bitmap captureView(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
