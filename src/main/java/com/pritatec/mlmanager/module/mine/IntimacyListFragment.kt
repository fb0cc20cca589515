/*
 * Shows a paged list of ActivityBean items fetched from brand.employeIntimateList for the current
 * user, with pull-to-refresh and load-more. Refresh resets pageIndex to 1 and replaces the adapter
 * data, while load-more increments pageIndex first and appends the result. Both paths end in
 * stopLoading, which closes both refresh indicators, and a page shorter than pageSize marks the
 * end of the data. Loading is lazy and starts from initData.
 */
package com.pritatec.mlmanager.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.databinding.LayoutRefreshListBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class IntimacyListFragment : ViewBindingFragment<LayoutRefreshListBinding>() {

    private lateinit var mListAdapter: ShareTaskListAdapter
    /**
     * The page number is 1-based, and page 1 means the response replaces the list instead of being
     * appended.
     */
    var pageIndex = 1
    var pageSize = 10

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutRefreshListBinding {
        return LayoutRefreshListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mListAdapter = ShareTaskListAdapter(true)
        mViewBinding!!.rvList.adapter = mListAdapter
        mListAdapter.bindToRecyclerView(mViewBinding!!.rvList)
        mViewBinding!!.rvList.layoutManager = LinearLayoutManager(context)
        mViewBinding!!.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding!!.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onFailure steps it back so that a retry
            // asks for the same page.
            pageIndex++
            getIntimateList()
        }

    }

    override fun initData() {
        super.initData()
        onRefresh()
    }


    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getIntimateList()
    }

    private fun getIntimateList() {
        val args: MutableMap<String, String> = HashMap()
        args["employeId"] = MyApplication.getUserId_2()
        args["pageIndex"] = pageIndex.toString()
        args["pageSize"] = pageSize.toString()
        // The host activity must be a BaseActivity or this cast throws.
        NetTools.shared().post(activity as BaseActivity, "brand.employeIntimateList", args, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    stopLoading()
                    // A retCode other than "200", or a missing retData, leaves the list unchanged;
                    // the indicators have already been stopped above.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val list = JSON.parseArray(response.getString("retData"), ActivityBean::class.java)
                            if (pageIndex == 1) {
                                mListAdapter.setNewData(list)
                            } else {
                                mListAdapter.addData(list)
                            }
                            //是否完全加载完成
                            if (ObjectUtils.isEmpty(list) || list.size < pageSize) {
                                // With pageSize 10, a page of 7 items or none disables further
                                // load-more, while a full page of 10 re-enables it.
                                mViewBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mViewBinding!!.refreshLayout.resetNoMoreData()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Parse or binding errors are only logged.
                    e.printStackTrace()
                }
            }

            // On failure the indicators stop and a load-more page number is stepped back.
            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
                if (pageIndex > 1) {
                    pageIndex--
                }
            }
        })
    }

    /**
     * Both indicators are closed whichever gesture started the request.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding!!.refreshLayout.finishRefresh()
        mViewBinding!!.refreshLayout.finishLoadMore()
    }

    companion object {
        fun newInstance(): IntimacyListFragment {
            val args = Bundle()
            val fragment = IntimacyListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isLazyLoad(): Boolean {
        return true
    }
}
