/*
 * Hosts the 发现 tab as a two-page pager, with the course video list first and the news list second,
 * under a MagicIndicator title strip. initView builds the pages and attaches a lazy state page
 * adapter, then calls initTabList. initTabList creates the navigator, whose tab taps set the
 * pager's current item. It also binds the indicator to the pager so page scroll state moves the
 * indicator. A separate button opens MyVideoControlActivity.
 */
package com.pritatec.mlmanager.module.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.databinding.FragmentFindTabBinding
import com.pritatec.mlmanager.module.home.coursevideo.MyVideoControlActivity
import com.pritatec.mlmanager.module.home.coursevideo.fragment.CourseVideoMainFragment
import com.pritatec.mlmanager.utils.FragmentLazyStatePageAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.qmuiteam.qmui.kotlin.onClick
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 发现
 */
class FindTabFragment : ViewBindingFragment<FragmentFindTabBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFindTabBinding {
        return FragmentFindTabBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // Page order here must match the title list in initTabList, because the navigator passes
        // the tapped tab index straight to the pager as its current item.
        val pages = FragmentPagerItems.with(context)
        pages.add("课程", CourseVideoMainFragment::class.java)
            .add("资讯", FindFragment::class.java)
        val adapter =
            FragmentLazyStatePageAdapter(childFragmentManager, pages.create())
        mViewBinding.viewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive once each has been built.
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.viewPager.run { setScrollable(false) }
        initTabList()


        mViewBinding.ivMyControl.onClick (block = {
            ActivityUtils.startActivity(MyVideoControlActivity::class.java)
        })
    }

    /**
     * 初始化 tab 菜单
     */
    private fun initTabList() {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isSkimOver = true
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = HomeNavigatorAdapter(listOf("课程", "资讯")) {
            mViewBinding.viewPager.currentItem = it
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
    }

}
