/*
 * Shows a titled screen whose ViewPager2 pages all come from IDPhotoIntrAdapter; initData reads
 * the binding, so it depends on initView having run first.
 */
package com.telrinor.image.ui.idphoto

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telrinor.image.adapter.IDPhotoIntrAdapter
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityIdphotoIntrBinding

class IDPhotoIntrActivity : BaseHeadActivity() {

    private lateinit var binding: ActivityIdphotoIntrBinding
    private lateinit var viewPager2: ViewPager2

    override fun initView(): View {
        binding = ActivityIdphotoIntrBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initData() {
        setTitle("证件照")
        viewPager2 = binding.viewPager2
        val adapter = IDPhotoIntrAdapter()
        viewPager2.adapter = adapter
    }
}
