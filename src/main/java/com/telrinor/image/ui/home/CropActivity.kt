/*
 * Loads the image named by the "path" extra into a ZoomImageView at the output size given by the
 * "size" extra. The title bar's right button cuts out the area under the crop frame and saves it
 * to the gallery. The full source is first redrawn at the displayed image size. The crop frame is
 * then moved into that image's coordinates by subtracting the view's left and top, and the region
 * is stretched to the output size. Finally it is written as JPEG through MediaStore and the screen
 * closes.
 */
package com.telrinor.image.ui.home

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View

import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityCropBinding
import com.telrinor.image.util.ToastUtils
import com.telrinor.image.widget.ZoomImageView

class CropActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityCropBinding
    private lateinit var fl_content: ZoomImageView

    private lateinit var path: String

    /**
     * Output size in pixels, taken from the required "size" extra; it goes to addBitmap and sets
     * the final bitmap's dimensions.
     */
    private lateinit var point: Point

    override fun initView(): View {
        binding = ActivityCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("图片裁剪")
        // Shows the right title button, which serves as the crop confirmation.
        setRightVisible(View.VISIBLE)
        fl_content = binding.flContent
        init()
    }

    private fun init() {
        path = intent.getStringExtra("path")!!
        point = intent.getParcelableExtra<Point>("size")!!
        fl_content.addBitmap(path, point.x, point.y)
        setRightOnClickListener {
            val cropLeft = fl_content.getCropLeft()
            val cropTop = fl_content.getCropTop()
            val cropWidth = fl_content.getCropWidth()
            val cropHeight = fl_content.getCropHeight()
            // Moves the crop frame into the displayed image's coordinates; for example, crop left
            // 150 with image left 50 gives column 100 of the scaled bitmap.
            val left = cropLeft - fl_content.getImageViewLeft()
            val top = cropTop - fl_content.getImageViewTop()
            // scale is only logged below; the pixel mapping uses the displayed width and height
            // instead.
            val scale = fl_content.getImageViewScale()
            val imageViewWidth = fl_content.getImageViewWidth()
            val imageViewHeight = fl_content.getImageViewHeight()

            Log.i(
                "MyTAG",
                "--------cropLeft:$cropLeft,cropTop:$cropTop,left:$left,top:$top,scale:$scale,imageWidth:$imageViewWidth"
            )

            // Scale the source image to the displayed size, then cut the crop area out of it
            val opt = BitmapFactory.decodeFile(path)
            // The intermediate bitmap holds the source at exactly the displayed size, so left, top
            // and the crop size index it one to one. RGB_565 keeps no alpha channel.
            val bitmapOri = Bitmap.createBitmap(
                imageViewWidth,
                imageViewHeight,
                Bitmap.Config.RGB_565
            )
            var canvas = Canvas(bitmapOri)
            val srcRect = Rect(0, 0, opt.width, opt.height)
            val desRect = Rect(0, 0, imageViewWidth, imageViewHeight)
            // Scaling through the two rects maps a 2000×1000 source into a 500×250 view at factor
            // 0.25.
            canvas.drawBitmap(opt, srcRect, desRect, null)
            // The decoded source is freed before the second bitmap is allocated.
            opt.recycle()
            val bitmap = Bitmap.createBitmap(
                point.x,
                point.y,
                Bitmap.Config.RGB_565
            )
            canvas = Canvas(bitmap)
            // A cropWidth×cropHeight region is stretched to point.x×point.y, so the result is
            // distorted when the two aspect ratios differ.
            val srcRect2 = Rect(left, top, left + cropWidth, top + cropHeight)
            val desRect2 = Rect(0, 0, point.x, point.y)
            canvas.drawBitmap(bitmapOri, srcRect2, desRect2, null)
            savePhoto(bitmap)
        }
    }

    private fun savePhoto(bmp: Bitmap) {
        // 首先保存图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()

            //open
            val insertUri = this.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )!!
            this.contentResolver.openOutputStream(insertUri).use { os ->
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            // On older versions, insertImage stores the bitmap with fixed title and description
            // strings.
            MediaStore.Images.Media.insertImage(
                contentResolver,
                bmp,
                "相册",
                "图片保存在相册"
            )
            Log.i("MyTAG", "------------------save:success1")
        }

        // On either branch, the bitmap is recycled, the toast is shown and the activity finishes,
        // whether or not compress succeeded.
        bmp.recycle()
        ToastUtils.s("图片已保存到相册")
        finish()
    }
}
