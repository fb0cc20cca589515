/*
 * Shows collection progress for one blind box activity: a summary of total and successful
 * participants, and a paged, filterable list of participants. A refresh resets the page to 1 and
 * sends both the summary and the list requests. Load-more sends only the list request for the next
 * page. The filter screen returns a keyword and a status, which go into every later list request
 * and trigger a fresh refresh.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.CollectTasksDetailBean
import com.pritatec.mlmanager.databinding.ActivityCollectTasksBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class CollectTasksDetailActivity : ViewBindingActivity<ActivityCollectTasksBinding>() {
    private var mActivityBean: ActivityBean?=null
    private lateinit var mCollectTasksDetailAdapter: CollectTasksDetailAdapter
    /**
     * 1-based page of the list request; it stays 0 until the first refresh sets it.
     */
    private var pageIndex  = 0
    /**
     * Filter values from CollectTasksFilterActivity; empty strings are sent until a filter is
     * chosen.
     */
    private var status = ""
    private var keyword = ""
    private var pageSize = 10
    override fun getViewBinding() = ActivityCollectTasksBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("收集明细","筛选")
        mActivityBean = intent?.getSerializableExtra("activity") as? ActivityBean
        mViewBinding.tvTopTitle.text = mActivityBean?.productName
        mCollectTasksDetailAdapter = CollectTasksDetailAdapter()
        mViewBinding.rvUserList.adapter = mCollectTasksDetailAdapter
        mViewBinding.rvUserList.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request and rolled back if that request fails, so a failed
            // page is requested again on the next attempt.
            pageIndex++
            activeBlindboxGatherItemList()
        }
        // Loads the first page and the summary as soon as the views are ready.
        onRefresh()

    }

    /**
     * Reads totalNum and successNum from the summary response and shows their ratio as a
     * percentage and on the donut. Responses that are not 200 change nothing.
     */
    private fun activeBlindboxGatherAnalysis() {
        val map = HashMap<String, String>()
        map["productId"] = mActivityBean?.id ?: ""
        NetTools.shared().post(this,"place.activeBlindboxGatherAnalysis",map,null,true,object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    try {
                        val totalNum = response.getJSONObject("retData").getString("totalNum")
                        mViewBinding.tvUserTotalNum.text = totalNum
                        val successNum = response.getJSONObject("retData").getString("successNum")
                        mViewBinding.tvUserSuccessNum.text = successNum
                        // Skips the division when either count is zero or negative, so no NaN or
                        // infinity reaches the progress view. Non-numeric strings throw here and
                        // are caught below.
                        if (totalNum.toFloat() <= 0 || successNum.toFloat() <= 0) {
                            mViewBinding.tvProgress.text = "0%"
                            mViewBinding.donutProgress.setProgress(0)
                            return
                        }
                        // For example, 3 successes out of 12 gives 25.0, shown as "25%" and
                        // progress 25.
                        val percent = successNum.toFloat() / totalNum.toFloat() * 100
                        mViewBinding.donutProgress.setProgress(percent.toInt())
                        mViewBinding.tvProgress.text = String.format("%.0f", percent) + "%"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMsg("发生错误")
                    }

                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Both requests call this, so it ends whichever refresh or load-more gesture is running.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        activeBlindboxGatherAnalysis()
        activeBlindboxGatherItemList()
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val intent = Intent(this,CollectTasksFilterActivity::class.java)
        intent.putExtra("keyword",keyword)
        intent.putExtra("status",status)
        // Request code 10 is matched in onActivityResult to accept the chosen filters.
        pushNextWithResult(intent,10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.apply {
                keyword = getStringExtra("keyword") ?: ""
                status = getStringExtra("status") ?: ""
                // New filters restart from page 1, so the list is not mixed with earlier results.
                onRefresh()
            }
        }
    }

    private fun activeBlindboxGatherItemList() {
        val map = HashMap<String, String>()
        map["productId"] = mActivityBean?.id ?: ""
        // Records the page this call asks for, so a rollback happens only if pageIndex was not
        // changed by a later refresh.
        val requestedPage = pageIndex
        map["pageIndex"] = "$pageIndex"
        map["pageSize"] = "$pageSize"
        map["status"] = "$status"
        map["keyword"] = "$keyword"

        NetTools.shared().post(this,"place.activeBlindboxGatherItemList",map,null,true,object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if (response.getString("retCode") == "200") {
                    val arrayFromData = CollectTasksDetailBean.arrayFromData(response.getString("retData"))
                    // While the page is 1, the list is replaced; later pages are appended.
                    if (pageIndex == 1) {
                        mCollectTasksDetailAdapter.setNewData(arrayFromData)
                    } else {
                        mCollectTasksDetailAdapter.addData(arrayFromData)
                    }
                    // A page that is empty or shorter than pageSize is treated as the last; 7 rows
                    // for a page size of 10 stop load-more.
                    if (arrayFromData.isNullOrEmpty() || arrayFromData.size < pageSize) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.resetNoMoreData()
                    }
                } else if (pageIndex == requestedPage && requestedPage > 1) {
                    pageIndex--
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
                if (pageIndex == requestedPage && requestedPage > 1) {
                    pageIndex--
                }
            }
        })
    }
}
