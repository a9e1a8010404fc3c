/*
 * Caller-supplied loader that draws a photo's Uri into one grid cell.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载引擎，由使用者提供（如 Glide）
 */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
