package com.telrinor.image.ui.idphoto

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.concurrent.atomic.AtomicReference

class IDPhotoMakeActivityInitPagerClosure2(private val list: AtomicReference<List<String>?>, manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        return IDPhotoTabFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return list.get()!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list.get()!![position]
    }


}
