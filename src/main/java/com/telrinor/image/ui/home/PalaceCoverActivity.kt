/*
 * Shows an image in a custom frame layout and lets the user pick ratio, grid and numbering on
 * three tabbed fragment pages. It then cuts the covered region into grid tiles when the right-hand
 * title action is tapped. Fragments post EventPalace messages over EventBus, which this activity
 * passes on to the frame layout; EventFinish closes the page. Cutting runs on a worker thread that
 * fills the companion list with tile bitmaps and then opens PalaceSaveActivity. onDestroy recycles
 * the frame layout's bitmap and every tile in that list, so the tiles stay usable only while this
 * activity is alive.
 */
package com.telrinor.image.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityPalaceCoverBinding
import com.telrinor.image.event.EventFinish
import com.telrinor.image.event.EventPalace
import com.telrinor.image.util.DeviceUtil
import com.telrinor.image.util.OptionsDialog
import com.telrinor.image.util.PopupDialogListener
import com.telrinor.image.util.SysAlertDialog
import com.telrinor.image.widget.MFrameLayout
import com.telrinor.image.widget.tab.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PalaceCoverActivity:BaseHeadActivity(){

    companion object{
        /**
         * Tiles from the latest cut, in the order savePhoto appended them. The list sits in the
         * companion object, so every instance shares it; it is cleared at the start of each cut
         * and its bitmaps are recycled in onDestroy.
         */
        var mList: MutableList<Bitmap> = ArrayList<Bitmap>()
    }
    private lateinit var binding: ActivityPalaceCoverBinding

    /**
     * Integer half of 2 dp in pixels, used as an inset on every side of each tile's source and
     * destination rectangles. At density 3, 2 dp is 6 px and the inset is 3; an odd pixel count
     * rounds down.
     */
    private val dp1_2 = DeviceUtil.dip2px(2f)/2
    private lateinit var viewpage_palace: ViewPager
    private lateinit var tab_palace: TabLayout
    private lateinit var fl_content: MFrameLayout
    private lateinit var imageUrl: String
    /**
     * One slot per page, filled lazily by getItem; its size of 3 matches the three titles passed
     * from init.
     */
    private var fragments = arrayOfNulls<PalaceFragment>(3)

    override fun initView(): View {
        binding = ActivityPalaceCoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("宫格封面")
        setRightText("裁剪")
        // Must be registered before the fragments post EventPalace; it pairs with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        fl_content = binding.flContent
        tab_palace = binding.tabPalace
        viewpage_palace = binding.viewpagePalace
        init()
    }

    fun init() {
        // The !! throws if the starting intent carries no "imgUrl" extra.
        imageUrl = intent.getStringExtra("imgUrl")!!
        // The frame layout holds the bitmap, cover rectangle, grid positions and numbers that
        // saveCoverImage reads later.
        fl_content.addMView(imageUrl)

        initPager(arrayListOf("比例", "宫格", "序号"))
        setRightOnClickListener {
            saveCoverImage()
        }

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Recycles the displayed bitmap only if it exists and is not already recycled.
        if (fl_content.bitmap != null) {
            if (!fl_content.bitmap.isRecycled) {
                fl_content.bitmap.recycle()
            }
        }
        // Recycles the shared tiles as well, then calls super last.
        if (mList.size > 0) {
            for (b in mList) {
                if (!b.isRecycled) {
                    b.recycle()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * 设置Tab监听
     */
    private fun initPager(titleList: List<String>) {
        tab_palace.setIndicatorWidth(DeviceUtil.dip2px(20f))
        // Together with the tab listener below, this keeps both widgets in step: swiping moves the
        // tab, and tapping a tab moves the pager.
        viewpage_palace.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_palace))
        tab_palace.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewpage_palace.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewpage_palace.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getItem(position: Int): Fragment {
                // Caches one fragment per position, so repeated getItem calls return the same
                // instance.
                if (fragments[position] == null) {
                    fragments[position] = PalaceFragment.newInstance(position)
                }
                return fragments[position]!!
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titleList[position]
            }
        }
        tab_palace.setupWithViewPager(viewpage_palace)
    }

    /**
     * 接收消息-宫格内容图操作
     * @param event 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventPalace) {
        Log.i("MyTAG", "----------------type11:" + event.type + ",position:" + event.position)
        // Passes type and position to the frame layout unchanged.
        fl_content.refreshDragScaleView(event.type, event.position)
    }

    /**
     * 接收消息-关闭页面
     * @param event 消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: EventFinish) {
        finish()
    }

    private fun saveCoverImage() {
        // Shown here on the UI thread and dismissed from the worker through runOnUiThread.
        SysAlertDialog.showLoadingDialog(this, "图片处理中...")
        // Bitmap, cover rectangle and grid positions are read on the UI thread before the worker
        // starts; only the numbers are read inside the worker.
        val bitmap = fl_content.bitmap
        val cl_X = fl_content.coverX
        val cl_Y = fl_content.coverY
        val cl_W = fl_content.coverW
        val cl_H = fl_content.coverH
        val bit_W = bitmap.width.toFloat()
        val bit_H = bitmap.height.toFloat()
        // Maps view coordinates to bitmap pixels. A 3000 px wide bitmap shown 1000 px wide gives
        // ratio_W 3, so a cover starting at x 100 starts at pixel 300.
        val ratio_W = bit_W / fl_content.getImageWidth()
        val ratio_H = bit_H / fl_content.getImageHeight()
        val positions = fl_content.positions
        Log.i("MyTAG", "------")
        val thread = Thread {
            // Drops the previous cut's tiles from the list without recycling them.
            mList.clear()
            val numbers = fl_content.getNumbers()
            //绘制宫格编号
            val paint = Paint()
            paint.color = Color.parseColor("#2f82D4")
            // Scaled by ratio_W so the label keeps the same size relative to the tile as on
            // screen.
            paint.textSize = DeviceUtil.dip2px(24f) * ratio_W
            val rect = fl_content.rectText
            val dp4 = fl_content.dp4

            //根据宫格布局类型进行裁剪
            if (positions[1] == 0) { //宫格裁剪 二宫格
                for (i in 1 downTo 0) {
                    val m_W = cl_W * ratio_W / 2f
                    val m_H = cl_H * ratio_H
                    val d_W = cl_W / 2f
                    val mBitmap = Bitmap.createBitmap(m_W.toInt(), m_H.toInt(), Bitmap.Config.RGB_565)
                    val canvas = Canvas(mBitmap)
                    canvas.drawColor(Color.WHITE)
                    // With cl_X 0, cl_W 600, ratio_W 2, dp1_2 3 and i 1: d_W is 300, the left edge
                    // is (300+3)·2 = 606 and the right edge is (600−3)·2 = 1194. That 588 px strip
                    // is drawn into des from 3 to 597, since m_W is 600.
                    val src = Rect((((cl_X + i * d_W + dp1_2)) * ratio_W).toInt(), ((cl_Y + dp1_2) * ratio_H).toInt(), (((cl_X + d_W * (i + 1) - dp1_2)) * ratio_W).toInt(), ((cl_Y + cl_H - dp1_2) * ratio_H).toInt())
                    val des = Rect(dp1_2, dp1_2, (m_W - dp1_2).toInt(), (m_H - dp1_2).toInt())
                    canvas.drawBitmap(bitmap, src, des, null)
                    if (numbers != null) //绘制宫格编号
                        // cl_W/4 is the centre of a half-width cell; subtracting half of rect's
                        // width centres the label there. The y position sits rect.height() minus
                        // dp4 above the cell's bottom edge, all in bitmap pixels.
                        canvas.drawText(numbers[i], ((cl_W / 4) - rect.width() / 2) * ratio_W, (cl_H - rect.height() + dp4) * ratio_H, paint)
                    savePhoto(mBitmap)
                }
            } else if (positions[1] == 1) { //宫格裁剪 三宫格
                for (i in 2 downTo 0) {
                    val m_W = cl_W * ratio_W / 3f
                    val m_H = cl_H * ratio_H
                    val d_W = cl_W / 3f
                    val mBitmap = Bitmap.createBitmap(m_W.toInt(), m_H.toInt(), Bitmap.Config.RGB_565)
                    val canvas = Canvas(mBitmap)
                    canvas.drawColor(Color.WHITE)
                    val src = Rect((((cl_X + i * d_W + dp1_2)) * ratio_W).toInt(), ((cl_Y + dp1_2) * ratio_H).toInt(), (((cl_X + d_W * (i + 1) - dp1_2)) * ratio_W).toInt(), ((cl_Y + cl_H - dp1_2) * ratio_H).toInt())
                    val des = Rect(dp1_2, dp1_2, (m_W - dp1_2).toInt(), (m_H - dp1_2).toInt())
                    canvas.drawBitmap(bitmap, src, des, null)
                    if (numbers != null) //绘制宫格编号
                        // cl_W/6 is the centre of a third-width cell.
                        canvas.drawText(numbers[i], ((cl_W / 6) - rect.width() / 2) * ratio_W, (cl_H - rect.height() + dp4) * ratio_H, paint)
                    savePhoto(mBitmap)
                }
            } else if (positions[1] == 2) { //宫格裁剪 四宫格
                for (j in 1 downTo 0) {
                    for (i in 1 downTo 0) {
                        val m_W = cl_W * ratio_W / 2f
                        val m_H = cl_H * ratio_H / 2f
                        val d_W = cl_W / 2f
                        val d_H = cl_H / 2f
                        val mBitmap = Bitmap.createBitmap(m_W.toInt(), m_H.toInt(), Bitmap.Config.RGB_565)
                        val canvas = Canvas(mBitmap)
                        canvas.drawColor(Color.WHITE)
                        // Adds the row offset j·d_H, so each tile is inset on all four sides by
                        // dp1_2.
                        val src = Rect((((cl_X + i * d_W + dp1_2)) * ratio_W).toInt(), ((cl_Y + j * d_H + dp1_2) * ratio_H).toInt(), (((cl_X + d_W * (i + 1) - dp1_2)) * ratio_W).toInt(), ((cl_Y + d_H * (j + 1) - dp1_2) * ratio_H).toInt())
                        val des = Rect(dp1_2, dp1_2, (m_W - dp1_2).toInt(), (m_H - dp1_2).toInt())
                        canvas.drawBitmap(bitmap, src, des, null)
                        if (numbers != null) //绘制宫格编号
                            // j*2+i is the row-major cell index, so the bottom-right cell (j 1, i
                            // 1) takes label 3 and is saved first.
                            canvas.drawText(numbers[j * 2 + i], ((cl_W / 4) - rect.width() / 2) * ratio_W, (d_H - rect.height() + dp4) * ratio_H, paint)
                        savePhoto(mBitmap)
                    }
                }
            } else if (positions[1] == 3) { //宫格裁剪 六宫格
                for (j in 1 downTo 0) {
                    for (i in 2 downTo 0) {
                        val m_W = cl_W * ratio_W / 3f
                        val m_H = cl_H * ratio_H / 2f
                        val d_W = cl_W / 3f
                        val d_H = cl_H / 2f
                        val mBitmap = Bitmap.createBitmap(m_W.toInt(), m_H.toInt(), Bitmap.Config.RGB_565)
                        val canvas = Canvas(mBitmap)
                        canvas.drawColor(Color.WHITE)
                        val src = Rect((((cl_X + i * d_W + dp1_2)) * ratio_W).toInt(), ((cl_Y + j * d_H + dp1_2) * ratio_H).toInt(), (((cl_X + d_W * (i + 1) - dp1_2)) * ratio_W).toInt(), ((cl_Y + d_H * (j + 1) - dp1_2) * ratio_H).toInt())
                        val des = Rect(dp1_2, dp1_2, (m_W - dp1_2).toInt(), (m_H - dp1_2).toInt())
                        canvas.drawBitmap(bitmap, src, des, null)
                        if (numbers != null) //绘制宫格编号
                            // Row-major index across three columns: j 1 and i 0 gives 3, the first
                            // cell of the second row.
                            canvas.drawText(numbers[j * 3 + i], ((cl_W / 6) - rect.width() / 2) * ratio_W, (d_H - rect.height() + dp4) * ratio_H, paint)
                        savePhoto(mBitmap)
                    }
                }
            } else if (positions[1] == 4) { //宫格裁剪 九宫格
                for (j in 2 downTo 0) {
                    for (i in 2 downTo 0) {
                        val m_W = cl_W * ratio_W / 3f
                        val m_H = cl_H * ratio_H / 3f
                        val d_W = cl_W / 3f
                        val d_H = cl_H / 3f
                        val mBitmap = Bitmap.createBitmap(m_W.toInt(), m_H.toInt(), Bitmap.Config.RGB_565)
                        val canvas = Canvas(mBitmap)
                        canvas.drawColor(Color.WHITE)
                        val src = Rect((((cl_X + i * d_W + dp1_2)) * ratio_W).toInt(), ((cl_Y + j * d_H + dp1_2) * ratio_H).toInt(), (((cl_X + d_W * (i + 1) - dp1_2)) * ratio_W).toInt(), ((cl_Y + d_H * (j + 1) - dp1_2) * ratio_H).toInt())
                        val des = Rect(dp1_2, dp1_2, (m_W - dp1_2).toInt(), (m_H - dp1_2).toInt())
                        canvas.drawBitmap(bitmap, src, des, null)
                        if (numbers != null) //绘制宫格编号
                            // Indices run from 0 to 8; the bottom-right cell (j 2, i 2) uses label
                            // 8 and is appended first.
                            canvas.drawText(numbers[j * 3 + i], ((cl_W / 6) - rect.width() / 2) * ratio_W, (d_H - rect.height() + dp4) * ratio_H, paint)
                        savePhoto(mBitmap)
                    }
                }
            }
            // The dialog has to be dismissed on the main thread.
            runOnUiThread {
                SysAlertDialog.cancelLoadingDialog()
            }
            // Started only after every tile is appended; cl_H is passed in view pixels, not scaled
            // by ratio_H.
            val intent = Intent(this, PalaceSaveActivity::class.java).putExtra("height", cl_H)
            startActivity(intent)
        }
        thread.start()

    }

    private fun savePhoto(bitmap: Bitmap) {
        // Only appends; ownership of the bitmap moves to the shared list, which is recycled in
        // onDestroy.
        mList.add(bitmap)
    }

    override fun onBackPressed() {
        // Back does not close the page directly; it asks for confirmation first.
        onQuitAlert()
    }

    private fun onQuitAlert() {
        OptionsDialog.create(this, "退出", "确定放弃当前操作?", true, true, object : PopupDialogListener {
            override fun onDialogCancel() {}
            override fun onDialogSure() {
                // Closes only on confirm; cancelling leaves the page and its state untouched.
                finish()
            }
        }).show()
    }
}
