/*
 * Collects stateless helpers used across the app: screen size, dp/px conversion, file renaming,
 * random and hash keys, bitmap blur and scaling, clipboard copy, and build and manifest lookups.
 * The only shared state is one SecureRandom. Most functions are @JvmStatic so Java callers can
 * reach them without INSTANCE. The dp/px conversions read the system resources' density rather
 * than a given context's.
 */
package com.telrinor.image.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import java.io.File
import java.math.BigInteger
import java.security.SecureRandom

object DeviceUtil {

    /**
     * Used only by getRandomId.
     */
    private val RANDOM = SecureRandom()

    @JvmStatic
    fun getKey(id: String, url: String): String {
        // The key is the String hashCode of id and url joined together, so it may be negative and
        // different pairs can collide. For example, ("ab", "c") and ("a", "bc") both join to "abc"
        // and give the same key.
        return (id + url).hashCode().toString()
    }

    @JvmStatic
    fun getWidth(context: Context): Int {
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm: DisplayMetrics = DisplayMetrics()
        // Fills dm from the default display; getHeight does the same and differs only in the field
        // it returns.
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    @JvmStatic
    fun getHeight(context: Context): Int {
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm: DisplayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }


    /**
     * dp 转成为 px
     */
    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * dp 转成为 px
     */
    @JvmStatic
    fun dip2pxF(dpValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        // Same conversion without rounding: 10dp at density 2.75 gives 27.5.
        return dpValue * scale
    }

    /**
     * px单位 转成为 dp的dp单位
     */
    @JvmStatic
    fun px2dip(pxValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        // Inverse of dip2pxF: 28px at density 2.0 gives 14.0.
        return pxValue / scale
    }

    @JvmStatic
    fun renameFile(oldFile: String, newFile: String): Boolean {
        val oldFile = File(oldFile)
        val newFile = File(newFile)

        // Any existing target is deleted first so renameTo can take its name. If renameTo then
        // fails, the old target is already gone and false is returned.
        if (newFile.exists()) {
            newFile.delete()
        }

        return oldFile.renameTo(newFile)
    }

    @JvmStatic
    fun getRandomId(): String {
        // 130 random bits written in base 32 give at most 26 digits (130 / 5), and fewer when the
        // leading bits are zero.
        return BigInteger(130, RANDOM).toString(32)
    }

    /**
     * @param bitmap 原图
     * @param radius 模糊度(在0.0到25.0之间)
     * @return 模糊图片
     */
    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float = 25f): Bitmap {
        // The blur runs on a mutable ARGB_8888 copy, so the caller's bitmap is not changed and the
        // copy is returned. The output allocation is copied back into it before all RenderScript
        // objects are destroyed.
        val inputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, inputBitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        // U8_4 matches the four 8-bit channels of the ARGB_8888 copy.
        val intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        intrinsicBlur.setRadius(radius)
        intrinsicBlur.setInput(input)
        intrinsicBlur.forEach(output)
        output.copyTo(inputBitmap)
        input.destroy()
        output.destroy()
        intrinsicBlur.destroy()
        renderScript.destroy()
        return inputBitmap
    }

    @JvmStatic
    fun scaleBitmap(origin: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val height = origin.height
        val width = origin.width
        // The x and y factors are separate, so the aspect ratio is not kept: 200x100 scaled to
        // 100x100 gives factors 0.5 and 1.0.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // The source is recycled once a different bitmap is returned, so callers must not use
        // origin afterwards. If createBitmap hands back origin itself, it is kept.
        if (newBM !== origin && !origin.isRecycled()) {
            origin.recycle()
        }
        return newBM
    }

    fun copyText(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the primary clip with a plain-text clip labelled "text".
        val clipData = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clipData)
    }

    @JvmStatic
    fun getDeviceName(): String {
        // Only Build.BRAND is appended; if reading it throws, an empty string is returned.
        val sb = StringBuilder()
        try {
            val BRAND = Build.BRAND
            sb.append(BRAND)
        } catch (e: Exception) {
            Log.e("TAG_getDeviceNo", "设备ID获取失败")
        }
        return sb.toString()
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getChannel(activity: Activity): String {
        val appInfo =
            activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        // Reads CHANNEL from the application's manifest meta-data and returns "" when that key has
        // no string value. getApplicationInfo throws NameNotFoundException if the package cannot
        // be found.
        return appInfo.metaData.getString("CHANNEL") ?: ""
    }
}
