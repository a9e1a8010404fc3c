/*
 * Read-only list of ID photo sizes, each row showing name, millimetre and pixel dimensions. A tap
 * passes only the current adapter position to the listener. The caller looks up the entry and
 * tracks any selection.
 */
package com.telrinor.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.databinding.ItemIdphotoBinding
import com.telrinor.image.entity.IDPhotoEntity

/**
 * 证件照常用尺寸
 */
class IDPhotoAdapter(private val list: List<IDPhotoEntity>) : RecyclerView.Adapter<IDPhotoAdapter.ViewHolder>() {
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIdphotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.name
        holder.binding.tvMm.text = "${item.widthMm}x${item.heightMm}mm"
        holder.binding.tvPx.text = "${item.widthPx}x${item.heightPx}px"
        // adapterPosition is NO_POSITION (-1) if the row is being removed when tapped.
        holder.binding.root.setOnClickListener { listener?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemIdphotoBinding) : RecyclerView.ViewHolder(binding.root)
}
