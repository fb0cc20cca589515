/*
 * Shows one crowdfund product's detail screen: summary figures, current status and a paged,
 * keyword-filterable list of its orders. It must be launched with an ActivityBean under KEY_BEAN,
 * as startAty does, because initView and the order and status requests dereference that bean with
 * !!. pageIndex is shared by pull-to-refresh, load-more and the order-list response handler, which
 * uses it to decide whether to replace or append rows. The filter keyword comes back from
 * OrderSearchActivity and triggers a full refresh. The cancel and complete buttons send a status
 * change, relabel the screen and post RefreshCrowdfundEvent on EventBus.
 */
package com.pritatec.mlmanager.module.home.crowdfund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.ActivityOrderBean
import com.pritatec.mlmanager.bean.CrowdfundProductAnalysisBean
import com.pritatec.mlmanager.databinding.ActivityCrowdfundDetailBinding
import com.pritatec.mlmanager.module.home.groupon.ShareDataListActivity
import com.pritatec.mlmanager.module.superShop.product.OrderSearchActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class CrowdfundDetailActivity : ViewBindingActivity<ActivityCrowdfundDetailBinding>(){

   var mActivityBean: ActivityBean ?= null

    /**
     * One-based page number. A value of 1 makes the next order-list response replace the adapter's
     * data, and any higher value appends to it.
     */
    var pageIndex = 1
    /**
     * Sent with every order-list request as the number of rows per page.
     */
    var pageSize = 20

    var mCrowdfundOrderAdapter = CrowdfundOrderAdapter()
    override fun getViewBinding(): ActivityCrowdfundDetailBinding {
        return ActivityCrowdfundDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("众筹订单","筛选")
        // The cast allows null, but the !! uses on stockNum and crowdfundStatus just below require
        // both the bean and those fields to be present.
        mActivityBean = intent.getSerializableExtra(KEY_BEAN) as ActivityBean?
        initRefreshLayout()
        requestAtyAnalysis()
        requestOrderList()
        mViewBinding.rvOrder.adapter = mCrowdfundOrderAdapter
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // pageIndex is bumped before the request and rolled back on failure, so a failed
            // load-more retries the same page on the next attempt.
            pageIndex++
            requestOrderList()
        }
        // Builds the total label from the bean's stockNum. For example, a stockNum of "50" shows
        // "50" in orange followed by "份" in the normal text colour.
        SpanUtils.with(mViewBinding.tvOrderTotalNum)
                .append(mActivityBean?.stockNum!!)
                .setForegroundColor(resources.getColor(R.color.orange))
                .append("份")
                .setForegroundColor(resources.getColor(R.color.colorText))
                .create()
        // The status code sets both the status label and whether the cancel and complete buttons
        // are visible.
        val status = mActivityBean!!.crowdfundStatus
        setCrowdfundStatus(status)
        mViewBinding.btnCancel.onClick {
            CircleDialog.Builder()
                    .setTitle("提示")
            .setWidth(0.7f)
            .setText("取消当前众筹？")
            .setNegative("关闭") {
            }
            .setPositive("确认", View.OnClickListener {
                // "0" is the cancelled code, the same code setCrowdfundStatus maps to 已取消.
                activeCrowdfundUpdateStatus("0")
            })
            .show(this@CrowdfundDetailActivity.supportFragmentManager)
        }
        mViewBinding.btnComplete.onClick {
            CircleDialog.Builder()
                    .setTitle("提示")
            .setWidth(0.7f)
            .setText("手动完成当前众筹？")
            .setNegative("关闭") {
            }
            .setPositive("确认", View.OnClickListener {
                // "2" is the completed code, which setCrowdfundStatus maps to 已完成.
                activeCrowdfundUpdateStatus("2")
            })
            .show(this@CrowdfundDetailActivity.supportFragmentManager)
        }
    }

    /**
     * Every request handler calls this, so it stops both the refresh and the load-more spinners
     * whichever one started. The isFinishing check skips touching the layout once the activity is
     * closing.
     */
    override fun endRefresh() {
        super.endRefresh()
        if (!isFinishing) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Only "0", "1" and "2" are handled. Any other value leaves the label text and the button row
     * exactly as they were.
     */
    fun setCrowdfundStatus(status: String) {
        when (status) {
            "0" -> {
                SpanUtils.with(mViewBinding.tvCrowdfundStatus)
                        .append("已取消")
                        .setForegroundColor(resources.getColor(R.color.gray_999))
                        .create()
                mViewBinding.layputBtns.visibility = View.GONE
            }
            "1" -> {
                SpanUtils.with(mViewBinding.tvCrowdfundStatus)
                        .append("进行中")
                        .setForegroundColor(resources.getColor(R.color.colorTheme))
                        .create()
                mViewBinding.layputBtns.visibility = View.VISIBLE
            }
            "2" -> {
                SpanUtils.with(mViewBinding.tvCrowdfundStatus)
                        .append("已完成")
                        .setForegroundColor(resources.getColor(R.color.orange))
                        .create()
                mViewBinding.layputBtns.visibility = View.GONE
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        requestAtyAnalysis()
        // The page is reset before the request so that the response, which reads pageIndex when it
        // arrives, replaces the list instead of appending to it.
        pageIndex = 1
        requestOrderList()
    }

    fun requestAtyAnalysis() {
        val map = HashMap<String, String>()
        // With no bean this sends an empty productId.
        map.put("productId", mActivityBean?.id ?: "")
        NetTools.shared().post(this, "place.activeCrowdfundProductAnalysis", map, null, true, object : FastResponseHandler() {
            public override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // A response is applied only when retCode is "200" and retData exists. Otherwise
                // the spinner stops and the figures keep their old values.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val bean = Gson().fromJson(response.getJSONObject("retData").toJSONString(),CrowdfundProductAnalysisBean::class.java)
                    setViewData(bean)
                }
            }

            public override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()

            }



        })
    }

    /**
     * A null bean leaves every view unchanged. The share-data click handler is set again on each
     * successful response and passes the whole ActivityBean under "data".
     */
    private fun setViewData(data: CrowdfundProductAnalysisBean?) {
        if (data != null) {
            mViewBinding.tv0.text = data.viewNum
            mViewBinding.tv1.text = data.orderNum
            mViewBinding.tv13.text = data.shareTotal
            mViewBinding.layoutShareData.onClick {
                val  intent  = Intent(this,ShareDataListActivity::class.java)
                intent.putExtra("data",mActivityBean as Serializable?)
                startActivity(intent)
            }
            mViewBinding.tv3.text = data.totalPaidMoney
            mViewBinding.tv23.text = data.totalBuyNum
      // The sold count falls back to "0" when orderNum is null, whereas tv1 above is set straight
      // from orderNum.
      SpanUtils.with(mViewBinding.tvSellNum)
              .append(data.orderNum ?: "0")
              .setForegroundColor(resources.getColor(R.color.colorTheme))
        .append("份")
        .setForegroundColor(resources.getColor(R.color.colorText))
        .create()
        }
    }


    /**
     * An empty string means no filter. The keyword is sent with every order-list request and
     * passed to the search screen so it can show the current value.
     */
    private var selectKeyword: String = ""

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val intent = Intent(this@CrowdfundDetailActivity, OrderSearchActivity::class.java)
        intent.putExtra("keyword",selectKeyword)
        // onActivityResult checks only resultCode, not this request code 1001.
        startActivityForResult(intent, 1001)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            val keyword: String? = data?.getStringExtra("keyword")
            // A null keyword keeps the previous filter, but the list is still refreshed.
            if (keyword != null) {
                selectKeyword = keyword
            }
            onRefresh()
        }
    }

    /**
     * On success the label and buttons change locally, with no reload, and RefreshCrowdfundEvent
     * lets other subscribers reload. On failure nothing changes and no message is shown.
     */
    fun activeCrowdfundUpdateStatus(status: String) {
        val map = HashMap<String, String>()
        map.put("productId", mActivityBean?.id!!)
        map.put("status", status)
        NetTools.shared().post(this, "place.activeCrowdfundUpdateStatus", map, null, true, object : FastResponseHandler() {
            public override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    setCrowdfundStatus(status)
                    EventBus.getDefault().post(RefreshCrowdfundEvent())
                }
            }
            public override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })
    }
    
     fun requestOrderList() {
        val map = HashMap<String, String>()
        // For example, the third load-more sends pageIndex "3" with pageSize "20", together with
        // the product id and the current keyword.
        map.put("pageIndex", "" + pageIndex)
        map.put("pageSize", pageSize.toString())
        map.put("productId", mActivityBean?.id!!)
         map.put("keyword",selectKeyword)
        NetTools.shared().post(this, "place.activeCrowdfundOrderList", map, null, false, object : FastResponseHandler() {
            public override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val list = JSON.parseArray(response.getString("retData"), ActivityOrderBean::class.java)
                    // This reads pageIndex as it is when the response arrives, not as it was when
                    // the request was sent.
                    if(pageIndex == 1){
                        mCrowdfundOrderAdapter.setNewData(list)
                    }else{
                        mCrowdfundOrderAdapter.addData(list as MutableList<ActivityOrderBean>)
                    }
                }
            }
            public override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
                // The check keeps pageIndex at 1 or above after a failed first-page load.
                if (pageIndex > 1) {
                    pageIndex--
                }
            }
        })
    }

    companion object {
         const val KEY_BEAN = "KEY_BEAN"
        
        /**
         * Puts the bean under KEY_BEAN, where initView reads it, and starts this screen through
         * ActivityUtils without needing a caller context.
         */
        fun startAty(bean: ActivityBean) {
             val bundle = Bundle()
             bundle.putSerializable(KEY_BEAN,bean)
             ActivityUtils.startActivity(bundle,CrowdfundDetailActivity::class.java)
        }
    }
}
