/*
 * Age-editing screen, plus two helpers shared with the sex-change screen. The screen shows the
 * chosen photo; each time the seek bar is released, it calls editFace with the V2_AGE action and
 * the bar's value as the target. A good result replaces the preview, is kept in result and reveals
 * the save button, which calls saveResult. editFace sends the photo as base64 JSON to the Baidu
 * face editattr endpoint on a new thread and returns the decoded image on the UI thread.
 */
package com.telrinor.image.ui.home

import android.graphics.Bitmap
import android.view.View
import android.widget.SeekBar
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.base.Constants
import com.telrinor.image.databinding.ActivityFaceChangeAgeBinding
import com.telrinor.image.entity.FaceRequestBody
import com.telrinor.image.entity.FaceType
import com.telrinor.image.util.FileUtils
import com.telrinor.image.util.ImageUtils
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.util.ToastUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 变老变年轻：选择年龄，百度人脸属性编辑生成该年龄的样子
 */
class FaceChangeAgeActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityFaceChangeAgeBinding
    private lateinit var path: String
    /**
     * Null until the first successful edit; while it is null, saveResult shows a prompt instead of
     * saving.
     */
    private var result: Bitmap? = null

    override fun initView(): View {
        binding = ActivityFaceChangeAgeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("变老变年轻")
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(binding.ivCover)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvAge.text = "${progress}岁"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The request goes out only when the finger lifts, so dragging across many ages sends
            // one call, not one per step. Example: dragging from 20 to 60 sends a single request
            // with target "60".
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                editFace(path, FaceType.V2_AGE, seekBar.progress.toString()) { showResult(it) }
            }
        })
        setRightOnClickListener { saveResult(result) }
    }

    private fun showResult(bitmap: Bitmap) {
        result = bitmap
        binding.ivCover.setImageBitmap(bitmap)
        setRightVisible(View.VISIBLE)
    }
}

/**
 * 百度人脸属性编辑：子线程请求，成功时在主线程交出结果图
 */
internal fun BaseHeadActivity.editFace(path: String, action: FaceType, target: String?, onResult: (Bitmap) -> Unit) {
    SysAlertDialog.showLoadingDialog(this, "图片处理中")
    Thread {
        var msg = ""
        // Any exception inside the try, such as a network error, a missing body or a bad image
        // string, yields null instead of ending the thread with a crash.
        val bitmap = try {
            val body = FaceRequestBody(ImageUtils.imageToBase64(path), "BASE64", "NONE", action.name, target)
            val request = Request.Builder()
                .url(Constants.baiduHost + "/rest/2.0/face/v1/editattr?access_token=" + Constants.baiduyunAccessToken)
                .post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
                .build()
            val json = JSON.parseObject(OkHttpClient().newCall(request).execute().body!!.string())
            // The service's error_msg is kept before the success check so the failure toast can
            // show it. It stays empty if the call throws before this point.
            msg = json.getString("error_msg") ?: ""
            val image = json.getJSONObject("result")?.getString("image")
            // Success needs both an error_code of 0 and a non-null result.image. getIntValue gives
            // 0 for a missing key, so a reply without error_code that still carries an image
            // counts as a success.
            if (json.getIntValue("error_code") == 0 && image != null) ImageUtils.stringToBitmap(image) else null
        } catch (e: Exception) {
            null
        }
        // The loading dialog is closed on the UI thread for both outcomes, so a failure does not
        // leave the spinner up.
        runOnUiThread {
            SysAlertDialog.cancelLoadingDialog()
            if (bitmap != null) onResult(bitmap) else ToastUtils.s("制作失败，请重试 $msg")
        }
    }.start()
}

/** 保存结果图到相册并关闭页面 */
internal fun BaseHeadActivity.saveResult(bitmap: Bitmap?) {
    // Guards against pressing save before any edit has produced an image.
    if (bitmap == null) {
        ToastUtils.s("请先生成效果图")
        return
    }
    FileUtils.savePhoto(this, bitmap)
    ToastUtils.s("图片已保存到相册")
    // Closing the page after saving means each result is saved once from this screen.
    finish()
}
