/*
 * Builds an ID photo from the image at the intent's path. A worker thread sends the image to a
 * segmentation service and downloads the cut-out to a cache PNG. A main-looper handler then
 * decodes that file into srcBitmap. cropSize centre-crops srcBitmap to the current IDPhotoEntity's
 * pixel size and caches each result by size, and replacePerson fits that crop into the fl_person
 * container. Colour taps only change iv_person's background, size changes arrive as EventIDPhoto
 * events, and the title-bar action flattens the crop onto the chosen colour and saves it.
 */
package com.telrinor.image.ui.idphoto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.telrinor.image.adapter.ColorBGAdapter
import com.telrinor.image.aliyun.utils.LoadingUtils
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityIdphotoMakeBinding
import com.telrinor.image.entity.ColorEntity
import com.telrinor.image.entity.IDPhotoEntity
import com.telrinor.image.event.EventIDPhoto
import com.telrinor.image.util.DeviceUtil
import com.telrinor.image.util.DownloadImgUtil
import com.telrinor.image.util.FileUtils
import com.telrinor.image.util.JSONUtil
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.util.ToastUtils
import com.telrinor.image.widget.tab.TabLayout

import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IDPhotoMakeActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityIdphotoMakeBinding
    /**
     * Index into colors of the chosen background; it is also passed to the adapter as its initial
     * selection once the colour list loads.
     */
    private var selectedColorPos: Int = 1
    private lateinit var path: String
    private lateinit var data: IDPhotoEntity
    private lateinit var scv_tab: SegmentedControlView
    private lateinit var fl_person: FrameLayout
    private lateinit var iv_person: ImageView
    private lateinit var rv_bgcolor: RecyclerView
    private lateinit var ll_size: LinearLayout
    private lateinit var adapter: ColorBGAdapter
    /**
     * Container size minus dp20 padding; the starting value 10 means not measured yet, which
     * replacePerson tests with findW > 10.
     */
    private var flWidth = 10
    private var flHeight = 10
    /**
     * Total padding around the photo; replacePerson puts half of it on the left and half on the
     * top.
     */
    private var dp20 = DeviceUtil.dip2px(20f)
    private var personPath: String? = null
    private var srcBitmap: Bitmap? = null
    private var srcHeight = 0
    private var srcWidth = 0
    private var localBitmap: Bitmap? = null
    /**
     * Crops of srcBitmap keyed by "width*height", so choosing a size again reuses the stored
     * bitmap; localBitmap is only ever set to one of these entries.
     */
    private var map: HashMap<String, Bitmap> = HashMap()
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    private var colors: MutableList<ColorEntity> = ArrayList()


    //handler处理办法配置图片的异步
    private var handler = Handler(Looper.getMainLooper()) {
        // Runs on the main thread after replace() has written the cut-out PNG and sent a message.
        // It decodes the file at full size, records its dimensions for cropSize, crops to the
        // current entity size and reapplies the chosen colour.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        srcBitmap = BitmapFactory.decodeFile(personPath, options)
        srcWidth = options.outWidth
        srcHeight = options.outHeight
        val widthPx = data.widthPx
        val heightPx = data.heightPx
        cropSize(widthPx, heightPx)
        iv_person.setBackgroundColor(Color.parseColor(colors[selectedColorPos].colorValue))
        true
    }

    override fun initView(): View? {
        binding = ActivityIdphotoMakeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        setTitle("智能证件照")
        setRightVisible(View.VISIBLE)
        colors.clear()
        setRightOnClickListener {
            // The saved image is the current crop drawn over a solid fill. RGB_565 has no alpha,
            // so the cut-out's transparent areas come out as the background colour. With no crop
            // yet or fewer than two colours loaded, only a prompt toast is shown.
            val bitmap = localBitmap
            if (bitmap != null && colors.size > 1) {
                val bitmapRGB =
                    Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
                //新建一张画布
                val canvas = Canvas(bitmapRGB)

                //填充设置的底色
                val color = Color.parseColor(colors[selectedColorPos].colorValue)
                canvas.drawColor(color)
                //把原始图截上去
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                //保存至相册
                val savePhoto = FileUtils.savePhoto(this, bitmapRGB)
                // The flattened copy is needed only for the save call and is freed at once;
                // localBitmap stays in the cache.
                bitmapRGB.recycle()
                if (savePhoto) {
                    ToastUtils.s("电子照已保存到相册")
                } else {
                    ToastUtils.s("保存失败请重试")
                }
            } else {
                ToastUtils.s("请选择尺寸")
            }
        }
        // The non-null assertion throws if the caller omitted path. The type and size indices go
        // into the companion fields, and data supplies the first target pixel size.
        path = intent.getStringExtra("path")!!
        selectedType = intent.getIntExtra("typeIndex", 0)
        selectedSize = intent.getIntExtra("sizeIndex", 1)
        data = intent.getSerializableExtra("data") as IDPhotoEntity

        scv_tab = binding.scvTab
        fl_person = binding.flPerson
        iv_person = binding.ivPerson
        rv_bgcolor = binding.rvBgcolor
        ll_size = binding.llSize
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        //初始化顶部SegmentedControlView
        val types: MutableList<SegmentedControlItem> = ArrayList()
        types.add(SegmentedControlItem("背景色"))
        types.add(SegmentedControlItem("尺寸"))
        scv_tab.addItems(types)
        // Position 0 shows the colour list and position 1 the size pane; other positions change
        // nothing.
        scv_tab.setOnSegItemClickListener { view, position ->
            when (position) {
                0 -> {
                    ll_size.visibility = View.GONE
                    rv_bgcolor.visibility = View.VISIBLE
                }
                1 -> {
                    ll_size.visibility = View.VISIBLE
                    rv_bgcolor.visibility = View.GONE
                }
            }
        }
        //初始化颜色RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_bgcolor.layoutManager = linearLayoutManager
        adapter = ColorBGAdapter(0)
        rv_bgcolor.adapter = adapter
        getColors()
        // A colour tap changes only iv_person's background, not any bitmap, so no re-crop is
        // needed; the colour is baked in only when saving.
        adapter.setOnItemClickListener { position, _ ->
            selectedColorPos = position
            adapter.setSelectedPos(selectedColorPos)
            iv_person.setBackgroundColor(Color.parseColor(colors[selectedColorPos].colorValue))
        }
        initPager()
        replace()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (srcBitmap != null && !srcBitmap!!.isRecycled) {
            srcBitmap!!.recycle()
        }
        for (bitmap in map.values) {
            bitmap.recycle()
        }
        super.onDestroy()
    }

    private fun getColors() {
        // Reads colors.json off the main thread and hands the list to the adapter on the UI
        // thread; when getColorData returns null, colors stays empty and the adapter receives
        // nothing.
        Thread(Runnable {
            val listData: List<ColorEntity>? =
                JSONUtil.getColorData(this, "colors.json")
            listData?.let {
                colors.addAll(it)
                runOnUiThread(Runnable {
                    adapter.addAll(colors, selectedColorPos)
                })
            }
        }).start()
    }

    /**
     * 初始化Tab
     */
    private fun initPager() {
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Pages come from IDPhotoActivity.types and open on selectedType, the type index taken
        // from the intent.
        val adapter = IDPhotoTypePagerAdapter(IDPhotoActivity.types, supportFragmentManager)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = selectedType
    }

    /**
     * Delivered on the main thread when a new type and size are chosen. If srcBitmap exists, the
     * photo is re-cropped now; otherwise the handler crops with this data once the cut-out
     * arrives. The loading dialog closes after a fixed one-second delay either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventIDPhoto) {
        selectedType = event.typeIndex
        selectedSize = event.sizeIndex
        data = event.data
        SysAlertDialog.showLoadingDialog(this, "更改尺寸中")
        //抠图未完成时，完成后按此尺寸裁剪
        if (srcBitmap != null) cropSize(data.widthPx, data.heightPx)
        val handler = Handler(Looper.getMainLooper()) {
            SysAlertDialog.cancelLoadingDialog()
            true
        }
        //延迟1秒关闭加载框
        handler.sendEmptyMessageDelayed(11, 1000L)
    }

    /**
     * 尺寸裁剪
     * @param wPx
     * @param hPx
     */
    private fun cropSize(wPx: Int, hPx: Int) {
        // Uses the same format as map's keys, so a size chosen again only re-displays the stored
        // crop.
        val key = "$wPx*$hPx"
        if (map.containsKey(key)) {
            localBitmap = map[key]!!
            replacePerson()
        } else {
            val w = srcWidth
            val h = srcHeight
            var findX1 = 0
            var findY1 = 0
            var findW = w
            var findH = h
            // Example: a 1000x1500 source and a 300x400 target give sx 3.333 and sy 3.75. Since sx
            // < sy, scH is 1333 and findY1 is (1500-1333)/2 = 83, so rows 83 to 1416 across the
            // full width are scaled into the 300x400 bitmap. Equal ratios keep the whole source.
            val sx = w / (wPx * 1.0f)
            val sy = h / (hPx * 1.0f)
            if (sx > sy) {
                //横向跟随
                val scW = (wPx * sy).toInt()
                findX1 = (w - scW) / 2
                findY1 = 0
                findW = scW
                findH = h
            } else if (sx < sy) {
                //纵向跟随
                val scH = (hPx * sx).toInt()
                findX1 = 0
                findY1 = (h - scH) / 2
                findW = w
                findH = scH
            }
            // ARGB_8888 keeps the cut-out's transparent background until save time, so the
            // background colour can still be changed.
            val bitmap = Bitmap.createBitmap(wPx, hPx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(
                srcBitmap!!,
                Rect(findX1, findY1, findW + findX1, findH + findY1),  //srcRect源
                Rect(0, 0, wPx, hPx),  //dstRect显示
                null
            )
            map[key] = bitmap
            localBitmap = bitmap
            replacePerson()
        }
    }

    /**
     * 替换电子照
     */
    private fun replacePerson() {
        // Example: an 800x1000 container and a 300x400 crop give sx 2.667 and sy 2.5. Since sx >
        // sy, the width becomes 750 and the left offset (800-750)/2 = 25, so the image fills the
        // height and is centred horizontally, with dp20/2 added to each margin.
        var findW = flWidth
        var findH = flHeight
        if (findW > 10) {
            val wPx = localBitmap!!.width
            val hPx = localBitmap!!.height
            val sx = findW / (wPx * 1.0f)
            val sy = findH / (hPx * 1.0f)

            var findX2 = 0
            var findY2 = 0
            if (sx > sy) {
                //横向跟随
                val scW = (wPx * sy).toInt()
                val sX2 = (findW - scW) / 2
                findW = scW
                findX2 = sX2
            } else if (sx < sy) {
                //纵向跟随
                val scH = (hPx * sx).toInt()
                val sY2 = (findH - scH) / 2
                findH = scH
                findY2 = sY2
            }

            val params = FrameLayout.LayoutParams(findW, findH)
            params.leftMargin = findX2 + dp20 / 2
            params.topMargin = findY2 + dp20 / 2
            iv_person.layoutParams = params
        } else {
            // Before the container is measured, no layout params are set; its size is captured now
            // so the next call can fit the image.
            flWidth = fl_person.width - dp20
            flHeight = fl_person.height - dp20
        }
        iv_person.setImageBitmap(localBitmap)
    }

    /**
     * 换背景操作
     */
    private fun replace() {
        // Segmentation and download run on a worker thread, and each branch below closes the
        // loading dialog on the UI thread. An empty response, a non-200 status or a missing
        // imageUrl all show the same error toast.
        SysAlertDialog.showLoadingDialog(this, "处理中")
        Thread(Runnable {
            val json = LoadingUtils.onSegmentHDCommonImage(path)
            if (!TextUtils.isEmpty(json)) {
                val jsonObject = JSON.parseObject(json)
                val statusCode: Int = jsonObject.getInteger("statusCode")
                if (statusCode == 200) {
                    // imageUrl is read from body.data.result; a missing result leaves it null and
                    // leads to the error branch.
                    val data = jsonObject.getJSONObject("body").getJSONObject("data")
                    val result = data.getJSONObject("result")
                    var imageUrl: String? = null
                    if (result != null) imageUrl = result.getString("imageUrl")
                    if (imageUrl != null) {
                        DownloadImgUtil.getImage(imageUrl) { bitmap ->
                            if (bitmap != null) {
                                // The sdkCache subdirectory is created if absent, while the PNG
                                // itself is written directly in cacheDir under a millisecond
                                // timestamp name.
                                val dir: String = cacheDir.toString() + File.separator + "sdkCache"
                                val file = File(dir)
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                                val personFile = File(cacheDir, System.currentTimeMillis().toString() + ".png")
                                val fos = FileOutputStream(personFile)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                // After compression to the PNG, the downloaded bitmap is freed;
                                // the handler decodes the file again to get srcBitmap.
                                bitmap.recycle()
                                fos.close()
                                personPath = personFile.absolutePath
                                // 等待布局完成后再取容器尺寸，最多等待约1秒
                                for (i in 0..9) {
                                    if (fl_person.width <= 10) {
                                        Thread.sleep(100)
                                    } else {
                                        flWidth = fl_person.width - dp20
                                        flHeight = fl_person.height - dp20
                                        break
                                    }
                                }
                                // Hands off to the main-thread handler, which does the decode and
                                // crop.
                                handler.sendEmptyMessage(11)
                            }
                            // Runs whether or not the download produced a bitmap; a null bitmap
                            // closes the dialog without any toast.
                            runOnUiThread(Runnable { SysAlertDialog.cancelLoadingDialog() })
                        }
                    } else {
                        runOnUiThread(Runnable {
                            SysAlertDialog.cancelLoadingDialog()
                            Toast.makeText(this, "识别结果有误", Toast.LENGTH_SHORT).show()
                        })
                    }
                } else {
                    runOnUiThread(Runnable {
                        SysAlertDialog.cancelLoadingDialog()
                        Toast.makeText(this, "识别结果有误", Toast.LENGTH_SHORT).show()
                    })
                }
            } else {
                runOnUiThread(Runnable {
                    SysAlertDialog.cancelLoadingDialog()
                    Toast.makeText(this, "识别结果有误", Toast.LENGTH_SHORT).show()
                })
            }
        }).start()
    }

    /**
     * Kept in the companion object, so these indices outlive this activity instance; they are set
     * from the intent in initData and from each EventIDPhoto.
     */
    companion object {
        var selectedType = 0
        var selectedSize = 1
    }
}
