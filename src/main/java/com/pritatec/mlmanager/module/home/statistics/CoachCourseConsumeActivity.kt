/*
 * Shows a paged list of per-coach consumption figures for a date range, plus a totals header for
 * the same range, optionally narrowed by a coach name and sorted by one of three keys. onRefresh
 * resets to page 1 and sends two requests: place.statisticsGetCoachList for the rows and
 * place.statisticsGetCoachOverview for the totals. Load-more sends only the list request, for the
 * next page. The range, name and sort key are shared state read by both requests, so the filter
 * result and the sort radio group write them first and then call onRefresh. Every response,
 * success or failure, goes through stopLoading, which ends both the refresh and the load-more
 * spinners.
 */
package com.pritatec.mlmanager.module.home.statistics

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ConsumeCourseBean
import com.pritatec.mlmanager.databinding.ActivityCoachCourseConsumeBinding
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class CoachCourseConsumeActivity : ViewBindingActivity<ActivityCoachCourseConsumeBinding>() {
    private val mAdapter = CoachCourseConsumeAdapter()
    /**
     * One-based page number. onRefresh sets it to 1 and load-more increments it before requesting;
     * the list handler treats 1 as "replace" and any other value as "append".
     */
    private var pageIndex = 1
    private var pageSize = 20
    /**
     * The default range is the current month, taken from DateUtil with offset 0. These strings are
     * sent unchanged as beginDate/endDate and shown joined by "至".
     */
    var beginDate: String = DateUtil.getMonthFirstDay(0)
    var endDate: String = DateUtil.getMonthEndDay(0)
    /**
     * employeId is used only to prefill the filter page; the requests send employeName as
     * "keyword", and an empty name sends an empty keyword.
     */
    var employeId = ""
    var employeName = ""
    /**
     * Sent as "order" in the list request only. The default "courseTimes" is the same value rbDay1
     * selects.
     */
    var order = "courseTimes"

    override fun getViewBinding(): ActivityCoachCourseConsumeBinding {
        return ActivityCoachCourseConsumeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("教练耗课统计","筛选")
        // Each horizontal view is given the other through setScrollView, pairing the title row
        // with the data area in both directions; overscroll is turned off on both.
        mViewBinding.shvTitle.setScrollView(mViewBinding.shvDatas)
        mViewBinding.shvTitle.setOverScrollMode(View.OVER_SCROLL_NEVER)
        mViewBinding.shvDatas.setScrollView(mViewBinding.shvTitle)
        mViewBinding.shvDatas.setOverScrollMode(View.OVER_SCROLL_NEVER)
        mViewBinding.rvDatas.adapter = mAdapter
        mViewBinding.rvDatas.layoutManager = LinearLayoutManager(this)
        // The first page and the totals are requested as soon as the view is built.
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Paging changes only the list, so the totals request is not repeated here.
            pageIndex++
            getDataList()
        }
        // A new sort key restarts from page 1 so rows in different orders are not mixed. An id
        // outside the three leaves order unchanged but still refreshes.
        mViewBinding.rgDate.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId==R.id.rbDay1){
                order = "courseTimes"
            }else if (checkedId==R.id.rbDay2){
                order = "personTimes"
            }else if (checkedId==R.id.rbDay3){
                order="totalCardConsume"
            }
            onRefresh()
        }
    }

    private fun setDataView() {
        mViewBinding.tvDate.text = beginDate+"至"+endDate
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // The range is encoded as "begin~end", the same form that onActivityResult splits back
        // apart.
        val time = "$beginDate~$endDate"
        val coach = ListSelectorItemData(employeName,employeId)
        FliterPageUtils()
            .addFilterItem(FilterItemType.DATE,time)
            .addFilterItem(FilterItemType.ALL_COACH, coach)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FliterPageUtils.getFilterPageResult(requestCode, resultCode, data,
            object : IFilterPageResult {
                override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                    // The `!!` requires a DATE entry in the result map. A value without "~" keeps
                    // the current range; "a~b" gives beginDate "a" and endDate "b", and pieces
                    // after a second "~" are ignored.
                    var time = filterResult[FilterItemType.DATE]!!.itemValue
                    if (!StringUtil.isEmpty(time)){
                        if(time.contains("~")){
                            var dates = time.split("~")
                            beginDate = dates[0]
                            endDate = dates[1]
                        }
                    }
                    // An empty coach value also clears employeName, so the next requests send an
                    // empty keyword.
                    employeId = filterResult[FilterItemType.ALL_COACH]!!.itemValue
                    if (employeId.isNotEmpty())
                        employeName = filterResult[FilterItemType.ALL_COACH]!!.itemName
                    else
                        employeName=""
                    onRefresh()
                }
            })
    }

    override fun onRefresh() {
        super.onRefresh()
        setDataView()
        // The reset has to come before getDataList, because the response handler reads pageIndex
        // to choose between replacing and appending.
        pageIndex = 1
        getDataList()
        statisticsGetCoachOverview()
    }

    fun getDataList(){
        val param = HashMap<String, String>()
        param["pageIndex"] = pageIndex.toString()
        param["pageSize"] = pageSize.toString()
        param["beginDate"] = beginDate
        param["endDate"] = endDate
        param["order"] = order
        param["keyword"] = employeName
        NetTools.shared().post(this, "place.statisticsGetCoachList", param, null, true,object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Only retCode "200" with a retData key updates the list; any other response just
                // stops the spinners.
                if(response.getString("retCode") == "200" &&  response.containsKey("retData")){
                    val dataList = JSON.parseArray(response.getString("retData"),ConsumeCourseBean::class.java)
                    // Page 1 replaces the rows and scrolls back to the top when there are any;
                    // later pages append.
                    if (pageIndex == 1){
                        mAdapter.setNewData(dataList)
                        if(mAdapter.data.isNotEmpty()){
                            mViewBinding.rvDatas.smoothScrollToPosition(0)
                        }
                    }else {
                        mAdapter.addData(dataList)
                    }
                    // A short page ends paging: with pageSize 20, 12 rows turn load-more off. A
                    // full page of 20 keeps it on, so a total that is an exact multiple of 20 ends
                    // with one more request that returns fewer rows.
                    mViewBinding.refreshLayout.setNoMoreData(if (dataList.size < pageSize)  true else  false)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Uses the same range and keyword as the list, without paging or sort order.
     */
    private fun statisticsGetCoachOverview(){
        val param = HashMap<String, String>()
        param["beginDate"] = beginDate
        param["endDate"] = endDate
        param["keyword"] = employeName
        NetTools.shared().post(this, "place.statisticsGetCoachOverview", param, null, true,object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                if(response.getString("retCode") == "200" &&  response.containsKey("retData")){
                    var data = JSON.parseObject(response.getString("retData"),ConsumeCourseBean::class.java)
                    mViewBinding.tvcourseTimes.text = data.courseTimes
                    mViewBinding.tvpersonTimes.text = data.personTimes
                    mViewBinding.tvtotalCardConsume.text = data.totalCardConsume
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    override fun stopLoading() {
        super.stopLoading()
        // Both finish calls run because the caller cannot tell whether a refresh or a load-more
        // started the request. The isFinishing check skips the views once the activity is closing.
        if(!isFinishing) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }
}
