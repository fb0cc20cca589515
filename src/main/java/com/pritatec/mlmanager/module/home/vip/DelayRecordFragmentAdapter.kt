/*
 * Supplies the pager with one DelayRecordFragment per tab, mapping positions 0 to 3 to the status
 * values "", "1", "2" and "0". Each fragment is built once and cached by position. The tab count
 * and titles come from tabItems.
 */
package com.pritatec.mlmanager.module.home.vip

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DelayRecordFragmentAdapter(fm: FragmentManager, var tabItems: List<Any>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Position-keyed cache, so getItem returns the same fragment for a position after it is first
     * created.
     */
    val mFragments = SparseArrayCompat<Fragment>()
    override fun getItem(position: Int): Fragment {
        var fragment = mFragments[position]
        if (null == fragment) {
            when (position) {
                0 -> fragment = DelayRecordFragment.newInstance("")
                1 -> fragment = DelayRecordFragment.newInstance("1")
                2 -> fragment = DelayRecordFragment.newInstance("2")
                3 -> fragment = DelayRecordFragment.newInstance("0")
            }
            mFragments.put(position, fragment!!)
        }
        return fragment
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems[position].toString()
    }
}
