/*
 * Shows a paged list of orders from the server and a summary line with the order count and total
 * amount, and lets the user narrow both with a separate filter page. initView sets up the list and
 * the refresh layout, then calls onRefresh. onRefresh resets to page one and requests the list and
 * the summary, both built from the same filter fields. The filter page's result overwrites those
 * fields and refreshes again. A non-empty "model" extra switches every request to the place.douyin
 * endpoints and is passed on to the detail screen opened by tapping a row.
 */
package com.pritatec.mlmanager.module.home.shipinhao

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.WechatVideoOrderBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityWechatVideoOrderBinding
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FilterItemType.DATE
import com.pritatec.mlmanager.module.home.filter.FilterItemType.DELIVER_NAME
import com.pritatec.mlmanager.module.home.filter.FilterItemType.DELIVER_STATUS
import com.pritatec.mlmanager.module.home.filter.FilterItemType.ORDER_SN
import com.pritatec.mlmanager.module.home.filter.FilterItemType.PAY_STATUS
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class WechatVideoOrderActivity : ViewBindingActivity<ActivityWechatVideoOrderBinding>() {
    /**
     * Empty unless the launching intent carries a "model" extra; any non-empty value selects the
     * douyin endpoints and the "订单列表" title.
     */
    private var orderModel = ""
    /**
     * The page number starts at 1, and onRefresh resets it to 1. Load-more raises it before the
     * request, and a failed or non-200 reply for a page above 1 lowers it again, so the next
     * load-more asks for the same page.
     */
    private var pageIndex = 1
    private var pageSize = 20
    /**
     * The filter fields start empty and are replaced only by the filter page result. They are sent
     * unchanged in both the list and the summary requests.
     */
    private var beginDate = ""
    private var beginEnd = ""
    private var isPay = ""
    private var deliver = ""
    private var orderSn = ""
    private var deliverName = ""
    private val mWechatOrderAdapter = WechatOrderAdapter()

    override fun getViewBinding(): ActivityWechatVideoOrderBinding {
        return ActivityWechatVideoOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        orderModel = intent.getStringExtra("model") ?: ""
        if (orderModel.isNotEmpty()) {
            initTitleAndRightText("订单列表", "筛选")
        } else {
            initTitleAndRightText("视频号订单", "筛选")
        }
        mViewBinding.rvRecord.adapter = mWechatOrderAdapter
        mViewBinding.rvRecord.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvRecord.addItemDecoration(
            Divider.builder().height(SizeUtils.dp2px(10f))
                .color(resources.getColor(R.color.page_bg)).build()
        )
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        mWechatOrderAdapter.setEmptyView(inflate)
        // Opens the detail screen with the tapped order's id and the same model value, so the
        // detail request uses the matching endpoint family.
        mWechatOrderAdapter.setOnItemClickListener { adapter, view, position ->
            val dept = adapter.data[position] as WechatVideoOrderBean
            val intent = Intent(this, WechatVideoOrderDetailActivity::class.java)
            intent.putExtra("orderId", dept.id)
            intent.putExtra("model", orderModel)
            ActivityUtils.startActivity(intent)
        }
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The increment happens before getOrderList reads pageIndex, and getOrderList undoes it on
        // failure.
        mViewBinding.refreshLayout.setOnLoadMoreListener { pageIndex++;getOrderList() }
        onRefresh()
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // With both dates empty this gives just "~". That string is the date value handed to the
        // filter page.
        val date = "$beginDate" + "~" + "$beginEnd"
        val pageUtils = FliterPageUtils()
            .addFilterItem(ORDER_SN, "$orderSn")
            .addFilterItem(DELIVER_NAME, "$deliverName")
            .addFilterItem(DATE, date)
            .addFilterItem(PAY_STATUS, "$isPay")
            .addFilterItem(DELIVER_STATUS, "$deliver")
        pageUtils.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FliterPageUtils.getFilterPageResult(
            requestCode,
            resultCode,
            data,
            object : IFilterPageResult {
                override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                    // The !! expects the result to hold all five keys added in onRightTextClick; a
                    // missing key throws NullPointerException.
                    val date = filterResult[DATE]!!.itemValue
                    if (!StringUtil.isEmpty(date)) {
                        // Only a value containing "~" updates the dates. An empty value, or one
                        // without "~", leaves beginDate and beginEnd as they were. For "a~b",
                        // beginDate becomes "a" and beginEnd becomes "b".
                        if (date.contains("~")) {
                            val split = date.split("~")
                            beginDate = split[0]
                            beginEnd = split[1]
                        }
                    }
                    isPay = filterResult[PAY_STATUS]!!.itemValue
                    deliver = filterResult[DELIVER_STATUS]!!.itemValue
                    orderSn = filterResult[ORDER_SN]!!.itemValue
                    deliverName = filterResult[DELIVER_NAME]!!.itemValue
                    onRefresh()
                }
            })
    }

    /**
     * This sends two independent requests, and each callback calls stopLoading. The refresh
     * indicator therefore ends when the first of the two returns.
     */
    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getOrderList()
        getOrderSummary()
    }

    private fun getOrderList() {
        // The list endpoint depends only on whether orderModel is empty.
        var url = "place.getOrderList"
        if (orderModel.isNotEmpty()) {
            url = "place.douyin.getOrderList"
        }
        val hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = "$pageIndex"
        hashMap["pageSize"] = "$pageSize"
        hashMap["beginDate"] = "$beginDate"
        hashMap["beginEnd"] = "$beginEnd"
        hashMap["isPay"] = "$isPay"
        hashMap["deliver"] = "$deliver"
        hashMap["orderSn"] = "$orderSn"
        hashMap["deliverName"] = "$deliverName"

        NetTools.shared().post(this, url, hashMap, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Skips all view updates once the activity is finishing.
                if (isFinishing) return
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        val arrayBeanFromData = WechatVideoOrderBean.arrayWechatVideoOrderBeanFromData(
                            response.getString("retData")
                        )
                        // Page 1, after a refresh or a new filter, replaces the adapter data;
                        // later pages are appended to it.
                        if (pageIndex == 1) {
                            mWechatOrderAdapter.setNewData(arrayBeanFromData)
                        } else {
                            mWechatOrderAdapter.addData(arrayBeanFromData)
                        }
                    } catch (e: Exception) {
                    }
                } else if (pageIndex > 1) {
                    // A non-200 reply for a load-more page undoes the increment made by the
                    // load-more listener.
                    pageIndex--
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                if (pageIndex > 1) pageIndex--
                stopLoading()
            }
        })
    }

    private fun getOrderSummary() {
        // The summary takes the same filters as the list but no paging parameters, so it covers
        // all matching orders.
        var url = "place.getOrderSummary"
        if (orderModel.isNotEmpty()) {
            url = "place.douyin.getOrderSummary"
        }
        val hashMap = HashMap<String, String>()
        hashMap["beginDate"] = "$beginDate"
        hashMap["beginEnd"] = "$beginEnd"
        hashMap["isPay"] = "$isPay"
        hashMap["deliver"] = "$deliver"
        hashMap["orderSn"] = "$orderSn"
        hashMap["deliverName"] = "$deliverName"

        NetTools.shared().post(this, url, hashMap, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (isFinishing) return
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        val orderTotal =
                            response.getJSONObject("retData").getString("orderTotal")
                        val orderAmountMoney =
                            response.getJSONObject("retData").getString("orderAmountMoney")
                        // For example, orderTotal "12" and orderAmountMoney "30.5" give "订单总数:12
                        // 订单总金额:¥30.5元".
                        mViewBinding.tvTitle.text =
                            "订单总数:" + orderTotal + "    订单总金额:¥" + orderAmountMoney + "元"
                    } catch (e: Exception) {
                        LogUtils.d("place.douyin.getRecordList 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Called from every response callback. After the base behaviour, it ends both the
     * pull-to-refresh and the load-more animations, unless the activity is finishing.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (isFinishing) return
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
