/*
 * Static entry point. preLoad starts a background album read whose result is dropped. createAlbum
 * stores the image engine in the shared Setting fields, resets the pick limit to 1, and returns an
 * AlbumBuilder that can raise that limit.
 */
package com.huantansheng.easyphotos;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.AlbumModel;
import com.huantansheng.easyphotos.setting.Setting;

/**
 * 相册入口
 */
public class EasyPhotos {

    /** 提前在后台读取相册 */
    public static void preLoad(Context context) {
        // A null callback means the loaded list is discarded.
        AlbumModel.load(context.getApplicationContext(), null);
    }

    /**
     * 设置相册，随后由 PuzzleSelectorActivity 打开
     *
     * @param isShowCamera 是否显示拍照（本相册不拍照）
     * @param useWidth     是否读取图片宽高（总是读取）
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        Setting.count = 1;
        return new AlbumBuilder();
    }
}
