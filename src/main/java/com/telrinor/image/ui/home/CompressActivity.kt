/*
 * Shows a picked image with its pixel size and file size, lets the user choose a compression
 * percentage on a seek bar, and opens ResultPageActivity with type 2, the path and that
 * percentage. The path comes first from the launching intent. It is replaced whenever
 * PhotoSelectorActivity, started with request code 101, returns a photo, and onActivityResult then
 * redraws the preview and info text. The seek bar listener writes prog and the handle button reads
 * it, so no rate means nothing is sent.
 */
package com.telrinor.image.ui.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.utils.GetFilePathFromUri
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityCompressBinding
import com.telrinor.image.ui.ResultPageActivity
import com.telrinor.image.util.ImageUtils
import com.telrinor.image.util.ToastUtils

import java.io.File

/**
 * 图片压缩
 */
class CompressActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityCompressBinding

    /**
     * Image file path, read from the required "path" extra in init (the !! throws if it is absent)
     * and replaced in onActivityResult.
     */
    private lateinit var path: String

    /**
     * Latest seek bar progress; 0 means no rate is chosen and makes the handle button show a toast
     * instead.
     */
    private var prog: Int = 0

    override fun initView(): View {
        binding = ActivityCompressBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        init()
    }

    private fun init() {
        setTitle("图片压缩")
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(binding.ivOriginal)
        val op: BitmapFactory.Options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // dimensions cost almost nothing to read.
        op.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, op)
        val file = File(path)
        // The size comes from file.length() in bytes, formatted by ImageUtils.getSize.
        binding.tvImageInfo.text = "图片信息：尺寸${op.outWidth}X${op.outHeight}像素 大小${
            ImageUtils.getSize(
                file.length()
            )
        }"

        binding.sbComp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                prog = progress
                // At 0 the label shows a bare "%" rather than "0%".
                if (progress > 0) {
                    binding.tvCompValue.text = "$progress%"
                } else {
                    binding.tvCompValue.text = "%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        binding.tvReset.setOnClickListener {
            PhotoSelectorActivity.startForResult(this, 101)
        }
        binding.tvHandle.setOnClickListener {
            // For example, dragging to 40 sets prog to 40, and the result page then gets type 2,
            // the current path and value 40.
            if (prog > 0) {
                startActivity(Intent(this, ResultPageActivity::class.java).putExtra("type",2).putExtra(
                    "path",
                    path
                ).putExtra(
                    "value",
                    prog
                ))
            } else {
                ToastUtils.s("请选择压缩率")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result carrying data replaces the path.
        if (resultCode == RESULT_OK && data != null) {
            val yourPath = data.getStringExtra("path")!!
            path = if (yourPath.startsWith("content://")) {
                val uri = Uri.parse(yourPath)
                GetFilePathFromUri.getFileAbsolutePath(this, uri)!!
            } else yourPath
            Glide.with(this).load(path).into(binding.ivOriginal)
            val op: BitmapFactory.Options = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, op)
            val file = File(path)
            binding.tvImageInfo.text = "图片信息：尺寸${op.outWidth}X${op.outHeight}像素 大小${
                ImageUtils.getSize(
                    file.length()
                )
            }"
        }
    }
}
