/*
 * Supplies the two pages of the balance screen: consumption details at position 0 and recharge
 * records at position 1.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ProtrolBalanceAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * This order must match the positions handled in getItem and the tab list in
     * ProtrolBalanceNavigatorAdapter, because the pager and the indicator share indexes.
     */
    var tabItems: List<String> = listOf("消费明细", "充值记录")

    val mFragments: SparseArrayCompat<Fragment> = SparseArrayCompat()

    override fun getItem(position: Int): Fragment {
        // Each page is created once and is reused from mFragments afterwards.
        var fragment = mFragments[position]
        if (fragment == null) {
            when (position) {
                0 -> {
                    fragment = ProtrolChangeFragment.newInstance()
                }
                1 -> {
                    fragment = ProtrolRechargeFragment.newInstance()
                }
            }
            mFragments.put(position, fragment!!)
        }
        return fragment!!
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabItems[position]
    }
}
