/*
 * Shows a paged list of member entry records that can be filtered by member name and date range.
 * onRefresh resets to page 1, and getUserRemoveFace posts the page, size and current filters. The
 * first page replaces the adapter data and later pages are appended. The title's right text opens
 * the filter page with the current values, and its result rewrites the filters and refreshes.
 * pageIndex and the three filter fields are shared by refresh, load-more and the filter callback,
 * so each request carries the latest values.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.MemberOpenDoorRecordBean
import com.pritatec.mlmanager.databinding.ActivityMemberOpenDoorRecordBinding
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 功能：会员进场记录
 */
class MemberOpenDoorRecordActivity : ViewBindingActivity<ActivityMemberOpenDoorRecordBinding>() {

    /**
     * 1-based number of the page most recently requested.
     */
    private var pageIndex: Int = 1
    /**
     * Also the threshold below which a response counts as the last page.
     */
    private var pageSize: Int = 10

    /**
     * Filter values are sent as they are; empty strings mean no filter.
     */
    private var keyword: String = ""
    private var startDate: String = ""
    private var endDate: String = ""

    private var mMemberOpenDoorRecordAdapter: MemberOpenDoorRecordAdapter =
        MemberOpenDoorRecordAdapter()

    override fun getViewBinding(): ActivityMemberOpenDoorRecordBinding {
        return ActivityMemberOpenDoorRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("会员进场记录", "筛选")

        mViewBinding.rvRecord.adapter = mMemberOpenDoorRecordAdapter

        // Inflated without a parent; the adapter shows it while the list is empty.
        val emptyView: View = layoutInflater.inflate(R.layout.layout_empty, null)
        mMemberOpenDoorRecordAdapter.setEmptyView(emptyView)

        mViewBinding.rvRecord.layoutManager = LinearLayoutManager(this)
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The page number is raised before the request and lowered again if the request fails,
        // so the next load-more asks for the same page.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getUserRemoveFace()
        }

        // First load, once the adapter and listeners are in place.
        onRefresh()
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)

        // The dates are joined with "~", the same form onFilterResult splits; with no dates this
        // is just "~".
        val date = "${startDate}~${endDate}"
        FliterPageUtils().addFilterItem(FilterItemType.EDIT_MEMBER_NAME, keyword)
            .addFilterItem(FilterItemType.DATE, date)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        FliterPageUtils.getFilterPageResult(
            requestCode, resultCode,
            data, object :
                IFilterPageResult {
                override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                    // Both items are read with !!, relying on onRightTextClick having added both
                    // to the filter page.
                    keyword = filterResult[FilterItemType.EDIT_MEMBER_NAME]!!.itemValue
                    val dateRange = filterResult[FilterItemType.DATE]!!.itemValue
                    // Dates change only when the value contains "~"; otherwise the previous dates
                    // remain. Example: "A~B" gives startDate "A" and endDate "B", and "A~" gives
                    // endDate "".
                    if (!StringUtil.isEmpty(dateRange)) {
                        if (dateRange.contains("~")) {
                            val split = dateRange.split("~")
                            startDate = split[0];
                            endDate = split[1];
                        }
                    }

                    // Reloads from page 1 so the new filter replaces the old list.
                    onRefresh()
                }
            })
    }

    override fun onRefresh() {
        super.onRefresh()
        // The page is reset before the request so the response replaces the data instead of
        // appending it.
        pageIndex = 1
        getUserRemoveFace()
    }

    /**
     * Posts one page for the current pageIndex and filters; the response branch decides whether to
     * replace or append.
     */
    private fun getUserRemoveFace() {
        val params = HashMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        params["keyword"] = keyword
        params["startDate"] = startDate
        params["endDate"] = endDate
        NetTools.shared().post(
            this,
            "place.accesscontrol.userEntryRecord",
            params,
            null,
            false,
            object : FastResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Example: load-more raised pageIndex to 3 and the request failed, so it goes
                    // back to 2; page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    stopLoading()
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Runs before the retCode check, so the indicators stop for rejected responses
                    // too.
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val dataInfo = MemberOpenDoorRecordBean.arrayFromData(
                                response.getString(
                                    "retData"
                                )
                            )
                            // Page 1 comes from refresh or a filter change, so it replaces the
                            // list; higher pages come from load-more.
                            if (pageIndex == 1) {
                                mMemberOpenDoorRecordAdapter.setNewData(dataInfo)
                            } else {
                                mMemberOpenDoorRecordAdapter.addData(dataInfo)
                            }
                            // 不足一页时标记没有更多数据
                            mViewBinding.refreshLayout.setNoMoreData(dataInfo.size < pageSize)
                        }
                    }
                }
            })
    }

    /**
     * Ends both the refresh and load-more indicators whichever one started; it is skipped once the
     * activity is finishing.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (!isFinishing) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }
}
