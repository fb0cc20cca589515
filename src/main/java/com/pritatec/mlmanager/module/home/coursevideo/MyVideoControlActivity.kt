/*
 * Builds a three-tab course center screen: watch history, liked videos and consultation records.
 * initView sets the title, fills a lazy-state pager adapter with the three fragment classes in
 * order, then initTabList attaches a MagicIndicator tab strip whose labels must stay in the same
 * order as the pages.
 */
package com.pritatec.mlmanager.module.home.coursevideo

import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityMyVideoControlBinding
import com.pritatec.mlmanager.module.fragment.HomeNavigatorAdapter
import com.pritatec.mlmanager.module.home.coursevideo.fragment.MyLikeTeacherFragment
import com.pritatec.mlmanager.module.home.coursevideo.fragment.MyLikeVideoFragment
import com.pritatec.mlmanager.module.home.coursevideo.fragment.MyVideoHistoryFragment
import com.pritatec.mlmanager.utils.FragmentLazyStatePageAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MyVideoControlActivity: ViewBindingActivity<ActivityMyVideoControlBinding>() {

    override fun getViewBinding(): ActivityMyVideoControlBinding {
        return ActivityMyVideoControlBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("我的课程中心")
        // Pages are registered by class rather than instance, so the adapter creates each fragment
        // itself.
        val mList = FragmentPagerItems.with(this)
        mList.add("观看历史", MyVideoHistoryFragment::class.java)
        mList.add("喜欢", MyLikeVideoFragment::class.java)
        mList.add("咨询记录", MyLikeTeacherFragment::class.java)
        val mAdapter = FragmentLazyStatePageAdapter(supportFragmentManager, mList.create())
        mViewBinding.viewPager.adapter = mAdapter
        // A limit of 2 keeps both neighbours of the current page alive, so all three tabs stay in
        // memory once visited.
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.viewPager.setScrollable(false)

        initTabList()
    }

    private fun initTabList(){
        //导航切换
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isSkimOver = true
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.65f
        // The lambda receives the clicked tab index, so tab 1 ("喜欢") opens pager page 1.
        commonNavigator.adapter = HomeNavigatorAdapter(listOf("观看历史", "喜欢", "咨询记录") ){mViewBinding.viewPager.setCurrentItem(it)};
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator so the highlighted
        // tab follows the page.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager);
    }

}
