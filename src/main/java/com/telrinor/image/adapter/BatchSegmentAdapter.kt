/*
 * Grid of cut-out image paths loaded with Glide, each drawn over a frame tinted with one shared
 * background color. Both setters replace state and redraw every item, and the close icon stays
 * hidden.
 */
package com.telrinor.image.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrinor.image.databinding.ItemBatchSegmentBinding

/**
 * 批量抠图的图片，可在抠出的图后面铺上背景色
 */
class BatchSegmentAdapter(private val context: Context, private var paths: ArrayList<String>) :
    RecyclerView.Adapter<BatchSegmentAdapter.ViewHolder>() {
    private var backgroundColor: String? = null

    fun replacePaths(paths: ArrayList<String>) {
        // The list is kept by reference, so later changes by the caller appear on the next bind.
        this.paths = paths
        notifyDataSetChanged()
    }

    /** null：无背景色 */
    fun setBackgroundColor(colorValue: String?) {
        backgroundColor = colorValue
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBatchSegmentBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null color binds transparent. A non-null value goes through Color.parseColor on every
        // bind.
        holder.binding.flItem.setBackgroundColor(backgroundColor?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
        holder.binding.ivClose.visibility = View.GONE
        Glide.with(context).load(paths[position]).into(holder.binding.ivMain)
    }

    override fun getItemCount(): Int = paths.size

    class ViewHolder(val binding: ItemBatchSegmentBinding) : RecyclerView.ViewHolder(binding.root)
}
