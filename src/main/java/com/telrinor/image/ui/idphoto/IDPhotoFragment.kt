/*
 * Shows four fixed photo sizes in a list and, when one is tapped, stores the choice in shared
 * static fields and then opens the photo selector with request code 101. The first time it runs,
 * it also fills IDPhotoActivity's static data list and category labels. The "more" link and the
 * intro icon open their own activities.
 */
package com.telrinor.image.ui.idphoto

import android.content.Intent
import android.view.View
import com.telrinor.image.R
import com.telrinor.image.adapter.IDPhotoAdapter
import com.telrinor.image.base.BaseFragment
import com.telrinor.image.databinding.FragmentIdphotoBinding
import com.telrinor.image.entity.IDPhotoEntity
import com.telrinor.image.ui.home.PhotoSelectorActivity
import com.telrinor.image.util.JSONUtil

class IDPhotoFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentIdphotoBinding

    /**
     * These fields belong to the companion, so they are process-wide and shared by every instance;
     * the size listener sets all three before the selector starts, and reading data before any tap
     * throws because it is lateinit.
     */
    companion object {
        var typeIndex = 0
        var sizeIndex = 0
        lateinit var data: IDPhotoEntity
        fun newInstance(): IDPhotoFragment {
            return IDPhotoFragment()
        }
    }


    override fun initView(): View {
        binding = FragmentIdphotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        binding.tvIdphotoMore.setOnClickListener(this)
        binding.ivIntr.setOnClickListener(this)
        initTab()
    }

    private fun initTab() {
        // The guard means the JSON asset is read and the four labels are added only once; without
        // it, each new fragment would append duplicate labels to the shared list.
        if (IDPhotoActivity.types.isEmpty()) {
            val json = JSONUtil.getJSON(activity, "idphoto.json")
            val data = JSONUtil.getData(json)
            IDPhotoActivity.mList = data
            IDPhotoActivity.types.add("常规尺寸")
            IDPhotoActivity.types.add("学生证类")
            IDPhotoActivity.types.add("考试证类")
            IDPhotoActivity.types.add("签证照类")
        }
        val list = ArrayList<IDPhotoEntity>()
        list.add(IDPhotoEntity("一寸照", 25, 35, 295, 413))
        list.add(IDPhotoEntity("二寸照", 35, 49, 413, 579))
        list.add(IDPhotoEntity("小一寸照", 22, 32, 259, 377))
        list.add(IDPhotoEntity("大一寸照", 33, 48, 389, 566))

        val adapter = IDPhotoAdapter(list)
        binding.rvSize.adapter = adapter
        // The listener gets the tapped position, and typeIndex is reset to 0; for example, tapping
        // the third item gives sizeIndex 2 and data = list[2].
        adapter.setListener {
            typeIndex = 0
            sizeIndex = it
            data = list[sizeIndex]
            PhotoSelectorActivity.startForResult(activity, 101)
        }
    }

    /**
     * Only the two views registered in initData send clicks here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_intr -> startActivity(Intent(mActivity, IDPhotoIntrActivity::class.java))
            R.id.tv_idphoto_more -> startActivity(Intent(mActivity, IDPhotoActivity::class.java))
        }
    }

}
