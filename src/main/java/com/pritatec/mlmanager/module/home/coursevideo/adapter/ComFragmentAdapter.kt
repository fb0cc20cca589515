/*
 * Supplies ViewPager pages from fragmentList, titling each one with tabItems' toString. The page
 * count comes from tabItems, so fragmentList needs at least that many entries. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
 */
package com.pritatec.mlmanager.module.home.coursevideo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ComFragmentAdapter(
    fm: FragmentManager,
    var tabItems: List<Any>,
    var fragmentList: List<Fragment>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragmentList.get(position)
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    /**
     * The title is each tab item's toString, so tabItems can hold any type.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems.get(position).toString()
    }
}
