/*
 * Shows the user's coupons in a pull-to-refresh list with load-more turned off. The list is
 * fetched once during view setup and again on each pull. A reply with retCode "200" and a retData
 * key replaces the adapter's data as a whole. The overridden stopLoading also ends the refresh
 * layout, so every reply clears the indicators.
 */
package com.pritatec.mlmanager.module.home.coupon

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.MyCouponBean
import com.pritatec.mlmanager.databinding.ActivityMyCouponListBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.HashMap

class MyCouponListActivity : ViewBindingActivity<ActivityMyCouponListBinding>() {

    private val mMyCouponAdapter = MyCouponListAdapter()
    override fun getViewBinding(): ActivityMyCouponListBinding {
        return ActivityMyCouponListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("我的优惠券")
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        // The adapter shows this view whenever its data is empty, for example after a reply whose
        // retData is an empty array.
        val mEmptyView = layoutInflater.inflate(R.layout.layout_empty, null)
        mMyCouponAdapter.setEmptyView(mEmptyView)
        mViewBinding.rvCoupon.adapter = mMyCouponAdapter
        mViewBinding.rvCoupon.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.setOnRefreshListener {
            this.getMyCouponList()
        }
        this.getMyCouponList()
    }

    /**
     * 获取我的优惠券列表
     */
    fun getMyCouponList() {
        val params = HashMap<String, String>()
        NetTools.shared().post(
            this,
            "brand.getMyCouponList",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // stopLoading runs before the code check, so the refresh ends on any reply. A
                    // reply without "200" or without retData leaves the current list as it was.
                    if ("200" == response.getString("retCode"))
                        if (response.containsKey("retData")) {
                            val array = JSON.parseArray(
                                response.getString("retData"),
                                MyCouponBean::class.java
                            )
                            this@MyCouponListActivity.mMyCouponAdapter.setNewData(array)
                        }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Failure calls endRefresh as well as stopLoading, and stopLoading also
                    // finishes the pull-to-refresh.
                    endRefresh()
                    stopLoading()
                }
            })
    }

    /**
     * Overridden so that each stopLoading also finishes both the refresh and the load-more states
     * of refreshLayout.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
