/*
 * List of preset crop sizes showing each one's name, millimetre size and pixel size. A tap selects
 * that row and redraws all rows so only it stays highlighted. It then passes the entry and its
 * position to the listener. Nothing is selected until the first tap.
 */
package com.telrinor.image.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.databinding.ItemIdphotoBinding
import com.telrinor.image.entity.IDPhotoEntity

/**
 * 常用裁剪尺寸，点选后高亮
 */
class CropSizeAdapter(private val context: Context) : RecyclerView.Adapter<CropSizeAdapter.ViewHolder>() {
    private val list = ArrayList<IDPhotoEntity>()
    private var selected = -1
    private var listener: ((IDPhotoEntity, Int) -> Unit)? = null

    fun setListener(listener: (IDPhotoEntity, Int) -> Unit) {
        this.listener = listener
    }

    fun addAll(data: List<IDPhotoEntity>) {
        // Appends without clearing, so calling it twice shows the entries twice. The selection
        // index is left as it was.
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIdphotoBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.name
        // Shows width x height with the unit. For example, 25 and 35 give 25x35mm.
        holder.binding.tvMm.text = "${item.widthMm}x${item.heightMm}mm"
        holder.binding.tvPx.text = "${item.widthPx}x${item.heightPx}px"
        holder.binding.root.isSelected = position == selected
        holder.binding.root.setOnClickListener {
            selected = holder.adapterPosition
            notifyDataSetChanged()
            listener?.invoke(item, selected)
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(val binding: ItemIdphotoBinding) : RecyclerView.ViewHolder(binding.root)
}
