/*
 * Shows identity-photo size categories as tabs over a ViewPager and forwards a picked image to
 * IDPhotoMakeActivity. The category names and the data parsed from idphoto.json live in companion
 * fields, so they are loaded the first time the screen opens and reused after that. Each page is
 * an IDPhotoSizeFragment built from its tab position. When a result comes back with a path,
 * onActivityResult turns a content URI into a file path, compresses the image, and passes it on
 * together with the type, size and data held in IDPhotoFragment's static fields.
 */
package com.telrinor.image.ui.idphoto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.huantansheng.easyphotos.utils.GetFilePathFromUri
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityIdphotoBinding
import com.telrinor.image.entity.IDPhotoEntity
import com.telrinor.image.util.BitmapCompressUtil
import com.telrinor.image.util.DeviceUtil
import com.telrinor.image.util.JSONUtil
import com.telrinor.image.widget.tab.TabLayout

import java.io.Serializable

class IDPhotoActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityIdphotoBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        /**
         * Tab titles, shared across instances. An empty list signals that the JSON has not been
         * loaded yet.
         */
        var types: MutableList<String> = mutableListOf()
        /**
         * Nested entry lists as returned by JSONUtil.getData for idphoto.json. It stays empty
         * until the first tab() call loads it.
         */
        var mList: List<List<IDPhotoEntity>> = mutableListOf()
    }

    override fun initView(): View {
        binding = ActivityIdphotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("证件照")
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        tab()
    }

    private fun tab() {

        // Loading happens only while types is empty, so reopening the activity in the same process
        // neither reparses the JSON nor appends duplicate titles.
        if (types.size <= 0) {
             mList = JSONUtil.getData(JSONUtil.getJSON(this, "idphoto.json"))
            types.add("常规尺寸")
            types.add("学生证类")
            types.add("考试证类")
            types.add("签证照类")
        }
        initPager(types)
    }

    private fun initPager(list: MutableList<String>) {
        val textWidth = DeviceUtil.dip2px(40f)
        tabLayout.setIndicatorWidth(textWidth)
        // Together with the tab listener below, this keeps swipes and tab taps in sync in both
        // directions.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // FragmentStatePagerAdapter can destroy off-screen pages and later recreate them through
        // getItem, so each fragment is rebuilt from its position alone.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return list[position]
            }

            override fun getItem(position: Int): Fragment {
                return IDPhotoSizeFragment.newInstance(position)
            }
        }

        // The indicator width is set again, this time to 15 dp, after the adapter is attached and
        // before setupWithViewPager links the tabs to the pages.
        tabLayout.setIndicatorWidth(DeviceUtil.dip2px(15f))
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted, and only a successful result that carries an Intent
        // continues. The "path" extra must then be present, or !! throws.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        var path: String = data.getStringExtra("path")!!
        // A content URI string is first converted to an absolute file path, because compress below
        // is given a plain path string.
        if (path.startsWith("content://")) {
            path = GetFilePathFromUri.getFileAbsolutePath(
                this,
                Uri.parse(path)
            )
        }
        val image = BitmapCompressUtil.compress(path
        )
        // typeIndex, sizeIndex and data are read from IDPhotoFragment's companion state at this
        // moment, so they must already be set when the result arrives. data is cast to
        // Serializable so it can travel in the Intent.
        startActivity( Intent(this,
            IDPhotoMakeActivity::class.java)
            .putExtra("path",image)
            .putExtra("typeIndex",IDPhotoFragment.typeIndex)
            .putExtra("sizeIndex",IDPhotoFragment.sizeIndex)
            .putExtra("data",IDPhotoFragment.data as Serializable)
        )
    }
}
