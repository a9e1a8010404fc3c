/*
 * Cuts out the background of a batch of images, one background thread per image, and lets the user
 * preview and save the results. The segmentation call returns JSON with a result image URL, which
 * is downloaded with OkHttp and written to a cache PNG. Every path, whether it succeeds or fails,
 * records an entry in the shared map from source path to result path and posts a message to the
 * main-thread handler. Once every path has reported, the handler swaps the adapter's paths for the
 * results. Saving draws each result over the chosen background colour and writes it to the
 * gallery.
 */
package com.telrinor.image.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.telrinor.common.UserManager
import com.telrinor.image.adapter.BatchColorBGAdapter
import com.telrinor.image.adapter.BatchSegmentAdapter
import com.telrinor.image.aliyun.utils.LoadingUtils
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityBatchSegmentBinding
import com.telrinor.image.entity.ColorEntity
import com.telrinor.image.util.FileUtils
import com.telrinor.image.util.JSONUtil
import com.telrinor.image.util.LoadingDialog
import com.telrinor.image.util.ToastUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class BatchSegmentActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityBatchSegmentBinding
    private lateinit var paths: ArrayList<String>
    private lateinit var adapter: BatchSegmentAdapter
    private lateinit var colorBgadapter: BatchColorBGAdapter
    /**
     * Maps each source path to its cutout file, or back to itself when segmentation or download
     * fails; the handler reads it once every path has an entry.
     */
    private lateinit var map: MutableMap<String, String>
    private val colors: MutableList<ColorEntity> = ArrayList()
    /**
     * Sentinel for "no background"; any other value is an ARGB int from Color.parseColor and is
     * painted under each cutout when saving.
     */
    private var bgColor = -2 // -2: no background colour

    /**
     * Counts finished paths, whatever the outcome; only the main-thread handler changes it.
     */
    private var countKoutued = 0
    /**
     * 81 selects the body segmentation call and any other value the common one; it is read from
     * the intent and defaults to 82.
     */
    private var type = 82

    /**
     * Each message means one path has finished. With 3 paths, the third message brings the count
     * to 3 >= 3, so every path is replaced by its mapped result in one pass, the loading dialog
     * closes and the save button appears.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        countKoutued++
        if (countKoutued >= paths.size) {
            for (index in 0 until paths.size) {
                // Safe to unwrap only because every branch of koutu, download and write stores an
                // entry before sending its message.
                paths[index] = map[paths[index]]!!
            }
            adapter.replacePaths(paths)
            LoadingDialog.cancelLoading()
            setRightVisible(View.VISIBLE)
        }
        true
    }

    override fun initView(): View? {
        binding = ActivityBatchSegmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        type = intent.getIntExtra("type", 82)
        if(type == 81){
            setTitle("人像批量抠图")
        }else{
            setTitle("物品批量抠图")
        }

        // The caller must pass the "paths" list; the same list is shared with the adapter and is
        // later rewritten in place.
        paths = intent.getStringArrayListExtra("paths")!!
        adapter = BatchSegmentAdapter(this, paths)
        binding.rvList.adapter = adapter
        map = Collections.synchronizedMap(LinkedHashMap())

        setRightOnClickListener {
            // Saving requires a logged-in VIP user; anyone else triggers the login/VIP local
            // broadcast instead.
            if (UserManager.getInstance().isLogin && UserManager.getInstance().isVip) {
                saveBatch()
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.telrinor.image.LOGIN_VIP_BROAD"))
            }
        }

        colorBgadapter = BatchColorBGAdapter()
        binding.rvColor.adapter = colorBgadapter
        getColors()

        colorBgadapter.setOnItemClickListener { action, _ ->
            if (action > 0) {
                val colorValue = colors[action - 1].colorValue
                bgColor = Color.parseColor(colorValue)
                adapter.setBackgroundColor(colorValue)
            } else {
                bgColor = -2
                adapter.setBackgroundColor(null)
            }
        }
        batchKoutu()
    }

    /**
     * 保存结果到相册
     */
    private fun saveBatch() {
        LoadingDialog.showLoading(this)
        var count = 0
        val pathSize = paths.size
        // Decoding and encoding full bitmaps runs off the UI thread, and images are processed one
        // after another so only one pair of bitmaps is alive at a time.
        Thread {
            for (path in paths) {
                val opt = BitmapFactory.Options()
                val bitmap = BitmapFactory.decodeFile(path, opt)
                val width = bitmap.width
                val height = bitmap.height
                var outBitmap: Bitmap
                var canvas: Canvas
                // ARGB_8888 keeps the cutout's transparent areas when there is no background. With
                // a colour, RGB_565 is enough because drawColor fills every pixel first.
                if (bgColor == -2) {
                    outBitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas = Canvas(outBitmap)
                } else {
                    outBitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.RGB_565
                    )
                    canvas = Canvas(outBitmap)
                    canvas.drawColor(bgColor)
                }
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                bitmap.recycle()
                FileUtils.savePhotoPNG(this, outBitmap)
                outBitmap.recycle()
                count++
                if (count >= pathSize) {
                    runOnUiThread {
                        LoadingDialog.cancelLoading()
                        ToastUtils.showToast(this, "照片已全部保存到相册")
                        finish()
                    }
                }
            }
        }.start()
    }

    /**
     * 获取所有颜色
     */
    private fun getColors() {
        Thread {
            val entities = JSONUtil.getColorData(this, "colors.json")
            // The colour list loads on its own thread; the adapter is filled on the UI thread, and
            // -1 is passed as its second argument.
            if (null != entities) {
                colors.addAll(entities)
                runOnUiThread {
                    colorBgadapter.addAll(colors, -1)
                }
            }
        }.start()
    }

    /**
     * 开始扣图
     */
    private fun batchKoutu() {
        // Each koutu call starts its own thread, so requests run in parallel and may finish in any
        // order; the handler count closes the dialog.
        LoadingDialog.showLoading(this)
        for (path in paths) {
            koutu(path)
        }
    }

    /**
     * 扣图
     */
    private fun koutu(path: String) {
        Thread {
            val responseBody: String = if (type == 81){
                LoadingUtils.onSegmentBodyImage(path)
            }else{
                LoadingUtils.onSegmentCommonImage(path)
            }
            if (!TextUtils.isEmpty(responseBody)) {
                val data = JSON.parseObject(responseBody)
                val statusCode = data["statusCode"]
                // Only status 200 with a result URL leads to a download; any other status or an
                // empty body falls through and keeps the source path.
                if (statusCode == 200) {
                    val imageUrl: String? = LoadingUtils.getImageUrl(data, 0)
                    if (imageUrl != null) download(path, imageUrl)
                    else {
                        map[path] = path
                        handler.sendEmptyMessage(11)
                    }
                    // Leaves the thread so the fallback below does not record the path or send a
                    // second message.
                    return@Thread
                }
            }
            map[path] = path
            handler.sendEmptyMessage(11)
        }.start()
    }


    /**
     * 下载扣个完成图片
     */
    private fun download(srcPath: String, path: String) {
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(path)
            .build()
        val call: Call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                map[srcPath] = srcPath
                handler.sendEmptyMessage(11)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return onFailure(call, IOException(response.message))
                // The body is read on OkHttp's callback thread; writing the file is then handed to
                // a fresh thread started from the UI thread.
                val bytes = response.body!!.bytes()
                runOnUiThread {
                    Thread {
                        createFileWithByte(srcPath, bytes)
                    }.start()
                }
            }
        })
    }

    /**
     * 创建文件
     */
    private fun createFileWithByte(path: String, bytes: ByteArray) {
        val file = File(cacheDir.toString() + File.separator + "sy_image")
        if (!file.exists()) file.mkdirs()
        // The file name comes from the current time in milliseconds and the source path, so two
        // sources finishing in the same millisecond don't share a file; it is written straight
        // into cacheDir.
        val saveFile = File(cacheDir, System.currentTimeMillis().toString() + "_" + path.hashCode() + ".png")
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            if (saveFile.exists()) {
                saveFile.delete()
            }
            saveFile.createNewFile()
            fos = FileOutputStream(saveFile)
            bos = BufferedOutputStream(fos)
            bos.write(bytes)
            bos.flush()
            // The map entry and the completion message are sent only after the bytes are flushed,
            // so the handler never shows a partly written file.
            map[path] = saveFile.absolutePath
            handler.sendEmptyMessage(11)
        } catch (e: Exception) {
            e.printStackTrace()
            map[path] = path
            handler.sendEmptyMessage(11)
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            try {
                bos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
