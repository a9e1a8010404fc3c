/*
 * Shows a processed image and, on save, re-encodes it at a new JPEG quality or redraws it at a
 * scaled size, then stores it with MUtil.savePhoto. The type and path come from the launching
 * intent. Both save paths decode on the IO dispatcher inside the activity's MainScope, show a
 * loading dialog, then return RESULT_OK and finish.
 */
package com.telrinor.image.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.bumptech.glide.Glide
import com.telrinor.image.R
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityResultPageBinding
import com.telrinor.image.util.LoadingDialog
import com.telrinor.image.util.MUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultPageActivity : BaseHeadActivity(), View.OnClickListener, CoroutineScope by MainScope() {
    private var type = 0
    lateinit var path: String
    private lateinit var binding: ActivityResultPageBinding
    override fun initView(): View {
        binding = ActivityResultPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("处理结果")
        binding.tvReset.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        type = intent.getIntExtra("type", 0)
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(binding.ivResult)
    }
    override fun onDestroy() {
        // Cancelling the scope stops an unfinished save before it reaches savePhoto, setResult or
        // finish.
        cancel()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_reset -> finish()
            R.id.tv_save -> {
                when (type) {
                    // Quality defaults to 10 on JPEG's 0–100 scale; a type other than 1 or 2 makes
                    // save do nothing.
                    1 -> scale(intent.getIntExtra("scale", 10))
                    2 -> {
                        // Only bounds are decoded to get the original size. The value is a
                        // percent: for 4000x3000 with value 50, the new size is 2000x1500.
                        // Multiplying before dividing rounds only once.
                        val op = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeFile(path, op)
                        val value = intent.getIntExtra("value", 100)
                        size(op.outWidth * value / 100, op.outHeight * value / 100)
                    }
                }
            }
        }
    }

    private fun scale(quality:Int){
        launch{
            LoadingDialog.show(this@ResultPageActivity)
            val bitmap = async(Dispatchers.IO) {
                val baos = ByteArrayOutputStream()
                val bitmap = BitmapFactory.decodeFile(path)
                // Decoding the compressed bytes back gives a bitmap that carries the JPEG loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                bitmap.recycle()
                val byteArrayInputStream = ByteArrayInputStream(baos.toByteArray())
                delay(1000)
                BitmapFactory.decodeStream(byteArrayInputStream)
            }
            MUtil.savePhoto(contentResolver,bitmap.await())
            LoadingDialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun size(newWidth:Int,newHeight:Int){
        launch{
            LoadingDialog.show(this@ResultPageActivity)
            val bitmap = async(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(path)
                // RGB_565 has no alpha channel. The whole source is stretched onto the whole
                // target, so the result takes the aspect ratio of newWidth and newHeight.
                val resized = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565)
                val canvas= Canvas(resized)
                val src= Rect(0,0,bitmap.width,bitmap.height)
                val dst=Rect(0,0,newWidth,newHeight)
                canvas.drawBitmap(bitmap,src,dst,null)
                bitmap.recycle()
                resized
            }
            MUtil.savePhoto(contentResolver,bitmap.await())
            LoadingDialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
    }
}
