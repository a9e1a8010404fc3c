/*
 * First reads only the image bounds. It picks a scale that keeps the long side within maxSide and
 * the short side at least minSide, then decodes with a power-of-two sample near that scale. It
 * resizes to the exact target and re-encodes as JPEG, lowering the quality until the bytes fit
 * maxMB.
 */
package com.telrinor.image.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.telrinor.image.base.MApplication
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 图片压缩：按边长缩放后重新编码为 JPEG，返回缓存目录中副本的路径（读不出图片时返回原路径）
 */
object BitmapCompressUtil {

    @JvmStatic
    fun compress(path: String): String = compress(path, 32, 2000, 3)

    /**
     * @param minSide 短边至少这么多像素
     * @param maxSide 长边至多这么多像素
     * @param maxMB   文件至多这么多 MB
     */
    @JvmStatic
    fun compress(path: String, minSide: Int, maxSide: Int, maxMB: Int): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        val shortSide = minOf(bounds.outWidth, bounds.outHeight)
        var scale = minOf(1f, maxSide.toFloat() / longSide)
        // minSide takes priority over maxSide. Example: 50x5000 gets 0.4 from the long side, which
        // would leave a 20px short side, so the scale rises to 32/50 = 0.64 and the long side
        // becomes 3200.
        if (shortSide * scale < minSide) scale = minSide.toFloat() / shortSide
        var sample = 1
        // Doubles the sample while one more halving still stays at or above the target long side.
        // Example: long side 4000 and scale 0.5 give a target of 2000; 4000/2 = 2000 passes, so
        // sample becomes 2; 4000/4 = 1000 fails, so the loop stops. A scale above 1 leaves sample
        // at 1.
        while (longSide / (sample * 2) >= longSide * scale) sample *= 2
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val width = maxOf(1, Math.round(bounds.outWidth * scale))
        val height = maxOf(1, Math.round(bounds.outHeight * scale))
        val bitmap = if (decoded.width == width && decoded.height == height) decoded
        else Bitmap.createScaledBitmap(decoded, width, height, true)
        var quality = 90
        val out = ByteArrayOutputStream()
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxMB * 1024 * 1024 && quality > 10)
        val file = File(MApplication.getApplication().cacheDir, "compress_${System.nanoTime()}.jpg")
        file.writeBytes(out.toByteArray())
        return file.absolutePath
    }
}
