/*
 * Decodes Base64 text with Android's default flags; malformed input throws
 * IllegalArgumentException.
 */
package com.telrinor.image.util;

import android.util.Base64;

/**
 * Base64 图片数据解码
 */
public class MBase64 {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
