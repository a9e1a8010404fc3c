/*
 * Runs background segmentation on the image passed in by the intent and shows the result. A type
 * of 81 picks person segmentation and any other value picks object segmentation, both through
 * LoadingUtils. The resulting image URL is downloaded, written as a PNG under the app's files
 * directory, and displayed. initData must run first: it reads the extras, binds the views and the
 * two-segment original/result switch, then starts koutu(). A worker thread sets koutuPath, and the
 * tab switch and the header save button read it on the UI thread.
 */
package com.telrinor.image.ui.home

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.telrinor.common.UserManager
import com.telrinor.image.aliyun.utils.LoadingUtils
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityKoutuSingleBinding
import com.telrinor.image.util.DownloadImgUtil
import com.telrinor.image.util.LoadingDialog
import com.telrinor.image.util.ToastUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class SingleKoutuActivity : BaseHeadActivity() {


    private lateinit var path: String
    private lateinit var tabTitles: MutableList<SegmentedControlItem>
    private lateinit var scv_tab: SegmentedControlView
    lateinit var iv_koutu: ImageView
    var koutuPath: String? = null

    /**
     * Defaults to 82 when the extra is absent; only 81 selects person segmentation.
     */
    private var type = 82

    override fun initView(): View {
        binding = ActivityKoutuSingleBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: ActivityKoutuSingleBinding
    override fun initData() {
        type = intent.getIntExtra("type", 82)
        setTitle(if (type == 81) "人像抠图" else "物品抠图")
        // The path extra is required; if it is missing, the !! throws and initData stops.
        path = intent.getStringExtra("path")!!
        iv_koutu = binding.ivKoutu
        scv_tab = binding.scvTab
        setRightOnClickListener {
            //判断是否vip
            if (UserManager.getInstance().isLogin() &&
                UserManager.getInstance().isVip()
            ) {
                // A null or empty koutuPath means no result has been written yet, for example
                // while the download is still running.
                if (koutuPath != null && "" != koutuPath) {
                    //下载保存
                    if (savePhoto(this, koutuPath)) ToastUtils.showToast(this, "图片已保存到相册")
                    else ToastUtils.showToast(this, "保存失败，请重试")
                } else {
                    ToastUtils.showToast(this, "抠图失败，请返回重试")
                }
            } else {
                // Users who are not both logged in and VIP get this broadcast instead, and nothing
                // is saved.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.telrinor.image.LOGIN_VIP_BROAD"))
            }
        }

        tabTitles = ArrayList()
        tabTitles.add(SegmentedControlItem("原图"))
        tabTitles.add(SegmentedControlItem("抠图后"))
        scv_tab.addItems(tabTitles)

        scv_tab.setOnSegItemClickListener { v, position ->
            when (position) {
                0 -> {
                    Glide.with(this).load(path).into(iv_koutu)
                }
                1 -> {
                    // koutuPath stays null until the download thread finishes writing the file.
                    Glide.with(this).load(koutuPath).into(iv_koutu)
                }
            }
        }

        koutu()
    }

    private fun koutu() {
        LoadingDialog.showLoading(this)
        // Keeps the segmentation request off the main thread. Every branch either cancels the
        // loading dialog itself or goes through koutuFail, so the dialog never stays open.
        Thread {
            val response: String = if (type == 81) {//人像抠图
                LoadingUtils.onSegmentBodyImage(path)
            } else {//通用物品抠图
                LoadingUtils.onSegmentCommonImage(path)
            }

            // A null or empty response counts as failure without any parsing.
            if (!TextUtils.isEmpty(response)) {
                val json: JSONObject = JSON.parseObject(response)
                val statusCode: Any? = json.get("statusCode")
                // Only a statusCode equal to 200 goes on to read the result URL; any other value,
                // including a missing one, fails.
                if (statusCode == 200){
                    // Takes the first image URL from the parsed result; a null URL counts as
                    // failure.
                    val resultPath: String? = LoadingUtils.getImageUrl(json, 0)

                    if (resultPath != null) {
                        Thread{
                            DownloadImgUtil.getImage(resultPath) {
                                if (it != null) {
                                    //下载写入到本地文件
                                    val rootfile: String = filesDir.toString() + File.separator + "tuipic"
                                    val rootdir = File(rootfile)
                                    if (!rootdir.exists()) {
                                        rootdir.mkdirs()
                                    }
                                    // A millisecond timestamp keeps file names distinct across
                                    // repeated runs.
                                    val file = File(rootdir, System.currentTimeMillis().toString() + ".png")
                                    FileOutputStream(file).use { fos ->
                                        it.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                    }
                                    // The bitmap is recycled right after encoding because only the
                                    // saved file is used from here on.
                                    it.recycle()
                                    // Set before posting to the UI thread, so the save button and
                                    // tab 1 see the new path.
                                    koutuPath = file.absolutePath
                                    runOnUiThread {
                                        // The save button appears only once a result file exists.
                                        setRightVisible(View.VISIBLE)
                                        LoadingDialog.cancelLoading()
                                        Glide.with(this@SingleKoutuActivity).load(koutuPath).into(iv_koutu)
                                    }
                                }else{
                                    runOnUiThread {
                                        LoadingDialog.cancelLoading()
                                        ToastUtils.showToast(this, "识别失败，请返回重试")
                                    }
                                }
                            }
                        }.start()
                    } else {
                        koutuFail()
                    }
                }else{
                    koutuFail()
                }
            }else{
                koutuFail()
            }
        }.start()
    }

    /**
     * Called from worker threads, so it switches to the UI thread before touching the dialog or
     * showing a toast.
     */
    private fun koutuFail() {
        runOnUiThread {
            LoadingDialog.cancelLoading()
            Toast.makeText(this, "识别结果有误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On API 29 and later, it returns true only when the PNG is written to a new MediaStore entry.
     * On older versions it uses insertImage and always reports true. The click handler tells the
     * member which.
     */
    fun savePhoto(context: Context, path: String?): Boolean {
        var saved = false
        val bitmap = BitmapFactory.decodeFile(path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 高版本
            val resolver = context.contentResolver
            val values = ContentValues()
            // Inserts a row with empty ContentValues, so no name or MIME type is set for the
            // entry.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            try {
                val outputStream = resolver.openOutputStream(uri!!)
                if (outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
                    return true
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            bitmap.recycle()
        } else {
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "相册", "图片保存在相册")
            saved = true
        }
        return saved
    }

}
