/*
 * Crops a chosen image to a fixed output size taken from the launching intent, using the crop
 * frame and image placement that ZoomImageView reports. When the header's right text is tapped, a
 * worker thread redraws the decoded file at its on-screen size and copies the crop-frame region
 * into a bitmap of the requested pixel size. It then writes that bitmap as a JPEG to a cache
 * folder, compresses it and opens IDPhotoMakeActivity with the result plus the IDPhotoFragment
 * selection. savePhoto writes a bitmap to the gallery and hands it to ADSActivity. init must set
 * path and point before the crop handler runs.
 */
package com.telrinor.image.ui.home

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.huantansheng.easyphotos.ui.ADSActivity
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityCropBinding
import com.telrinor.image.ui.idphoto.IDPhotoFragment
import com.telrinor.image.ui.idphoto.IDPhotoMakeActivity
import com.telrinor.image.util.BitmapCompressUtil
import com.telrinor.image.util.LoadingDialog
import com.telrinor.image.util.ToastUtils
import com.telrinor.image.widget.ZoomImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable

class IDPhotoCropActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityCropBinding
    private lateinit var fl_content: ZoomImageView
    private lateinit var path: String
    private lateinit var point: Point

    override fun initView(): View {
        binding = ActivityCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("图片裁剪")
        setRightText("裁剪")
        fl_content = binding.flContent
        init()
    }

    private fun init() {
        // Both extras are required; because of the !! a missing "path" or "size" throws a
        // NullPointerException here.
        path = intent.getStringExtra("path")!!
        point = intent.getParcelableExtra<Point>("size")!!
        // point.x and point.y are also the pixel size of the final cropped bitmap.
        fl_content.addBitmap(path, point.x, point.y)
        setRightOnClickListener {
            LoadingDialog.showLoading(this)
            // Decoding and redrawing run off the main thread, and createFileWithBitmap closes the
            // loading dialog shown above through runOnUiThread.
            Thread(Runnable {
                //裁剪框位置
                val cropLeft = fl_content.cropLeft
                val cropTop = fl_content.cropTop
                val cropWidth = fl_content.cropWidth
                val cropHeight = fl_content.cropHeight
                //bitmap相当于ImageView的位置
                val left = cropLeft - fl_content.imageViewLeft
                val top = cropTop - fl_content.imageViewTop
                //bitmap数据
                val scale = fl_content.imageViewScale
                val matrixWidth = fl_content.imageViewWidth
                val matrixHeight = fl_content.imageViewHeight
                Log.i("MyTAG", "--------cropLeft:$cropLeft,cropTop:$cropTop,left:$left,top:$top,scale:$scale,imageWidth:$matrixWidth")
                //生成图像
                //相当于ImageView的图像
                val bitmap = BitmapFactory.decodeFile(path)
                //缩放匹配图像大小
                val matrixBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
                val matrixBitmapCanvas = Canvas(matrixBitmap)
                matrixBitmapCanvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(0, 0, matrixWidth, matrixHeight), null)
                // The decoded original is recycled once drawn, because only matrixBitmap is read
                // after this.
                bitmap.recycle()
                //裁剪图像
                val cropBitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.RGB_565)
                val cropBitmapCanvas = Canvas(cropBitmap)
                // The crop frame in displayed-image coordinates is scaled into point.x by point.y;
                // for example, a 300×400 frame with a 600×800 point is scaled up 2×.
                cropBitmapCanvas.drawBitmap(matrixBitmap, Rect(left, top, cropWidth + left, cropHeight + top), Rect(0, 0, point.x, point.y), null)
                createFileWithBitmap(cropBitmap)
            }).start()
        }
    }

    //实现Bitmap转File
    private fun createFileWithBitmap(bt: Bitmap) {
        var fos: FileOutputStream? = null
        val dir = cacheDir.toString() + File.separator + "sy_image"
        val fileDir = File(dir)
        if (!fileDir.exists()) fileDir.mkdirs()
        //将要保存图片的路径
        val file = File(dir, System.currentTimeMillis().toString() + ".jpg")
        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            // Quality 100 writes the JPEG at full quality, and BitmapCompressUtil.compress reduces
            // it afterwards.
            bt.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            // This runs on the worker thread, so dismissing the dialog has to be posted to the UI
            // thread.
            runOnUiThread{
                LoadingDialog.cancelLoading()
            }
            try {
                val mPath = file.absolutePath
                if (mPath != null && mPath !="") {
                    // IDPhotoMakeActivity receives the compressed file's path, not the raw JPEG's.
                    val compressedPath = BitmapCompressUtil.compress(mPath, 64,2000,3)
                    startActivity(Intent(this, IDPhotoMakeActivity::class.java).apply {
                        putExtra("path", compressedPath)
                        // The type, size and data held in IDPhotoFragment's shared fields are
                        // passed along, so the next screen starts from the same selection.
                        putExtra("typeIndex", IDPhotoFragment.typeIndex)
                        putExtra("sizeIndex", IDPhotoFragment.sizeIndex)
                        putExtra("data", IDPhotoFragment.data as Serializable)
                    })
                } else {
                    ToastUtils.showToast(this, "裁剪失败，请重试")
                }
            } catch (e: Exception) {
                ToastUtils.showToast(this,"裁剪失败，请重试")
            }
        } catch (e: Exception) {
            // A write failure closes the dialog and says so.
            e.printStackTrace()
            runOnUiThread {
                LoadingDialog.cancelLoading()
                ToastUtils.showToast(this, "裁剪失败，请重试")
            }
        } finally {
            // The stream is closed whether or not writing succeeded.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


    private fun savePhoto(bitmap: Bitmap) {
        // On Android 10 and later the image is written through a MediaStore insert and an output
        // stream; older versions use insertImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //用 MediaStore 把图片插入到 SD 上的公共目录
            val values = ContentValues()
            //插入一条数据库记录
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // use closes the output stream after compress, even if compress throws.
            contentResolver.openOutputStream(uri!!).use { os ->
                os!!
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    Log.i("MyTAG", "------------------save:success")
                } else {
                    Log.i("MyTAG", "------------------save:fail")
                }
            }
        } else {
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "相册", "图片保存在相册")
            Log.i("MyTAG", "------------------save:success1")
        }
        // The bitmap reaches ADSActivity through its static field rather than the intent, and this
        // activity then finishes.
        ADSActivity.bitmap = bitmap
        startActivity(Intent(this, ADSActivity::class.java))
        finish()
    }
}
