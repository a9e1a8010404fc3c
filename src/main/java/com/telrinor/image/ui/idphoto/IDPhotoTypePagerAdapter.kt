/*
 * Pager adapter with one IDPhotoTabFragment per category title. The page position doubles as the
 * category index passed to the fragment, so the titles must be in the same order as
 * IDPhotoActivity.mList.
 */
package com.telrinor.image.ui.idphoto

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class IDPhotoTypePagerAdapter(private val list: List<String>, manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        return IDPhotoTabFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list[position]
    }
}
