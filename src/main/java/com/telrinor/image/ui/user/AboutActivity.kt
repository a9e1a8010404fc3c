/*
 * Shows a static about screen: it supplies its inflated layout through initView and sets the
 * header title in initData.
 */
package com.telrinor.image.ui.user

import android.view.View
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityAboutBinding

class AboutActivity : BaseHeadActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun initView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("关于我们")
    }
}
