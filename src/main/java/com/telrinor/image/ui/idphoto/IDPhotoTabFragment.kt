/*
 * Size strip for one category on the making screen. It reads the shared IDPhotoActivity.mList by
 * the type index in its arguments. It highlights the row whose category and position match
 * IDPhotoMakeActivity.selectedType and selectedSize. A tap posts an EventIDPhoto carrying the
 * size, the category and the position over EventBus.
 */
package com.telrinor.image.ui.idphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.databinding.FragmentIdphotoTabBinding
import com.telrinor.image.databinding.ItemIdphotoTabBinding
import com.telrinor.image.event.EventIDPhoto
import org.greenrobot.eventbus.EventBus

/**
 * 制作页里一个分类的尺寸，当前尺寸高亮；点选后通知制作页换尺寸
 */
class IDPhotoTabFragment : Fragment() {
    private lateinit var binding: FragmentIdphotoTabBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdphotoTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getInt("type")
        val list = IDPhotoActivity.mList[type]
        binding.aeRy.adapter = object : RecyclerView.Adapter<ItemHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ItemHolder(ItemIdphotoTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ItemHolder, position: Int) {
                val item = list[position]
                holder.binding.tvName.text = item.name
                holder.binding.tvMm.text = "${item.widthMm}x${item.heightMm}mm"
                holder.binding.tvPx.text = "${item.widthPx}x${item.heightPx}px"
                // The highlight is decided at bind time from the statics, so it is only as current
                // as the last rebind.
                holder.binding.root.isSelected =
                    type == IDPhotoMakeActivity.selectedType && position == IDPhotoMakeActivity.selectedSize
                holder.binding.root.setOnClickListener {
                    EventBus.getDefault().post(EventIDPhoto(item, type, position))
                    // This rebinds only this page's rows, right after posting. The new highlight
                    // shows only if selectedType and selectedSize have been updated by then. Other
                    // category pages keep their old highlight until they rebind.
                    notifyDataSetChanged()
                }
            }

            override fun getItemCount() = list.size
        }
    }

    class ItemHolder(val binding: ItemIdphotoTabBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        fun newInstance(type: Int): IDPhotoTabFragment {
            val fragment = IDPhotoTabFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
