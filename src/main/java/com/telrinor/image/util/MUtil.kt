/*
 * Formats byte counts and saves Bitmaps into the device's image collection. Both savePhoto
 * overloads follow the same path. From Android 10 they insert an empty row into MediaStore.Images
 * and write a JPEG at quality 100 through that row's output stream; below that they call
 * MediaStore.Images.Media.insertImage. Either way the bitmap is recycled at the end, so the caller
 * must not use it afterwards. The path overload decodes the file first and throws
 * FileNotFoundException when decoding fails.
 */
package com.telrinor.image.util

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import java.io.FileNotFoundException
import java.text.DecimalFormat

object MUtil {
    fun getSize(size: Long): String {
        // Same formatting as ImageUtils.getSize: KB below 1024 KB, MB above, with at most one
        // decimal; 512 bytes gives "0.5KB".
        var result = ""
        val df =
            DecimalFormat("#.#")
        val kb = size / 1024f

        result = df.format(kb) + "KB"
        if (kb >= 1024) {
            val mb = kb / 1024f
            result = df.format(mb) + "MB"
        }
        return result
    }

    /**
     * Storage pictures
     * @param contentResolver
     * @param bitmap
     */
    fun savePhoto(
        contentResolver: ContentResolver,
        bitmap: Bitmap
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            val external =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The row is inserted with empty values; insertUri!! throws a NullPointerException
            // when insert returns null.
            val insertUri =
                contentResolver.insert(
                    external,
                    values
                )

            //use closes the output stream automatically
            contentResolver.openOutputStream(insertUri!!).use { os ->
                if (bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        os
                    )
                ) {
                    // compress returns false when the bitmap can't be written; the outcome is only
                    // logged, and the method returns normally either way.
                    Log.i(
                        "MyTAG",
                        "------------------save:success"
                    );
                } else {
                    Log.i(
                        "MyTAG",
                        "------------------save:fail"
                    );
                }
            }
        } else {
            //On lower versions, simply use the built-in saved method directly
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "相册",
                "图片保存在相册"
            )
            // The URI returned by insertImage is not read; "success1" is logged once the call
            // returns.
            Log.i(
                "MyTAG",
                "------------------save:success1"
            );
        }
        //Release resources
        bitmap.recycle()
    }

    @Throws(FileNotFoundException::class)
    fun savePhoto(
        contentResolver: ContentResolver,
        path: String
    ) {
        // decodeFile returns null for a missing, unreadable or non-image file, and that null
        // becomes a FileNotFoundException carrying the path.
        val bitmap =
            BitmapFactory.decodeFile(path) ?: throw FileNotFoundException(path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            val external =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val insertUri =
                contentResolver.insert(
                    external,
                    values
                )

            //use closes the output stream automatically
            contentResolver.openOutputStream(insertUri!!).use { os ->
                if (bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        os
                    )
                ) {
                    // Success and failure are only logged; the recycle below runs in both cases.
                    Log.i(
                        "MyTAG",
                        "------------------save:success"
                    )
                } else {
                    Log.i(
                        "MyTAG",
                        "------------------save:fail"
                    )
                }
            }
        } else {
            //On lower versions, simply use the built-in saved method directly
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "相册",
                "图片保存在相册"
            )
            Log.i(
                "MyTAG",
                "------------------save:success1"
            )
        }
        //Release resources
        bitmap.recycle()
    }
}
