/*
 * Shows a paged list of purchase records with pull-to-refresh and load-more, plus a remaining
 * count that is fetched separately. Every resume goes back to page 1 and reloads both. Load-more
 * raises pageIndex before its request. A failed or non-200 reply lowers it again, so the same page
 * is asked for next time. Page 1 replaces the adapter data, and later pages are appended.
 * stopLoading ends both the refresh and load-more indicators after each list reply.
 */
package com.pritatec.mlmanager.module.ai

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.AiForewordBean
import com.pritatec.mlmanager.bean.ModuleOrderBean
import com.pritatec.mlmanager.databinding.ActivityAiOrderListBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class AiOrderListActivity :
    ViewBindingActivity<ActivityAiOrderListBinding>() {

    //当前页
    private var pageIndex = 1
    /**
     * Number of records requested per page.
     */
    private var pageSize = 20
    private var mRecordListAdapter = RecordListAdapter()

    override fun getViewBinding(): ActivityAiOrderListBinding {
        return ActivityAiOrderListBinding.inflate(this.layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("购买记录")
        mViewBinding.rvOrderList.adapter = mRecordListAdapter
        mViewBinding.rvOrderList.layoutManager = LinearLayoutManager(this@AiOrderListActivity)
        // The adapter shows this view whenever it holds no items.
        val emptyView: View =
            LayoutInflater.from(this@AiOrderListActivity).inflate(R.layout.layout_empty, null, false)
        mRecordListAdapter.setEmptyView(emptyView)
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshRecordList()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getRecordList()
        }
        mViewBinding.llRecharge.onClick {
            ActivityUtils.startActivity(CreateAiOrderActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means a purchase made in CreateAiOrderActivity appears, with
        // its new count, on return.
        refreshRecordList()
    }

    private fun refreshRecordList() {
        // Resetting first makes the reply replace the list instead of appending to it.
        pageIndex = 1
        getRecordList()
        getAiForeword()
    }

    private fun getRecordList() {
        val requestMap: HashMap<String, String> = HashMap<String, String>()
        requestMap["pageIndex"] = pageIndex.toString()
        requestMap["pageSize"] = pageSize.toString()

        NetTools.shared().post(
            this,
            "place.getAiBuyRecordList",
            requestMap,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // The reply can arrive after the activity has started closing; in that case
                    // views are not touched.
                    if (isFinishing) {
                        return
                    }
                    stopLoading()
                    // retCode is compared as text. Any code other than "200" keeps the current
                    // data.
                    if (response.getString("retCode") == "200") {
                        try {
                            val list: List<ModuleOrderBean>? = JSONObject.parseArray(
                                response.getString("retData"),
                                ModuleOrderBean::class.java
                            )
                            if (pageIndex == 1) {
                                mRecordListAdapter.setNewData(list)
                            } else {
                                mRecordListAdapter.addData(list)
                            }
                        } catch (e: Exception) {
                            return
                        }
                    } else if (pageIndex > 1) {
                        // A non-200 reply on a later page steps back. For example, a request for
                        // page 3 leaves pageIndex at 2.
                        pageIndex--
                    }
                }

                // On failure the spinners stop and a raised pageIndex steps back so the page is asked for again.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
            }
        )
    }

    /**
     * Asks for a bean with no parameters and shows its surplus field in tvCount.
     */
    private fun getAiForeword() {
        val requestMap: HashMap<String, String> = HashMap<String, String>()
        NetTools.shared().post(
            this,
            "place.getAiForeword",
            requestMap,
            null,
            false,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Skips the view update once the activity is no longer alive.
                    if (!isActivityAlive()) {
                        return
                    }
                    if (response.getString("retCode") == "200") {
                        val bean = JSON.parseObject(response.getString("retData"), AiForewordBean::class.java)
                        mViewBinding.tvCount.text = bean.surplus
                    }
                }

                // Failures are ignored, so tvCount keeps its last value.
                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            }
        )
    }


    /**
     * Both indicators are finished whichever one was running. This is skipped while the activity
     * is finishing.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (isFinishing) {
            return
        }
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
