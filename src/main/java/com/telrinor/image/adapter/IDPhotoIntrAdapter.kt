/*
 * Shows a fixed three-page list of photo-taking tips. Each position pairs the drawable in images
 * with the text in tips at the same index, and binds them into a view-binding row.
 */
package com.telrinor.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.R
import com.telrinor.image.databinding.ItemIdphotoIntrBinding

/**
 * 证件照拍摄说明，一页一条
 */
class IDPhotoIntrAdapter : RecyclerView.Adapter<IDPhotoIntrAdapter.ViewHolder>() {
    private val images = intArrayOf(R.drawable.idphoto_intr_light, R.drawable.idphoto_intr_pose, R.drawable.idphoto_intr_dress)
    private val tips = arrayOf(
        "光线均匀，背景干净，正脸拍摄",
        "头部居中，双眼平视，不要歪头",
        "着装整洁，露出眉毛和耳朵，不戴帽子"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIdphotoIntrBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.ivImage.setImageResource(images[position])
        holder.binding.tvTip.text = tips[position]
    }

    /**
     * The count comes from tips, so images must hold at least as many entries, or binding the last
     * rows would go past its end.
     */
    override fun getItemCount(): Int = tips.size

    class ViewHolder(val binding: ItemIdphotoIntrBinding) : RecyclerView.ViewHolder(binding.root)
}
