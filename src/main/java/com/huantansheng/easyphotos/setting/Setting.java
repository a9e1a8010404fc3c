/*
 * Process-wide static settings shared by the album entry point and the picker screen.
 */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册设置：由 EasyPhotos/AlbumBuilder 写入，相册页面读取
 */
public class Setting {
    public static ImageEngine imageEngine;
    /** 最多可选张数 */
    public static int count = 1;
}
