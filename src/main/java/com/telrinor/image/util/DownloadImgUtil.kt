/*
 * Fetches a URL with one shared OkHttp client and decodes the body as a bitmap on the calling
 * thread. Before returning, it passes the callback the bitmap, or null for a failed status, an
 * exception or data that does not decode.
 */
package com.telrinor.image.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载图片：在调用者的线程上同步执行，失败时回调 null
 */
object DownloadImgUtil {
    private val client = OkHttpClient()

    fun getImage(url: String, callback: (Bitmap?) -> Unit) {
        val bitmap = try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) BitmapFactory.decodeStream(response.body!!.byteStream()) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback(bitmap)
    }
}
