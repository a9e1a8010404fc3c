/*
 * Sex-change screen. Tapping the man or woman label marks that label selected, clears the other,
 * and calls editFace with TO_MALE or TO_FEMALE and no target. A returned image replaces the
 * preview, is kept for saveResult and reveals the save button.
 */
package com.telrinor.image.ui.home

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.telrinor.image.base.BaseHeadActivity
import com.telrinor.image.databinding.ActivityFaceChangeSexBinding
import com.telrinor.image.entity.FaceType

/**
 * 异性的自己：选择男/女，百度人脸属性编辑生成
 */
class FaceChangeSexActivity : BaseHeadActivity() {
    private lateinit var binding: ActivityFaceChangeSexBinding
    private lateinit var path: String
    private var result: Bitmap? = null

    override fun initView(): View {
        binding = ActivityFaceChangeSexBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("异性的自己")
        path = intent.getStringExtra("path")!!
        Glide.with(this).load(path).into(binding.ivCover)
        binding.tvMan.setOnClickListener { change(FaceType.TO_MALE, it) }
        binding.tvWoman.setOnClickListener { change(FaceType.TO_FEMALE, it) }
        setRightOnClickListener { saveResult(result) }
    }

    private fun change(type: FaceType, chosen: View) {
        // The selection changes at once, before the request finishes, so a failed edit still
        // leaves the tapped label highlighted.
        binding.tvMan.isSelected = chosen == binding.tvMan
        binding.tvWoman.isSelected = chosen == binding.tvWoman
        editFace(path, type, null) {
            result = it
            binding.ivCover.setImageBitmap(it)
            setRightVisible(View.VISIBLE)
        }
    }
}
