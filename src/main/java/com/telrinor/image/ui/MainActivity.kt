/*
 * Hosts the app's four main pages and sends an image picked on another screen to the matching
 * editing screen. initData puts four fragments in a ViewPager2 and links each bottom-navigation
 * item to one page by index. onActivityResult reads a path and an integer type from any successful
 * result, converts a content URI to a file path, and uses the type to choose the next activity.
 */
package com.telrinor.image.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED
import com.huantansheng.easyphotos.utils.GetFilePathFromUri
import com.telrinor.image.R
import com.telrinor.image.adapter.ViewPager2Adapter
import com.telrinor.image.aliyun.PictureProcessingActivity
import com.telrinor.image.base.BaseActivity
import com.telrinor.image.databinding.ActivityMainBinding
import com.telrinor.image.ui.home.CompressActivity
import com.telrinor.image.ui.home.CropSizeActivity
import com.telrinor.image.ui.home.FaceChangeAgeActivity
import com.telrinor.image.ui.home.FaceChangeSexActivity
import com.telrinor.image.ui.home.HomeFragment
import com.telrinor.image.ui.home.ImageStyleActivity
import com.telrinor.image.ui.home.PalaceCoverActivity
import com.telrinor.image.ui.idphoto.IDPhotoFragment
import com.telrinor.image.ui.idphoto.IDPhotoMakeActivity
import com.telrinor.image.ui.template.TemplateFragment
import com.telrinor.image.ui.user.UserFragment
import com.telrinor.image.util.BitmapCompressUtil
import java.io.Serializable

class MainActivity : BaseActivity() {
    private lateinit var binding :ActivityMainBinding
    override fun initView():View {
         binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Indices 0 to 3 here are the page numbers the tab listener selects, so reordering this
        // array means changing those branches too.
        val fragments = arrayOf<Fragment>(HomeFragment.newInstance(), TemplateFragment.newInstance(), IDPhotoFragment.newInstance(), UserFragment.newInstance())
        val adapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        binding.viewPager.isUserInputEnabled = false //设置不可滑动

        binding.bvTab.itemIconTintList = null //取消图标着色
        binding.bvTab.labelVisibilityMode = LABEL_VISIBILITY_LABELED //设置标签显示模式
        binding.bvTab.setItemTextAppearanceActive(R.style.main_bottom_style) //设置选中的样式
        binding.bvTab.setItemTextAppearanceInactive(R.style.main_bottom_style) //设置未选中的样式
        // Swiping is off, so only this listener changes pages. Passing false jumps without the
        // scroll animation. Returning true marks the tapped item as selected, even for an id no
        // branch matches.
        binding.bvTab.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_home -> binding.viewPager.setCurrentItem(0, false)
                R.id.tab_tool -> binding.viewPager.setCurrentItem(1, false)
                R.id.tab_id -> binding.viewPager.setCurrentItem(2, false)
                R.id.tab_user -> binding.viewPager.setCurrentItem(3, false)
            }
            true
        }

    }

    /**
     * The request code is not checked, so any child screen returning RESULT_OK with data is routed
     * by its type extra; the path extra must be present or the double-bang throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("MyTAG", "-----------------onActivityResult222" )
        if (resultCode == RESULT_OK && null != data) {
            val type = data.getIntExtra("type", -1)
            var path = data.getStringExtra("path")!!
            val rotatePath = data.getStringExtra("rotatePath")
            val width = data.getIntExtra("width", 0)
            val height = data.getIntExtra("height", 0)
            val imageType = data.getStringExtra("imageType")
            // Content URIs are resolved so the screens below receive a file path string.
            if (path.startsWith("content://")) {
                path = GetFilePathFromUri.getFileAbsolutePath(this, Uri.parse(path))
            }
            // A missing type extra reads as -1 and also lands here; rotatePath, width, height and
            // imageType are forwarded only in this branch.
            if (type < 50) {
                //去美化美颜
                PictureProcessingActivity.start(this, type, path, rotatePath, width, height, imageType)
            } else {
                // Types 50, 57 to 100 and above 101 match no branch, so nothing starts.
                when (type) {
                    51 -> {//工艺宫格
                        startActivity(Intent(this@MainActivity, PalaceCoverActivity::class.java).putExtra("imgUrl", path))
                    }
                    52 -> {//长宽压缩
                        startActivity(Intent(this@MainActivity, CompressActivity::class.java).putExtra("path", path))
                    }
                    53 -> { //裁切尺寸
                        startActivity(Intent(this@MainActivity, CropSizeActivity::class.java).putExtra("path", path))
                    }
                    54 -> { //人像换龄
                        // Branches 54, 55, 56 and 101 pass the path returned by
                        // BitmapCompressUtil.compress, while 51 to 53 pass the picked path itself.
                        val newPath = BitmapCompressUtil.compress(path)
                        startActivity(Intent(this@MainActivity, FaceChangeAgeActivity::class.java).putExtra("path", newPath))
                    }
                    55 -> { //人像换性别
                        val newPath = BitmapCompressUtil.compress(path)
                        startActivity(Intent(this@MainActivity, FaceChangeSexActivity::class.java).putExtra("path", newPath))
                    }
                    56 -> {//人像风格
                        val newPath = BitmapCompressUtil.compress(path)
                        startActivity(Intent(this@MainActivity, ImageStyleActivity::class.java).putExtra("path", newPath))
                    }
                    101 -> {//证件照制作
                        val newPath = BitmapCompressUtil.compress(path)
                        // The ID photo settings come from IDPhotoFragment's shared fields at this
                        // moment, so they hold whatever that fragment last stored.
                        startActivity(Intent(this@MainActivity, IDPhotoMakeActivity::class.java)
                                .putExtra("path", newPath)
                                .putExtra("typeIndex", IDPhotoFragment.typeIndex)
                                .putExtra("sizeIndex", IDPhotoFragment.sizeIndex)
                                .putExtra("data", IDPhotoFragment.data as Serializable?))
                    }
                }
            }
        }
    }
}
