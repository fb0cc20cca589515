/*
 * Lists coupons that can be claimed and lets the user claim one by tapping its receive area. The
 * list is fetched during view setup. A claim posts the coupon id, and on a "200" reply the whole
 * list is fetched again, so the claimed state shown comes from the server. The toolbar is moved
 * below the status bar, and the status bar uses dark text.
 */
package com.pritatec.mlmanager.module.home.coupon

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.NewCouponBean
import com.pritatec.mlmanager.databinding.ActivityNewCouponBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class NewCouponActivity : ViewBindingActivity<ActivityNewCouponBinding>() {

    private var mNewCouponAdapter = NewCouponAdapter()
    override fun getViewBinding(): ActivityNewCouponBinding {
        return ActivityNewCouponBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.tlToolbar)
        mViewBinding.ivBack.onClick {
            finish()
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        mViewBinding.rvCoupon.adapter = mNewCouponAdapter
        mViewBinding.rvCoupon.layoutManager = LinearLayoutManager(this)
        this.getCouponList()
    }


    override fun initEvent() {
        super.initEvent()

        // Taps land here because NewCouponAdapter registers llReceive as a child click view. Only
        // an item whose isReceive is "0" posts a claim, so tapping any other coupon does nothing.
        mNewCouponAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.llReceive -> {
                    val item = mNewCouponAdapter.getItem(position)
                    // getItem gives null for a position outside the data, and the ?. then skips
                    // the claim.
                    if (item?.isReceive == "0") {
                        val id = item.id
                        this@NewCouponActivity.postReceive(id)
                    }
                }
            }
        }
    }

    /**
     * 获取优惠券列表
     */
    fun getCouponList() {
        val params = HashMap<String, String>()
        NetTools.shared().post(
            this,
            "brand.getCouponList",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The refresh ends on any reply. A reply without "200" or without retData
                    // keeps the current list.
                    endRefresh()
                    if ("200" == response.getString("retCode"))
                        if (response.containsKey("retData")) {
                            val array = JSON.parseArray(
                                response.getString("retData"),
                                NewCouponBean::class.java
                            )
                            this@NewCouponActivity.mNewCouponAdapter.setNewData(array)
                        }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

    /**
     * 领取优惠券
     */
    fun postReceive(couponId: String) {
        // Only couponId is sent. The row is not changed locally; the reload after a successful
        // claim redraws it with its new isReceive.
        val params = HashMap<String, String>()
        params["couponId"] = couponId
        NetTools.shared().post(
            this,
            "brand.postReceive",
            params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if ("200" == response.getString("retCode"))
                        // The reload also updates the receive button style, which NewCouponAdapter
                        // picks from isReceive. A reply other than "200" leaves the list as it
                        // was.
                        getCouponList()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

}
