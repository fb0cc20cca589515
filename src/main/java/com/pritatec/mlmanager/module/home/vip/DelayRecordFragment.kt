/*
 * Shows one page-by-page list of delay records for the status passed in its arguments.
 * Pull-to-refresh and every resume reset to page 1, and load-more moves to the next page. Both
 * then call batchDelayTasks, which posts the page and status to "placeUserCard.batchDelayTasks".
 * The reply replaces the list on page 1 and is appended on later pages. stopLoading ends both
 * refresh indicators after success or failure.
 */
package com.pritatec.mlmanager.module.home.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.DelayRecordBean
import com.pritatec.mlmanager.databinding.FragmentDelayRecordBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class DelayRecordFragment : ViewBindingFragment<FragmentDelayRecordBinding>() {
    /**
     * Status filter taken from the arguments, empty when absent; it is sent unchanged with every
     * request.
     */
    private var status: String = ""
    /**
     * Page number starting at 1, shared by refresh (reset), load-more (increment) and the response
     * callback, which reads it to choose replace or append.
     */
    private var pageIndex: Int = 1
    /**
     * Requested page size, also the threshold that decides whether more pages can exist.
     */
    private var pageSize: Int = 10
    private val mDelayRecordAdapter = DelayRecordAdapter()
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDelayRecordBinding {
        return FragmentDelayRecordBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        status = arguments?.getString("status", "") ?: ""
        mViewBinding.rvRecord.adapter = mDelayRecordAdapter
        mViewBinding.rvRecord.layoutManager = LinearLayoutManager(context)
        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The index is advanced before the request so the callback sees the new page and
            // appends instead of replacing.
            pageIndex += 1
            batchDelayTasks()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Resetting to 1 makes the callback replace the adapter data rather than append to stale
        // rows.
        pageIndex = 1
        batchDelayTasks()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list whenever this page becomes the resumed one.
        onRefresh()
    }

    fun batchDelayTasks() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["status"] = status
        NetTools.shared()
            .post((activity as BaseActivity?)!!,
                "placeUserCard.batchDelayTasks",
                map,
                null,
                true,
                object : FastResponseHandler() {
                    public override fun onSuccess(statusCode: Int, response: JSONObject) {
                        stopLoading()
                        // Only a retCode of "200" with a retData key changes the list; any other
                        // reply just stops the loading indicators.
                        if (response.getString("retCode") == "200") {
                            if (response.containsKey("retData")) {
                                val delayRecordBeanList: List<DelayRecordBean> =
                                    DelayRecordBean.arrayFromData(response.getString("retData"))
                                // pageIndex is read when the reply arrives, so it reflects the
                                // page that was requested.
                                if (pageIndex == 1) {
                                    mDelayRecordAdapter.setNewData(delayRecordBeanList)
                                } else {
                                    mDelayRecordAdapter.addData(delayRecordBeanList)
                                }
                                // With pageSize 10, a page of 7 items turns load-more off, while a
                                // full page of 10 keeps it on.
                                mViewBinding.refreshLayout.setNoMoreData(delayRecordBeanList.size < pageSize)
                            }
                        }
                    }

                    public override fun onFailure(statusCode: Int, error_msg: String) {
                        stopLoading()
                    }
                })
    }

    override fun stopLoading() {
        super.stopLoading()
        // The reply can arrive after the fragment is detached, so the binding is touched only
        // while it is added.
        if (isAdded) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        /**
         * Putting the status in the arguments bundle keeps it across fragment recreation, because
         * initView reads it back from there.
         */
        fun newInstance(status: String): DelayRecordFragment {
            val args = Bundle()
            args.putString("status", status)
            val fragment = DelayRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
