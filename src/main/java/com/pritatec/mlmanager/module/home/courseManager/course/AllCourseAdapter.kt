package com.pritatec.mlmanager.module.home.courseManager.course

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.pritatec.mlmanager.bean.CourseTypeBean

class AllCourseAdapter(
    fm: FragmentManager,
    var tabItems: List<CourseTypeBean>,
    val pageModel: Int
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Caches fragments by position so the activity can call onRefresh on them. Entries are never
     * cleared, so a destroyed fragment may still be returned.
     */
    val mFragments = SparseArrayCompat<CourseFragment>()

    override fun getItem(position: Int): Fragment {
        // Reuses the cached fragment for this position, so the pager gets back the same instance
        // instead of a new one.
        var fragment: CourseFragment? = mFragments.get(position)
        if (fragment == null) {
            val typeId = tabItems[position].type
            fragment = CourseFragment.newInstance(typeId, pageModel)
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
