/*
 * Fluent setters for the album picker. Only setCount has an effect: it writes the shared
 * Setting.count that PuzzleSelectorActivity reads. The other setters return this unchanged.
 */
package com.huantansheng.easyphotos.builder;

import com.huantansheng.easyphotos.setting.Setting;

/**
 * 相册设置
 */
public class AlbumBuilder {

    public AlbumBuilder setCount(int selectorMaxCount) {
        Setting.count = selectorMaxCount;
        return this;
    }

    /** 本相册没有拼图菜单 */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /** 本相册没有清除菜单 */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    /** 本相册不拍照，用不到 FileProvider */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }
}
