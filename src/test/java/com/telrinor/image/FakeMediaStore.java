/*
 * Serves images to the app through the content-provider API. addImage writes a bitmap to a cache
 * file and adds a row that query returns. insert and openFile let the app write new images into
 * files, which savedImages decodes. IDs below 1000 are listed rows counted from 1; IDs from 1000
 * up are inserted files in insertion order. delete, update and getType do nothing.
 */
package com.telrinor.image;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's gallery for tests (Robolectric has no MediaStore): images a test adds are listed,
 * and images the app inserts are written to files that a test can read back.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row holds id, absolute path, width, height, file size and MIME type, in the same order
     * as the columns array in query.
     */
    private final List<Object[]> rows = new ArrayList<>();
    /**
     * A synchronized list keeps concurrent adds and reads intact. Iteration isn't covered by that,
     * so savedImages iterates over a copy.
     */
    private final List<File> inserted = Collections.synchronizedList(new ArrayList<>());

    @Override
    public boolean onCreate() {
        return true;
    }

    private File dir() {
        // Created on demand under the app's cache dir; mkdirs on an existing dir does nothing.
        File dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        return dir;
    }

    /** Writes the bitmap as a file and lists it in the gallery; returns the file path. */
    public String addImage(Bitmap bitmap, String mimeType) throws IOException {
        // The name uses the row count, so the first image is img0. The MIME test is a substring
        // check: image/png gives .png and anything else .jpg.
        File file = new File(dir(), "img" + rows.size() + (mimeType.contains("png") ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 only affects JPEG; PNG is lossless and ignores it.
            bitmap.compress(mimeType.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The id is the count before adding plus one, so the first image gets 1 and openFile finds
        // it at index id − 1.
        rows.add(new Object[]{(long) rows.size() + 1, file.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight(), file.length(), mimeType});
        return file.getAbsolutePath();
    }

    /** The images the app saved, decoded. */
    public List<Bitmap> savedImages() {
        List<Bitmap> images = new ArrayList<>();
        for (File file : new ArrayList<>(inserted)) {
            // A reserved file the app never wrote decodes to null, and that null is added to the
            // list.
            images.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        return images;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        // The projection decides the cursor columns. A requested name not in columns gives indexOf
        // −1 and an out-of-bounds row lookup.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns);
        for (Object[] row : rows) {
            // A URI ending in media lists every row; one ending in a number returns only that row,
            // so .../media/2 returns the second image.
            if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = row[java.util.Arrays.asList(columns).indexOf(cursor.getColumnName(i))];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only reserves a name (saved0, saved1, ...); the file appears once the app writes it
        // through openFile. The given values are not stored.
        inserted.add(new File(dir(), "saved" + inserted.size()));
        // The first insert returns id 1000 and the second 1001, which openFile maps back to list
        // index id − 1000.
        return ContentUris.withAppendedId(uri, 1000 + inserted.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        // ID 2 opens the path in rows[1], and ID 1001 opens the second inserted file. A URI
        // without a numeric last segment makes parseId throw NumberFormatException.
        File file = id >= 1000 ? inserted.get((int) (id - 1000)) : new File((String) rows.get((int) id - 1)[1]);
        // parseMode turns mode strings such as "w" or "rw" into open flags; write modes create the
        // file.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
