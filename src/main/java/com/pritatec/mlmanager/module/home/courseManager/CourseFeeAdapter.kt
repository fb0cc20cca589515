/*
 * Supplies one CourseFeeFragment page per course type in tabItems, with the type's title as the
 * page title; fragments are created on first request and cached by position.
 */
package com.pritatec.mlmanager.module.home.courseManager

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pritatec.mlmanager.bean.CourseTypeBean

class CourseFeeAdapter(fm: FragmentManager, var tabItems: List<CourseTypeBean>)
    : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Cache keyed by page position; a cached fragment keeps the course type it was created with,
     * even if tabItems later changes.
     */
    val mFragments = SparseArrayCompat<CourseFeeFragment>()

    override fun getItem(position: Int): Fragment {
        var fragment = mFragments.get(position)
        // A fragment is built only the first time a position is requested and reused afterwards.
        if (fragment == null) {
            val courseType = tabItems[position].type
            fragment = CourseFeeFragment.newInstance(courseType)
            mFragments.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems[position].title
    }
}
