/*
 * Background-color swatches with one highlighted position. A tap only reports its position and
 * entry to the listener. The highlight moves only when the owner calls setSelectedPos or addAll,
 * so the owner decides whether a pick takes effect.
 */
package com.telrinor.image.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.databinding.ItemColorBgBinding
import com.telrinor.image.entity.ColorEntity

/**
 * 证件照背景色，选中的一项高亮
 */
class ColorBGAdapter(private var selectedPos: Int) : RecyclerView.Adapter<ColorBGAdapter.ViewHolder>() {
    private val list = ArrayList<ColorEntity>()
    private var listener: OnItemClickListener<ColorEntity>? = null

    fun addAll(data: List<ColorEntity>, selected: Int) {
        list.clear()
        list.addAll(data)
        selectedPos = selected
        notifyDataSetChanged()
    }

    fun setSelectedPos(position: Int) {
        selectedPos = position
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ColorEntity>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemColorBgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // parseColor expects a string such as #RRGGBB and throws otherwise.
        holder.binding.vColor.setBackgroundColor(Color.parseColor(item.colorValue))
        // A selectedPos outside the list, such as -1, highlights nothing.
        holder.binding.root.isSelected = position == selectedPos
        // The item is captured at bind time, while the position is read at click time.
        holder.binding.root.setOnClickListener { listener?.onItemClick(holder.adapterPosition, item) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemColorBgBinding) : RecyclerView.ViewHolder(binding.root)
}
