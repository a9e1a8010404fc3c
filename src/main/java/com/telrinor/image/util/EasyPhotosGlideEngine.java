/*
 * Single shared ImageEngine through which the EasyPhotos picker loads each photo Uri into its
 * ImageView with Glide, using the context it is given.
 */
package com.telrinor.image.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册用 Glide 加载图片
 */
public class EasyPhotosGlideEngine implements ImageEngine {
    private static final EasyPhotosGlideEngine INSTANCE = new EasyPhotosGlideEngine();

    public static EasyPhotosGlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
