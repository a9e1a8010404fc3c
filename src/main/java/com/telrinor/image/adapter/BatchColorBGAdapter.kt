/*
 * Color swatch list with a fixed first cell for no background, so each adapter position is a list
 * index plus one. One position is selected at a time. A tap moves the selection, redraws all
 * cells, and reports the position with its color entry, or null for the first cell.
 */
package com.telrinor.image.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.R
import com.telrinor.image.databinding.ItemBatchColorBgBinding
import com.telrinor.image.entity.ColorEntity

/**
 * 批量抠图的背景色：第 0 项为无背景，其后依次为各颜色
 */
class BatchColorBGAdapter : RecyclerView.Adapter<BatchColorBGAdapter.ViewHolder>() {
    private val list = ArrayList<ColorEntity>()
    private var selected = -1
    private var listener: OnItemClickListener<ColorEntity?>? = null

    /**
     * The passed selected value is an adapter position, so 0 selects the no-background cell.
     */
    fun addAll(data: List<ColorEntity>, selected: Int) {
        list.clear()
        list.addAll(data)
        this.selected = selected
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ColorEntity?>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBatchColorBgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 maps to null and position p to list[p-1]. For example, position 3 is the
        // third color.
        val item = if (position == 0) null else list[position - 1]
        if (item == null) {
            holder.binding.ivColor.setImageResource(R.drawable.icon_bg_none)
        } else {
            // Clearing the image lets the background color show. parseColor throws on a malformed
            // colorValue.
            holder.binding.ivColor.setImageDrawable(null)
            holder.binding.ivColor.setBackgroundColor(Color.parseColor(item.colorValue))
        }
        holder.binding.root.isSelected = position == selected
        holder.binding.root.setOnClickListener {
            // adapterPosition is read at click time, so it reflects the row's current place.
            selected = holder.adapterPosition
            notifyDataSetChanged()
            listener?.onItemClick(selected, item)
        }
    }

    /**
     * One extra cell for no background, so an empty color list still shows it.
     */
    override fun getItemCount(): Int = list.size + 1

    class ViewHolder(val binding: ItemBatchColorBgBinding) : RecyclerView.ViewHolder(binding.root)
}
