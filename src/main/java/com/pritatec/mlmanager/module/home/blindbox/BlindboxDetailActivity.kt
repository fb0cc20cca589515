/*
 * Shows one blind box product: a block of summary figures and a paged list of its orders. The
 * ActivityBean arrives under KEY_BEAN, and its id is sent as productId with both server calls.
 * Startup, pull-to-refresh and a returned search keyword all fetch the figures and load order page
 * 1. Load-more fetches only orders. Each response handler calls endRefresh, which stops both the
 * refresh and the load-more indicators. The order handler replaces or appends adapter data
 * depending on pageIndex. selectKeyword carries the search screen's result into every later order
 * request.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.ActivityOrderBean
import com.pritatec.mlmanager.bean.CrowdfundProductAnalysisBean
import com.pritatec.mlmanager.databinding.ActivityBlindboxDetailBinding
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

class BlindboxDetailActivity : ViewBindingActivity<ActivityBlindboxDetailBinding>() {

    /**
     * Set in initView from the KEY_BEAN extra. When it is null, the analysis call sends an empty
     * productId.
     */
    private var mActivityBean: ActivityBean? = null
    var mBlindboxOrderAdapter = BlindboxOrderAdapter()
    /**
     * One-based page number. Page 1 replaces the adapter's data, and any higher page appends to
     * it.
     */
    var pageIndex = 1
    var pageSize = 20

    override fun getViewBinding(): ActivityBlindboxDetailBinding {
        return ActivityBlindboxDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("盲盒订单", "筛选")
        mActivityBean = intent.getSerializableExtra(KEY_BEAN) as ActivityBean?

        initRefreshLayout()
        mViewBinding.rvOrder.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvOrder.adapter = mBlindboxOrderAdapter
        mViewBinding.refreshLayout.setOnRefreshListener {
           onRefresh()
        }
        // The page number is incremented before the request, so after page 1 this asks for page 2.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            requestOrderList()
        }

        activeBlindboxProductAnalysis()
        requestOrderList()
    }

    /**
     * Resetting to page 1 makes the order success branch call setNewData rather than addData. The
     * summary figures are fetched again too.
     */
    override fun onRefresh() {
        super.onRefresh()
        activeBlindboxProductAnalysis()
        pageIndex = 1
        requestOrderList()
    }

    /**
     * One method ends whichever gesture started loading, so it finishes both refresh and
     * load-more. Nothing is done once the activity is finishing.
     */
    override fun endRefresh() {
        super.endRefresh()
        if (!isFinishing) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    fun activeBlindboxProductAnalysis() {
        val map = HashMap<String, String>()
        map["productId"] = mActivityBean?.id ?: ""
        NetTools.shared().post(this, "place.activeBlindboxProductAnalysis", map, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    // The view is updated only when retCode is "200" and a retData key is present.
                    // Gson maps that object to CrowdfundProductAnalysisBean. Any other response
                    // only stops the indicators.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val jsonData =
                                response.getJSONObject("retData").toJSONString()
                            val bean =
                                Gson().fromJson(jsonData, CrowdfundProductAnalysisBean::class.java)
                            setViewData(bean)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })
    }

    private fun setViewData(data: CrowdfundProductAnalysisBean?) {
        if (data != null) {
            mViewBinding.tv0.text = data.viewNum
            mViewBinding.tv1.text = data.orderNum
            mViewBinding.tv13.text = data.shareTotal
            // The listener is set again on every successful analysis response. It hands the
            // original ActivityBean to the share screen under "data".
            mViewBinding.layoutShareData.onClick {
                val intent = Intent(this, ShareDataListActivity::class.java)
                intent.putExtra("data", mActivityBean)
                startActivity(intent)
            }
            mViewBinding.tv3.text = data.totalPaidMoney
            mViewBinding.tv23.text= data.totalBuyNum
            mViewBinding.tv4.text= data.totalPaidPoints
        }
    }

    /**
     * Sent as keyword with each order request. It starts empty and changes only when the search
     * screen returns a value.
     */
    private var selectKeyword= ""
    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val intent = Intent(this, OrderSearchActivity::class.java)
        intent.putExtra("keyword", selectKeyword)
        // onActivityResult checks only the result code, not 1001.
        startActivityForResult(intent, 1001)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result without a keyword keeps the previous keyword, but the screen
            // still refreshes.
            data?.getStringExtra("keyword")?.let { selectKeyword = it }
            onRefresh()
        }
    }

    fun requestOrderList() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "" + pageIndex
        map["pageSize"] = "" + pageSize
        map["productId"] = mActivityBean?.id!!
        map["keyword"] = selectKeyword

        NetTools.shared().post(this, "place.activeBlindboxOrderList", map, null, false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    endRefresh()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // retData is read as a string and parsed by fastjson into a list of
                            // ActivityOrderBean.
                            val jsonArray = response.getString("retData")
                            val list = JSON.parseArray(jsonArray, ActivityOrderBean::class.java)
                            if (pageIndex == 1) {
                                mBlindboxOrderAdapter.setNewData(list)
                            } else {
                                mBlindboxOrderAdapter.addData(list)
                            }
                        }
                    }
                }

                // A failed order request ends the spinners and steps pageIndex back so the next
                // load-more asks for the same page again.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                    if (pageIndex > 1) pageIndex--
                }
            })
    }

    companion object {
        const val KEY_BEAN = "KEY_BEAN"
        /**
         * Opens this screen through ActivityUtils with the bean under KEY_BEAN, where initView
         * reads it back.
         */
        fun startAty(bean: ActivityBean) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_BEAN, bean)
            ActivityUtils.startActivity(bundle, BlindboxDetailActivity::class.java)
        }
    }
}
