/*
 * Feeds a ViewPager one list page per ProtrolStatus constant, in declaration order, and titles
 * each page with that constant's title.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ProtrolAdapter(fm: FragmentManager, var puserId: String?) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once at construction, so the page count and titles stay fixed for the adapter's life.
     */
    private val tabItems: List<ProtrolStatus> = ProtrolStatus.values().toList()

    val mFragments: SparseArrayCompat<ViperProtrolListFragment> = SparseArrayCompat()

    override fun getItem(position: Int): Fragment {
        // Each page is built once for its position with puserId and that status's value, then
        // reused from mFragments on later calls.
        var fragment = mFragments[position]
        if (fragment == null) {
            fragment =
                ViperProtrolListFragment.newInstance(puserId, tabItems[position].value)
            mFragments.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabItems[position].title
    }
}
