/*
 * Shows a paged record list from the "brandSign.getRecordList" endpoint in a RecyclerView, with
 * pull-to-refresh and load-more. Refresh, which also runs on every resume, resets pageIndex to 1.
 * Load-more increments pageIndex first. Both then call getRecordList, and its callback reads
 * pageIndex to decide whether to replace or append the adapter's data. Both callbacks end in
 * stopLoading, which closes whichever indicator is active.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ProtrolChangeBean
import com.pritatec.mlmanager.databinding.FragmentProtrolChangeBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.util.HashMap

class ProtrolChangeFragment : ViewBindingFragment<FragmentProtrolChangeBinding>() {
    companion object {
        fun newInstance(): ProtrolChangeFragment {
            val args = Bundle()
            val fragment = ProtrolChangeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * One-based page number shared by the listeners and the response callback. The callback reads
     * it when the response arrives, not when the request is sent.
     */
    private var pageIndex = 1
    private var pageSize = 10
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProtrolChangeBinding {
        return FragmentProtrolChangeBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        super.initView()

        mViewBinding.rvDateList.adapter = mProtrolChangeAdapter
        mViewBinding.rvDateList.layoutManager = LinearLayoutManager(activity);
        mViewBinding.rvDateList.setHasFixedSize(true)
    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // pageIndex advances before the request and is rolled back on failure, so a failed
            // load-more retries that page on the next attempt.
            pageIndex++;
            getRecordList()
        }

    }

    /**
     * Any pages appended by load-more are replaced by page 1 each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()

    }

    override fun onRefresh() {
        super.onRefresh()

        pageIndex = 1;
        getRecordList()
    }

    private var mProtrolChangeAdapter = ProtrolChangeAdapter()
    fun getRecordList() {
        val params: MutableMap<String?, String?> = HashMap()
        params["pageIndex"] = "$pageIndex"
        params["pageSize"] = "$pageSize"
        NetTools.shared()
            .post(activity as BaseActivity, "brandSign.getRecordList", params, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        stopLoading()
                        // When retCode is not "200" or retData is missing, loading still stops,
                        // but the list, the no-more flag and pageIndex are all left as they were.
                        if (response.getString("retCode") == "200" && response.containsKey(
                                "retData"
                            )
                        ) {
                            val records =
                                JSON.parseArray(
                                    response.getString("retData"),
                                    ProtrolChangeBean::class.java
                                )
                            // Page 1 replaces the list, so a refresh drops old rows. Every later
                            // page is appended after them.
                            if (pageIndex == 1) {
                                mProtrolChangeAdapter.setNewData(records)
                            } else {
                                mProtrolChangeAdapter.addData(records)
                            }
                            // A short page ends paging. With pageSize 10, a page of 7 disables
                            // load-more. A page of exactly 10 keeps it on, so one more request is
                            // made, and that one comes back empty.
                            mViewBinding.refreshLayout.setNoMoreData(records.size < pageSize)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {

                        // The guard keeps a failed refresh from dropping pageIndex below 1.
                        if (pageIndex > 1) pageIndex--
                        stopLoading()
                    }
                })
    }

    /**
     * Both indicators are finished because this method does not know whether a refresh or a
     * load-more started the request.
     */
    override fun stopLoading() {
        super.stopLoading()

        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
