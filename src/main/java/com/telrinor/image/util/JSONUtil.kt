/*
 * Reads JSON text from assets and parses it with Gson into ID-photo specs or colour entities.
 */
package com.telrinor.image.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrinor.image.entity.ColorEntity
import com.telrinor.image.entity.IDPhotoEntity

/**
 * 读取 assets 中的 JSON 数据
 */
object JSONUtil {

    fun getJSON(context: Context?, fileName: String): String {
        // A null context gives an empty string; a missing asset throws an IOException, which isn't
        // caught.
        return context?.assets?.open(fileName)?.bufferedReader()?.use { it.readText() } ?: ""
    }

    /** 证件照规格，按分类分组 */
    fun getData(json: String): List<List<IDPhotoEntity>> {
        // Empty input, such as getJSON returns for a null context, parses to null and so becomes
        // an empty list.
        return Gson().fromJson(json, object : TypeToken<List<List<IDPhotoEntity>>>() {}.type) ?: emptyList()
    }

    /**
     * Unlike getData, this has no fallback, so empty input returns null.
     */
    fun getColorData(context: Context, fileName: String): List<ColorEntity>? {
        return Gson().fromJson(getJSON(context, fileName), object : TypeToken<List<ColorEntity>>() {}.type)
    }
}
