/*
 * Reads every image row from MediaStore into Photo objects, newest added first, on a background
 * thread. The list then goes to an optional callback on the main thread. load queues the work and
 * query builds the list. Because the executor has one thread, concurrent load calls run one after
 * another in submission order.
 */
package com.huantansheng.easyphotos.models;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从 MediaStore 读取设备上的图片（新的在前）
 */
public class AlbumModel {
    /**
     * A single worker thread means queries never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posting through the main looper puts callbacks on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 后台查询，结果在主线程交给 callback（可为 null） */
    public static void load(Context context, Consumer<List<Photo>> callback) {
        EXECUTOR.execute(() -> {
            List<Photo> photos = query(context);
            if (callback != null) {
                HANDLER.post(() -> callback.accept(photos));
            }
        });
    }

    private static List<Photo> query(Context context) {
        List<Photo> photos = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty. A RuntimeException partway through keeps the
            // rows added so far. The method never returns null.
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                // Column indexes 0 to 5 follow the order of the columns array.
                photos.add(new Photo(uri, cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getLong(4), cursor.getString(5)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return photos;
    }
}
