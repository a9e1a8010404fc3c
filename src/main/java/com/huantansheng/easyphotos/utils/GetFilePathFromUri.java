/*
 * Resolves a Uri to a readable local file path in three steps. A file Uri gives its path directly.
 * A content Uri is queried for its DATA column, and that path is used if the file can be read.
 * Otherwise the stream is copied into the cache directory. It returns null only when that copy
 * fails.
 */
package com.huantansheng.easyphotos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 Uri 转为可读的文件路径；没有文件可读时把内容复制到缓存目录
 */
public class GetFilePathFromUri {

    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Only the first row is read. A null or unreadable path falls through to the copy.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // 没有 _data 列
        }
        // The copy gets a time-stamped name with no extension.
        File copy = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until end of stream. A null stream from openInputStream throws
            // here and lands in the catch, which returns null.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
