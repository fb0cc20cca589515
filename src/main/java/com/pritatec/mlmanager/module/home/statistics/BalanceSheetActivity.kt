/*
 * Shows a paged table of users with three money totals (consume, card consume, remainder), with a
 * summary row of the same totals above it. A refresh resets paging to page 1, then sends two
 * requests: one for the user list and one for the overview totals. Both requests carry the current
 * keyword. The list request also carries the sort key chosen by the radio group. Load-more only
 * advances pageIndex and fetches the next page. Both response handlers call stopLoading, which
 * ends the refresh or load-more animation.
 */
package com.pritatec.mlmanager.module.home.statistics

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.BalanceSheetBean
import com.pritatec.mlmanager.databinding.ActivityBalanceSheetBinding
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class BalanceSheetActivity : ViewBindingActivity<ActivityBalanceSheetBinding>() {
    private val mAdapter = BalanceSheetAdapter()
    /**
     * One-based page number sent to the list request. onRefresh resets it to 1 and each load-more
     * adds one.
     */
    private var pageIndex = 1
    /**
     * Also the end-of-data threshold: a page with fewer rows than this marks the list as complete.
     */
    private var pageSize = 10
    /**
     * Member-name filter sent with both requests. It starts empty and is replaced only by the
     * filter page result.
     */
    var keyword: String = ""
    /**
     * Sort key for the list request. The default matches the first radio button's value.
     */
    var order: String = "totalConsume"

    override fun initView() {
        super.initView()
        initTitleAndRightText("负债统计", "筛选")
        // Header and data rows scroll horizontally together
        mViewBinding.shvTitle.setScrollView(mViewBinding.shvDatas)
        mViewBinding.shvTitle.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The two views are linked in both directions, so scrolling either the header or the data
        // rows moves the other.
        mViewBinding.shvDatas.setScrollView(mViewBinding.shvTitle)
        mViewBinding.shvDatas.setOverScrollMode(View.OVER_SCROLL_NEVER)

        mViewBinding.rvDatas.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@BalanceSheetActivity)
        }
        // First load, after the adapter and layout manager are attached, so the first page has
        // somewhere to render.
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getDataList()
        }
        // A new sort key restarts from page 1. onRefresh also re-fetches the overview, even though
        // that request does not send the sort key.
        mViewBinding.rgDate.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId)
            {
                R.id.rbDay1->{
                    order = "totalConsume"
                }
                R.id.rbDay2->{
                    order = "totalCardConsume"
                }
                R.id.rbDay3->{
                    order = "totalRemainder"
                }
            }
            onRefresh()
        }
    }

    override fun getViewBinding(): ActivityBalanceSheetBinding {
        return ActivityBalanceSheetBinding.inflate(layoutInflater)
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        FliterPageUtils()
            .addFilterItem(FilterItemType.EDIT_MEMBER_NAME, keyword)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FliterPageUtils.getFilterPageResult(requestCode, resultCode, data, object : IFilterPageResult {
            override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                // The member-name entry replaces the keyword, and the list and overview reload
                // from page 1.
                keyword = filterResult[FilterItemType.EDIT_MEMBER_NAME]!!.itemValue
                onRefresh()
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getDataList()
        statisticsGetCoachOverview()
    }

    fun getDataList() {
        var map = HashMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["keyword"] = keyword
        map["order"] = order
        NetTools.shared().post(
            this,
            "place.statisticsGetUserList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only a "200" retCode that comes with retData changes the list. Any other
                    // reply leaves the rows as they were but still ends the loading state.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        var dataList = JSON.parseArray(response.getString("retData"), BalanceSheetBean::class.java)
                        // Page 1 replaces all rows and scrolls back to the top. Later pages append
                        // to the end.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(dataList)
                            if (mAdapter.data.isNotEmpty()) {
                                mViewBinding.rvDatas.smoothScrollToPosition(0)
                            }
                        } else {
                            mAdapter.addData(dataList)
                        }
                        // For example, 7 rows with pageSize 10 turns load-more off. Exactly 10
                        // rows leaves it on, even if no further page exists.
                        mViewBinding.refreshLayout.setNoMoreData(dataList.size < pageSize)
                    }

                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )
    }

    private fun statisticsGetCoachOverview() {
        var map = HashMap<String, String>()
        map["keyword"] = keyword
        NetTools.shared().post(
            this,
            "place.statisticsGetUserOverview",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        // The overview reuses the row bean, and only its three total fields are
                        // read.
                        var dataBean = JSON.parseObject(response.getString("retData"), BalanceSheetBean::class.java)
                        mViewBinding.tvtotalConsume.text = dataBean.totalConsume
                        mViewBinding.tvtotalCardConsume.text = dataBean.totalCardConsume
                        mViewBinding.tvtotalRemainder.text = dataBean.totalRemainder
                    }

                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )
    }

    override fun stopLoading() {
        super.stopLoading()
        // Responses can arrive after the screen is closing. In that case only the base class stop
        // runs.
        if (isFinishing) return
        // Both are finished because the same handlers serve pull-to-refresh and load-more.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
