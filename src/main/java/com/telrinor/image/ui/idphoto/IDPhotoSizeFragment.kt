/*
 * Lists the ID-photo sizes of one category, picked by the type index in its arguments, from the
 * shared IDPhotoActivity.mList. Tapping a row stores the category index, the row position and the
 * size entry in IDPhotoFragment's static fields. It then opens the photo picker with request code
 * 101, so whatever handles that result can read the chosen size from those fields.
 */
package com.telrinor.image.ui.idphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrinor.image.databinding.FragmentIdphotoSizeBinding
import com.telrinor.image.databinding.ItemIdphotoSizeBinding
import com.telrinor.image.ui.home.PhotoSelectorActivity

/**
 * 证件照一个分类下的全部尺寸，点选后去选照片
 */
class IDPhotoSizeFragment : Fragment() {
    private lateinit var binding: FragmentIdphotoSizeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdphotoSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getInt("type")
        // mList must already hold an entry at index type when the view is created, or this lookup
        // fails.
        val list = IDPhotoActivity.mList[type]
        binding.listView.adapter = object : RecyclerView.Adapter<ItemHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ItemHolder(ItemIdphotoSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ItemHolder, position: Int) {
                val item = list[position]
                holder.binding.tvName.text = item.name
                // Example: an entry of 25x35 mm at 295x413 px shows as "25x35mm | 295x413px".
                holder.binding.tvDesc.text = "${item.widthMm}x${item.heightMm}mm | ${item.widthPx}x${item.heightPx}px"
                holder.binding.root.setOnClickListener {
                    // The statics are set before the picker starts, so they are in place when its
                    // result comes back.
                    IDPhotoFragment.typeIndex = type
                    IDPhotoFragment.sizeIndex = position
                    IDPhotoFragment.data = item
                    PhotoSelectorActivity.startForResult(requireActivity(), 101)
                }
            }

            override fun getItemCount() = list.size
        }
    }

    class ItemHolder(val binding: ItemIdphotoSizeBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        fun newInstance(type: Int): IDPhotoSizeFragment {
            val fragment = IDPhotoSizeFragment()
            // The index travels in the arguments Bundle, so it survives the system recreating the
            // fragment.
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
