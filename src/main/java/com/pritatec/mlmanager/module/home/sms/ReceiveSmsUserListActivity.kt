/*
 * Shows a paged, refreshable list of recipients returned by "placeSms.getFailList" for the SmsBean
 * passed in the intent. Pull-to-refresh and load-more both adjust the shared pageIndex and then
 * call getFailList. The response handler uses that same pageIndex to decide whether to replace or
 * append rows, and when to stop paging. On a failed or rejected request it rolls the index back.
 */
package com.pritatec.mlmanager.module.home.sms

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ReceiveSmsUserBean
import com.pritatec.mlmanager.bean.SmsBean
import com.pritatec.mlmanager.databinding.ActivityReceiveSmsUserListBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class ReceiveSmsUserListActivity : ViewBindingActivity<ActivityReceiveSmsUserListBinding>() {

    companion object {
        const val KEY_SMS_BEAN = "KEY_SMS_BEAN"
    }

    private lateinit var mReceiveSmsUserAdapter: ReceiveSmsUserAdapter
    private var mSmsBean: SmsBean? = null

    /**
     * One-based page number. Refresh resets it to 1 and load-more raises it before the request.
     * The handler lowers it again when a later page fails, so the next load-more asks for the same
     * page.
     */
    private var pageIndex = 1

    override fun getViewBinding(): ActivityReceiveSmsUserListBinding {
        return ActivityReceiveSmsUserListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("失败明细")
        val obj = intent.getSerializableExtra(KEY_SMS_BEAN)
        // A missing extra or one of another type leaves mSmsBean null, and the request then sends
        // an empty smsSendId.
        mSmsBean = if (obj is SmsBean) {
            obj
        } else {
            null
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getFailList()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getFailList()
        }

        getFailList()

        mReceiveSmsUserAdapter = ReceiveSmsUserAdapter()
        mViewBinding.rvList.adapter = mReceiveSmsUserAdapter
        mViewBinding.rvList.layoutManager = LinearLayoutManager(this)
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null)
        mReceiveSmsUserAdapter.setEmptyView(emptyView)
    }

    private fun getFailList() {
        val params = HashMap<String, String>()
        params["smsSendId"] = mSmsBean?.id ?: ""
        params["pageIndex"] = pageIndex.toString()
        // This page size must match the 20 used in the last-page check in onSuccess.
        params["pageSize"] = "20"
        NetTools.shared().post(this, "placeSms.getFailList", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                // Both the refresh and load-more indicators are stopped before the response is
                // inspected, whatever the outcome.
                endRefresh()
                if (response.getString("retCode") == "200") {
                    if (response.containsKey("retData")) {
                        val list = JSON.parseArray(response.getString("retData"), ReceiveSmsUserBean::class.java)
                        if (ObjectUtils.isNotEmpty(list)) {
                            // Page 1 replaces the list, so a refresh drops stale rows; later pages
                            // are appended.
                            if (pageIndex == 1) {
                                mReceiveSmsUserAdapter.setNewData(list)
                            } else {
                                mReceiveSmsUserAdapter.addData(list)
                            }
                        }
                        // A short or empty page marks the end. For example, with 45 failures,
                        // pages return 20, 20 and 5 rows, and the third disables further
                        // load-more.
                        if (ObjectUtils.isEmpty(list) || list.size < 20) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                } else if (pageIndex > 1) {
                    // Example: a rejected page 3 sets the index back to 2, so the next load-more
                    // requests page 3 again.
                    pageIndex--
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
                if (pageIndex > 1) {
                    pageIndex--
                }
            }
        })
    }

    /**
     * Runs the base behaviour, then finishes both indicators on the refresh layout.
     */
    override fun endRefresh() {
        super.endRefresh()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
