/*
 * Immutable record of one MediaStore image: content Uri, file path from the DATA column (may be
 * null), pixel width and height, byte size and MIME type.
 */
package com.huantansheng.easyphotos.models;

import android.net.Uri;

/**
 * 相册中的一张图片
 */
public class Photo {
    public final Uri uri;
    public final String path;
    public final int width;
    public final int height;
    public final long size;
    public final String type;

    public Photo(Uri uri, String path, int width, int height, long size, String type) {
        this.uri = uri;
        this.path = path;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
    }
}
