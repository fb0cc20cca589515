/*
 * Pager adapter for two tabs, with the shareable activity list at position 0 and the intimacy
 * detail list at any other position; only the current page is resumed.
 */
package com.pritatec.mlmanager.module.mine

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pritatec.mlmanager.base.BasePageFragment

class ShareCenterPageAdapter(fm:FragmentManager): FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mTitles = arrayOf<String>("可分享活动","亲密度明细")
    /**
     * This caches each created fragment by position, so getItem returns the same instance on later
     * calls.
     */
    val mFragments = SparseArrayCompat<BasePageFragment>()


    override fun getItem(position: Int): Fragment {
        var fragment:BasePageFragment? = mFragments.get(position)
        if(fragment==null) {
            if (position == 0){
                fragment = ShareListFragment.newInstance()
            }else{
                fragment = IntimacyListFragment.newInstance()
            }
            mFragments.put(position,fragment)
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
