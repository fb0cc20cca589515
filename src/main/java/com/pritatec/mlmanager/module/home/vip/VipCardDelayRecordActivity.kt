/*
 * Hosts the delay-record tabs: a ViewPager filled by DelayRecordFragmentAdapter with the four
 * titles, linked to a tab strip. Each tab is a DelayRecordFragment for one status.
 */
package com.pritatec.mlmanager.module.home.vip

import androidx.fragment.app.FragmentManager
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityVipCardDelayRecordBinding

class VipCardDelayRecordActivity : ViewBindingActivity<ActivityVipCardDelayRecordBinding>() {
	private val titles: List<String> = listOf("全部", "处理中", "已完成", "失败")
	override fun getViewBinding(): ActivityVipCardDelayRecordBinding = ActivityVipCardDelayRecordBinding.inflate(layoutInflater)

	override fun initView() {
		super.initView()
		initTitleLayout("延期记录")
		val supportFragmentManager: FragmentManager = supportFragmentManager
		val viewPagerAdapter = DelayRecordFragmentAdapter(supportFragmentManager, titles)
		mViewBinding.viewPager.adapter = viewPagerAdapter
		// A limit of 3 keeps all four pages alive, the current page plus three others.
		mViewBinding.viewPager.offscreenPageLimit = 3
		// The tab strip is attached after the adapter is set, so it can read the page count and
		// titles.
		mViewBinding.viewpagertab.setViewPager(mViewBinding.viewPager)
	}
}
