package com.pritatec.mlmanager.module.home.courseManager.course

import android.view.ViewGroup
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
     * Caches fragments by position so the activity can call onRefresh on them. Entries are
     * removed when the pager destroys the fragment.
     */
    val mFragments = SparseArrayCompat<CourseFragment>()

    override fun getItem(position: Int): Fragment {
        // Always creates a new instance; the cache is filled in instantiateItem.
        val typeId = tabItems[position].type
        return CourseFragment.newInstance(typeId, pageModel)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is CourseFragment) mFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        mFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems[position].title
    }

}
