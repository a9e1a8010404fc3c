/*
 * Helpers for images and media files: choosing an app-specific storage directory, turning a file
 * or Bitmap into Base64 text and back, measuring the signed angle between two points around a
 * centre, formatting byte counts, and copying a video into the device gallery. The object holds no
 * state, so its methods can be called in any order. Saving a video branches on the SDK level.
 * Below Android 10 the file is copied byte by byte into public DCIM/<package name> and handed to
 * the media scanner. From Android 10 a MediaStore row is inserted, filled through a
 * ContentResolver stream and then published by clearing its pending flag.
 */
package com.telrinor.image.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.text.DecimalFormat

object ImageUtils {
    /**
     * 获取 /sdcard/Android/data/包名/type目录
     *
     * @param context
     * @param type    如 Environment.DIRECTORY_PICTURES 目录名称为Pictures
     */
    fun getExternalFilesDirEx(context: Context, type: String): File {

        // Falls back to <filesDir>/type when external storage isn't mounted, or when
        // getExternalFilesDir gives null or a non-directory; the fallback File is returned without
        // being created on disk.
        var rootDir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            rootDir =
                context.getExternalFilesDir(type)
            if (rootDir != null && rootDir.isDirectory) {
                return rootDir
            }
        }
        return File(context.filesDir, type)
    }


    /**
     * @param path Original image path
     */
    fun imageToBase64(path: String): String? {
        // An empty path returns null, and so does any failure to open or read the file, because
        // result stays unset when the exception is caught.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        val data: ByteArray
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //获取文件长度
            data = ByteArray(`is`.available())
            //读取文件
            `is`.read(data)
            //相当于调用encodeToString(data, DEFAULT) //default means that the encoded string will be terminated with '\n' character
            result = Base64.encodeToString(
                data,
                Base64.NO_CLOSE
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * bitmap to base64 (PNG)
     */
    fun imageToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 100 does not change the output; NO_WRAP yields
        // a single line with no newline characters.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * base64 to bitmap
     * @param string
     * @return
     */
    fun stringToBitmap(string: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Any exception thrown while decoding is caught and printed, and null is returned;
            // BitmapFactory also returns null when the bytes are not a decodable image.
            val bitmapArray: ByteArray = MBase64.decode(string)
            bitmap =
                BitmapFactory.decodeByteArray(
                    bitmapArray,
                    0,
                    bitmapArray.size
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * 计算夹角.
     * @param cen
     * @param first
     * @param second
     * @return 角度。顺时针旋转为正，逆时针旋转为负
     */
    fun rotation(cen: PointF, first: PointF, second: PointF): Float {
        // fm and fl are the squared distances from cen to first and to second, and ml is the
        // squared distance between first and second; the law of cosines turns them into the angle
        // at cen.
        val fmx = first.x - cen.x
        val fmy = first.y - cen.y
        val flx = second.x - cen.x
        val fly = second.y - cen.y
        val mlx = second.x - first.x
        val mly = second.y - first.y
        val fm = fmx * fmx + fmy * fmy
        val fl = flx * flx + fly * fly
        val ml = mlx * mlx + mly * mly
        // Sign of the 2D cross product of (first−cen) and (second−cen). Example: cen (0,0), first
        // (1,0), second (0,1) gives 1·1 − 0·0 = 1 > 0, so clockwise; with y growing downward, as
        // in Android view coordinates, this turn is clockwise on screen.
        val clockwise = (first.x - cen.x) * (second.y - cen.y) - (first.y - cen.y) * (second.x - cen.x) > 0
        // Same example: fm = 1, fl = 1, ml = 2, so cosAlpha = (1+1−2)/(2·1·1) = 0, acos gives 90°,
        // and the method returns +90. If first or second equals cen, this becomes 0/0 and the
        // result is NaN.
        var cosAlpha = (fm + fl - ml) / (2 * Math.sqrt(fm.toDouble()) * Math.sqrt(fl.toDouble()))
        // Rounding can push the ratio slightly outside [−1, 1], where acos returns NaN; clamping
        // keeps collinear points at 0° or 180°.
        if (cosAlpha > 1) {
            cosAlpha = 1.0
        } else if (cosAlpha < -1) {
            cosAlpha = -1.0
        }
        var angle = Math.acos(cosAlpha)
        angle = if (clockwise) {
            Math.toDegrees(angle)
        } else {
            -Math.toDegrees(angle)
        }
        return angle.toFloat()
    }


    fun getSize(size: Long): String {
        var result = ""
        val df =
            DecimalFormat("#.#")
        // Values below 1024 KB are shown in KB and larger ones in MB; "#.#" keeps at most one
        // decimal and drops a trailing zero. Example: 1536 → 1.5 → "1.5KB"; 2097152 → 2048 KB → 2
        // → "2MB".
        val kb = size / 1024f

        result = df.format(kb) + "KB"
        if (kb >= 1024) {
            val mb = kb / 1024f
            result = df.format(mb) + "MB"
        }
        return result
    }

    /**
     * 保存视频到相册
     * @param context
     * @param videoFile  视频文件路径
     */
    fun saveVideoToAlbum(
        context: Context,
        videoFile: String
    ): Boolean {
        // Android 10 (Q) is the split point. Older versions write straight into public DCIM, and
        // newer ones go through MediaStore. Both paths return false when they catch an exception.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //Android 10以下
            saveVideoToAlbumBeforeQ(
                context,
                videoFile
            )
        } else {
            saveVideoToAlbumAfterQ(
                context,
                videoFile
            )
        }
    }

    /**
     * 保存视频到相册
     * @param context
     * @param filePath
     * @return
     */
    private fun saveVideoToAlbumAfterQ(
        context: Context,
        filePath: String
    ): Boolean {
        try {
            // Any exception ends in false, including the NullPointerException from insertUri!!
            // when insert returns null.
            val contentResolver = context.contentResolver
            val file = File(filePath)
            val currentTime = System.currentTimeMillis()
            val contentValues =
                getVideoContentValues(
                    context,
                    file,
                    currentTime
                )
            //高版本系统
            val insertUri =
                contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            // Bytes are copied only when both the device and targetSdkVersion are at least Q;
            // otherwise nothing is written into the new row.
            copyFileAfterQ(
                context,
                contentResolver,
                file,
                insertUri
            )
            // Clearing the reused values means the update changes only IS_PENDING and leaves the
            // columns set at insert as they are.
            contentValues.clear()
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
            contentResolver.update(
                insertUri!!,
                contentValues,
                null,
                null
            )
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    insertUri
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Copy file contents
     *
     * @param localTempFile
     * @param localUri
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun copyFileAfterQ(
        context: Context,
        localContentResolver: ContentResolver,
        localTempFile: File,
        localUri: Uri?
    ) {
        // Files.copy streams the whole file into the MediaStore URI. use closes the stream even if
        // the copy throws, and the IOException propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            localContentResolver.openOutputStream(
                localUri!!
            )!!.use { outputStream ->
                Files.copy(
                    localTempFile.toPath(),
                    outputStream
                )
            }
        }
    }

    /**
     * 创建保存视频的ContentValues
     *
     * @param paramFile
     * @param timestamp
     * @return
     */
    fun getVideoContentValues(
        context: Context,
        paramFile: File,
        timestamp: Long
    ): ContentValues {
        // RELATIVE_PATH exists only from Q, so older versions leave it out; on Q and later the
        // video lands in DCIM/<package name>.
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + context.packageName
            )
        }
        values.put(
            MediaStore.Video.Media.TITLE,
            paramFile.name
        )
        values.put(
            MediaStore.Video.Media.DISPLAY_NAME,
            paramFile.name
        )
        // The MIME type is fixed to video/mp4 whatever the file extension.
        values.put(
            MediaStore.Video.Media.MIME_TYPE,
            "video/mp4"
        )
        // All three date columns receive the same caller-supplied timestamp;
        // saveVideoToAlbumAfterQ passes System.currentTimeMillis().
        values.put(
            MediaStore.Video.Media.DATE_TAKEN,
            timestamp
        )
        values.put(
            MediaStore.Video.Media.DATE_MODIFIED,
            timestamp
        )
        values.put(
            MediaStore.Video.Media.DATE_ADDED,
            timestamp
        )
        values.put(
            MediaStore.Video.Media.SIZE,
            paramFile.length()
        )
        return values
    }

    private fun saveVideoToAlbumBeforeQ(
        context: Context,
        filePath: String
    ): Boolean {
        // The target is DCIM/<package name>/<source file name>; FileOutputStream overwrites an
        // existing file with that name.
        val dcim =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val sourceFile = File(filePath)
        val destFile = File(
            dcim,
            context.packageName + File.separator + sourceFile.name
        )
        var fis: FileInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            // The mkdirs result is ignored; if the folder cannot be made, opening the output
            // stream throws and the method returns false.
            destFile.parentFile?.mkdirs()
            fis = FileInputStream(sourceFile)
            outputStream = BufferedOutputStream(
                FileOutputStream(
                    destFile
                )
            )
            val buffer = ByteArray(1024)
            var length: Int
            // read returns −1 at end of file, which stops the loop; each chunk is at most 1024
            // bytes.
            while (fis.read(buffer).also { length = it } > 0) {
                outputStream.write(
                    buffer,
                    0,
                    length
                )
            }
            // Scanning runs asynchronously, so the method returns true before the gallery has
            // indexed the file; the callback only logs the path and URI.
            MediaScannerConnection.scanFile(
                context, arrayOf(destFile.absolutePath),
                arrayOf("video/*")
            ) { path, uri ->
                Log.d(
                    "TAG",
                    "saveVideoToAlbum: $path $uri"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Closing the buffered stream flushes its last bytes to destFile.
            try {
                if (fis != null) {
                    fis!!.close()
                }
                if (outputStream != null) {
                    outputStream!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }

}
