/*
 * Loads recharge records page by page from "brandSign.getBuyList" into a pull-to-refresh list.
 * pageIndex is the shared state here. onRefresh, which also runs on every onResume, resets it to
 * 1, and the response then replaces the adapter data. Load-more increments it before requesting,
 * and that response is appended. stopLoading ends both the refresh and the load-more animations
 * after success or failure.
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
import com.pritatec.mlmanager.bean.ProtrolreChargeRecordBean
import com.pritatec.mlmanager.databinding.FragmentProtrolRechargeBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.util.HashMap

class ProtrolRechargeFragment : ViewBindingFragment<FragmentProtrolRechargeBinding>() {
    /**
     * One-based page number sent with the request. A value of 1 tells the response handler to
     * replace the list instead of appending to it.
     */
    private var pageIndex = 1
    private var pageSize = 10
    private var mProtrolRechargeAdapter = ProtrolRechargeAdapter()

    companion object {
        fun newInstance(): ProtrolRechargeFragment {
            val fragment = ProtrolRechargeFragment()
            // The fragment takes no arguments, so the bundle stays empty.
            fragment.arguments = Bundle().apply {
            }
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProtrolRechargeBinding {
        return FragmentProtrolRechargeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mViewBinding.rvDateList.adapter = mProtrolRechargeAdapter
        mViewBinding.rvDateList.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvDateList.setHasFixedSize(true)

    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getBuyList()
        }
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getBuyList()
    }

    /**
     * Sends the current pageIndex and pageSize as strings. The handler reads pageIndex again when
     * the response arrives, so it uses whatever value is current at that moment.
     */
    fun getBuyList() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "$pageIndex"
        map["pageSize"] = "$pageSize"
        NetTools.shared().post(activity as BaseActivity, "brandSign.getBuyList", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // The adapter is only touched when retCode is "200" and retData is present. Any
                // other response just stops loading and leaves the list unchanged.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val list = JSON.parseArray(response.getString("retData"), ProtrolreChargeRecordBean::class.java)
                    if (pageIndex == 1) {
                        mProtrolRechargeAdapter.setNewData(list)
                    } else {
                        mProtrolRechargeAdapter.addData(list)
                    }
                    // A short page ends paging. With pageSize 10, a page of 7 rows disables
                    // further load-more, while a page of 10 rows keeps it enabled.
                    mViewBinding.refreshLayout.setNoMoreData(list.size < pageSize)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    /**
     * Both indicators are finished no matter which gesture started the request.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
