/*
 * Template editor built around the canvas view flContent, which holds a downloaded background, an
 * optional front layer and the local cut-out portrait. initData registers with EventBus and builds
 * a pager of TemplateSelectFragment pages. It wires the edit box's delete and add buttons and
 * save, then loads the template passed in. Each pick in a page calls changeTemplate, which
 * downloads the images on a new thread and then rebuilds or updates the canvas on the UI thread.
 * The canvas reports the active portrait's frame through EventPointNew, which places the edit box
 * rlCover; save crops the canvas to the background's bounds.
 */
package com.telrinor.image.ui.template

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityTemplateMakeBinding
import com.telrinor.image.entity.TemplateModel
import com.telrinor.image.event.EventPointNew
import com.telrinor.image.util.DownloadImgUtil
import com.telrinor.image.util.FileUtils
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.util.ToastUtils
import com.telrinor.image.widget.tab.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.FileOutputStream

/**
 * 模板编辑：模板背景上放抠出的人像，可换背景、复制或删除人像，保存合成图
 */
class TemplateMakeActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityTemplateMakeBinding
    private lateinit var local: String
    /**
     * Turns true after the first full canvas build. After that, a template without a front layer
     * only swaps the background and keeps the portraits where they are.
     */
    private var composed = false

    override fun initView(): View {
        binding = ActivityTemplateMakeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("模板编辑")
        // Matched by unregister in onDestroy; without that call, EventBus would keep this activity
        // as a subscriber after it closes.
        EventBus.getDefault().register(this)
        local = intent.getStringExtra("local")!!
        initPager(intent.getIntExtra("typePos", 0), intent.getIntExtra("position", 0))
        binding.ivCoverLeftBottom.setOnClickListener {
            binding.flContent.deleteImage()
            // The edit box stays hidden until the next EventPointNew shows it again.
            binding.rlCover.visibility = View.GONE
        }
        binding.tvCover.setOnClickListener { binding.flContent.addImage() }
        setRightText("保存")
        setRightOnClickListener { save() }
        changeTemplate(intent.getSerializableExtra("data") as TemplateModel)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initPager(typePos: Int, position: Int) {
        val types = TemplateFragment.types
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = types.size

            override fun getPageTitle(i: Int) = types[i].name

            override fun getItem(i: Int): Fragment =
                TemplateSelectFragment.newInstance(types[i].id, if (i == typePos) position else -1)
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Starts the pager, and with it the linked tabs, on the category the editor was opened
        // from.
        binding.viewPager.currentItem = typePos
    }

    /** 下载模板图片后放进画布；有前景图或首次时重建画布，否则只换背景 */
    fun changeTemplate(model: TemplateModel) {
        SysAlertDialog.showLoadingDialog(this, "模板加载中")
        Thread {
            // The two downloads run one after the other on this worker thread, because download
            // blocks until each request finishes.
            val bg = download(model.file)
            val front = model.file_front?.let { download(it) }
            runOnUiThread {
                SysAlertDialog.cancelLoadingDialog()
                if (bg == null) {
                    ToastUtils.s("模板加载失败")
                } else if (!composed || front != null) {
                    binding.flContent.addMView(if (front != null) arrayOf(bg, front) else arrayOf(bg), local)
                    composed = true
                } else {
                    binding.flContent.replaceBg(bg)
                }
            }
        }.start()
    }

    private fun download(url: String): String? {
        var path: String? = null
        // getImage runs this callback on the same thread before it returns, so path is already
        // set, or still null, at the return.
        DownloadImgUtil.getImage(url) { bitmap ->
            if (bitmap != null) {
                // nanoTime in the name makes clashes between successive downloads in the cache
                // directory unlikely.
                val file = File(cacheDir, "template_${System.nanoTime()}.png")
                // PNG ignores the quality value and keeps any alpha channel in the image.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                path = file.absolutePath
            }
        }
        return path
    }

    /** 编辑框跟随当前人像 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventPointNew) {
        // In a FrameLayout the margins place the box at the portrait's x and y, and rotation turns
        // it to the same angle.
        val params = FrameLayout.LayoutParams(event.width, event.height)
        params.leftMargin = event.x
        params.topMargin = event.y
        binding.rlCover.layoutParams = params
        binding.rlCover.rotation = event.angle
        binding.rlCover.visibility = View.VISIBLE
        // The delete button shows only when the event's delete flag is set.
        binding.ivCoverLeftBottom.visibility = if (event.delete) View.VISIBLE else View.GONE
    }

    /** 按背景的范围截取画布，保存到相册 */
    private fun save() {
        val content = binding.flContent
        // A non-positive size means there is no background area to crop yet, so saving is refused.
        if (content.imageWidth <= 0 || content.imageHeight <= 0) {
            ToastUtils.s("模板加载中，请稍候")
            return
        }
        binding.rlCover.visibility = View.GONE
        val bitmap = Bitmap.createBitmap(content.imageWidth, content.imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Shifting by minus the image's left and top moves the background's corner to 0,0, so the
        // bitmap holds just that area. Example: a background at 40,120 sized 1000x1500 gives a
        // 1000x1500 bitmap starting at view point 40,120.
        canvas.translate(-content.imageLeft.toFloat(), -content.imageTop.toFloat())
        content.draw(canvas)
        FileUtils.savePhotoPNG(this, bitmap)
        bitmap.recycle()
        ToastUtils.s("图片已保存到相册")
        finish()
    }
}
