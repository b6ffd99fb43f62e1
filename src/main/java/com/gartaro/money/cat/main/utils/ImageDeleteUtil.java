/*
 * Deletes an image given its file path. When the path matches a row in the external images
 * MediaStore table, the row is deleted through the ContentResolver; otherwise the file itself is
 * deleted. The outcome is only logged, not returned.
 */
package com.gartaro.money.cat.main.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class ImageDeleteUtil {

    public static void deleteImage(Context context, String imgPath) {
        Uri uri = null;
        // 先按路径在媒体库中查找图片，找不到时直接删除文件
        ContentResolver resolver = context.getContentResolver();
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        // Matches on the DATA column, so the path must be exactly as the media store recorded it;
        // only the first matching row is used.
        Cursor cursor = MediaStore.Images.Media.query(resolver, external, projection,
                MediaStore.Images.ImageColumns.DATA + "=?", new String[]{imgPath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            long id = cursor.getLong(columnIndex);
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            AppLog.debug("FileUtils", "--deleteImage--uri:" + uri);
        }
        // Closed whether or not a row matched, before any deletion runs.
        if (cursor != null) {
            cursor.close();
        }
        boolean result = false;
        if (uri != null) {
            int deleteRows = context.getContentResolver().delete(uri, null, null);
            // Success means exactly one row was removed; any other count is logged as false.
            result = deleteRows == 1;
        } else {
            File file = new File(imgPath);
            result = file.delete();
        }
        AppLog.debug("FileUtils", "--deleteImage--imgPath:" + imgPath + "--result:" + result);
    }
}
