/*
 * Balance screen: initView sets the title, makes the recharge button open
 * CreateProtrolOrderActivity, requests the balance and then builds the tabs. The balance arrives
 * asynchronously and only fills tvCount. The tabs are a MagicIndicator navigator and a ViewPager
 * that follow each other: tab clicks move the pager, and pager scrolling moves the indicator.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityProtrolBalanceBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ProtrolBalanceActivity : ViewBindingActivity<ActivityProtrolBalanceBinding>() {

    override fun initView() {
        super.initView()
        initTitleLayout("协议余额")
        mViewBinding.llRecharge.onClick {
            ActivityUtils.startActivity(CreateProtrolOrderActivity::class.java)
        }
        getBalance()
        initTabList()
    }

    override fun getViewBinding(): ActivityProtrolBalanceBinding {
        return ActivityProtrolBalanceBinding.inflate(layoutInflater)
    }

    private fun getBalance() {
        val params = HashMap<String, String>()
        // Posts an empty parameter map. The count is written only when retCode is "200" and
        // retData is present; otherwise tvCount keeps its previous text.
        NetTools.shared().post(this, "brandSign.getBalance", params, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val canNum: String = response.getJSONObject("retData").getString("canNum")
                        mViewBinding.tvCount.text = canNum
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    endRefresh()
                }
            })
    }

    private fun initTabList() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.isSkimOver = true
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = ProtrolBalanceNavigatorAdapter {
            mViewBinding.viewPager.currentItem = it
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Pager swipes drive the indicator; the other direction comes from the navigator adapter's
        // click listener.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
        mViewBinding.viewPager.adapter = ProtrolBalanceAdapter(supportFragmentManager)
        // Marks the first tab selected from the start, to match the pager's initial page 0.
        commonNavigator.onPageSelected(0)
    }
}
