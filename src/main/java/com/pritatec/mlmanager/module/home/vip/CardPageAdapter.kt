/*
 * Backs a four-tab pager for one card. It creates each tab's fragment on first request and caches
 * it by position in `mFragments`, so each position is built once. Every tab gets the same
 * `ViperCardBean`. `mTitles` sets both the tab count and the titles.
 */
package com.pritatec.mlmanager.module.home.vip

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pritatec.mlmanager.bean.ViperCardBean

class CardPageAdapter(fm: FragmentManager, viperCardBean: ViperCardBean) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mTitles: Array<String> = arrayOf("预约记录", "变更记录", "余额明细", "详细资料")
    val mFragments = SparseArrayCompat<Fragment>()
    /**
     * Replacing it only affects tabs not yet created; cached fragments keep the bean they were
     * built with.
     */
    var viperCardBean: ViperCardBean = viperCardBean
    override fun getItem(position: Int): Fragment {
        var fragment = mFragments.get(position)
        if (fragment == null) {
            // `getCount` limits positions to 0..3, so the `else` branch serves only as a fallback.
            fragment = when (position) {
                0 -> AppointmentListFragment.newInstance(viperCardBean)
                1 -> ChangeListFragment.newInstance(viperCardBean)
                2 -> ConsumptionListFragment.newInstance(viperCardBean)
                3 -> DetailListFragment.newInstance(viperCardBean)
                else -> AppointmentListFragment.newInstance(viperCardBean)
            }
            mFragments.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }
}
