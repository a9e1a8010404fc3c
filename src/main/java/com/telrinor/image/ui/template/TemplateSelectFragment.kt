/*
 * Horizontal strip of one category's templates inside the editor, loaded with
 * TemplateChildFragment.loadTemplates. The selected index from its arguments goes to the adapter;
 * it is -1 for pages other than the one the editor opened from. A tap calls changeTemplate on the
 * host activity.
 */
package com.telrinor.image.ui.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrinor.image.adapter.TemplateSelectAdapter
import com.telrinor.image.databinding.FragmentTemplateSelectBinding
import com.telrinor.image.entity.TemplateModel

/**
 * 模板编辑页里一个分类的背景，点选后换背景
 */
class TemplateSelectFragment : Fragment() {
    private lateinit var binding: FragmentTemplateSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTemplateSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TemplateSelectAdapter(requireArguments().getInt("selected"))
        binding.listBackgroup.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.listBackgroup.adapter = adapter
        // The cast requires the host to be TemplateMakeActivity; under any other host, a tap
        // throws ClassCastException.
        adapter.setOnItemClickListener { _, data -> (activity as TemplateMakeActivity).changeTemplate(data as TemplateModel) }
        TemplateChildFragment.loadTemplates(this, requireArguments().getString("typeId")!!) { adapter.addAll(it, true) }
    }

    companion object {
        fun newInstance(typeId: String, selected: Int): TemplateSelectFragment {
            val fragment = TemplateSelectFragment()
            fragment.arguments = Bundle().apply {
                putString("typeId", typeId)
                putInt("selected", selected)
            }
            return fragment
        }
    }
}
