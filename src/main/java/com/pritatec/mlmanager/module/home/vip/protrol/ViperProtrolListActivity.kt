/*
 * Shows a tabbed list of membership agreements for one member. The ViperBean from the intent
 * supplies the puserId handed to ProtrolAdapter, and a magic indicator is kept in step with the
 * ViewPager in both directions. The add button opens ProtrolListActivity with the same bean.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.content.Intent
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.ActivityViperProtrolListBinding
import com.qmuiteam.qmui.kotlin.onClick
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ViperProtrolListActivity : ViewBindingActivity<ActivityViperProtrolListBinding>() {
    companion object {
        const val KEY_VIPER_BEAN = "KEY_VIPER_BEAN"
    }
    private var mViperBean: ViperBean? = null
    override fun getViewBinding() = ActivityViperProtrolListBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("会员协议")
        // Must run before initTabList, because the pager adapter reads puserId from this bean. A
        // missing extra leaves it null, and the adapter then gets a null puserId.
        mViperBean = intent.getSerializableExtra(KEY_VIPER_BEAN) as ViperBean?
        mViewBinding.addNew.onClick {
            pushNextWithResult(Intent(this,ProtrolListActivity::class.java).apply {
                putExtra("viper", mViperBean)
            },
                10
            )
        }
        initTabList();

    }

    private fun initTabList(){
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setScrollPivotX(0.65f)
        // Tapping a tab title moves the pager. The opposite direction, pager swipes moving the
        // indicator, comes from ViewPagerHelper.bind below.
        commonNavigator.setAdapter(ProtrolNavigatorAdapter{index-> mViewBinding.viewPager.setCurrentItem(index)})
        mViewBinding.magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
        mViewBinding.viewPager.setAdapter(
            ProtrolAdapter(
                supportFragmentManager,mViperBean?.puserId
            ))
        mViewBinding.viewPager.setOffscreenPageLimit(4)
        // Highlights the first tab at start so the indicator matches the pager's initial page 0.
        commonNavigator.onPageSelected(0)
    }
}
