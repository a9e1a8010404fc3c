/*
 * Shows a template's cover and, after the user picks a photo, segments it and opens
 * TemplateMakeActivity with the resulting local file. The picked path is resolved and compressed,
 * then sent to segmentation on a worker thread. The returned JSON is checked for statusCode 200
 * and a body.data.imageURL, and that URL is downloaded with OkHttp. The bytes are written to a
 * cache PNG on another thread, and the main-looper handler then starts the next activity. A
 * loading dialog opens before this chain, and each failure branch or the save step closes it.
 */
package com.telrinor.image.ui.template

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.utils.GetFilePathFromUri
import com.telrinor.image.aliyun.utils.LoadingUtils
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityTemplateDetailBinding
import com.telrinor.image.entity.TemplateModel
import com.telrinor.image.ui.home.PhotoSelectorActivity
import com.telrinor.image.util.BitmapCompressUtil
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.util.ToastUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TemplateDetailActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityTemplateDetailBinding
    private var imgLocalPath: String? = null
    private val PF_101 = 101
    private var typePos: Int = 0
    private var position: Int = 0
    private lateinit var data: TemplateModel

    /**
     * The handler runs on the main looper, so startActivity happens on the UI thread; every
     * message triggers it, whatever its what value. A whitespace-only file_front such as "  "
     * becomes null before it is passed on.
     */
    private var handler: Handler = Handler(Looper.getMainLooper()) {
        if (data.file_front != null && "" == data.file_front!!.trim()) {
            data.file_front = null
        }
        startActivity(
            Intent(
                this, TemplateMakeActivity::class.java
            ).putExtra("data", data).putExtra("typePos", typePos).putExtra("position", position)
                .putExtra("local", imgLocalPath)
        )
        return@Handler true
    }


    override fun initView(): View {
        binding = ActivityTemplateDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * typePos and position default to 0; the cast throws if the "data" extra is missing or is not
     * a TemplateModel.
     */
    override fun initData() {
        setTitle("模版详情")
        typePos = intent.getIntExtra("typePos", 0)
        position = intent.getIntExtra("position", 0)

        data = intent.getSerializableExtra("data") as TemplateModel
        Glide.with(this).load(data.cover_hd).into(binding.ivCover)

        binding.textMake.setOnClickListener { PhotoSelectorActivity.startForResult(this, PF_101) }
    }


    /**
     * The OkHttp callbacks run off the main thread, which is why dialog and toast work is posted
     * through runOnUiThread.
     */
    private fun download(path: String) {
        OkHttpClient()
            .newCall(Request.Builder().url(path).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        SysAlertDialog.cancelLoadingDialog()
                        ToastUtils.s("识别结果有误")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx response goes through onFailure with its message, so the user sees
                    // the same dismissal and toast as for a network error.
                    if (!response.isSuccessful) return onFailure(call, IOException(response.message))
                    val bs = response.body!!.bytes()
                    Thread { createFileWithByte(bs) }.start()
                }

            })
    }


    /**
     * The file name uses the current milliseconds, and any existing file with that name is deleted
     * so the write starts empty.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        val path = cacheDir.toString() + File.separator + "dashi"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val name = System.currentTimeMillis().toString() + ".png"
        val file = File(cacheDir, name)

        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null

        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            bos.write(bytes)
            bos.flush()
            // The path is assigned before the message is sent, so the handler reads the newly
            // saved file.
            imgLocalPath = file.absolutePath
            handler.sendEmptyMessage(11)
            runOnUiThread { SysAlertDialog.cancelLoadingDialog() }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            runOnUiThread { SysAlertDialog.cancelLoadingDialog() }
        } finally {
            // Each close sits in its own try block, so a failure in one still lets the other run.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                bos?.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that has data is handled; the "path" extra must be present, or the !!
        // throws.
        if (RESULT_OK == resultCode && data != null) {
            val path = data.getStringExtra("path")!!
            var newPath: String = path
            if (path.startsWith("content://")) {
                newPath = GetFilePathFromUri.getFileAbsolutePath(this, Uri.parse(path))
            }

            SysAlertDialog.showLoadingDialog(this, "抠图中")
            // Compression and the segmentation call both block, so they run on a worker thread,
            // not the UI thread.
            Thread {
                val imageData = BitmapCompressUtil.compress(newPath)
                val result = LoadingUtils.onSegmentCommonImage(imageData)
                if (!TextUtils.isEmpty(result)) {
                    val jsonObject = JSON.parseObject(result)
                    val code: Int = jsonObject.getInteger("statusCode")
                    if (code == 200) {
                        val body = jsonObject.getJSONObject("body")
                        val dataJson = body.getJSONObject("data")
                        val imageURL = dataJson.getString("imageURL")
                        // Only a non-null imageURL continues; the dialog then stays open until
                        // download() saves the file or fails.
                        if (imageURL != null) {
                            download(imageURL)
                        } else {
                            runOnUiThread {
                                SysAlertDialog.cancelLoadingDialog()
                                ToastUtils.s("识别结果有误")
                            }
                        }
                    } else {
                        // A status other than 200 shows the same message as an empty result or a
                        // missing URL.
                        runOnUiThread {
                            SysAlertDialog.cancelLoadingDialog()
                            ToastUtils.s("识别结果有误")
                        }
                    }
                } else {
                    runOnUiThread {
                        SysAlertDialog.cancelLoadingDialog()
                        ToastUtils.s("识别结果有误")
                    }
                }
            }.start()
        }
    }

}
