/*
 * Serves a fixed array of already-built fragments to a ViewPager2, one page per array element, in
 * array order.
 */
package com.telrinor.image.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(
    activity: FragmentActivity,
    private val list: Array<Fragment>,
) : FragmentStateAdapter(activity) {


    override fun getItemCount() = list.size

    override fun createFragment(position: Int) = list[position]
}
