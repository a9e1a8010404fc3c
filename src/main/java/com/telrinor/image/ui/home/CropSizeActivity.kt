/*
 * Lets the user choose a target pixel size for an image and then starts CropActivity with the
 * image path and that size as a Point. The image path comes from the launching intent. A segmented
 * control switches between a horizontal list of preset sizes and a custom width and height form.
 * Tapping a preset stores its size in point, but when the handle button is pressed, valid typed
 * dimensions take priority over that preset. The original image's resolution and file size are
 * read once in init and shown as text.
 */
package com.telrinor.image.ui.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.telrinor.image.adapter.CropSizeAdapter
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityCropSizeBinding
import com.telrinor.image.entity.IDPhotoEntity

import java.io.File
import java.text.DecimalFormat

class CropSizeActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityCropSizeBinding
    private lateinit var iv_original: ImageView
    private lateinit var tv_image_info: TextView
    private lateinit var tv_handle: TextView
    private lateinit var et_width: EditText
    private lateinit var et_height: EditText
    private lateinit var scv_tab: SegmentedControlView
    private lateinit var rv_size: RecyclerView
    private lateinit var ll_coustom_size: LinearLayout
    private lateinit var adapter: CropSizeAdapter
    /**
     * Stays null until a preset is tapped. The adapter listener sets it, and the handle click uses
     * it as the fallback size.
     */
    private var point: Point? = null
    private lateinit var path: String

    override fun initView(): View? {
        binding = ActivityCropSizeBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initData() {
        setTitle("设置尺寸")
        iv_original = binding.ivOriginal
        tv_image_info = binding.tvImageInfo
        tv_handle = binding.tvHandle
        et_width = binding.etWidth
        et_height = binding.etHeight
        scv_tab = binding.scvTab
        rv_size = binding.rvSize
        ll_coustom_size = binding.llCoustomSize
        init()
    }

    private fun init() {
        // The path extra is required, so a missing extra throws here through the not-null
        // assertion.
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(iv_original)
        tv_handle.setOnClickListener {
            var width = 0
            // Any parse failure, including an empty field, sets height to 0. Width keeps whatever
            // it parsed before the failure. For example, width "600" with height "abc" gives 600
            // and 0, so the check below falls through to the preset or the toast.
            val height: Int = try {
                val widthText = et_width.text.toString()
                width = widthText.trim().toInt()
                val heightText = et_height.text.toString()
                heightText.trim().toInt()
            } catch (e: Exception) {
                0
            }
            // A valid custom size wins; otherwise fall back to the selected preset
            if (width > 0 && height > 0) {
                val point = Point(width, height)
                startActivity(
                    Intent(this, CropActivity::class.java).putExtra("path", path)
                        .putExtra("size", point)
                )
            } else if (this.point != null) {
                startActivity(
                    Intent(this, CropActivity::class.java).putExtra("path", path)
                        .putExtra("size", point)
                )
            } else {
                Toast.makeText(this, "请选择或输入尺寸", Toast.LENGTH_SHORT).show()
            }
        }
        val tabList = arrayListOf(
            SegmentedControlItem("常用尺寸"),
            SegmentedControlItem("自定义")
        )
        scv_tab.addItems(tabList)
        // Position 0 shows the presets and position 1 shows the custom form. Only visibility
        // changes, so a preset chosen earlier stays stored in point while the custom form is
        // shown.
        scv_tab.setOnSegItemClickListener { _, position ->
            when (position) {
                0 -> {
                    ll_coustom_size.visibility = View.GONE
                    rv_size.visibility = View.VISIBLE
                }
                1 -> {
                    ll_coustom_size.visibility = View.VISIBLE
                    rv_size.visibility = View.GONE
                }
            }
        }
        adapter = CropSizeAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_size.layoutManager = layoutManager
        rv_size.adapter = adapter
        // Only the item's pixel dimensions are kept, and the index is ignored.
        adapter.setListener { item, _ ->
            point = Point(item.widthPx, item.heightPx)
        }
        // Runs once after the first layout and then removes itself. It copies the list's measured
        // height onto the custom form, so both panels take up the same space.
        rv_size.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rv_size.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = rv_size.height
                val params =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                ll_coustom_size.layoutParams = params
            }
        })
        initSize()
        val option = BitmapFactory.Options()
        // Only the bounds are decoded, which fills outWidth and outHeight without loading the
        // pixels.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, option)
        val file = File(path)
        tv_image_info.text =
            "原图分辨率 ${option.outWidth}X${option.outHeight} 像素 大小 ${getSize(file.length())}"
    }

    /**
     * Six fixed presets are handed to the adapter in this order, and that order is the order they
     * appear in the list.
     */
    private fun initSize() {
        val list = ArrayList<IDPhotoEntity>()
        list.add(IDPhotoEntity("一寸", 25, 35, 295, 413))
        list.add(IDPhotoEntity("小一寸", 22, 32, 260, 378))
        list.add(IDPhotoEntity("大一寸", 33, 48, 390, 567))
        list.add(IDPhotoEntity("二寸", 35, 49, 413, 579))
        list.add(IDPhotoEntity("小二寸", 35, 45, 413, 531))
        list.add(IDPhotoEntity("大二寸", 35, 53, 413, 625))
        adapter.addAll(list)
    }

    /**
     * Divides the byte count by 1024 as a float and formats it with at most one decimal place,
     * switching to MB once the value reaches 1024 KB. For example, 1,572,864 bytes is 1536 KB,
     * which gives "1.5MB", and 2048 bytes gives "2KB".
     */
    fun getSize(size: Long): String {
        val format = DecimalFormat("#.#")
        val kb = size / 1024f
        var result = "${format.format(kb)}KB"
        if (kb >= 1024) {
            result = "${format.format(kb / 1024)}MB"
        }
        return result
    }
}
