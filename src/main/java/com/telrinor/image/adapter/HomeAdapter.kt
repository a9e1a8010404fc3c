/*
 * Home entries bound from HomeTab items, with images loaded through the given Glide
 * RequestManager. In effect mode an item shows before and after images, and in tool mode only the
 * after image. A tap passes the current position to the listener.
 */
package com.telrinor.image.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.telrinor.image.databinding.ItemHomeBinding
import com.telrinor.image.entity.HomeTab

/**
 * 首页的特效（处理前/后两张图）和工具（一个图标）入口
 */
class HomeAdapter(
    private val requestManager: RequestManager,
    private val list: MutableList<HomeTab>,
    private val isEffect: Boolean
) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvTitle.text = item.title
        // A beforeImg of -1 means there is no before image, so it stays hidden even in effect
        // mode.
        holder.binding.ivBefore.visibility = if (isEffect && item.beforeImg != -1) View.VISIBLE else View.GONE
        // Visibility is set on every bind, so a recycled cell never keeps the previous item's
        // before view.
        if (holder.binding.ivBefore.visibility == View.VISIBLE) {
            requestManager.load(item.beforeImg).into(holder.binding.ivBefore)
        }
        requestManager.load(item.afterImg).into(holder.binding.ivAfter)
        // The position is read when the tap happens, not when the row was bound.
        holder.binding.root.setOnClickListener { listener?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
